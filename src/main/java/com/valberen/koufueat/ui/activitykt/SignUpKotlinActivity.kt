/*
 * Runs a sign-up screen that validates a form, posts it through AddressViewModel and routes the
 * user according to the reply. onCreate must create the view model and empty lists before it wires
 * the views, the observers and the address watcher, because those callbacks use them. A tap on the
 * sign-up button goes through onClick, attemptSignUp and validateInputs to postSignUp. The reply
 * arrives on resultLiveData and handleSignUpResponse opens the OTP screen, shows a dialog or opens
 * the dashboard. Address text longer than three characters triggers lookups whose results fill a
 * dropdown, and the SMS permission result can resubmit through submitSignUp.
 */
package com.valberen.koufueat.ui.activitykt

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.messaging.FirebaseMessaging
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.AddressResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.Result
import com.valberen.koufueat.datalayer.model.SignUpResponse
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.views.MaskingPasswordTransformationMethod

import android.temp.adapter.AddressDropdownAdapter
import android.temp.prefs.PreferenceStore
import com.google.android.gms.tasks.Task
import android.temp.util.AndroidUtils
import android.temp.viewmodel.AddressViewModel
import android.temp.viewmodel.AddressViewModelFactory
import retrofit2.Response

import org.json.JSONException

/**
 * Acts as its own click listener for the sign-up and back views, and fetches every view through
 * getCachedView.
 */
class SignUpKotlinActivity : BaseActivity(), View.OnClickListener {
  /**
   * Assigned first in onCreate; every request and both observed LiveData streams go through this
   * one instance.
   */
  private lateinit var viewModel: AddressViewModel
  /**
   * Holds the results of the latest address lookup; dropdown positions index into this list in
   * onAddressItemClick.
   */
  private lateinit var addressResults: List<Result>
  /**
   * Holds the ADDRESS text of each lookup result, in the same order as addressResults.
   */
  private lateinit var addressList: MutableList<String>
  /**
   * Set only when the user picks a dropdown entry; reading it before a pick throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var selectedResult: Result
  // Views already looked up by id
  val viewCache: MutableMap<Int, View> = LinkedHashMap()
  /**
   * Empty until initFirebaseToken finds a stored token or the Firebase callback delivers one; a
   * submission made before that sends an empty fcm_token.
   */
  private var deviceToken: String = ""
  /**
   * Replaced from the checkbox on every submission, so this starting value is never sent as it
   * stands.
   */
  private var newsSubscription: String = "subscribed"
  /**
   * Requested with request code 1, the only code that onRequestPermissionsResult handles.
   */
  private var smsPermissions = arrayOf("android.permission.RECEIVE_SMS", "android.permission.READ_SMS")

  /**
   * Acts only when getSuccessResponse accepts the result. The !! on results throws if the body or
   * its results are null; otherwise the dropdown is rebuilt from the new results and opened.
   */
  private fun handleAddressResponse(resultLiveData: ItemLiveData<Any, Response<Any>>) {
    if (getSuccessResponse(resultLiveData, viewModel)) {
      val addressResponse = (resultLiveData.response as Response<*>).body() as AddressResponse?
      addressResults = addressResponse?.results!!
      // The list is replaced by a new one, so it holds only this response's addresses and not
      // those of earlier lookups.
      addressList.clear()
      addressList = ArrayList()

      for (item in addressResults) {
        addressList.add(item.ADDRESS)
      }
      // The adapter gets a copy in the same order as addressResults, so dropdown position p
      // matches addressResults[p].
      val adapter = AddressDropdownAdapter(this, addressResults.toMutableList(), R.layout.dropdown, R.id.text1)
      (getCachedView(ResourceIds.edtAddress) as AppCompatAutoCompleteTextView).setAdapter(adapter)
      (getCachedView(ResourceIds.edtAddress) as AppCompatAutoCompleteTextView).showDropDown()
    }
  }

  /**
   * Any accepted reply sets is_logged_in to false, then picks one of three paths. A message with
   * an otp_id opens the OTP screen. A message without an otp_id shows an alert and clears the
   * password fields. An otp_id with no message opens the dashboard. If both are empty, nothing
   * further happens.
   */
  private fun handleSignUpResponse(resultLiveData: ItemLiveData<Any, Response<Any>>) {
    if (getSuccessResponse(resultLiveData, viewModel)) {
      val response = resultLiveData.response as Response<*>
      PreferenceStore.instance.saveValue("is_logged_in", false)
      if (!(response.body() as SignUpResponse?)?.message.isNullOrEmpty()) {
        if (!(response.body() as SignUpResponse?)?.data?.otp_id.isNullOrEmpty()) {
          AndroidUtils.showToast(this, (response.body() as SignUpResponse?)?.message.toString(), Toast.LENGTH_LONG, true)
          // All the extras are read from the fields before those fields are cleared below, so this
          // order must stay.
          val phoneNumber = (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).text.toString()
          val otpIntent = Intent(this@SignUpKotlinActivity, OTPVerificationKotlinActivity::class.java)
          otpIntent.putExtra("phone_number", phoneNumber)
          otpIntent.putExtra("email", (getCachedView(ResourceIds.edtEmail) as AppCompatEditText).text.toString().trim())
          otpIntent.putExtra("name", (getCachedView(ResourceIds.edtName) as AppCompatEditText).text.toString().trim())
          // The password extra is the untrimmed field text passed through AppUtils.md5WithSHA256.
          otpIntent.putExtra("password", AppUtils.md5WithSHA256((getCachedView(ResourceIds.edtPassword) as AppCompatEditText).text.toString()))
          otpIntent.putExtra("device_token", deviceToken)
          otpIntent.putExtra("otp_id", (response.body() as SignUpResponse?)?.data?.otp_id)
          otpIntent.putExtra("resend_after", (response.body() as SignUpResponse?)?.data?.resend_after)
          otpIntent.putExtra("FROM", 5)
          (getCachedView(ResourceIds.edtName) as AppCompatEditText).setText(null)
          (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).setText(null)
          (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).setText(null)
          (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).setText(null)
          (getCachedView(ResourceIds.edtAddress) as AppCompatAutoCompleteTextView).setText(null)
          (getCachedView(ResourceIds.edtReferer) as AppCompatEditText).setText(null)
          (getCachedView(ResourceIds.edtName) as AppCompatEditText).requestFocus()
          // The activity is not finished here, so going back from the OTP screen returns to an
          // empty form with focus on the name field.
          startActivity(otpIntent)
        } else {
          // The name, password and confirmation fields are cleared after this call, while the
          // mobile, email and address fields keep their text.
          AppUtils.showAlertAndFinish("200", (response.body() as SignUpResponse?)?.message, this@SignUpKotlinActivity)
          (getCachedView(ResourceIds.edtName) as AppCompatEditText).setText(null)
          (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).setText(null)
          (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).setText(null)
          (getCachedView(ResourceIds.edtName) as AppCompatEditText).requestFocus()
          (getCachedView(ResourceIds.edtName) as AppCompatEditText).isFocusable = true
        }
      } else if (!(response.body() as SignUpResponse?)?.data?.otp_id.isNullOrEmpty()) {
        // Finishing after the start removes the sign-up screen from the back stack on this path.
        val homeIntent = Intent(baseContext, DashboardKotlinActivity::class.java)
        homeIntent.putExtra("FROM", 8)
        startActivity(homeIntent)
        finish()
      }
    }
  }

  /**
   * The position is used directly as an index into addressResults, so it relies on the adapter
   * built in handleAddressResponse from that list.
   */
  private fun onAddressItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    selectedResult = addressResults[position]
    (getCachedView(ResourceIds.edtAddress) as AppCompatAutoCompleteTextView).setText(selectedResult.ADDRESS)
    (getCachedView(ResourceIds.edtAddress) as AppCompatAutoCompleteTextView).dismissDropDown()
    // Hides the keyboard once a suggestion has been picked, since typing is no longer needed for
    // that field.
    AppUtils.hideKeyboard(this)
  }

  /**
   * Layout resource handed to BaseActivity for this screen.
   */
  override fun getLayoutResId(): Int? {
    return R.layout.activity_sign_up
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // An enter animation of 0 and a fade_out exit mirror the fade_in entry set in setupInputs.
    overridePendingTransition(0, R.anim.fade_out)
  }

  /**
   * The view!! throws if the view is null. Ids other than the two below are ignored.
   */
  override fun onClick(view: View?) {
    when (view!!.id) {
      R.id.btnSignUpNew -> attemptSignUp()
      R.id.ivBack -> {
        AppUtils.hideKeyboard(this@SignUpKotlinActivity)
        onBackPressed()
      }
    }
  }

  /**
   * Everything after super.onCreate looks up views through getCachedView, so the layout must
   * already be in place when it returns.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val factory = AddressViewModelFactory(this)
    viewModel = ViewModelProviders.of(this, factory).get(AddressViewModel::class.java)
    // Starting with empty lists keeps the lateinit fields readable before the first address reply
    // arrives.
    addressResults = ArrayList()
    addressList = ArrayList()
    showSignUpTitle()
    setupInputs()
    setupEditorActionListener()
    initFirebaseToken()
    setupClickListeners()
    observeViewModel()
    restoreReferrerCode()
    // The item-click listener is attached last, after the text watcher on the same field.
    setupAddressWatcher()
    (getCachedView(ResourceIds.edtAddress) as AppCompatAutoCompleteTextView).onItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id -> onAddressItemClick(parent, view, position, id) }
  }

  /**
   * Handles request code 1 only. A grant resubmits the form. A denial on API 23 or higher shows
   * one of two non-cancelable dialogs, and both of their Cancel buttons still submit. Below API 23
   * a denial does nothing.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == 1) {
      // Only the first result is checked, which is RECEIVE_SMS when the request was made with
      // smsPermissions.
      if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show()
        submitSignUp()
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // When rationale is false for both permissions after a denial, the system will not
          // prompt again, so this dialog sends the user to the app settings page instead.
          if (!shouldShowRequestPermissionRationale("android.permission.RECEIVE_SMS") && !shouldShowRequestPermissionRationale("android.permission.READ_SMS")) {
            val alertDialog = AlertDialog.Builder(this@SignUpKotlinActivity)
            alertDialog.setCancelable(false)
            alertDialog.setTitle("Permissions") // title
            alertDialog.setMessage("This App Needs SMS Permissions.")
            alertDialog.setPositiveButton("Grant") { dialog, which -> openAppSettings(dialog, which) }
            alertDialog.setNegativeButton("Cancel") { dialog, which -> onPermissionSettingsCancel(dialog, which) }
            alertDialog.show()
          } else {
            val alertDialog = AlertDialog.Builder(this@SignUpKotlinActivity)
            alertDialog.setCancelable(false)
            alertDialog.setTitle("Permissions") // title
            alertDialog.setMessage("This App Needs SMS Permissions.")
            alertDialog.setPositiveButton("Grant") { dialog, which -> onRequestPermissionGrant(dialog, which) }
            alertDialog.setNegativeButton("Cancel") { dialog, which -> onPermissionRationaleCancel(dialog, which) }
            alertDialog.show()
          }
        }
      }
    }
  }

  /**
   * Re-requests with the same code 1, so the answer comes back through onRequestPermissionsResult.
   */
  private fun onRequestPermissionGrant(dialog: DialogInterface, which: Int) {
    dialog.cancel()
    requestPermissions(smsPermissions, 1)
  }

  /**
   * Cancel submits the form anyway, without the SMS permission.
   */
  private fun onPermissionRationaleCancel(dialog: DialogInterface, which: Int) {
    submitSignUp()
    dialog.cancel()
  }

  /**
   * Opens this package's app details page in Settings with request code 101; the toast tells the
   * user where to grant the SMS permissions.
   */
  private fun openAppSettings(dialog: DialogInterface, which: Int) {
    dialog.cancel()
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivityForResult(intent, 101)
    Toast.makeText(this@SignUpKotlinActivity, "Go to Permissions to Grant SMS", Toast.LENGTH_LONG).show()
  }

  /**
   * Like the rationale Cancel, this submits the form without the SMS permission.
   */
  private fun onPermissionSettingsCancel(dialog: DialogInterface, which: Int) {
    submitSignUp()
    dialog.cancel()
  }

  /**
   * Calls viewModel.fetchAddress with the typed text; the reply arrives on addressLiveData and is
   * handled by handleAddressResponse.
   */
  private fun submitOtpRequest(text: String) {
    if (AndroidUtils.isNetworkConnected(this)) {
      viewModel.fetchAddress(text)
    } else {
      AndroidUtils.showToast(this, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT, true)
    }
  }

  /**
   * The loading view is shown only when a request is sent, and onSignUpResult hides it on the
   * reply. The locale comes from the LocaleKoufu preference, which defaults to "1", and is passed
   * through AndroidUtils.resolveLocale. shouldVerify is true only when the mobile number matched
   * Patterns.PHONE.
   */
  private fun postSignUp(params: HashMap<String, String>, shouldVerify: Boolean) {
    if (AndroidUtils.isNetworkConnected(this)) {
      showLoadingView()
      viewModel.submit(
        AndroidUtils.resolveLocale(
          this, PreferenceStore.instance.sharedPreferences.getString("LocaleKoufu", "1")!!
        ), params, shouldVerify
      )
    } else {
      AndroidUtils.showToast(this, getString(R.string.msg_no_internet_connection), Toast.LENGTH_SHORT, true)
    }
  }

  private fun observeViewModel() {
    // Both observers are bound to this activity's lifecycle, so replies are delivered only while
    // it is active.
    viewModel.resultLiveData.observe(this) { resultLiveData -> onSignUpResult(resultLiveData) }
    viewModel.addressLiveData.observe(this) { resultLiveData -> onAddressResult(resultLiveData) }
  }

  private fun onSignUpResult(resultLiveData: ItemLiveData<Any, Response<Any>>) {
    // The loading view is hidden before handling, so it is hidden on rejected replies too.
    hideLoadingView()
    handleSignUpResponse(resultLiveData)
  }

  private fun onAddressResult(resultLiveData: ItemLiveData<Any, Response<Any>>) {
    handleAddressResponse(resultLiveData)
  }

  /**
   * A referrer code stored in preferences is copied into the referrer field and locked; an empty
   * stored value leaves the field editable.
   */
  private fun restoreReferrerCode() {
    if (PreferenceStore.instance.sharedPreferences.getString("play_store_referrer_code", "")!!.length > 0) {
      (getCachedView(ResourceIds.edtReferer) as AppCompatEditText).setText(
        PreferenceStore.instance.sharedPreferences.getString("play_store_referrer_code", "")!!
      )
      // A locked field is still read by attemptSignUp, so the stored code is sent as
      // referrer_code.
      disableEditing(getCachedView(ResourceIds.edtReferer) as AppCompatEditText)
    }
  }

  private fun setupInputs() {
    // ADJUST_PAN pans the window, instead of resizing it, when the keyboard opens.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    overridePendingTransition(R.anim.fade_in, 0)
    (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).transformationMethod = MaskingPasswordTransformationMethod()
    (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).transformationMethod = MaskingPasswordTransformationMethod()
  }

  /**
   * Shows the sign-up title text in place of the header image.
   */
  private fun showSignUpTitle() {
    (getCachedView(ResourceIds.tvTitle) as AppCompatTextView).visibility = View.VISIBLE
    (getCachedView(ResourceIds.ivHeaderImage) as AppCompatImageView).visibility = View.GONE
    (getCachedView(ResourceIds.tvTitle) as AppCompatTextView).text = getString(R.string.lbl_sign_up)
  }

  /**
   * Runs only after validateInputs passes. A mobile number that matches Patterns.PHONE adds
   * country_code and email and posts with shouldVerify true. Otherwise the map has no country_code
   * and no email and posts with false.
   */
  private fun attemptSignUp() {
    try {
      if (validateInputs()) {
        val params = HashMap<String, String>()
        val phoneNumber: String = (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).text.toString().trim()
        val password: String = (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).text.toString().trim()
        newsSubscription = if ((getCachedView(ResourceIds.cbNewsSubscription) as AppCompatCheckBox).isChecked) "subscribed" else "unsubscribed"
        if (Patterns.PHONE.matcher(phoneNumber).matches()) {
          params["mobile"] = phoneNumber
          params["name"] = (getCachedView(ResourceIds.edtName) as AppCompatEditText).text.toString().trim()
          // The country code is chosen from the number's length only.
          var countryCallingCode = AppUtils.getPhoneCode(applicationContext, phoneNumber.length)
          params["country_code"] = countryCallingCode
          params["email"] = (getCachedView(ResourceIds.edtEmail) as AppCompatEditText).text.toString().trim()
          // The same variable is then reused for the hashed password; the map already holds the
          // country code string.
          countryCallingCode = AppUtils.md5WithSHA256(password)
          params["password"] = countryCallingCode
          params["group_id"] = "1"
          params["fcm_token"] = deviceToken
          params["device_type"] = "Android"
          params["newsSubscription"] = newsSubscription
          if ((getCachedView(ResourceIds.edtReferer) as AppCompatEditText).text.toString().trim().length > 0) {
            // The field is tested trimmed but sent untrimmed, so a field of only spaces, such as "
            // ", has trimmed length 0 and is omitted.
            params["referrer_code"] = (getCachedView(ResourceIds.edtReferer) as AppCompatEditText).text.toString()
          }
          postSignUp(params, true)
        } else {
          params["name"] = (getCachedView(ResourceIds.edtName) as AppCompatEditText).text.toString().trim()
          params["mobile"] = phoneNumber
          val tempPassword = AppUtils.md5WithSHA256(password)
          params["password"] = tempPassword
          params["group_id"] = "1"
          params["fcm_token"] = deviceToken
          params["device_type"] = "Android"
          params["newsSubscription"] = newsSubscription
          if ((getCachedView(ResourceIds.edtReferer) as AppCompatEditText).text.toString().trim().length > 0) {
            params["referrer_code"] = (getCachedView(ResourceIds.edtReferer) as AppCompatEditText).text.toString()
          }
          postSignUp(params, false)
        }
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Checks fields in order; the first failure sets an error or dialog, focuses that field and
   * returns false. Only the name, password and confirmation errors are cleared at the start. The
   * only true result comes after every check in the valid-phone branch.
   */
  private fun validateInputs(): Boolean {
    (getCachedView(ResourceIds.edtName) as AppCompatEditText).error = null
    (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).error = null
    (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).error = null
    val phoneNumber = (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).text.toString().trim { it <= ' ' }
    val emailAddress = (getCachedView(ResourceIds.edtEmail) as AppCompatEditText).text.toString().trim { it <= ' ' }
    if ((getCachedView(ResourceIds.edtName) as AppCompatEditText).text.isNullOrEmpty()) {
      (getCachedView(ResourceIds.edtName) as AppCompatEditText).error = getString(R.string.error_please_enter_valid_name)
      (getCachedView(ResourceIds.edtName) as AppCompatEditText).requestFocus()
      return false
    }
    // Only ASCII letters, digits and whitespace pass. For example "Ann Lee 2" passes but "José"
    // fails, because é is outside a-z.
    val namePattern = "^[a-zA-Z\\d\\s]+$".toRegex()
    if (!namePattern.matches((getCachedView(ResourceIds.edtName) as AppCompatEditText).text.toString().trim())) {
      (getCachedView(ResourceIds.edtName) as AppCompatEditText).error = getString(R.string.error_please_enter_valid_name)
      (getCachedView(ResourceIds.edtName) as AppCompatEditText).requestFocus()
      return false
    }
    // An empty mobile number gets the enter-number error. A number that doesn't match
    // Patterns.PHONE gets the valid-number error in the else branch below.
    if (phoneNumber.isNotEmpty()) {
      if (Patterns.PHONE.matcher(phoneNumber).matches()) {
        // Length counts every character, including the separators Patterns.PHONE allows.
        // "91234567" (8) passes, but "+65 1234 5678" (13) fails.
        if (phoneNumber.length < 8 || phoneNumber.length > 10) {
          (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).error = getString(R.string.txt_valid_mobile_address)
          (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).requestFocus()
          return false
        }
        // Email is optional and is checked only when something was entered.
        if (emailAddress.isNotEmpty()) {
          if (AppUtils.isInvalidEmail(emailAddress)) {
            (getCachedView(ResourceIds.edtEmail) as AppCompatEditText).error = getString(R.string.txt_enter_valid_email_address)
            (getCachedView(ResourceIds.edtEmail) as AppCompatEditText).requestFocus()
            return false
          }
        }
        if (TextUtils.isEmpty((getCachedView(ResourceIds.edtPassword) as AppCompatEditText).text.toString())) {
          (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).error = getString(R.string.txt_enter_password)
          (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).requestFocus()
          return false
        }
        val password = (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).text.toString()
        // The untrimmed password needs a digit, a lowercase and an uppercase letter and 8 to 20
        // characters. "Passw0rd" passes; "password1" fails for lack of an uppercase letter.
        val passwordPattern = "^((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})$".toRegex()
        if (!passwordPattern.matches(password)) {
          // This failure shows a dialog rather than a field error.
          AppUtils.showConfirmDialog("", getString(R.string.error_password_validation), this@SignUpKotlinActivity)
          (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).requestFocus()
          return false
        }
        if (TextUtils.isEmpty((getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).text.toString())) {
          (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).error = getString(R.string.please_enter_confirm_password)
          (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).requestFocus()
          return false
        }
        // The password and confirmation are compared after trimming, so they may differ only in
        // leading or trailing spaces or control characters.
        if (!AppUtils.equalsSafe(
            (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).text.toString().trim { it <= ' ' },
            (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).text.toString().trim { it <= ' ' }
          )
        ) {
          (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).error = getString(R.string.password_confirm_password_mismatch)
          (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).requestFocus()
          return false
        }
        return true
      } else {
        (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).error = getString(R.string.txt_valid_mobile_address)
        (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).requestFocus()
      }
    } else {
      (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).error = getString(R.string.txt_enter_valid_mobile_number)
      (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).requestFocus()
    }
    return false
  }

  /**
   * Pressing Done on the confirmation field clicks the sign-up button. Returning false leaves the
   * action unconsumed, so the keyboard's default Done handling still runs.
   */
  private fun setupEditorActionListener() {
    (getCachedView(ResourceIds.edtConfirmPassword) as AppCompatEditText).setOnEditorActionListener { v, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        (getCachedView(ResourceIds.btnSignUp) as AppCompatButton).performClick()
      }
      false
    }
  }

  /**
   * Both views send their clicks to onClick above.
   */
  private fun setupClickListeners() {
    (getCachedView(ResourceIds.btnSignUp) as AppCompatButton).setOnClickListener(this)
    (getCachedView(ResourceIds.ivBack) as AppCompatImageView).setOnClickListener(this)
  }

  /**
   * Text set by a dropdown completion is skipped. Any other change with more than three characters
   * starts a lookup, so "Main" triggers one and "Mai" does not. Each further keystroke starts
   * another lookup.
   */
  private fun setupAddressWatcher() {
    (getCachedView(ResourceIds.edtAddress) as AppCompatAutoCompleteTextView).addTextChangedListener(
      object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          if ((getCachedView(ResourceIds.edtAddress) as AppCompatAutoCompleteTextView).isPerformingCompletion) {
            return
          }
          if (s.toString().length > 3) {
            submitOtpRequest(s.toString())
          }
        }

        override fun afterTextChanged(s: Editable?) {}
      }
    )
  }

  /**
   * Reached from the permission paths. Unlike attemptSignUp it uses the untrimmed phone and
   * password and sends no email or referrer_code. It posts nothing if the phone doesn't match
   * Patterns.PHONE.
   */
  private fun submitSignUp() {
    try {
      if (validateInputs()) {
        val params = HashMap<String, String>()
        val phoneNumber = (getCachedView(ResourceIds.edtMobile) as AppCompatEditText).text.toString()
        val password = (getCachedView(ResourceIds.edtPassword) as AppCompatEditText).text.toString()
        newsSubscription = if ((getCachedView(ResourceIds.cbNewsSubscription) as AppCompatCheckBox).isChecked) "subscribed" else "unsubscribed"
        if (Patterns.PHONE.matcher(phoneNumber).matches()) {
          params["name"] = (getCachedView(ResourceIds.edtName) as AppCompatEditText).text.toString().trim()
          params["mobile"] = phoneNumber
          val countryCallingCode = AppUtils.getPhoneCode(applicationContext, phoneNumber.length)
          params["country_code"] = countryCallingCode
          val finPassword = AppUtils.md5WithSHA256(password)
          params["password"] = finPassword
          params["group_id"] = "1"
          params["fcm_token"] = deviceToken
          params["device_type"] = "Android"
          params["newsSubscription"] = newsSubscription
          postSignUp(params, true)
        }
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Clearing keyListener also blocks typing in the field if it is enabled again later.
   */
  private fun disableEditing(editText: EditText) {
    editText.isFocusable = false
    editText.isEnabled = false
    editText.isCursorVisible = false
    editText.keyListener = null
  }

  /**
   * Uses the stored token at once and asks Firebase only when none is stored; the callback can
   * fill deviceToken later, after the screen is ready.
   */
  private fun initFirebaseToken() {
    deviceToken = PreferenceStore.instance.sharedPreferences.getString("firebase_token", "")!!
    val token = PreferenceStore.instance.sharedPreferences.getString("firebase_token", "")!!
    if (token == null || token.isEmpty()) {
      FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onFirebaseTokenComplete(task) }
    }
  }

  /**
   * The token is saved to preferences so later launches skip the Firebase request. When isSuccessful is
   * false, deviceToken keeps its previous value.
   */
  private fun onFirebaseTokenComplete(task: Task<String?>) {
    if (!task.isSuccessful) {
      return
    }
    val result = task.result
    // A successful but null result becomes an empty string, and that empty string is also stored.
    deviceToken = result.orEmpty()
    PreferenceStore.instance.saveValue("firebase_token", deviceToken)
  }

  /**
   * Each found view is stored by id, so findViewById runs once per id. A null result is not
   * stored, so a missing id is searched again on every call.
   */
  override fun getCachedView(id: Int): View? {
    val cache = viewCache
    var view = cache[id]
    if (view == null) {
      view = findViewById(id)
      if (view != null) {
        cache[id] = view
      }
    }
    return view
  }
}
