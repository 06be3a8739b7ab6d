package com.valberen.koufueat.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import com.valberen.koufueat.R
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * App-wide helpers, callable from Kotlin and (through @JvmStatic/@JvmField) from Java.
 *
 * Date "styles" are indexes into [stylePattern]: 2 is a date only, 4 the order date and time as the
 * contact form shows it, 5 and 6 the notification date in English and in Chinese.
 */
object AppUtils {

    /** Server date-time format; order and notification dates come in GMT. */
    private const val SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    /** Time of day as the server sends it ("HH:mm" or "HH:mm:ss"; the seconds are ignored). */
    private const val SERVER_TIME = "HH:mm"

    /** Shared formatter for log time stamps. Callers may change its time zone. */
    @JvmField
    val dateTimeFormat = SimpleDateFormat(SERVER_DATE_TIME, Locale.US)

    private var enabled = false

    private fun stylePattern(style: Int): String = when (style) {
        2 -> "dd MMM yyyy"
        4 -> "dd-MM-yyyy, hh:mm a"
        5 -> "dd MMM yyyy, hh:mm a"
        6 -> "yyyy年MM月dd日 HH:mm"
        else -> SERVER_DATE_TIME
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows the message with one button; the button closes the dialog and is passed to action.
     */
    @JvmStatic
    fun showActionDialog(context: Context?, message: String?, action: View.OnClickListener) {
        if (context == null) return
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.confirm_dialog)
        dialog.findViewById<TextView>(R.id.text_lbl)?.text = message
        dialog.findViewById<Button>(R.id.btnOk)?.setOnClickListener { v ->
            dialog.dismiss()
            action.onClick(v)
        }
        dialog.show()
    }

    /**
     * Shows a message with an OK button that only closes the dialog. code is the status that
     * produced the message ("200" for a success message); the dialog is the same for every code.
     */
    @JvmStatic
    fun showConfirmDialog(code: String?, message: String?, context: Context?) {
        if (context == null) return
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.confirm_dialog)
        dialog.findViewById<TextView>(R.id.text_lbl)?.text = message
        dialog.findViewById<Button>(R.id.btnOk)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Like showConfirmDialog, but OK also finishes the activity. */
    @JvmStatic
    fun showAlertAndFinish(code: String?, message: String?, activity: Activity?) {
        if (activity == null) return
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.confirm_dialog)
        dialog.findViewById<TextView>(R.id.text_lbl)?.text = message
        dialog.findViewById<Button>(R.id.btnOk)?.setOnClickListener {
            dialog.dismiss()
            activity.finish()
        }
        dialog.show()
    }

    /** Shows the "message" of a server error reply. */
    @JvmStatic
    fun showErrorDialog(json: JSONObject, activity: Activity?) {
        showConfirmDialog(json.optString("code"), json.optString("message"), activity)
    }

    @JvmStatic
    fun isEmpty(value: String?): Boolean = value == null || value.trim().isEmpty()

    @JvmStatic
    fun isUsable(value: String?): Boolean = !isEmpty(value)

    @JvmStatic
    fun equalsSafe(first: String?, second: String?): Boolean = first == second

    @JvmStatic
    fun isInvalidEmail(email: String?): Boolean =
        email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun isInvalidEmailOrPhone(value: String?): Boolean =
        value == null || (!Patterns.EMAIL_ADDRESS.matcher(value).matches() && !Patterns.PHONE.matcher(value).matches())

    /** Password hash sent to the server: SHA-256 (hex) of the MD5 (hex) of the text. */
    @JvmStatic
    fun md5WithSHA256(text: String): String = hex("SHA-256", hex("MD5", text))

    @JvmStatic
    fun hashMd5Sha256(text: String): String = md5WithSHA256(text)

    private fun hex(algorithm: String, text: String): String {
        val digest = MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    /**
     * Calling code chosen from the length of a number entered without prefix: 8 digits is a
     * Singapore number ("65"), 9 or 10 digits a Malaysian one ("60").
     */
    @JvmStatic
    fun getCountryCallingCode(context: Context?, length: Int): String = if (length == 8) "65" else "60"

    @JvmStatic
    fun getPhoneCode(context: Context?, length: Int): String = getCountryCallingCode(context, length)

    /** The app keeps "1" for English and "2" for Chinese; the server wants the language code. */
    @JvmStatic
    fun localeForCode(code: String?): String =
        if (code == "2") Locale.SIMPLIFIED_CHINESE.language else Locale.ENGLISH.language

    @JvmStatic
    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    /**
     * True when the current time of day lies between from and to. A range whose end is before its
     * start runs past midnight.
     */
    @JvmStatic
    fun isCurrentTimeInRange(fromTime: String?, toTime: String?): Boolean {
        if (isEmpty(fromTime) || isEmpty(toTime)) return false
        return try {
            val format = SimpleDateFormat(SERVER_TIME, Locale.US)
            val from = minuteOfDay(format.parse(fromTime!!)!!)
            val to = minuteOfDay(format.parse(toTime!!)!!)
            val now = minuteOfDay(Date())
            if (from <= to) now in from..to else now >= from || now <= to
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    private fun minuteOfDay(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    /** "13:05" or "13:05:00" to "01:05 PM". The text is returned as it is if it is not a time. */
    @JvmStatic
    fun formatTimeAmPm(time: String?, locale: Locale): String {
        if (time == null) return ""
        return try {
            SimpleDateFormat("hh:mm a", locale).format(SimpleDateFormat(SERVER_TIME, Locale.US).parse(time.trim())!!)
        } catch (e: ParseException) {
            time
        }
    }

    @JvmStatic
    fun formatTimeHms(time: String?, locale: Locale): String = formatTimeAmPm(time, locale)

    /** A GMT server date-time shown in the given style in local time. */
    @JvmStatic
    fun formatDateByStyle(date: String?, style: Int): String {
        if (date == null) return ""
        return try {
            SimpleDateFormat(stylePattern(style), Locale.getDefault()).format(parseGmtToLocal(date))
        } catch (e: ParseException) {
            date
        }
    }

    /** A server date-time (kept in its own time zone) shown in the given style and locale. */
    @JvmStatic
    fun formatDateWithLocale(date: String?, style: Int, locale: Locale): String {
        if (date == null) return ""
        return try {
            SimpleDateFormat(stylePattern(style), locale).format(SimpleDateFormat(SERVER_DATE_TIME, Locale.US).parse(date)!!)
        } catch (e: ParseException) {
            date
        }
    }

    @JvmStatic
    fun getCurrentDateString(style: Int): String = SimpleDateFormat(stylePattern(style), Locale.US).format(Date())

    /** Reads back a date written by getCurrentDateString with the same style. */
    @JvmStatic
    fun parseDate(date: String, style: Int): Date = SimpleDateFormat(stylePattern(style), Locale.US).parse(date)!!

    @JvmStatic
    fun parseGmtToLocal(date: String): Date {
        val format = SimpleDateFormat(SERVER_DATE_TIME, Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format.parse(date)!!
    }

    @JvmStatic
    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Opens the app's page in the Play Store app, or in the browser when the store is missing. */
    @JvmStatic
    fun openPlayStore(context: Context?, packageName: String) {
        if (context == null) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /** Round grey placeholder for profile pictures. */
    @JvmStatic
    fun createCircleDrawable(): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.LTGRAY)
        return drawable
    }

    /** "10 MAIN RD, TOWER" to "10 Main Rd, Tower". */
    @JvmStatic
    fun capitalizeWords(text: String): String =
        text.split(" ").joinToString(" ") { word ->
            word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }

    @JvmStatic
    fun convert(text: String): String = capitalizeWords(text)

    @JvmStatic
    fun removeFromMediaStore(resolver: ContentResolver, file: File) {
        resolver.delete(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.MediaColumns.DATA + "=?",
            arrayOf(file.absolutePath)
        )
    }
}

fun formatDateByStyle(date: String?, style: Int): String = AppUtils.formatDateByStyle(date, style)

fun getPhoneCode(context: Context?, length: Int): String = AppUtils.getPhoneCode(context, length)

fun hideKeyboard(activity: Activity?) = AppUtils.hideKeyboard(activity)

fun parseGmtToLocal(date: String): Date = AppUtils.parseGmtToLocal(date)

fun removeFromMediaStore(resolver: ContentResolver, file: File) = AppUtils.removeFromMediaStore(resolver, file)
