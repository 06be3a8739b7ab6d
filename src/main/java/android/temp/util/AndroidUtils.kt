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
import android.temp.u5.e
import android.view.WindowManager
import android.widget.Toast
import com.valberen.koufueat.datalayer.model.AddressData
import com.valberen.koufueat.datalayer.model.LoginResponse
import java.io.IOException
import java.util.HashMap

private val map = HashMap<Any?, Any>()

fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT, show: Boolean = false) {
    if (show) {
        Toast.makeText(this, text, duration).show()
    }
}

/**
 * Looks up the address at the given coordinates and caches it as the temporary address.
 */
fun Context.cacheAddressFromCoordinates(context: Activity, latitude: Double, longitude: Double) {

    var address = ""

    if (Geocoder.isPresent()) {
        val geocoder = Geocoder(context)
        try {
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            if (!addresses.isNullOrEmpty()) {
                address = addresses.get(0).getAddressLine(0)
                val postalCode = addresses.get(0).postalCode
                PreferenceStore.saveValue(
                    "temp_address",
                    e().r(
                        AddressData(
                            type = "2",
                            delivery_address = address,
                            name = "",
                            lat = latitude.toString(),
                            lng = longitude.toString(),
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


fun Context.isNetworkAvailable(): Boolean {
    var result = false
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE)
    if (cm is ConnectivityManager) {
        result = cm.activeNetworkInfo?.isConnected ?: false
    }
    return result
}

fun Context.observeNetworkAvailable(): android.temp.x7.e<Boolean> {
    val initialState = isNetworkAvailable()
    return android.temp.x7.e.j(initialState)
}

fun Activity.openAppSettings(requestCode: Int) {
    Intent().also {
        it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", this.packageName, null)
        it.data = uri
        if (requestCode > 0)
            this.startActivityForResult(it, requestCode)
        else this.startActivity(it)
    }
}

fun Context.saveLoginSession(response: LoginResponse?) {

    PreferenceStore.saveValue("first_name", response?.data?.firstname)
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
    if (!response?.data?.address_id.isNullOrEmpty()) {
        PreferenceStore.saveValue(
            "default_address",
            e().r(
                AddressData(
                    id = response?.data?.address_id.toString(),
                    name = response?.data?.address_name.toString(),
                    delivery_address = response?.data?.delivery_address.toString(),
                    lat = response?.data?.lat.toString(),
                    lng = response?.data?.lng.toString(),
                    pincode = response?.data?.pincode.toString(),
                    street_name = response?.data?.street_name.toString(),
                    unit_number = response?.data?.unit_number.toString(),
                    type = "1"
                )
            )
        )
        PreferenceStore.saveValue("user_phone_no", response?.data?.mobile)
        PreferenceStore.saveValue("user_phone_code", response?.data?.address_country_code)
        PreferenceStore.saveValue("user_remark", response?.data?.remarks)
    }
}

@Suppress("DEPRECATION")
fun Context.storeScreenSize() {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    ScreenSize.setWidth(size.x)
    ScreenSize.setHeight(size.y)
}
