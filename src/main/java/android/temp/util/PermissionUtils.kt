/*
 * Wraps the platform's runtime-permission calls in static members that Java code can call, and
 * builds the one explanation dialog that all three show methods share. showPermissionDialog and
 * showRationale both end in showRationaleDialog; they differ only in taking an Activity and in
 * whether their callbacks receive the dialog's view.
 */
package android.temp.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valberen.koufueat.R

/**
 * Runtime permissions: checking, asking, and the dialog that explains why a permission is needed. The
 * dialog's callbacks get the dialog's view.
 */
object PermissionUtils {

    @JvmStatic
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean =
        context != null && permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)

    /**
     * The Fragment overload sends the result to that fragment's onRequestPermissionsResult rather
     * than to the activity's.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun requestPermissions(fragment: Fragment, permissions: Array<String>, requestCode: Int) =
        fragment.requestPermissions(permissions, requestCode)

    /** Explains the permission; OK runs onAccept, Cancel runs onCancel. */
    @JvmStatic
    fun showRationaleDialog(
        context: Context?, title: String, message: String, onAccept: (View) -> Unit, onCancel: (View) -> Unit
    ) {
        // With no context nothing is shown and neither callback runs.
        if (context == null) return
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .create()
        // The buttons are added after create() so the listeners can reach the dialog's window; the
        // dialog is not cancelable, so only OK or Cancel closes it.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.btn_ok)) { _, _ ->
            onAccept(dialog.window!!.decorView)
        }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.btn_cancel)) { _, _ ->
            onCancel(dialog.window!!.decorView)
        }
        dialog.show()
    }

    @JvmStatic
    fun showPermissionDialog(
        activity: Activity?, title: String, message: String, onAccept: (View) -> Unit, onCancel: (View) -> Unit
    ) = showRationaleDialog(activity, title, message, onAccept, onCancel)

    @JvmStatic
    fun showRationale(activity: Activity?, title: String, message: String, accept: () -> Unit, dismiss: () -> Unit) =
        showRationaleDialog(activity, title, message, { accept() }, { dismiss() })
}
