/*
 * Turns Firebase Cloud Messaging data payloads into high-priority system notifications and in-app
 * broadcasts. attachBaseContext runs first and wraps the service context in English or Simplified
 * Chinese according to the stored locale, filling that locale for logged-out users.
 * onMessageReceived then hands any non-empty data map to showNotification. That method reads the
 * title, body and order fields and stops unless a redirect_flag is present. It broadcasts to
 * NotificationReceiver for most flags and posts a notification whose tap opens
 * DashboardKotlinActivity with the order extras. Both paths share one lazily created
 * AppPreferences kept in appPrefs.
 */
package com.valberen.koufueat.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valberen.koufueat.R
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.utils.AppPreferences
import com.valberen.koufueat.utils.AppUtils
import java.net.URL
import java.util.Calendar
import java.util.Locale

class FirebaseNotification : FirebaseMessagingService() {
    /**
     * Created on first use by either attachBaseContext or showNotification, and reused afterwards
     * so both read and write the same preferences.
     */
    private var appPrefs: AppPreferences? = null

    /**
     * Builds a broadcast intent and a dashboard intent from the payload keys, then posts a
     * notification. Its id is a time-derived number, or the order id for one flag value.
     */
    private fun showNotification(data: Map<String, String?>) {
        var message: String? = ""
        val mNotificationManager: NotificationManager
        var iconURL: String? = null
        var orderType: String? = ""
        var `is`: String? = null
        var Main_title: String? = ""
        var orderNo: String? = null
        var redirect_flag: String? = ""
        // The caller already filters out empty maps, so this block runs for every delivered
        // message.
        if (data.size > 0) {
            redirect_flag = data["redirect_flag"]
            // Normally already set by attachBaseContext; this keeps the method working if that did
            // not happen.
            if (appPrefs == null) {
                appPrefs = AppPreferences(this@FirebaseNotification)
            }
            val appPrefs = appPrefs
            val locale = appPrefs!!.locale
            // The stored locale decides which payload keys supply the title and body; any locale
            // not matched leaves both blank.
            if (locale == "") {
                Main_title = data["title"]
                message = data["body"]
            } else if (locale == "") {
                Main_title = data["title_CH"]
                message = data["body_CH"]
            } else {
                Main_title = ""
                message = ""
            }
            // Order fields are optional. A missing key leaves order_id null, order_no null,
            // order_type as an empty string and the icon URL null.
            if (data.containsKey("order_id")) {
                `is` = data["order_id"]
            } else {
                `is` = null
            }
            if (data.containsKey("order_no")) {
                orderNo = data["order_no"]
            }
            if (data.containsKey("order_type")) {
                orderType = data["order_type"]
            }
            if (data.containsKey("icon")) {
                iconURL = data["icon"]
            }
            // A payload without a redirect_flag produces neither a broadcast nor a notification.
            if (TextUtils.isEmpty(redirect_flag)) {
                return
            }
        }

        // Explicit broadcast to NotificationReceiver so in-app screens can react, carrying the
        // title, message and order type.
        val intent = Intent(this, NotificationReceiver::class.java)
        intent.action = "get_new_notification"
        intent.putExtra("title", Main_title)
        intent.putExtra("message", message)
        intent.putExtra("order_type", orderType)
        val notificationIntent: Intent
        // Flags 1, 2, 3, 5, 8 and 9 behave the same: broadcast with noti_flag set to the flag,
        // then open the dashboard with the order type, id and number. Any flag not listed, such as
        // "6", falls to else.
        when (redirect_flag) {
            "1" -> {
                intent.putExtra("noti_flag", "1")
                sendBroadcast(intent)
                notificationIntent =
                        Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra(
                        "notification_flag",
                        redirect_flag
                )
                notificationIntent.putExtra("order_type", orderType)
                notificationIntent.putExtra("order_id", `is`)
                notificationIntent.putExtra("order_no", orderNo)
                // SINGLE_TOP delivers the extras to an existing dashboard on top of the stack
                // instead of stacking a new instance.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            "2" -> {
                intent.putExtra("noti_flag", "2")
                sendBroadcast(intent)
                notificationIntent =
                    Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra("notification_flag", redirect_flag)
                notificationIntent.putExtra("order_type", orderType)
                notificationIntent.putExtra("order_id", `is`)
                notificationIntent.putExtra("order_no", orderNo)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            "3" -> {
                intent.putExtra("noti_flag", "3")
                sendBroadcast(intent)
                notificationIntent =
                    Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra("notification_flag", redirect_flag)
                notificationIntent.putExtra("order_type", orderType)
                notificationIntent.putExtra("order_id", `is`)
                notificationIntent.putExtra("order_no", orderNo)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            "4" -> {
                intent.putExtra("noti_flag", "4")
                // Repeats the order_type extra already put on the broadcast above; the value is
                // the same.
                intent.putExtra("order_type", orderType)
                sendBroadcast(intent)
                notificationIntent =
                    Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra("notification_flag", redirect_flag)
                notificationIntent.putExtra("order_type", orderType)
                notificationIntent.putExtra("order_id", `is`)
                notificationIntent.putExtra("order_no", orderNo)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            "5" -> {
                intent.putExtra("noti_flag", "5")
                sendBroadcast(intent)
                notificationIntent =
                    Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra("notification_flag", redirect_flag)
                notificationIntent.putExtra("order_type", orderType)
                notificationIntent.putExtra("order_id", `is`)
                notificationIntent.putExtra("order_no", orderNo)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            "8" -> {
                intent.putExtra("noti_flag", "8")
                sendBroadcast(intent)
                notificationIntent =
                    Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra("notification_flag", redirect_flag)
                notificationIntent.putExtra("order_type", orderType)
                notificationIntent.putExtra("order_id", `is`)
                notificationIntent.putExtra("order_no", orderNo)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            "9" -> {
                intent.putExtra("noti_flag", "9")
                sendBroadcast(intent)
                notificationIntent =
                    Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra("notification_flag", redirect_flag)
                notificationIntent.putExtra("order_type", orderType)
                notificationIntent.putExtra("order_id", `is`)
                notificationIntent.putExtra("order_no", orderNo)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            "7" -> {
                // Flag 7 still broadcasts, but the dashboard receives only the flag and no order
                // extras.
                intent.putExtra("noti_flag", "7")
                sendBroadcast(intent)
                notificationIntent =
                    Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra("notification_flag", redirect_flag)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            else -> {
                // Unlisted flags send no broadcast and pass only the flag and order type to the
                // dashboard.
                notificationIntent =
                    Intent(this@FirebaseNotification, DashboardKotlinActivity::class.java)
                notificationIntent.putExtra("notification_flag", redirect_flag)
                notificationIntent.putExtra("order_type", orderType)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }

        // The PendingIntent to launch our activity if the user selects this notification
        notificationIntent.putExtra("call_promotion_api", false)
        // Despite its name, this string serves as the notification channel id for both the builder
        // and the channel created below.
        val title = getString(R.string.default_notification_channel_id)
        // Masking to the low 28 bits keeps the Int non-negative, from 0 to 268435455. For example,
        // 1700000000123 and 0xfffffff gives 69239419. It serves as both the PendingIntent request
        // code and the default notification id, so notifications a millisecond apart neither share
        // an intent nor replace each other.
        val random = (System.currentTimeMillis() and 0xfffffff).toInt()
        val contentIntent: PendingIntent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // passed there.
            contentIntent =
                PendingIntent.getActivity(this, random, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        }else{
            contentIntent =
                PendingIntent.getActivity(this, random, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val mBuilder = NotificationCompat.Builder(this, title)
        if ("" == redirect_flag) {
            // Calendar.MONTH is zero-based, so adding one gives 1 to 12. If the stored rating
            // month is 3 and it is now April, 4 > 3 resets the count to 0 and stores 4, and this
            // notification then makes the count 1.
            val calendar = Calendar.getInstance()
            val day = calendar[Calendar.MONTH] + 1
            val appPrefs = appPrefs
            if (day > appPrefs!!.ratingMonth) {
                appPrefs.orderCount = 0
                appPrefs.ratingMonth = day
            }
            val orderCount = appPrefs.orderCount + 1
            appPrefs.orderCount = orderCount
            // The survey key is checked only on the first counted notification of the month and
            // the rating key only on the second; either match re-stores the current month.
            if (data.containsKey("display_survey_popup") && data["display_survey_popup"] == "" && orderCount == 1
            ) {
                appPrefs.ratingMonth = day
            } else if (data.containsKey("display_rating_popup") && data["display_rating_popup"] == "" && orderCount == 2
            ) {
                appPrefs.ratingMonth = day
            }
        }
        // The icon is downloaded synchronously. Any exception, whether from a bad URL, a network
        // failure or an undecodable image, is printed and the notification is posted without a
        // large icon.
        if (!AppUtils.isEmpty(iconURL)) {
            try {
                val url = URL(iconURL)
                val image = BitmapFactory.decodeStream(
                    url.openConnection().getInputStream()
                )
                mBuilder.setLargeIcon(image)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBuilder.setSmallIcon(R.drawable.ic_notification)
        mBuilder.color = ContextCompat.getColor(applicationContext, R.color.top_bar_detail_bg_color)
        mBuilder.setContentTitle(Main_title)
        // Priority and the sound set below affect devices before Android O; from O onward the
        // channel's importance governs.
        mBuilder.priority = Notification.PRIORITY_HIGH
        mBuilder.setContentText(message)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // BigTextStyle lets long messages expand past the single collapsed line.
        bigTextStyle.bigText(message)
        mBuilder.setStyle(bigTextStyle)
        mBuilder.setSound(alarmSound)
        mBuilder.setContentIntent(contentIntent)
        var id = random
        // For this flag the order id becomes the notification id, so a later notification about
        // the same order replaces the earlier one.
        if (redirect_flag == "") {
            id = `is`!!.toInt()
        }
        mBuilder.setAutoCancel(true)
        mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels are required from Android O. Creating one again with the same id on each
        // message does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(
                    title, "Orders Updates", importance
            )
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            mNotificationManager.createNotificationChannel(mChannel)
        }
        mNotificationManager.notify(id, mBuilder.build())
    }

    private fun createLocalizedContext(
            context: Context,
            locale: Locale
    ): ContextWrapper {
        // Applies the locale in the way each API level supports, returning a context whose
        // resources resolve in that language.
        val configuration = context.resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            // Also changes the process-wide default locale list, not just this context.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            return ContextWrapper(context.createConfigurationContext(configuration))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale)
            return ContextWrapper(context.createConfigurationContext(configuration))
        } else {
            // The oldest path updates the shared resources in place and wraps the original
            // context.
            configuration.locale = locale
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            return ContextWrapper(context)
        }
    }

    /**
     * Runs before the service handles messages, so getString and other resource lookups in
     * showNotification use the language chosen here.
     */
    override fun attachBaseContext(newBase: Context) {
        var context: Context = newBase
        if (appPrefs == null) {
            appPrefs = AppPreferences(context)
        }
        val appPrefs = appPrefs
        // Only logged-out users get a locale derived from the device language; logged-in users
        // keep their stored choice.
        if (!appPrefs!!.isLoggedIn()) {
            if (Locale.getDefault().language == Locale.CHINESE.toString() || Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.toString()) {
                appPrefs.locale = "2"
            } else {
                appPrefs.locale = "1"
            }
        }
        // The English context is chosen only when the stored locale matches this literal; every
        // other value, including the ones written just above, gets Simplified Chinese.
        context = if (appPrefs.locale == "") {
            createLocalizedContext(context, Locale.ENGLISH)
        } else {
            createLocalizedContext(context, Locale.SIMPLIFIED_CHINESE)
        }
        super.attachBaseContext(context)
    }

    /**
     * Token refreshes arrive here but are neither stored nor sent anywhere.
     */
    override fun onNewToken(token: String) {
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        // Messages whose data map is empty, such as notification-only payloads, are not handled
        // here.
        if (data.size > 0) {
            showNotification(data)
        }
    }
}
