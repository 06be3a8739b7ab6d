/*
 * Builds its whole form in code as one vertical column and drives a two-step OTP check through
 * MainViewModel2. onClick routes every tap: Cancel dismisses, and Verify either requests an OTP or
 * submits the code, depending on whether otpId has been filled. Each request shows the host's
 * loading view, and the matching LiveData observer hides it, checks the response through the host
 * and moves the form on. The number and calling code captured when the OTP is sent are the values
 * saved once verification succeeds, and onDismiss passes every close on to the listener, if one
 * was set.
 */
package android.temp.rewards

import android.content.DialogInterface
import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.viewmodel.MainViewModel2
import android.temp.viewmodel.MainViewModelFactory2
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.valberen.koufueat.R
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.VerifyOtpData
import com.valberen.koufueat.utils.AppUtils
import retrofit2.Response
import java.util.HashMap

/**
 * Verifies a mobile number by OTP. The first tap on Verify sends an OTP to the number (sendOtp);
 * once an otp_id comes back, the number is locked and Verify checks the 4-digit code (verifyOtp).
 * A verified number is stored with is_mobile_verified "1" and the dialog closes, so callers refresh
 * from their dismiss listener. The host must be a BaseActivity (loading view, response checks).
 */
class MobileNumberDialog : DialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView by casting requireActivity(); any other host type makes that cast throw
     * ClassCastException.
     */
    private lateinit var baseActivity: BaseActivity
    private lateinit var viewModel: MainViewModel2
    private lateinit var mobileInput: AppCompatEditText
    private lateinit var messageText: AppCompatTextView
    private lateinit var otpInput: AppCompatEditText
    private lateinit var cancelButton: AppCompatButton
    /**
     * Optional; onDismiss calls it after the fragment's own handling.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    // Empty until sendOtp answers; while empty, Verify sends an OTP instead of checking one.
    private var otpId = ""
    /**
     * Captured by sendOtp from the trimmed input and saved by onOtpVerified; the input is disabled
     * once an OTP is issued, so the saved number is the one the OTP went to.
     */
    private var mobile = ""
    private var countryCode = ""

    companion object {
        /**
         * Raised by the app itself (dashboard start, food court cart). From the dashboard a tap
         * outside does not close it; Back and Cancel still do.
         */
        fun create(mobile: String, isFromDashboard: Boolean = false): MobileNumberDialog {
            // Always editable and cancelable; requireArguments() succeeds here because newInstance
            // has already attached the bundle.
            val dialog = newInstance(mobile, true, true)
            dialog.requireArguments().putBoolean("is_from_dashboard", isFromDashboard)
            return dialog
        }

        /**
         * Only these three keys are written, so is_from_dashboard is absent for dialogs made
         * directly here and getBoolean reads it as false.
         */
        fun newInstance(mobile: String, isEditable: Boolean, isCancelable: Boolean): MobileNumberDialog {
            val dialog = MobileNumberDialog()
            val bundle = Bundle()
            bundle.putString("mobile", mobile)
            bundle.putBoolean("is_editable", isEditable)
            bundle.putBoolean("is_cancelable", isCancelable)
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        baseActivity = requireActivity() as BaseActivity
        val args = requireArguments()
        // This flag governs Back and the fragment's own cancel handling; the tap-outside setting
        // below narrows it further.
        isCancelable = args.getBoolean("is_cancelable")
        // For example, cancelable and from the dashboard: true && !true is false, so a tap outside
        // is ignored while Back still closes the dialog.
        dialog?.setCanceledOnTouchOutside(isCancelable && !args.getBoolean("is_from_dashboard"))

        val title = AppCompatTextView(baseActivity)
        title.setText(R.string.title_mobile_number_verification)
        mobileInput = AppCompatEditText(baseActivity)
        mobileInput.setHint(R.string.hint_enter_mob_no)
        mobileInput.inputType = InputType.TYPE_CLASS_PHONE
        // The number passed in is prefilled; with is_editable false it can only be verified as
        // given.
        mobileInput.setText(args.getString("mobile"))
        mobileInput.isEnabled = args.getBoolean("is_editable")
        messageText = AppCompatTextView(baseActivity)
        messageText.visibility = View.GONE
        otpInput = AppCompatEditText(baseActivity)
        otpInput.inputType = InputType.TYPE_CLASS_NUMBER
        // Limits entry to four characters, the length verifyOtp requires.
        otpInput.filters = arrayOf(InputFilter.LengthFilter(4))
        otpInput.visibility = View.GONE
        val verifyButton = AppCompatButton(baseActivity)
        verifyButton.setText(R.string.btn_verify)
        verifyButton.setOnClickListener(this)
        cancelButton = AppCompatButton(baseActivity)
        cancelButton.setText(R.string.btn_cancel)
        cancelButton.setOnClickListener(this)
        // Without Cancel, a non-cancelable dialog can only be left through a successful
        // verification.
        cancelButton.visibility = if (isCancelable) View.VISIBLE else View.GONE

        // 16 dp in pixels; at a density of 3.0 this is 48 px on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(baseActivity)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        // The list order is the on-screen order, top to bottom.
        for (view in listOf(title, mobileInput, messageText, otpInput, verifyButton, cancelButton)) {
            layout.addView(view)
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the view model to this dialog, so the observers below see
        // only this dialog's requests.
        viewModel = ViewModelProvider(this, MainViewModelFactory2(baseActivity))[MainViewModel2::class.java]
        // fetchLocaleAltRequest posts sendOtp into localeAlt; fetchLocaleRequest posts verifyOtp
        // into localeRequest.
        viewModel.localeAlt.observe(viewLifecycleOwner) { onOtpSent(it) }
        // Both observers are bound to viewLifecycleOwner, so answers reach the form only while its
        // view is active.
        viewModel.localeRequest.observe(viewLifecycleOwner) { onOtpVerified(it) }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists: full screen width, with the height
        // following the form.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(view: View) {
        // Identity check against the stored Cancel button; any other clicked view is the Verify
        // button.
        if (view === cancelButton) {
            dismiss()
        } else if (otpId.isEmpty()) {
            sendOtp()
        } else {
            verifyOtp()
        }
    }

    private fun sendOtp() {
        // Trimmed, so an input of only spaces counts as empty.
        mobile = mobileInput.text.toString().trim()
        if (mobile.isEmpty()) {
            mobileInput.error = getString(R.string.error_please_enter_mobile_number)
            mobileInput.requestFocus()
            return
        }
        if (AndroidUtils.isNetworkConnected(baseActivity)) {
            // Same calling-code rule as the OTP screen: derived from the number's length.
            countryCode = AppUtils.getCountryCallingCode(baseActivity, mobile.length)
            val params = HashMap<String, String>()
            params["mobile"] = mobile
            params["country_code"] = countryCode
            baseActivity.showLoadingView()
            // The answer comes back through localeAlt to onOtpSent, which hides the loading view.
            viewModel.fetchLocaleAltRequest(params)
        } else {
            AndroidUtils.showToast(baseActivity, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT, true)
        }
    }

    private fun verifyOtp() {
        val otpCode = otpInput.text.toString().trim()
        // Exactly four characters after trimming; the input filter already blocks a fifth, so this
        // rejects shorter codes.
        if (otpCode.length != 4) {
            AndroidUtils.showToast(baseActivity, getString(R.string.error_please_enter_valid_otp), Toast.LENGTH_SHORT, true)
            otpInput.requestFocus()
            return
        }
        if (AndroidUtils.isNetworkConnected(baseActivity)) {
            val params = HashMap<String, String>()
            // The id from the last successful sendOtp answer.
            params["otp_id"] = otpId
            params["otp_code"] = otpCode
            baseActivity.showLoadingView()
            viewModel.fetchLocaleRequest(params)
        } else {
            AndroidUtils.showToast(baseActivity, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT, true)
        }
    }

    private fun onOtpSent(data: ItemLiveData<Any, Response<Any>>) {
        baseActivity.hideLoadingView()
        // On a failed response nothing here changes, so otpId keeps its value and the next Verify
        // tap repeats the current step.
        if (baseActivity.getSuccessResponse(data, viewModel)) {
            val response = (data.response as Response<VerifyOtpData>).body()
            val newOtpId = response?.data?.otp_id
            // A success without an otp_id leaves the form in its sending state, though the
            // server's message is still shown.
            if (!newOtpId.isNullOrEmpty()) {
                otpId = newOtpId
                // The OTP belongs to this number, so the number can no longer be changed.
                mobileInput.isEnabled = false
                messageText.text = getString(R.string.msg_enter_the_4_digit_code_send_to_you_at) + " " + mobile
                messageText.visibility = View.VISIBLE
                otpInput.visibility = View.VISIBLE
                otpInput.requestFocus()
            }
            baseActivity.showMessage(response?.message)
        }
    }

    private fun onOtpVerified(data: ItemLiveData<Any, Response<Any>>) {
        baseActivity.hideLoadingView()
        if (baseActivity.getSuccessResponse(data, viewModel)) {
            val response = (data.response as Response<VerifyOtpData>).body()
            // The number and code captured at send time are saved, not values re-read from the
            // input.
            PreferenceStore.saveValue("user_mobile_no", mobile)
            PreferenceStore.saveValue("country_code", countryCode)
            // saveValue stores this as the String "1", not as a Boolean.
            PreferenceStore.saveValue("is_mobile_verified", "1")
            baseActivity.showMessage(response?.message)
            // dismiss() leads to onDismiss, which hands the close to the caller's listener.
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached for Cancel, Back, a tap outside and the dismiss after verification alike.
        onDismissListener?.onDismiss(dialog)
    }
}
