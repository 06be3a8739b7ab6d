/*
 * Android helpers built as Context and Activity extensions, plus an AndroidUtils object that
 * forwards to them through JvmStatic entry points for Java callers. Toasts go through
 * AndroidUtils.showToast, which keeps the last shown toast so that a later call can cancel it.
 * Connectivity checks read ConnectivityManager once per call, and the Observable form wraps a
 * single such reading. Session and address data are written to PreferenceStore under string keys,
 * with addresses serialized to JSON by Gson as AddressData.
 */
package android.temp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.temp.prefs.PreferenceStore
import com.google.gson.Gson
import io.reactivex.Observable
import android.view.WindowManager
import android.widget.Toast
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.LoginResponse
import java.io.IOException
import java.util.HashMap

private val map = HashMap<Any?, Any>()

/**
 * Shows a toast only when at least one of show, isError or isCustom is true; all three default to
 * false, so a call with just the text shows nothing.
 */
fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT, show: Boolean = false,
                      isError: Boolean = false, isCustom: Boolean = false) {
    if (show || isError || isCustom) {
        Toast.makeText(this, text, duration).show()
    }
}

/**
 * Looks up the address at the given coordinates and caches it as the temporary address.
 */
fun Context.cacheAddressFromCoordinates(context: Activity, latitude: Double, longitude: Double) {

    var address = ""

    // Geocoder.isPresent is false when the device has no geocoding backend, and in that case
    // nothing is stored.
    if (Geocoder.isPresent()) {
        val geocoder = Geocoder(context)
        try {
            // Only the first result is asked for, and its first address line serves as both
            // address and street_name; a missing postal code is stored as an empty pincode.
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            if (!addresses.isNullOrEmpty()) {
                address = addresses.get(0).getAddressLine(0)
                val postalCode = addresses.get(0).postalCode
                // The cached entry is marked is_default "2", whereas saveLoginSession marks the
                // server's default address "1".
                PreferenceStore.saveValue(
                    "temp_address",
                    Gson().toJson(
                        AddressData(
                            is_default = "2",
                            address = address,
                            name = "",
                            lat = latitude.toString(),
                            long = longitude.toString(),
                            pincode = postalCode ?: "",
                            street_name = address,
                            unit_number = "",
                            id = ""
                        )
                    )
                )
                // Read back the stored value; a missing value fails the cast to String
                val addressData = PreferenceStore.getSharedPreferences()
                    .getString("temp_address", "") as String
            }
        } catch (e: IOException) {
            // A geocoder network or I/O failure is only logged, and the preference keeps whatever
            // it held before.
            e.printStackTrace()
        }

    }
}

fun Activity.resolveLocale(selectedLocale: String): String {
    return when {
        selectedLocale != "" && selectedLocale == "" -> ""
        else -> ""
    }
}


/**
 * Returns false when the service is not a ConnectivityManager or there is no active network;
 * otherwise returns whether that active network reports itself connected.
 */
fun Context.isNetworkAvailable(): Boolean {
    var result = false
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE)
    if (cm is ConnectivityManager) {
        result = cm.activeNetworkInfo?.isConnected ?: false
    }
    return result
}

/**
 * Emits the connectivity state read at call time once and then completes, so later changes are not
 * emitted.
 */
fun Context.observeNetworkAvailable(): Observable<Boolean> {
    val initialState = isNetworkAvailable()
    return Observable.just(initialState)
}

fun Activity.openAppSettings(requestCode: Int) {
    Intent().also {
        it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", this.packageName, null)
        it.data = uri
        // A positive requestCode starts the settings screen for a result so that the caller's
        // onActivityResult receives it; zero or a negative code just starts it.
        if (requestCode > 0)
            this.startActivityForResult(it, requestCode)
        else this.startActivity(it)
    }
}

/**
 * Writes each session field to PreferenceStore, and sets is_logged_in to true even when the
 * response or its data is null.
 */
fun Context.saveLoginSession(response: LoginResponse?) {

    PreferenceStore.saveValue("first_name", response?.data?.firstname)
    // referrer_code is written only when present, so an earlier stored code survives a response
    // without one.
    response?.data?.referrer_code?.let {
        PreferenceStore.saveValue("referrer_code", response?.data?.referrer_code)
    }
    PreferenceStore.saveValue("pro_banner", "")
    PreferenceStore.saveValue("login_token_type", response?.data?.token_type)
    PreferenceStore.saveValue("login_access_token", response?.data?.access_token)
    PreferenceStore.saveValue("login_refresh_token", response?.data?.refresh_token)
    PreferenceStore.saveValue("user_remark", response?.data?.remarks)
    PreferenceStore.saveValue("OuthToken", response?.data?.oauth_token)
    PreferenceStore.saveValue("OuthTokenSecret", response?.data?.oauth_token_secret)
    PreferenceStore.saveValue("profile_image", response?.data?.profile_image)
    PreferenceStore.saveValue("", response?.data?.id)
    PreferenceStore.saveValue("email_id", response?.data?.email)
    PreferenceStore.saveValue("registered_with", response?.data?.registered_with)
    PreferenceStore.saveValue("user_mobile_no", response?.data?.mobile)
    PreferenceStore.saveValue("country_code", response?.data?.country_code ?: "")
    PreferenceStore.saveValue("is_mobile_verified", response?.data?.is_mobile_verified)
    PreferenceStore.saveValue("notification_flag", response?.data?.notification_flag)
    PreferenceStore.saveValue("is_logged_in", true)
    // The default address is stored only when address_id is neither null nor empty. Each field
    // goes through toString, so a null field is stored as the text "null" rather than as an empty
    // string.
    if (!response?.data?.address_id.isNullOrEmpty()) {
        PreferenceStore.saveValue(
            "default_address",
            Gson().toJson(
                AddressData(
                    id = response?.data?.address_id.toString(),
                    name = response?.data?.address_name.toString(),
                    address = response?.data?.delivery_address.toString(),
                    lat = response?.data?.lat.toString(),
                    long = response?.data?.lng.toString(),
                    pincode = response?.data?.pincode.toString(),
                    street_name = response?.data?.street_name.toString(),
                    unit_number = response?.data?.unit_number.toString(),
                    is_default = "1"
                )
            )
        )
        PreferenceStore.saveValue("user_phone_no", response?.data?.mobile)
        PreferenceStore.saveValue("user_phone_code", response?.data?.address_country_code)
        PreferenceStore.saveValue("user_remark", response?.data?.remarks)
    }
}

/**
 * Reads the default display's size in pixels through the deprecated WindowManager.defaultDisplay
 * and Display.getSize, hence the suppression, and passes the width and height to ScreenSize.
 */
@Suppress("DEPRECATION")
fun Context.storeScreenSize() {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    ScreenSize.setWidth(size.x)
    ScreenSize.setHeight(size.y)
}

/**
 * A null context counts as no network.
 */
fun isNetworkConnected(context: Context?): Boolean = context?.isNetworkAvailable() ?: false

/**
 * Without the JvmName, this extension and the top-level isNetworkConnected(Context?) would compile
 * to the same static method signature in this file's class, which the JVM rejects.
 */
@JvmName("isNetworkConnectedExt")
fun Context?.isNetworkConnected(): Boolean = isNetworkConnected(this)

/** The language segment for a request (the same as [resolveLocale]). */
fun Activity.getApiLocale(selectedLocale: String): String = resolveLocale(selectedLocale)

fun Activity.resolveRequestParam(selectedLocale: String): String = resolveLocale(selectedLocale)

fun getOutletFavouriteApi(activity: Activity, selectedLocale: String): String = activity.resolveLocale(selectedLocale)

/**
 * Null or empty messages are dropped; any other message is shown as a long toast.
 */
fun Context.showMessage(message: String?, isError: Boolean = false) {
    if (!message.isNullOrEmpty()) AndroidUtils.showToast(this, message, Toast.LENGTH_LONG, isError = isError)
}

/**
 * The app's toasts. Every form shows the message; the flags the screens pass (an error, a custom or
 * highlighted look, text only, a resized toast) all show it as a plain toast, and cancelPrevious first
 * hides the toast shown before.
 */
object AndroidUtils {
    /**
     * Holds the most recently shown toast so that cancelPrevious can hide it.
     */
    private var lastToast: Toast? = null

    @JvmStatic
    @JvmOverloads
    fun showToast(
        context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT, show: Boolean = true,
        isError: Boolean = false, forceShow: Boolean = false, showCustom: Boolean = false, resize: Boolean = false,
        highlight: Boolean = false, onlyText: Boolean = false, cancelPrevious: Boolean = false
    ) {
        // Nothing is shown without a context and a message, or when both show and forceShow are
        // false.
        if (context == null || message == null || !(show || forceShow)) return
        if (cancelPrevious) lastToast?.cancel()
        // Any duration other than Toast.LENGTH_LONG, such as a custom millisecond count, falls
        // back to LENGTH_SHORT. The new toast replaces lastToast whether or not the previous one
        // was cancelled.
        lastToast = Toast.makeText(context, message, if (duration == Toast.LENGTH_LONG) duration else Toast.LENGTH_SHORT)
            .also { it.show() }
    }

    /**
     * Shows the message as a short toast with the default flags.
     */
    @JvmStatic
    fun ShowToast(context: Context?, message: String, isToastDrawable: Boolean = false) = showToast(context, message)

    @JvmStatic
    fun showMessage(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT, isError: Boolean = false) =
        showToast(context, message, duration)

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = context?.isNetworkAvailable() ?: false

    @JvmStatic
    fun resolveLocale(activity: Activity?, selectedLocale: String): String = activity?.resolveLocale(selectedLocale) ?: ""

    /**
     * Opens the settings screen only when the context is an Activity; any other context, or null,
     * does nothing.
     */
    @JvmStatic
    fun openAppSettings(context: Context?, requestCode: Int) {
        (context as? Activity)?.openAppSettings(requestCode)
    }

    @JvmStatic
    fun saveLoginSession(context: Context, response: LoginResponse?) = context.saveLoginSession(response)

    @JvmStatic
    fun cacheAddressFromCoordinates(context: Context, activity: Activity, latitude: Double, longitude: Double) =
        context.cacheAddressFromCoordinates(activity, latitude, longitude)
}

/**
 * Renamed on the JVM for the same reason as isNetworkConnectedExt: the Activity.resolveLocale
 * extension already compiles to a static resolveLocale(Activity, String). A null activity yields
 * an empty string.
 */
@JvmName("resolveLocaleFor")
fun resolveLocale(activity: Activity?, selectedLocale: String): String = activity?.resolveLocale(selectedLocale) ?: ""
