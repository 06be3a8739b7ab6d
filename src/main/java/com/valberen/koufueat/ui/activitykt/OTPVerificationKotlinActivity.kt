/*
 * Collects a four-digit one-time code in four single-character boxes and sends it for checking in
 * one of two flows chosen by the "FROM" extra: 5 for sign-up and 6 for forgot password. onCreate
 * reads the extras, starts a resend countdown, wires the clicks and box listeners, and then
 * observes four LiveData streams on MainViewModel2 whose values go to the handle*Response methods.
 * Each request method shows a loader, and each observer hides it before handling a value. A
 * successful resend replaces otpId and resendAfter and restarts the countdown. A successful
 * sign-up check saves the session and clears the task, while a successful forgot-password check
 * opens CreateNewPasswordActivity.
 */
package com.valberen.koufueat.ui.activitykt

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.viewmodel.MainViewModel2
import android.temp.viewmodel.MainViewModelFactory2
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.valberen.koufueat.R
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.ForgotPasswordResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.LoginRequestData
import com.valberen.koufueat.datalayer.model.LoginResponse
import com.valberen.koufueat.datalayer.model.SignUpResponse
import com.valberen.koufueat.datalayer.model.VerifyOtpData
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.views.CustomTypefaceSpan
import java.text.DecimalFormat
import org.json.JSONException
import retrofit2.Response

/**
 * OTPVerificationKotlinActivity: Flow: 1. If 5 -> for sign up screen
 * 2. If 6 -> Forgot password screen
 */
class OTPVerificationKotlinActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before anything else runs. Every request and every observer goes
     * through it, so reading it earlier would throw because it is lateinit.
     */
    private lateinit var viewModel: MainViewModel2
    /**
     * Holds the running resend countdown so that a new countdown can cancel it and onDestroy can
     * stop it. It stays null until the first start.
     */
    private var otpCounter: CountDownTimer? = null
    /**
     * The pattern "0" shows the whole number of seconds with no extra zero padding.
     */
    private var countdownFormat: DecimalFormat = DecimalFormat("0")
    /**
     * Filled from the extras in both flows. It feeds the resend payloads and the on-screen prompt,
     * and it is passed on to CreateNewPasswordActivity.
     */
    private var phoneNumber: String = ""
    /**
     * Read only in flow 5, where it is sent back unchanged whenever the sign-up code is resent.
     */
    private var password: String = ""
    private var name: String = ""
    /**
     * 5 means sign-up and 6 means forgot password. Any other value, including the default 0 when
     * the extra is missing, makes Confirm and Resend send nothing.
     */
    private var flow: Int = 0
    /**
     * Taken from preferences, or filled later by the asynchronous Firebase callback when none is
     * stored. Only flow 5 fetches it, so in flow 6 it stays empty.
     */
    private var fcmToken: String = ""
    /**
     * Starts as the intent's value and is replaced by each successful resend, so Confirm pairs the
     * typed code with the latest id received.
     */
    private var otpId: String = ""
    /**
     * A number of seconds held as text and parsed with toLong when a countdown starts. The value
     * "0" gives a timer that ends at once and shows the resend button.
     */
    private var resendAfter: String = "0"

    override fun getLayoutResId(): Int? {
        return R.layout.activity_otpverification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory receives this activity. The provider scopes the model to the activity, so
        // the model outlives configuration changes.
        viewModel=ViewModelProviders.of(this,MainViewModelFactory2(this)).get(MainViewModel2::class.java)

        // Must run before initViews, because the countdown started there reads the resendAfter
        // value taken from the extras.
        readIntentExtras()
        initViews()
        setClickListeners()
        setupOtpInputs()
        observeViewModel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                AppUtils.hideKeyboard(this@OTPVerificationKotlinActivity)
                onBackPressed()
            }

            R.id.btnConfirm -> {
                submitOtp()
            }

            R.id.btnResendOtp -> {
                try {
                    // Resend rebuilds the request from the stored fields, so each flow sends its
                    // own payload.
                    when (flow) {
                        5 -> {
                            val params = HashMap<String, String>()
                            params["name"] = name
                            params["mobile"] = phoneNumber
                            // The calling code is looked up from the phone number's length, the
                            // same way the on-screen prompt builds it.
                            params["country_code"] =
                                AppUtils.getCountryCallingCode(applicationContext, phoneNumber.length)
                            params["password"] = password
                            // group_id and device_type are fixed values in every sign-up resend.
                            params["group_id"] = "1"
                            params["fcm_token"] = fcmToken
                            params["device_type"] = "Android"

                            resendSignUpOtp(params)
                        }

                        6 -> {
                            val params = HashMap<String, String>()
                            params["mobile"] = phoneNumber
                            params["country_code"] =
                                AppUtils.getCountryCallingCode(applicationContext, phoneNumber.length)

                            // Forgot-password resends carry only the number and the calling code.
                            resendForgotPasswordOtp(params)
                        }

                        else -> {
                            // No action needed
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * ✅ Handles resend OTP response
     *
     * */
    private fun handleForgotPasswordResponse(data: ItemLiveData<Any, Response<Any>>) {
        // The body is read only when getSuccessResponse, inherited from BaseActivity, returns
        // true. The cast relies on this stream carrying a ForgotPasswordResponse.
        if (getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<ForgotPasswordResponse>
            val forgotPasswordResponse: ForgotPasswordResponse? =
                response.body()
            // A new id replaces otpId and restarts the countdown with the new resend_after. When
            // the body has no id, the old id and timer are kept, but the message is still shown.
            if (!forgotPasswordResponse?.data?.otp_id.isNullOrEmpty()) {
                otpId = forgotPasswordResponse!!.data!!.otp_id.toString()
                resendAfter = forgotPasswordResponse!!.data!!.resend_after.toString()
                startOtpCountdown()
            }
            // toString turns a null message into the text "null", so a toast appears even without
            // a message.
            AndroidUtils.showToast(
                this@OTPVerificationKotlinActivity,
                forgotPasswordResponse?.message.toString(),
                0,
                true
            )
        }
    }

    /**
     * ✅ Handles sign-up OTP verification response
     *
     * */
    private fun handleLoginResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<LoginResponse>
            val loginData = response.body()
            val loginResponse = loginData?.data

            val preferenceStore = PreferenceStore
            // Sets the logged-in flag and then stores the whole response body through AndroidUtils
            // before leaving the screen.
            preferenceStore.saveValue("is_logged_in", true)

            AndroidUtils.saveLoginSession(this@OTPVerificationKotlinActivity,response.body())

            // Read with a default of "0" when the key is absent. Both values lead to
            // DashboardKotlinActivity.
            val isDeliveryEnabled = preferenceStore.getSharedPreferences()
                .getString("is_delivery_enable", "0")!!

            val intent = if (isDeliveryEnabled == "1") {
                Intent(baseContext, DashboardKotlinActivity::class.java)
            } else {
              Intent(baseContext, DashboardKotlinActivity::class.java)
            }

            startActivity(intent)
            // finishAffinity closes this activity and those below it in the task, so Back from the
            // dashboard does not return to the OTP or sign-up screens.
            finishAffinity()
        }
    }

    /**
     * ✅ Handles sign-up response
     *
     * */
    private fun handleSignUpResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<SignUpResponse>
            val signUpResponse: SignUpResponse? =
                response.body()
            // Works like the forgot-password handler, but for the sign-up body. A present otp_id
            // replaces otpId and resendAfter and restarts the countdown, and the message is shown
            // either way.
            if (!signUpResponse?.data?.otp_id.isNullOrEmpty()) {
                otpId = signUpResponse!!.data!!.otp_id.toString()
                resendAfter = signUpResponse!!.data!!.resend_after.toString()
                startOtpCountdown()
            }
            AndroidUtils.showToast(
                this@OTPVerificationKotlinActivity,
                signUpResponse?.message.toString(),
                0,
                true
            )
        }
    }

    /**
     * ✅ Handles forgot password OTP verification response
     *
     * */
    private fun handleVerifyOtpResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<VerifyOtpData>
            val verifyOtpData: VerifyOtpData? =
                response.body()
            // Only a non-empty customer_id opens the password screen. This activity is not
            // finished, so Back from CreateNewPasswordActivity returns here.
            if (!verifyOtpData?.data?.customer_id.isNullOrEmpty()) {
                val intent = Intent(
                    this@OTPVerificationKotlinActivity,
                    CreateNewPasswordActivity::class.java
                )
                // CreateNewPasswordActivity receives the number, the verified customer_id and the
                // token. In flow 6 that token is always empty.
                intent.putExtra("phone_number", phoneNumber)
                intent.putExtra(
                    "customer_id",
                    response.body()?.data?.customer_id.toString()
                )
                intent.putExtra("device_token", fcmToken)
                startActivity(intent)
            }
            // The toast is skipped when the message is null or empty, unlike in the other
            // handlers.
            if (!response.body()?.message.isNullOrEmpty()) {
                AndroidUtils.showToast(
                    this@OTPVerificationKotlinActivity,
                    response.body()?.message.toString(),
                    0,
                    true
                )
            }
        }
    }

    /**
     * ✅ Resends forgot password OTP
     *
     * */
    private fun resendForgotPasswordOtp(data: HashMap<String, String>) {
        // All four request methods share one pattern: check connectivity, show the loader, then
        // call the model. When offline they only show a toast and never show the loader, so no
        // observer has to hide it.
        if (AndroidUtils.isNetworkConnected(this@OTPVerificationKotlinActivity)) {
            showLoadingView()
            viewModel.fetchClientCredentials(data)
        } else {
            AndroidUtils.showToast(
                this@OTPVerificationKotlinActivity,
                getString(R.string.msg_no_internet_connection),
                0,
                true
            )
        }
    }

    /**
     * ✅ Verifies sign-up OTP
     *
     * */
    private fun verifySignUpOtp(data: Map<String, String>) {
        if (AndroidUtils.isNetworkConnected(this@OTPVerificationKotlinActivity)) {
            showLoadingView()
            // The locale comes from the stored "LocaleKoufu" value, or "1" when unset, mapped
            // through AndroidUtils.resolveLocale. The forgot-password requests pass no locale.
            viewModel.fetchClientRequest(AndroidUtils.resolveLocale(this@OTPVerificationKotlinActivity,PreferenceStore.getSharedPreferences().getString("LocaleKoufu","1")!!.toString()),data)
        } else {
            AndroidUtils.showToast(
                this@OTPVerificationKotlinActivity,
                getString(R.string.msg_no_internet_connection),
                0,
                true
            )
        }
    }

    /**
     * ✅ Resends sign-up OTP
     *
     * */
    private fun resendSignUpOtp(data: HashMap<String, String>) {
        if (AndroidUtils.isNetworkConnected(this@OTPVerificationKotlinActivity)) {
            showLoadingView()
            viewModel.fetchClientAuth(AndroidUtils.resolveLocale(this@OTPVerificationKotlinActivity,PreferenceStore.getSharedPreferences().getString("LocaleKoufu","1")!!.toString()),data)
        } else {
            AndroidUtils.showToast(
                this@OTPVerificationKotlinActivity,
                getString(R.string.msg_no_internet_connection),
                0,
                true
            )
        }
    }

    /**
     * ✅ Verifies forgot password OTP
     *
     * */
    private fun verifyForgotPasswordOtp(data: HashMap<String, String>) {
        if (AndroidUtils.isNetworkConnected(this@OTPVerificationKotlinActivity)) {
            showLoadingView()
            // Unlike the sign-up check, this call carries only the otp_id and otp_code map.
            viewModel.fetchLocalePostRequest(data)
        } else {
            AndroidUtils.showToast(
                this@OTPVerificationKotlinActivity,
                getString(R.string.msg_no_internet_connection),
                0,
                true
            )
        }
    }

    /**
     * Each of the four observers hides the loader and then hands the value to one handler. With
     * this activity as owner, values arrive only while it is started, and the observers are
     * removed when it is destroyed.
     */
    private fun observeViewModel() {
       viewModel.clientRequest.observe(this) { data ->
            hideLoadingView()
            handleLoginResponse(data)
        }

        viewModel.clientAuth.observe(this) { data ->
            hideLoadingView()
            handleSignUpResponse(data)
        }

        viewModel.locale.observe(this) { data ->
            hideLoadingView()
            handleVerifyOtpResponse(data)
        }

        viewModel.client.observe(this) { data ->
            hideLoadingView()
            handleForgotPasswordResponse(data)
        }
    }

    /**
     * For example, resendAfter "30" runs a 30,000 ms timer that ticks each second. A tick with
     * 29,400 ms left shows 29 + 1 = 30, so the label counts from 30 down to 1 and never shows 0
     * before onFinish.
     */
    private fun startOtpCountdown() {
        // Cancelling first keeps two timers from driving the same views when a resend restarts the
        // countdown.
        otpCounter?.cancel()
        otpCounter = object : CountDownTimer(resendAfter.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The button is hidden and the counter shown on the first tick only. Later ticks
                // find the button already gone and just update the number.
                if (findViewById<AppCompatButton>(R.id.btnResendOtp).visibility == View.VISIBLE) {
                    findViewById<AppCompatButton>(R.id.btnResendOtp).visibility = View.GONE
                    findViewById<LinearLayoutCompat>(R.id.llCounter).visibility = View.VISIBLE
                }
                findViewById<AppCompatTextView>(R.id.tvResendIn).text =
                    countdownFormat.format(((millisUntilFinished / 1000) + 1).toDouble())
            }

            // When time runs out, the resend button returns and the counter hides. This is the
            // only place the button becomes visible again.
            override fun onFinish() {
                findViewById<AppCompatButton>(R.id.btnResendOtp).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.llCounter).visibility = View.GONE
            }
        }.apply { start() }
    }

    private fun setClickListeners() {
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btnResendOtp).setOnClickListener(this)
    }

    /**
     * For example, boxes "1", "", "3", "4" show the error toast, focus the second box and send
     * nothing. Boxes "1", "2", "3", "4" send otp_code "1234".
     */
    private fun submitOtp() {
        // Because of trim, a box holding only a space counts as empty.
        if (findViewById<AppCompatEditText>(R.id.edtOtpCode1).text
                .toString().trim().length == 0 || findViewById<AppCompatEditText>(
                R.id.edtOtpCode2
            )
                .text.toString().trim()
                .isEmpty() || findViewById<AppCompatEditText>(R.id.edtOtpCode3)
                .text.toString().trim()
                .isEmpty() || findViewById<AppCompatEditText>(R.id.edtOtpCode4)
                .text.toString().trim().isEmpty()
        ) {
            AndroidUtils.showToast(
                this@OTPVerificationKotlinActivity,
                getString(R.string.error_please_enter_valid_otp),
                0,
                true
            )
        }
        // Focus goes to the first empty box in order, and the return ends the method before any
        // request is made.
        if (findViewById<AppCompatEditText>(R.id.edtOtpCode1).text.toString().trim()
                .isEmpty()
        ) {
            findViewById<AppCompatEditText>(R.id.edtOtpCode1).requestFocus()
            return
        } else if (findViewById<AppCompatEditText>(R.id.edtOtpCode2).text.toString().trim()
                .isEmpty()
        ) {
            findViewById<AppCompatEditText>(R.id.edtOtpCode2).requestFocus()
            return
        } else if (findViewById<AppCompatEditText>(R.id.edtOtpCode3).text.toString().trim()
                .isEmpty()
        ) {
            findViewById<AppCompatEditText>(R.id.edtOtpCode3).requestFocus()
            return
        } else if (findViewById<AppCompatEditText>(R.id.edtOtpCode4).text.toString().trim()
                .isEmpty()
        ) {
            findViewById<AppCompatEditText>(R.id.edtOtpCode4).requestFocus()
            return
        } else {
            // The boxes are joined in order from 1 to 4, each trimmed first.
            val otpCode =
                (((findViewById<AppCompatEditText>(R.id.edtOtpCode1).text.toString().trim()
                        + findViewById<AppCompatEditText>(R.id.edtOtpCode2).text.toString()
                    .trim()) + findViewById<AppCompatEditText>(
                    R.id.edtOtpCode3
                ).text.toString()
                    .trim()) + findViewById<AppCompatEditText>(R.id.edtOtpCode4).text.toString()
                    .trim())
            try {
                // Both flows send the same two fields; only the request method differs.
                if (flow == 5) {
                    val params = HashMap<String, String>()
                    params.put("otp_id", otpId)
                    params["otp_code"] = otpCode
                    verifySignUpOtp(params)
                } else if (flow == 6) {
                    val params = HashMap<String, String>()
                    params.put("otp_id", otpId)
                    params["otp_code"] = otpCode
                    verifyForgotPasswordOtp(params)
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Each box gets a watcher that moves focus forward and a key listener that moves focus back on
     * Delete. Together they let typing and erasing walk across the four boxes.
     */
    private fun setupOtpInputs() {
        /*** set edit text text change listener*/
        findViewById<AppCompatEditText>(R.id.edtOtpCode1).addTextChangedListener(
            OtpTextWatcher(
                findViewById<AppCompatEditText>(R.id.edtOtpCode1),
                findViewById<AppCompatEditText>(R.id.edtOtpCode2)
            )
        )
        findViewById<AppCompatEditText>(R.id.edtOtpCode2).addTextChangedListener(
            OtpTextWatcher(
                findViewById<AppCompatEditText>(R.id.edtOtpCode2),
                findViewById<AppCompatEditText>(R.id.edtOtpCode3)
            )
        )
        findViewById<AppCompatEditText>(R.id.edtOtpCode3).addTextChangedListener(
            OtpTextWatcher(
                findViewById<AppCompatEditText>(R.id.edtOtpCode3),
                findViewById<AppCompatEditText>(R.id.edtOtpCode4)
            )
        )
        // The last box has no next box. Its watcher branch does nothing, so the null is never
        // dereferenced.
        findViewById<AppCompatEditText>(R.id.edtOtpCode4).addTextChangedListener(
            OtpTextWatcher(
                findViewById<AppCompatEditText>(R.id.edtOtpCode4)
                ,null
            )
        )

        /***set edit text on key listener */
        findViewById<AppCompatEditText>(R.id.edtOtpCode1).setOnKeyListener(
            OtpKeyListener(
                findViewById<AppCompatEditText>(R.id.edtOtpCode1)
            ,null)
        )
        // Each listener is given the box before it. The first box gets null and is also excluded
        // by id inside the listener.
        findViewById<AppCompatEditText>(R.id.edtOtpCode2).setOnKeyListener(
            OtpKeyListener(
                findViewById<AppCompatEditText>(R.id.edtOtpCode2)
            ,findViewById<AppCompatEditText>(R.id.edtOtpCode1))
        )
        findViewById<AppCompatEditText>(R.id.edtOtpCode3).setOnKeyListener(
            OtpKeyListener(
                findViewById<AppCompatEditText>(R.id.edtOtpCode3)
            ,findViewById<AppCompatEditText>(R.id.edtOtpCode2))
        )
        findViewById<AppCompatEditText>(R.id.edtOtpCode4).setOnKeyListener(
            OtpKeyListener(
                findViewById<AppCompatEditText>(R.id.edtOtpCode4)
            ,findViewById<AppCompatEditText>(R.id.edtOtpCode3))
        )
    }

    /**
     * Called only from readIntentExtras in flow 5.
     */
    private fun fetchFirebaseToken() {
        var preferenceStore = PreferenceStore
        // A stored token is used at once. Only when none is stored does the method ask Firebase,
        // and the listener later sets fcmToken and saves it. A failed task leaves fcmToken empty.
        fcmToken = preferenceStore.getSharedPreferences().getString("firebase_token", "")!!
        if(preferenceStore.getSharedPreferences().getString("firebase_token", "")!!.isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    fcmToken = task.result?: ""

                    // Save new FCM registration token to preferences
                    preferenceStore.saveValue("firebase_token", fcmToken)

                }
            )
        }
    }

    private fun readIntentExtras() {
        if (intent != null) {
            // A missing "FROM" leaves flow at 0, so neither branch reads any extras and
            // phoneNumber stays empty.
            flow = intent.getIntExtra("FROM", 0)
            if (flow == 5) {
                // A missing string extra comes back as null, which toString turns into the text
                // "null".
                phoneNumber = intent.getStringExtra("phone_number").toString()
                password = intent.getStringExtra("password").toString()
                name = intent.getStringExtra("name").toString()
                otpId = intent.getStringExtra("otp_id").toString()
                resendAfter = intent.getStringExtra("resend_after").toString()
                intent.getStringExtra("email").toString();
                fetchFirebaseToken()
            } else if (flow == 6) {
                otpId = intent.getStringExtra("otp_id").toString()
                resendAfter = intent.getStringExtra("resend_after").toString()
                phoneNumber = intent.getStringExtra("phone_number").toString()
            }
        }
        // The prompt with the number is set only when a number was received. Otherwise the
        // layout's own text stays.
        if (phoneNumber.length > 0) {
            findViewById<AppCompatTextView>(R.id.tvEnterTheCode).setText(spannableSmsText,
                TextView.BufferType.SPANNABLE
            )
        }
    }


    /**
     * Builds a spannable string for displaying the phone number in a custom font.
     *
     * @return SpannableStringBuilder containing the formatted phone number text
     */
    private val spannableSmsText: SpannableStringBuilder
        get() {
            // The getter rebuilds the text on every access. The bold font is applied only to the
            // number part, not to the lead-in sentence.
            val bold = ResourcesCompat.getFont(this, R.font.bold)
            val builder = SpannableStringBuilder()
            val welcome =
                SpannableString(getString(R.string.msg_enter_the_4_digit_code_send_to_you_at))
            builder.append(welcome)
            // The appended part is the txt_space text, then txt_plus with the calling code
            // AppUtils returns for the number's length, then txt_space again and the number. For
            // an eight-digit number, that calling code is looked up with length 8.
            val countryCode = getString(R.string.txt_plus) +
                    AppUtils.getCountryCallingCode(this, phoneNumber.length)
            val phoneWithCountry =
                SpannableString(getString(R.string.txt_space) + countryCode + getString(
                    R.string.txt_space
                ) + phoneNumber)
            // Both spans run from index 0 to the part's full length. The whole number segment
            // takes the bold typeface and the black color, while the lead-in keeps the view's own
            // style.
            phoneWithCountry.setSpan(CustomTypefaceSpan("", bold), 0, phoneWithCountry.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            phoneWithCountry.setSpan(ForegroundColorSpan(resources.getColor(R.color.black_color)), 0,
                phoneWithCountry.length, 0)
            builder.append(phoneWithCountry)
            return builder
        }


    private fun initViews() {
        LoginRequestData()

        findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.title_mobile_number_verification)
        // The first countdown uses the resend_after value from the extras, so Resend stays hidden
        // until it ends.
        startOtpCountdown()
    }

    /**
     * Cancelling stops further ticks from updating views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        otpCounter?.cancel()
    }

    /**
     * Moves focus to nextView as soon as a box holds exactly one character. A box that reaches two
     * characters, or is cleared, keeps focus.
     */
    class OtpTextWatcher(private val currentView: View, private val nextView: View?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            when (currentView.id) {
                R.id.edtOtpCode1 -> if (text.length == 1) nextView!!.requestFocus()
                R.id.edtOtpCode2 -> if (text.length == 1) nextView!!.requestFocus()
                R.id.edtOtpCode3 -> if (text.length == 1) nextView!!.requestFocus()
                // The fourth box is the end of input and moves focus nowhere.
                R.id.edtOtpCode4 -> {}
            }
        }
    }


    /**
     * Acts only on the Delete key's down event. Returning false lets the box handle every other
     * key itself, as well as Delete in a box that still has text.
     */
    class OtpKeyListener(private val currentView: EditText, private val nextView: EditText?) : View.OnKeyListener {
        override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
            return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                // Delete in an empty box other than the first clears the previous box and focuses
                // it, and returning true consumes the event. For example, with "1", "2", "" and
                // focus in box 3, Delete empties box 2 and moves focus there.
                if (currentView.id != R.id.edtOtpCode1 && currentView.text.isEmpty()) {
                    nextView?.setText(null)
                    nextView?.requestFocus()
                    true
                } else false
            } else false
        }
    }
}
