/*
 * Lets a user set a new password and then signs them in with it. On create, the activity reads the
 * phone number and customer id from the intent, loads the cached FCM token, binds clicks and
 * observes two LiveData streams. Save validates both fields, hashes the trimmed password and sends
 * it with the customer id through resetPassword. A successful reset result triggers a login built
 * from phoneNumber, that same hashed newPassword and fcmToken; a successful login saves the
 * session and opens the dashboard. newPassword is set on save and read on the reset result, so
 * login depends on save running first.
 */
package com.valberen.koufueat.ui.activitykt

import android.content.Intent
import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.viewmodel.MapViewModel
import android.temp.viewmodel.SecondViewModelFactory
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.messaging.FirebaseMessaging
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.LoginResponse
import com.valberen.koufueat.utils.AppUtils

import org.json.JSONException

import retrofit2.Response

class CreateNewPasswordActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: MapViewModel
    /**
     * Starts empty and is filled either from preferences or later by the Firebase callback; a
     * login sent before that callback completes carries the empty string.
     */
    private var fcmToken: String = ""


    /**
     * Holds the hashed value, not the typed text; it is reused as the login password after reset.
     */
    private var newPassword: String? = null
    private var phoneNumber: String? = null
    /**
     * If the extra is absent this stays null, and toString() later sends the text "null".
     */
    private var customerId: String? = null

    /* ───────────────── ResetPassword Result ───────────────── */

    private fun onResetPasswordResult(data: ItemLiveData<Any, Response<Any>>) {
        hideLoadingView()
        requestLoginAfterReset(data)
    }

    /* ───────────────── Login Result ───────────────── */

    private fun onLoginResult(data: ItemLiveData<Any, Response<Any>>) {
        hideLoadingView()
        handleLoginSuccess(data)
    }

    /* ───────────────── Validation ───────────────── */


    private fun validateInputs(): Boolean {
        // The checks run in order and stop at the first failure, so at most one error is shown per
        // attempt.
        var isValid = true
        var focusView: View? = null

        (getCachedView(ResourceIds.newPasswordInput) as AppCompatEditText?)!!.error = null
        (getCachedView(ResourceIds.confirmPasswordInput) as AppCompatEditText?)!!.error = null

        // Both field errors are cleared above, so errors from an earlier attempt never linger.
        if (TextUtils.isEmpty(
                (getCachedView(ResourceIds.newPasswordInput) as AppCompatEditText).text.toString())) {
            (getCachedView(ResourceIds.newPasswordInput) as AppCompatEditText?)?.error = getString(R.string.please_enter_new_password)
            focusView = getCachedView(ResourceIds.newPasswordInput) as AppCompatEditText?
            isValid = false
        } else if (!Regex("^((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})$")
                .matches((getCachedView(ResourceIds.newPasswordInput) as AppCompatEditText?)?.text.toString())
        ) {
            // The regex needs 8 to 20 characters with at least one digit, one lowercase and one
            // uppercase letter; "abc12345" fails for lack of an uppercase letter, while "Abc12345"
            // passes. This failure shows a dialog instead of a field error.
            AppUtils.showConfirmDialog("", getString(R.string.error_password_validation), this)
            focusView = getCachedView(ResourceIds.newPasswordInput) as AppCompatEditText?
            isValid = false
        } else if (TextUtils.isEmpty(
                (getCachedView(ResourceIds.confirmPasswordInput) as AppCompatEditText?)?.text.toString())
        ) {
            (getCachedView(ResourceIds.confirmPasswordInput) as AppCompatEditText?)?.error = getString(R.string.please_enter_confirm_password)
            focusView = getCachedView(ResourceIds.confirmPasswordInput) as AppCompatEditText?
            isValid = false
        } else if (!AppUtils.equalsSafe(
                (getCachedView(
                    ResourceIds.newPasswordInput) as AppCompatEditText?)?.text.toString().trim { it <= ' ' },
                (getCachedView(ResourceIds.confirmPasswordInput) as AppCompatEditText?)?.text.toString().trim { it <= ' ' })
        ) {
            (getCachedView(ResourceIds.confirmPasswordInput) as AppCompatEditText?)?.error = getString(R.string.password_confirm_password_mismatch)
            // Both sides are trimmed, so "Abc12345 " and "Abc12345" count as equal.
            focusView = getCachedView(ResourceIds.confirmPasswordInput) as AppCompatEditText?
            isValid = false
        }

        // Focus moves only on failure, to the field that failed first.
        if (!isValid && focusView != null) {
            focusView.requestFocus()
            focusView.isFocusable = true
            focusView.isFocusableInTouchMode = true
        }

        return isValid
    }

    /* ───────────────── Click Listeners ───────────────── */

    private fun bindClickListeners() {
        (getCachedView(ResourceIds.saveButton) as AppCompatButton).setOnClickListener(this)
        (getCachedView(ResourceIds.backButton) as AppCompatImageView).setOnClickListener(this)
    }

    /* ───────────────── FCM Token ───────────────── */

    private fun loadFirebaseToken() {

        fcmToken = PreferenceStore.getSharedPreferences().getString("firebase_token", "") as String

        val firebaseToken = PreferenceStore.getSharedPreferences().getString("firebase_token", "") as String

        // With no cached token, Firebase is asked asynchronously; on failure fcmToken stays empty,
        // and on success it is stored in both fcmToken and preferences.
        if (firebaseToken.isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->

                if (!task.isSuccessful) return@addOnCompleteListener

                fcmToken = task.result ?: ""
                PreferenceStore.saveValue("firebase_token", fcmToken)
            }
        }
    }

    /* ───────────────── Lifecycle ───────────────── */
    override fun getLayoutResId(): Int? =
        R.layout.fragment_create_new_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModel must exist before observeViewModel and any click handler use it.
        viewModel = ViewModelProviders.of(
            this,
            SecondViewModelFactory(this)
        ).get(MapViewModel::class.java)


        readIntentExtras()
        loadFirebaseToken()
        bindClickListeners()
        observeViewModel()
    }

    private fun readIntentExtras() {
        intent?.let { intent ->
            phoneNumber = intent.getStringExtra("phone_number")
            customerId = intent.getStringExtra("customer_id")
        }
    }

    override fun onClick(v: View?) {
        // Matches R.id constants, while the listeners were bound through ResourceIds lookups.
        when (v!!.id) {

            R.id.btnSaveNewPassword -> if (validateInputs()) {
                try {

                    // The trimmed text is hashed here; this hash is what the reset request sends
                    // and later what the login sends as the password.
                    newPassword = AppUtils.hashMd5Sha256(
                        (getCachedView(ResourceIds.newPasswordInput) as AppCompatEditText?)!!
                            .text.toString().trim { it <= ' ' }
                    )

                    val params = HashMap<String, String>()
                    params["customer_id"] = customerId.toString()
                    params["new_password"] = newPassword.toString()

                    sendPasswordUpdate(params)


                } catch (e: JSONException) {
                    // Only JSONException is caught here; any other exception propagates out of
                    // onClick.
                    e.printStackTrace()
                }

            }

            // Hides the keyboard before finishing so it does not stay open over the previous
            // screen.
            R.id.ivBack -> {
                AppUtils.hideKeyboard(this)
                finish()
            }


        }
    }

    /* ───────────────── ViewModel Observers ───────────────── */

    private fun observeViewModel() {
        // resetPasswordLiveData carries the reset result and loginLiveData the login result. Each
        // handler dismisses loading first.
        viewModel.resetPasswordLiveData.observe(this) { onResetPasswordResult(it) }
        // Both observers follow this activity's lifecycle, so results arriving after destruction
        // are not delivered.
        viewModel.loginLiveData.observe(this) { onLoginResult(it) }
    }

    /* ───────────────── Success Handlers ───────────────── */

    private fun handleLoginSuccess(data: ItemLiveData<Any, Response<Any>>) {

        // When getSuccessResponse returns false, nothing else happens; loading is already hidden.
        if (!getSuccessResponse(data, viewModel)) return

        val response = data.response as Response<LoginResponse>

        val loginData = response.body()?.data

        AndroidUtils.saveLoginSession(this, response.body())

        val isDeliveryEnabled =
            PreferenceStore.getSharedPreferences()
                .getString("is_delivery_enable", "0") as String

        // Either value of is_delivery_enable opens DashboardKotlinActivity.
        val intent = if (isDeliveryEnabled == "1") {
            Intent(baseContext, DashboardKotlinActivity::class.java)
        } else {
            Intent(baseContext, DashboardKotlinActivity::class.java)
        }

        startActivity(intent)
        // finishAffinity also closes the activities below this one, so Back cannot return into the
        // reset flow.
        finishAffinity()
    }

    private fun requestLoginAfterReset(data: ItemLiveData<Any, Response<Any>>) {
        // A login is attempted only after the reset succeeded.
        if (!getSuccessResponse(data, viewModel)) return

        val response = data.response as Response<BaseResponse>

        val params = HashMap<String, String>()
        params["client_id"] = "YOUR_CLIENT_ID"
        params["client_secret"] = "YOUR_CLIENT_SECRET"

        params["username"] =
            phoneNumber.toString()

        // The code comes from AppUtils using only the phone number's length.
        params["country_code"] =
            AppUtils.getCountryCallingCode(
                applicationContext,
                phoneNumber.toString().length
            )

        params["password"] =
            newPassword.toString()

        params["group_id"] = "1"
        // May still be empty if the Firebase token request has not finished.
        params["fcm_token"] = fcmToken
        params["app_version"] = "3.0.7"
        params["device_type"] = "Android"

        sendLoginRequest(params)
    }

    /* ───────────────── API Calls ───────────────── */

    private fun sendLoginRequest(data: HashMap<String, String>) {
        // When offline, a message is shown and no request or loading view starts.
        if (AndroidUtils.isNetworkConnected(this)) {
            showLoadingView()
            // The locale is resolved from the LocaleKoufu preference, defaulting to "1".
            viewModel.login(
                AndroidUtils.resolveLocale(
                    this,
                    (PreferenceStore.getSharedPreferences()
                        .getString("LocaleKoufu", "1") as String)
                ),
                data
            )
        } else {
            AndroidUtils.showMessage(
                this,
                getString(R.string.msg_no_internet_connection),
                0,
                true
            )
        }
    }

    /* ───────────────── API Calls ───────────────── */

    private fun sendPasswordUpdate(params: HashMap<String, String>) {
        if (AndroidUtils.isNetworkConnected(this)) {
            showLoadingView()
            viewModel.resetPassword(
                AndroidUtils.resolveLocale(
                    this,
                    (PreferenceStore.getSharedPreferences()
                        .getString("LocaleKoufu", "1") as String)
                ),
                params
            )
        } else {
            AndroidUtils.showMessage(
                this,
                getString(R.string.msg_no_internet_connection),
                0,
                true
            )
        }
    }

    /**
     * Maps view ids to found views so repeated lookups skip findViewById.
     */
    val viewCache = mutableMapOf<Int, View>() // cache map

    override fun getCachedView(id: Int): View? {
        // The return null inside the lambda exits getCachedView without caching, so ids that are
        // missing get searched again on each call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
}
