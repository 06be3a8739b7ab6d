package com.valberen.koufueat.firebase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Receives the "get_new_notification" broadcast that FirebaseNotification sends for each order push and passes
 * it on, with its extras (title, message, order_type, noti_flag), as the local "broadcastNoti" broadcast that
 * the open order screens listen to.
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notification = Intent("broadcastNoti")
        notification.putExtra("title", intent.getStringExtra("title"))
        notification.putExtra("message", intent.getStringExtra("message"))
        notification.putExtra("order_type", intent.getStringExtra("order_type"))
        notification.putExtra("noti_flag", intent.getStringExtra("noti_flag"))
        LocalBroadcastManager.getInstance(context).sendBroadcast(notification)
    }
}
