/*
 * Lets a user ask for a password-reset OTP by mobile number and then moves on to OTP verification.
 * A tap on the reset button validates the trimmed number, builds a map of mobile and country_code
 * and, when online, shows a loading view and passes the map to RequestViewModel.loadRequest. The
 * observer set up in onCreate hides the loading view and, on a successful reply that carries an
 * otp_id, opens OTPVerificationKotlinActivity. The permission callback for request code 1 covers
 * RECEIVE_SMS and READ_SMS; granting, or tapping Cancel on either of its dialogs, leads to the
 * same OTP request. Views are read through a per-activity id cache.
 */
package com.valberen.koufueat.ui.activitykt

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import android.temp.prefs.PreferenceStore
import android.temp.util.isNetworkConnected
import android.temp.util.resolveLocale
import android.temp.util.showToast
import android.temp.viewmodel.ActivityViewModelFactory
import android.temp.viewmodel.RequestViewModel
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.ForgotPasswordResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.utils.getPhoneCode
import com.valberen.koufueat.utils.hideKeyboard
import org.json.JSONException
import retrofit2.Response

class ForgotPasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Must be assigned in onCreate before observeResponse reads its requestResult, or the lateinit
     * access throws.
     */
    private lateinit var viewModel: RequestViewModel

    /**
     * Asked for again with request code 1 when the user taps Grant on the rationale dialog.
     */
    private val smsPermissions = arrayOf(
        android.Manifest.permission.RECEIVE_SMS,
        android.Manifest.permission.READ_SMS
    )


    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    override fun getLayoutResId(): Int? {
        return R.layout.activity_forgot_password
    }

    override fun onClick(v: View?) {
        // v!! throws if the click arrives with a null view; ids other than the two below are
        // ignored.
        when (v!!.id) {
            R.id.ivBack -> {

                hideKeyboard(this)
                onBackPressed()
            }

            R.id.btnResetPassword -> {
                onResetPasswordClicked()
            }
        }
    }


    /**
     * setContentView must run before any getCachedView call, because the cache fills itself
     * through findViewById. The view model must exist before observeResponse subscribes to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        viewModel = ViewModelProviders.of(this, ActivityViewModelFactory(this)).get(RequestViewModel::class.java)
        // showTitle and setupViews both set the title to title_forgot_password; only showTitle
        // also makes it visible.
        showTitle()
        setupViews()
        observeResponse()
    }

    private fun setupViews() {
        // Fades this screen in and plays no exit animation for the screen it covers.
        overridePendingTransition(R.anim.fade_in, 0)
        (getCachedView(ResourceIds.titleText) as AppCompatTextView).setText(R.string.title_forgot_password)
        (getCachedView(ResourceIds.backButton) as AppCompatImageView).setOnClickListener(this)
        (getCachedView(ResourceIds.resetPasswordButton) as AppCompatButton).setOnClickListener(this)
    }

    private fun showTitle() {
        (getCachedView(ResourceIds.titleText) as AppCompatTextView).visibility = View.VISIBLE
        (getCachedView(ResourceIds.titleText) as AppCompatTextView).text = getString(R.string.title_forgot_password)
    }

    /**
     * Runs the same checks as onResetPasswordClicked. It is reached from the permission callback,
     * either after a grant or after Cancel on either dialog.
     */
    private fun validateAndRequestOtp() {
        // Trims every character up to and including space, so ASCII control characters go as well
        // as blanks.
        val mobileText = (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).text.toString().trim { it <= ' ' }
        // Each failed check puts the same txt_valid_mobile_address error on the field and sends
        // nothing.
        if (TextUtils.isEmpty(mobileText)) {
            (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).error = getString(R.string.txt_valid_mobile_address)
        } else if (!android.util.Patterns.PHONE.matcher(mobileText).matches()) {
            (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).error = getString(R.string.txt_valid_mobile_address)
        } else if (mobileText.length < 8 || mobileText.length > 10) {
            (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).error = getString(R.string.txt_valid_mobile_address)
        } else {
            try {
                val dataToSend = HashMap<String, String>()
                dataToSend["mobile"] = mobileText
                // getPhoneCode receives only the context and the length of the trimmed number, not
                // its digits.
                dataToSend["country_code"] = getPhoneCode(applicationContext, mobileText.length)
                requestOtp(dataToSend)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
    }

    private fun observeResponse() {
        // The observer is tied to this activity's lifecycle. Each emitted result first hides the
        // loading view, whether or not the request succeeded, and then goes to
        // handleForgotPasswordResponse.
        viewModel.requestResult.observe(this) {
            hideLoadingView()
            handleForgotPasswordResponse(it)
        }
    }

    /**
     * Does nothing unless getSuccessResponse accepts the result. On success it shows the server
     * message as a toast and stops there when data.otp_id is null or empty. Otherwise it opens
     * OTPVerificationKotlinActivity with the number, the otp_id, resend_after and a FROM extra of
     * 6.
     */
    private fun handleForgotPasswordResponse(itemLiveData: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(itemLiveData, viewModel)) {
            val response = itemLiveData.response as Response<ForgotPasswordResponse>
            showToast(response.body()?.message.toString(), Toast.LENGTH_SHORT, true)
            if (response.body()?.data?.otp_id.isNullOrEmpty()) return

            // The number is read from the field again when the reply arrives, so an edit made
            // while the request was running is what gets passed on.
            val mobileNumber = (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).text.toString().trim { it <= ' ' }
            val intent = Intent(
                this,
                OTPVerificationKotlinActivity::class.java
            )
            intent.putExtra("phone_number", mobileNumber)
            intent.putExtra("otp_id", response.body()?.data?.otp_id)
            intent.putExtra("resend_after", response.body()?.data?.resend_after)
            intent.putExtra("FROM", 6)
            startActivity(intent)
        }
    }

    /**
     * Only request code 1 is handled, and only grantResults[0], the first permission in the
     * request, decides the outcome. Below Android M a denial does nothing further.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show()
                validateAndRequestOtp()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(
                        android.Manifest.permission.RECEIVE_SMS
                    ) || shouldShowRequestPermissionRationale(
                        android.Manifest.permission.READ_SMS
                    )
                ) {
                    val builder = AlertDialog.Builder(this)
                    builder.setCancelable(false)
                    builder.setTitle("Permissions")
                    builder.setMessage("This App Needs SMS Permissions.")
                    builder.setPositiveButton(
                        "Grant",
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.cancel()
                            // Asks again with code 1, so the answer comes back into this method.
                            requestPermissions(smsPermissions, 1)
                        })
                    // Cancel goes on with the OTP request without the SMS permissions.
                    builder.setNegativeButton(
                        "Cancel",
                        DialogInterface.OnClickListener { dialog, which ->
                            validateAndRequestOtp()
                            dialog.cancel()
                        })
                    builder.show()
                } else {
                    // Permissions can no longer be requested here, so send the user to the app settings
                    val builder = AlertDialog.Builder(this)
                    builder.setCancelable(false)
                    builder.setTitle("Permissions")
                    builder.setMessage("This App Needs SMS Permissions.")
                    builder.setPositiveButton(
                        "Grant",
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.cancel()
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // Builds a package: URI with this app's package name, which points the
                            // settings screen at this app's details page.
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            // The settings screen is started with request code 101.
                            startActivityForResult(intent, 101)
                            Toast.makeText(
                                this,
                                "Go to Permissions to Grant SMS",
                                Toast.LENGTH_LONG
                            ).show()
                        })
                    // Cancel here also proceeds with the OTP request without the permissions.
                    builder.setNegativeButton(
                        "Cancel",
                        DialogInterface.OnClickListener { dialog, which ->
                            validateAndRequestOtp()
                            dialog.cancel()
                        })
                    builder.show()
                }
            }
        }
    }



    /**
     * Sends only when isNetworkConnected reports a connection. The locale for loadRequest is
     * resolved from the LocaleKoufu preference, and "1" is used when none is stored. When offline
     * it shows msg_no_internet_connection, sends nothing and never shows the loading view.
     */
    private fun requestOtp(dataToSend: HashMap<String, String>) {
        if (this.isNetworkConnected()) {
            this@ForgotPasswordActivity.showLoadingView()
            viewModel.loadRequest(
                resolveLocale(
                    this@ForgotPasswordActivity,
                    (PreferenceStore.sharedPreferences.getString(
                        "LocaleKoufu",
                        "1"
                    ) as String)
                ), dataToSend
            )
        } else {
            val message: String = this@ForgotPasswordActivity.getString(R.string.msg_no_internet_connection)
            showToast(message, Toast.LENGTH_SHORT, true)
        }
    }

    /**
     * Checks the trimmed number in this order: empty, no match for Patterns.PHONE, then a length
     * outside 8 to 10. For example, "12345678" (8 characters) passes all three checks, while
     * "1234567" (7 characters) matches the pattern but fails on length. Only a number that passes
     * reaches requestOtp.
     */
    private fun onResetPasswordClicked() {
        val mobileText = (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(mobileText)) {
            (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).error = getString(R.string.txt_valid_mobile_address)
        } else if (!android.util.Patterns.PHONE.matcher(mobileText).matches()) {
            (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).error = getString(R.string.txt_valid_mobile_address)
        } else if (mobileText.length < 8 || mobileText.length > 10) {
            (getCachedView(ResourceIds.mobileNumberInput) as AppCompatEditText).error = getString(R.string.txt_valid_mobile_address)
        } else {
            try {
                val dataToSend = HashMap<String, String>()
                dataToSend["mobile"] = mobileText
                dataToSend["country_code"] = getPhoneCode(applicationContext, mobileText.length)
                requestOtp(dataToSend)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Per-instance cache of views keyed by id, filled lazily by getCachedView and kept for the
     * activity's lifetime.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Looks a view up by id once and keeps it for later calls
    override fun getCachedView(id: Int): View? {
        var view = this.viewCache[id]
        // A view that is not found is not stored, so a later call looks it up again.
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                this.viewCache[id] = view
            }
        }
        return view
    }

}
