/*
 * Signs a user in either with an email or phone number plus a password, or through Facebook, and
 * then leaves for the dashboard, returns a result to the caller, or opens OTP verification. Both
 * paths build a LoginRequestData and pass it to performLogin, which calls viewModel.login. The
 * answer comes back through loginLiveData, which observeViewModel routes into handleLoginResult
 * and then handleLoginSuccess. fcmToken is loaded once in onCreate and copied into every request.
 * callLogin is read from the launching intent and decides whether a finished or skipped login ends
 * with setResult or opens DashboardKotlinActivity.
 */
package com.valberen.koufueat.ui.activitykt

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.temp.binding.LoginBaseBinding
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.viewmodel.LoginViewModel
import android.temp.viewmodel.LoginViewModelFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.firebase.messaging.FirebaseMessaging
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.LoginRequestData
import com.valberen.koufueat.datalayer.model.LoginResponse
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.views.CustomTypefaceSpan
import com.valberen.koufueat.views.MaskingPasswordTransformationMethod
import org.json.JSONException
import retrofit2.Response

/**
 * Acts as the click listener for the five views registered in setupClickListeners; onClick sends
 * each tap to a handler based on the view id.
 */
class LoginKotlinActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: LoginBaseBinding

    private lateinit var viewModel: LoginViewModel

    /**
     * Filled by loadFirebaseToken, either from preferences at once or later when the async
     * Firebase task completes. A request built before that task finishes carries the empty string.
     */
    private var fcmToken: String = ""
    private val newsSubscription = "subscribed"
    /**
     * Stays null until startFacebookLogin runs, so onActivityResult passes nothing to the Facebook
     * SDK before the first Facebook attempt.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Tracks which transformation edtPwd currently uses; it starts true to match maskPassword,
     * which runs during onCreate.
     */
    private var passwordHidden = true
    /**
     * Replaced with a fresh instance on each form validation or Facebook profile callback, so
     * fields from an earlier attempt never carry over.
     */
    private lateinit var loginRequestData: LoginRequestData
    /**
     * Set to 1 only on the Facebook path in requestFacebookProfile.
     */
    private var loginType = 0
    /**
     * True only when the launching intent holds the call_login extra set to true; then success
     * finishes with RESULT_OK and skipping finishes with RESULT_CANCELED instead of opening the
     * dashboard.
     */
    private var callLogin = false
    /**
     * Assigned only after getSuccessResponse has accepted the live-data item.
     */
    private lateinit var loginResponse: Response<LoginResponse>


    /**
     * Returns the same layout that onCreate inflates again through DataBindingUtil to get the
     * binding.
     */
    override fun getLayoutResId(): Int? {
        return com.valberen.koufueat.R.layout.activity_login_kotlin
    }

    /**
     * binding and viewModel must be assigned first because every helper after them touches one of
     * the two. setupPasswordImeAction runs after setupImeActions, so its edtPwd editor listener
     * replaces the one set earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.valberen.koufueat.R.layout.activity_login_kotlin)
        viewModel = ViewModelProviders.of(this, LoginViewModelFactory(this)).get(LoginViewModel::class.java)
        enableAdjustPan()
        readCallLoginExtra()
        maskPassword()
        setupClickListeners()
        setupImeActions()
        loadFirebaseToken()
        observeViewModel()
        onViewsReady()
        setupPasswordImeAction()
        setupSignUpText()
    }

    private fun observeViewModel() {
        // The observer is tied to this activity's lifecycle, and every emission hides the loading
        // view before the result is examined, failures included.
        viewModel.loginLiveData.observe(this) { data ->

            hideLoadingView()
            handleLoginResult(data)
        }
    }

    private fun setupClickListeners() {
        binding.tvSkipLogin.setOnClickListener(this)
        binding.tvForgotPassword.setOnClickListener(this)
        binding.ivShowPassword.setOnClickListener(this)
        binding.btnLogInNew.setOnClickListener(this)
        binding.btnLoginWithFB.setOnClickListener(this)
    }

    private fun enableAdjustPan() {
        // Pan mode moves the window up so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * The sign-up label becomes the middle of three appended pieces, "not a member" text, a styled
     * link, then "now", and only the middle piece is clickable. LinkMovementMethod is what lets a
     * ClickableSpan receive taps, and the transparent highlight hides the press tint.
     */
    private fun setupSignUpText() {
        val builder = SpannableStringBuilder(getString(com.valberen.koufueat.R.string.lbl_sign_up))
        val sizeSpan = RelativeSizeSpan(1.1f) // slightly bigger
        val boldFont = ResourcesCompat.getFont(this, com.valberen.koufueat.R.font.bold)
        val typefaceSpan = CustomTypefaceSpan("", boldFont)

        // All three spans cover the range 0 to builder.length, so size, bold font and click apply
        // to the whole sign-up word.
        builder.setSpan(sizeSpan, 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(typefaceSpan, 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openSignUp()
            }

            // Overriding the draw state swaps the default link colour and turns off the default
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#002D56")
                ds.isUnderlineText = false
            }
        }, 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.tvSignUp.highlightColor = Color.TRANSPARENT
        binding.tvSignUp.text = getString(com.valberen.koufueat.R.string.not_a_member_yet) + " "
        binding.tvSignUp.append(builder)
        binding.tvSignUp.append(" " + getString(com.valberen.koufueat.R.string.now))
        binding.tvSignUp.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupImeActions() {
        // Both listeners return false, so the keyboard's default handling of the action still runs
        // after this code.
        binding.edtEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.edtPwd.requestFocus()
            }
            false
        }

        binding.edtPwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateAndLogin()
            }
            false
        }
    }

    private fun onViewsReady() {

    }

    private fun setupPasswordImeAction() {
        // Replaces the edtPwd listener from setupImeActions. Done now performs a click on
        // btnLogInNew, so the keyboard goes through onClick to validateAndLogin, the same path as
        // tapping the button.
        binding.edtPwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnLogInNew.performClick()
            }
            false
        }
    }

    /**
     * getSuccessResponse decides whether the item counts as a success. If it does, the untyped
     * response is cast to Response<LoginResponse>; otherwise nothing happens here.
     */
    private fun handleLoginResult(data: ItemLiveData<Any, Response<Any>>) {

        if (getSuccessResponse(data, viewModel)) {
            loginResponse = data.response as Response<LoginResponse>
            handleLoginSuccess(loginResponse)

        }
    }

    /**
     * Hides the keyboard, then either returns RESULT_CANCELED to the caller or opens the dashboard
     * with FROM set to 8. Both branches finish this activity.
     */
    private fun skipLogin() {

        AppUtils.hideKeyboard(this)
        if (callLogin) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {

            val intent = Intent(this@LoginKotlinActivity, DashboardKotlinActivity::class.java)
            intent.putExtra("FROM", 8)
            startActivity(intent)
            finish()
        }

    }

    private fun openForgotPassword() {
        val i = Intent(this@LoginKotlinActivity, ForgotPasswordActivity::class.java)
        startActivity(i)
    }

    /**
     * Clears both fields and their errors before opening sign-up, so coming back shows an empty
     * form with focus on the email field.
     */
    private fun openSignUp() {
        binding.edtEmail.setText(null)
        binding.edtPwd.setText(null)
        binding.edtEmail.error = null
        binding.edtPwd.error = null
        binding.edtEmail.requestFocus()

        val i = Intent(this, SignUpKotlinActivity::class.java)
        startActivity(i)
    }

    /**
     * Checks run in a fixed order: empty identifier, identifier rejected by
     * AppUtils.isInvalidEmailOrPhone, then empty password. The first failure sets an error and
     * focus and sends nothing. For example, "   " trims to empty and stops at the first check.
     * Exceptions are printed and swallowed.
     */
    private fun validateAndLogin() {
        try {
            loginRequestData = LoginRequestData()
            if (TextUtils.isEmpty(binding.edtEmail.text.toString().trim())) {

                binding.edtEmail.error = getString(com.valberen.koufueat.R.string.txt_enter_valid_email_address_or_mobile_number)
                binding.edtEmail.requestFocus()

            } else if (AppUtils.isInvalidEmailOrPhone(binding.edtEmail.text.toString().trim())) {

                binding.edtEmail.error = getString(com.valberen.koufueat.R.string.txt_enter_valid_email_address_or_mobile_number)
                binding.edtEmail.requestFocus()

            } else if (TextUtils.isEmpty(binding.edtPwd.text.toString().trim())) {

                binding.edtPwd.error = getString(com.valberen.koufueat.R.string.txt_enter_password)
                binding.edtPwd.requestFocus()

            } else if (Patterns.PHONE.matcher(binding.edtEmail.text.toString()).matches()) {

                loginRequestData.country_code = AppUtils.getCountryCallingCode(applicationContext, binding.edtEmail.text.toString().trim().length)
                loginRequestData.email = binding.edtEmail.text.toString().trim()
                // The password is never sent as typed; AppUtils.hashMd5Sha256 turns the trimmed
                // text into the value stored in the request.
                loginRequestData.password = AppUtils.hashMd5Sha256(binding.edtPwd.text.toString().trim())
                loginRequestData.app_version = "3.0.7"
                loginRequestData.fcm_token = fcmToken
                loginRequestData.group_id = "1"
                loginRequestData.device_type = "Android"
                loginRequestData.newsSubscription = newsSubscription
                performLogin(loginRequestData)

            } else {
                loginRequestData.email = binding.edtEmail.text.toString().trim()
                loginRequestData.password = AppUtils.hashMd5Sha256(binding.edtPwd.text.toString().trim())
                loginRequestData.app_version = "3.0.7"
                loginRequestData.fcm_token = fcmToken
                loginRequestData.group_id = "1"
                loginRequestData.device_type = "Android"
                loginRequestData.newsSubscription = newsSubscription
                performLogin(loginRequestData)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * With no network the user sees an error toast and no request or loading view starts.
     * AppUtils.setEnabled(true) runs before the view-model call. The locale comes from the
     * LocaleKoufu preference, which defaults to "1", resolved by AndroidUtils.resolveLocale.
     */
    private fun performLogin(loginRequestData: LoginRequestData) {

        if (AndroidUtils.isNetworkConnected(this)) {
            showLoadingView()
            AppUtils.setEnabled(true)
            viewModel.login(AndroidUtils.resolveLocale(this@LoginKotlinActivity, (PreferenceStore.instance.getSharedPreferences().getString("LocaleKoufu", "1") as String)), loginRequestData)

        } else {
            val msg = getString(com.valberen.koufueat.R.string.msg_no_internet_connection)
            AndroidUtils.showToast(this@LoginKotlinActivity, msg, isError = true)
        }
    }

    /**
     * Runs after a successful Facebook login and asks the Graph /me endpoint for the listed
     * fields; the callback runs when the async request completes. It continues only if the stored
     * facebook_id preference is non-empty. That value can come from an earlier session when this
     * response has no id.
     */
    private fun requestFacebookProfile() {
        val parameters = Bundle()
        parameters.putString("fields", "id, first_name, middle_name, last_name, name, email")
        GraphRequest(
                AccessToken.getCurrentAccessToken(), "/me", parameters, HttpMethod
                .GET,
                GraphRequest.Callback { response ->
                    try {
                        val graphObject = response.jsonObject
                        if (graphObject != null) {
                            if (graphObject.has("id"))
                                PreferenceStore.instance.saveValue("facebook_id", graphObject.getString("id")
                                )

                            AnalyticsTracker.logScreen("graphObject_FB", graphObject.toString())

                            if (!(PreferenceStore.instance.getSharedPreferences().getString("facebook_id", "") as String).isNullOrEmpty()) {

                                loginRequestData = LoginRequestData()
                                // Logs out of the Facebook SDK before the app login is sent. Email
                                // and first name are copied only when the response contains them.
                                LoginManager.getInstance().logOut()

                                if (graphObject.has("email")) {
                                    loginRequestData.email = graphObject.getString("email").trim()
                                }
                                if (graphObject.has("first_name")) {
                                    loginRequestData.firstname = graphObject.getString("first_name").trim()
                                }
                                loginRequestData.app_version = "3.0.7"
                                loginRequestData.facebook_id = PreferenceStore.instance.getSharedPreferences().getString("facebook_id", "") as String
                                loginRequestData.profile_image_url = String.format("https://graph.facebook.com/%s/picture?type=large", (PreferenceStore.instance.getSharedPreferences().getString("facebook_id", "") as String))
                                loginRequestData.fcm_token = fcmToken
                                loginRequestData.group_id = "1"
                                loginRequestData.device_type = "Android"
                                loginType = 1
                                performLogin(loginRequestData)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }).executeAsync()
    }

    /**
     * An empty or null otp_id means the login is complete: the session is saved, then the caller
     * gets RESULT_OK or the dashboard opens with FROM 8. Otherwise the OTP screen gets the typed
     * phone, the hashed password, the token, otp_id, first name, resend_after "0" and FROM 5. In
     * that case this activity stays open underneath.
     */
    private fun handleLoginSuccess(result: Response<LoginResponse>) {

        // A null body or null data also counts as no OTP, so this branch is taken for those
        // responses too.
        if (result.body()?.data?.otp_id.isNullOrEmpty()) {
            val data = result.body()?.data

            AndroidUtils.saveLoginSession(this, result.body())

            if (callLogin) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {

                val intent: Intent
                if ((PreferenceStore.instance.getSharedPreferences().getString("is_delivery_enable", "0") as String).equals("1")) {
                    intent = Intent(baseContext, DashboardKotlinActivity::class.java)
                } else {
                    intent = Intent(baseContext, DashboardKotlinActivity::class.java)
                }
                intent.putExtra("FROM", 8)
                startActivity(intent)
                finish()

            }

        } else {
            val phone = binding.edtEmail.text.toString().trim()

            val intent = Intent(this@LoginKotlinActivity, OTPVerificationKotlinActivity::class.java)
            intent.putExtra("phone_number", phone)
            intent.putExtra("password", AppUtils.hashMd5Sha256(binding.edtPwd.text.toString().trim()))
            intent.putExtra("device_token", fcmToken)
            intent.putExtra("otp_id", result.body()?.data?.otp_id)
            intent.putExtra("name", result.body()?.data?.firstname)
            intent.putExtra("resend_after", "0")
            intent.putExtra("FROM", 5)
            startActivity(intent)
        }
    }

    /**
     * A new CallbackManager is created on every tap and registered on the SDK LoginButton found
     * through ResourceIds.loginButton. The login is then started by clicking that button in code.
     * The outcome comes back through onActivityResult into this callback.
     */
    private fun startFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        findViewById<LoginButton>(ResourceIds.loginButton).setReadPermissions(listOf(
                "public_profile", "email", ""
        ))
        findViewById<LoginButton>(ResourceIds.loginButton).registerCallback(callbackManager!!, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                val msg = getString(com.valberen.koufueat.R.string.msg_no_login_cancel)
                AndroidUtils.showToast(this@LoginKotlinActivity, msg, isError = true)
            }

            override fun onError(exception: FacebookException) {

                // The dialog shows the exception message and its full string form joined by
                // asterisks; the empty lambda means dismissing does nothing more.
                DialogUtils.showMessage(this@LoginKotlinActivity, "${exception.message}*****$exception") {}
                exception.printStackTrace()
            }

            override fun onSuccess(loginResult: LoginResult) {
                requestFacebookProfile()
            }
        })
        // The SDK login button starts the Facebook login flow
        findViewById<LoginButton>(ResourceIds.loginButton).performClick()
    }

    /**
     * Uses the cached firebase_token preference when it is non-empty. Otherwise it asks
     * FirebaseMessaging for a token and saves it on success. A failed task leaves fcmToken empty,
     * and a later launch asks again.
     */
    private fun loadFirebaseToken() {
        fcmToken = PreferenceStore.instance.getSharedPreferences().getString("firebase_token", "") as String
        if ((PreferenceStore.instance.getSharedPreferences().getString("firebase_token", "") as String).isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                fcmToken = task.result ?: ""

                PreferenceStore.instance.saveValue("firebase_token", fcmToken)
            }
        }
    }

    /**
     * Reads call_login only when that key is present, so callLogin keeps its false default for any
     * intent without it.
     */
    private fun readCallLoginExtra() {

        if (intent != null) {
            if (intent.extras?.containsKey("call_login") ?: false) {
                callLogin = intent.getBooleanExtra("call_login", false)
            }
        }

    }

    private fun maskPassword() {
        binding.edtPwd.transformationMethod = MaskingPasswordTransformationMethod()
    }

    /**
     * Switches edtPwd between the masking and plain transformations and updates the eye icon to
     * match. The cursor is moved to the end after each switch.
     */
    private fun togglePasswordVisibility() {

        if (passwordHidden) {
            // SHOW password
            passwordHidden = false

            binding.edtPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.edtPwd.setSelection(binding.edtPwd.text!!.length)

            binding.ivShowPassword.setImageDrawable(getDrawable(com.valberen.koufueat.R.drawable.ic_eye_visibility_on))

        } else {
            // HIDE password
            passwordHidden = true

            binding.edtPwd.transformationMethod = MaskingPasswordTransformationMethod()
            binding.edtPwd.setSelection(
                    binding.edtPwd.text!!.length
            )

            binding.ivShowPassword.setImageDrawable(getDrawable(com.valberen.koufueat.R.drawable.ic_eye_visibility_off))
        }

    }



    /**
     * Forwards the result to the Facebook callback manager before the base class sees it; the safe
     * call skips this when no Facebook login has been started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The view is unwrapped with !!, so a null view throws. Ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            com.valberen.koufueat.R.id.tvSkipLogin -> skipLogin()
            com.valberen.koufueat.R.id.tvForgotPassword -> openForgotPassword()
            com.valberen.koufueat.R.id.ivShowPassword -> togglePasswordVisibility()
            com.valberen.koufueat.R.id.btnLogInNew -> validateAndLogin()
            com.valberen.koufueat.R.id.btnLoginWithFB -> startFacebookLogin()
        }
    }

}
