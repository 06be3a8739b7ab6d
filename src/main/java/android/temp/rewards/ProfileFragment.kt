/*
 * Shows the signed-in user's profile screen inside the dashboard activity. It fills the name,
 * phone, initial and photo from PreferenceStore, asks CartViewModel for the account details, and
 * sends every tapped row or switch through one onClick dispatcher. Server results arrive on
 * view-model live data, and the handlers save the returned fields to PreferenceStore before
 * redrawing the views from those saved values. The first inflated view is kept in rootView and
 * reused, so listener setup, the date picker and the first fetch run once, while the profile
 * observer is attached for every view lifecycle.
 */
package android.temp.rewards

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.util.ScreenName
import android.temp.s7.EditProfileFragment
import android.temp.viewmodel.CartViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.ProfileResponse
import com.valberen.koufueat.ui.activitykt.CommonActivity
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.ui.activitykt.LoginKotlinActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.utils.DebugLog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject
import retrofit2.Response

/**
 * Acts as its own click listener for every registered row, switch and button, so each new
 * clickable view needs both a registration in setClickListeners and a branch in onClick.
 */
class ProfileFragment : Fragment(), View.OnClickListener {

    /**
     * Host activity, cast in onCreateView; loading views, fragment replacement, success checks and
     * the refreshPending flag all go through it.
     */
    private lateinit var context: DashboardKotlinActivity
    /**
     * Assigned only inside the one-time setup block of onViewCreated; observeProfile and every
     * request method read it afterwards.
     */
    private lateinit var viewModel: CartViewModel

    /**
     * These three hold the fragment most recently opened from this screen; a fresh instance
     * replaces the old one on each click.
     */
    private var deliveryAddressFragment: AddressListFragment? = null
    private var changePasswordFragment: ChangePasswordFragment? = null
    private var editProfileFragment: EditProfileFragment? = null
    /**
     * Stays null until initDatePicker runs; after that it holds the last date chosen, so the
     * picker reopens on that date and first opens on today.
     */
    private var calendar: Calendar? = null
    /**
     * Holds the last birthday text written by onDateSet; stays empty until a date is picked.
     */
    private var formattedDate: String = ""
    /**
     * Null until the first onViewCreated. While it is set, onCreateView returns it instead of
     * inflating, and onViewCreated skips the one-time setup.
     */
    private var rootView: View? = null
    /**
     * gender and language are lateinit and are assigned only inside their picker callbacks, so
     * reading either before a choice is made would throw.
     */
    private lateinit var gender: String
    private lateinit var language: String
    /**
     * Built once in initDatePicker and handed to every DatePickerDialog that showDatePicker
     * creates.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast requires the host to be DashboardKotlinActivity and throws ClassCastException
        // under any other activity; the screen title is reset on every view creation.
        context = requireActivity() as DashboardKotlinActivity
        context.screenTitle = ScreenName.PROFILE.name
        // On a later view creation, such as coming back from a replaced fragment, the stored view
        // is returned with its state and listeners intact, and no new layout is inflated.
        return if (rootView == null) {
            inflater.inflate(R.layout.activity_profile, container, false)
        } else {
            rootView
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, not only on first creation.
        AnalyticsTracker.logScreen("onResume>>>>>>>>>>>>>>>>", "ProfileFragment")
    }

    /**
     * Order matters here: the views are filled from preferences right away, requests and listeners
     * are set up only for the first view, and the observer is attached for each new
     * viewLifecycleOwner because earlier observers end with the earlier view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // --- 1. Runs every time ---
        populateProfileViews()

        // --- 2. One-time setup for the retained view ---
        if (rootView == null) {
            rootView = view
            // The view model is scoped to this fragment, so it survives while the fragment
            // instance does and is shared by every request method below.
            viewModel = ViewModelProviders.of(this).get(CartViewModel::class.java)
            setTitle()
            setClickListeners()
            initDatePicker()
            // Runs last in the block because it needs viewModel, and its result is delivered
            // through the observer that observeProfile attaches just below.
            fetchAccountDetails()
        }

        // --- 3. Observe the profile details ---
        observeProfile()
    }


    override fun onClick(view: View?) {
        // The view is never null for listeners registered with setOnClickListener, so the !! holds
        // for every path that reaches this method.
        when (view!!.id) {
            R.id.llProfileManageAddress -> openDeliveryAddress()
            R.id.llProfileChangePassword -> openChangePassword()
            R.id.llManageProfilePaymemtMethod -> openPaymentMethods()
            R.id.llProfileAbouUs -> openAboutUs()
            R.id.llEditProfile -> openEditProfile()
            R.id.llProfileContactUs -> openContactUs()
            R.id.llPrivacyPolicy -> openPrivacyPolicy()
            R.id.llProfileTermAndCondition -> openTermsAndConditions()
            // Tapping the birthday row or its text does the same thing, and so does tapping the
            // gender row or its text.
            R.id.llProfileBirthday, R.id.edtProfileBirthday -> showDatePicker()
            R.id.llProfileGender, R.id.edtProfileGender -> showGenderDialog()
            // These two branches clear the matching edit field instead of opening anything.
            R.id.edtProfileName -> requireView().findViewById<AppCompatEditText>(ResourceIds.nameEdit).setText("")
            R.id.edtProfilePhoneNo -> requireView().findViewById<AppCompatEditText>(ResourceIds.phoneEdit).setText("")
            R.id.llDelete -> {
                // Only option index 1 deletes the account; every other index chosen in the dialog
                // does nothing.
                DialogUtils.showDeleteAccountOptions(context) { optionIndex ->
                    if (optionIndex == 1) {
                        deleteAccount()
                    }
                }
            }
            R.id.llLogout -> {
                val msg = resources.getString(R.string.msg_are_you_sure_for_logout)
                // The logout request is sent only after the user confirms in the dialog.
                DialogUtils.showLogoutConfirm(context, msg) {
                    logout()
                }
            }
            R.id.llProfileChangeLanguage -> showLanguageDialog()
            R.id.llProfileFaq -> openFaq()
            // Shares a plain-text message through the system chooser. The message is a fixed store
            // URL whose query ends with the trimmed referrer code currently shown on screen, and
            // onProfileLoaded fills that code.
            R.id.llInviteFriend -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                val shareUrl =
                    "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=" +
                            "utm_source=" + requireView().findViewById<TextView>(ResourceIds.referrerCodeText).text.toString()
                        .trim()
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name_desc))
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                val shareIntent = Intent.createChooser(sendIntent, (getString(R.string.share_using)))
                startActivity(shareIntent)
            }
            R.id.llLatestHappenings -> context.openPromotions()
            R.id.btnUpdate -> updateNotificationSettings()
            R.id.switchProfilePromotionalEmail -> updateNotificationSettings()
            R.id.SwitchProfilePushNotification -> updateNotificationSettings()
            // Copies the referrer code text shown on screen to the clipboard as plain text with an
            // empty label.
            R.id.ivCopyReferer -> {
                val clipboard: ClipboardManager? =
                    ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                val clip =
                    ClipData.newPlainText(
                        "",
                        requireView().findViewById<TextView>(ResourceIds.referrerCodeText).text.toString()
                    )
                // When the clipboard service is null nothing is copied, but the confirmation toast
                // below is shown anyway.
                clipboard?.setPrimaryClip(clip)
                AndroidUtils.showToast(
                    context,
                    "Referer Code Copied to clipboard",
                    Toast.LENGTH_LONG,
                    true
                )
            }
        }
    }

    private fun setTitle() {
        // The title view belongs to the activity's toolbar, so it is looked up on the activity and
        // not on this fragment's view.
        context.findViewById<AppCompatTextView>(ResourceIds.toolbarTitle)
            .text = getString(R.string.title_profile)
    }

    /**
     * Registers this fragment as the listener for every interactive view; it runs once, since the
     * retained view keeps its listeners.
     */
    private fun setClickListeners() {
        requireView().findViewById<LinearLayout>(ResourceIds.genderRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.paymentMethodRow).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(ResourceIds.profileFab).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ResourceIds.updateButton).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ResourceIds.genderText).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ResourceIds.birthdayText).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.birthdayRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.faqRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.changePasswordRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.changeLanguageRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.optionRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.aboutUsRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.contactUsRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.manageAddressRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.privacyPolicyRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.logoutRow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.deleteRow).setOnClickListener(
            this
        )
        requireView().findViewById<LinearLayout>(ResourceIds.termsRow).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ResourceIds.copyReferrerButton)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.editProfileRow)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.inviteFriendRow)
            .setOnClickListener(this)
        requireView().findViewById<SwitchCompat>(ResourceIds.pushNotificationSwitch).setOnClickListener(
            this
        )
        requireView().findViewById<SwitchCompat>(ResourceIds.promotionalEmailSwitch).setOnClickListener(
            this
        )
        requireView().findViewById<LinearLayout>(ResourceIds.latestHappeningsRow)
            .setOnClickListener(
                this
            )
    }

    /**
     * Reads only from PreferenceStore, never from the network. It runs on every view creation and
     * again after a profile load has saved fresh values.
     */
    private fun populateProfileViews() {
        // --- 1. App Version ---
        requireView().findViewById<AppCompatTextView>(ResourceIds.versionText).text =
            "V3.0.7"

        // --- 2. Name, Phone, First Letter (from shared preferences) ---
        val firstName = PreferenceStore.preferences().getString("first_name", "-") as String
        // Name defaults to "-" when nothing is stored, but the initial below uses an empty default
        // so that it can fall back to a fixed string.
        requireView().findViewById<AppCompatTextView>(ResourceIds.profileNameText).text =
            firstName

        val countryCode = PreferenceStore.preferences().getString("country_code", "") as String
        // Only show the '+' prefix if a country code actually exists
        val countryCodeText = if (countryCode.isNotEmpty()) {
            String.format("+%s", countryCode)
        } else {
            "" // Default to empty if no code is found
        }

        // Example: country code "65" and mobile "91234567" give "+6591234567"; with no country
        // code it shows just "91234567", and with no mobile it shows "+65-".
        requireView().findViewById<AppCompatTextView>(ResourceIds.profilePhoneText).text =
            String.format("%s%s", countryCodeText, PreferenceStore.preferences().getString("user_mobile_no", "-") as String)

        // --- Initial Letter Logic ---
        val initialName = PreferenceStore.preferences().getString("first_name", "") as String
        // Example: first name "Ann" gives the initial "A"; an empty name shows the R.string.txt_k
        // text instead.
        if (initialName.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.profileInitialText).text =
                initialName.substring(0, 1)
        } else {
            requireView().findViewById<AppCompatTextView>(ResourceIds.profileInitialText).text =
                getString(R.string.txt_k)
        }

        // --- 3. Profile Image ---
        val profileImg = PreferenceStore.preferences().getString("profile_image", "") as String
        // A stored image URL hides the initial and shows the image card. Otherwise the reverse
        // happens, so a reused view is reset whichever way the value changed.
        if (profileImg.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(ResourceIds.profileInitialText).visibility = View.GONE
            requireView().findViewById<CardView>(ResourceIds.profileImageCard).visibility = View.VISIBLE

            // Picasso loads the URL asynchronously and shows the circle drawable until the image
            // arrives.
            Picasso.with(context)
                .load(profileImg)
                .placeholder(AppUtils.createCircleDrawable())
                .into(requireView().findViewById<AppCompatImageView>(ResourceIds.profileImage))
        } else {
            requireView().findViewById<AppCompatTextView>(ResourceIds.profileInitialText).visibility = View.VISIBLE
            requireView().findViewById<CardView>(ResourceIds.profileImageCard).visibility = View.GONE
        }
    }

    /**
     * The loading view is hidden on every emission, null or not, so it also clears after the reset
     * that follows each handled result.
     */
    private fun observeProfile() {
        viewModel.getProfileItems().observe(viewLifecycleOwner) { itemLiveData ->
            context.hideLoadingView()
            // Null values are skipped, which keeps the reset below from being handled as a
            // profile.
            itemLiveData?.let {
                onProfileLoaded(itemLiveData)
                // Posting null after handling means that an observer attached for a later view
                // does not apply the same profile again.
                viewModel.getProfileItems().postValue(null)
            }
        }
    }

    /**
     * The loading view is shown only when a request goes out; when offline only a toast appears.
     */
    private fun deleteAccount() {
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            val currentLocale = PreferenceStore.preferences().getString("LocaleKoufu", "1") as String
            viewModel.deleteAccount(AndroidUtils.resolveLocale(context, currentLocale))
            // The observer is attached after the request is started and removes itself after the
            // first result, so each delete handles exactly one response through the same handler
            // as logout.
            viewModel.deleteAccountItems.observe(viewLifecycleOwner) { it ->
                context.hideLoadingView()
                handleLogoutResponse(it)
                viewModel.deleteAccountItems.removeObservers(viewLifecycleOwner)
            }
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                highlight = true
            )
        }

    }

    /**
     * Sends the stored device token so the server can act on it at logout, then handles the result
     * with handleLogoutResponse.
     */
    private fun logout() {
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            val obj = JSONObject()
            // Falls back to an empty token when none has been saved; onProfileLoaded stores this
            // key from the profile's device_token.
            val deviceToken = PreferenceStore.preferences().getString("aws_endpoint_arn", "") as String
            obj.put("device_token", deviceToken)
            val currentLocale = PreferenceStore.preferences().getString("LocaleKoufu", "1") as String
            viewModel.logout(AndroidUtils.resolveLocale(context, currentLocale), obj)
            // Like deleteAccount, this handles one emission and then drops every observer this
            // view has on logoutItems.
            viewModel.logoutItems.observe(viewLifecycleOwner) { it ->
                context.hideLoadingView()
                handleLogoutResponse(it)
                viewModel.logoutItems.removeObservers(viewLifecycleOwner)
            }
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                highlight = true
            )
        }
    }

    /**
     * Shows the loading view, which observeProfile hides when the result comes in; the locale code
     * saved in "LocaleKoufu" (default "1") is resolved for the request.
     */
    private fun fetchAccountDetails() {
        if (AndroidUtils.isNetworkConnected(context)) {
            // The result arrives through getProfileItems(), which observeProfile handles.
            context.showLoadingView()
            val currentLocale = PreferenceStore.preferences().getString("LocaleKoufu", "1") as String
            viewModel.loadProfile(AndroidUtils.resolveLocale(context, currentLocale))
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                highlight = true
            )
        }
    }

    /**
     * Sends the given field map as a profile update; at present only updateNotificationSettings
     * calls it, with notification_flag and newsSubscription.
     */
    private fun updateProfile(data: HashMap<String, String>) {
        if (AndroidUtils.isNetworkConnected(context)) {
            context.showLoadingView()
            val currentLocale = PreferenceStore.preferences().getString("LocaleKoufu", "1") as String
            viewModel.updateProfileInfo(AndroidUtils.resolveLocale(context, currentLocale), data)
            // Null emissions are skipped and keep the observer attached. The first non-null result
            // removes every observer this owner has on updateProfileInfoLiveData and then clears it,
            // so a later update starts clean.
            viewModel.updateProfileInfoLiveData.observe(viewLifecycleOwner) { itemLiveData ->
                itemLiveData?.let {
                    AnalyticsTracker.logScreen("profileUpdateResponse", "profileUpdateResponse")
                    context.hideLoadingView()
                        onProfileUpdateResponse(it)
                        viewModel.updateProfileInfoLiveData.removeObservers(viewLifecycleOwner)
                        viewModel.clearUpdateProfileInfo()
                }
            }
        } else {
            AndroidUtils.showToast(
                context,
                getString(R.string.msg_no_internet_connection),
                highlight = true
            )
        }

    }

    /**
     * The page content is read from preferences under the same key as the page title, and it is
     * empty when nothing has been saved there.
     */
    private fun openAboutUs() {
        val content = PreferenceStore.preferences().getString("About us", "") as String
        val fragment = WebFragment.newInstance("About us", content)
        DebugLog.log("SCREEN VIEW","About Us")
        context.replaceFragment(fragment, R.id.flMain, true, false, false)
    }

    /**
     * Opens CommonActivity with a fixed redirect_to extra instead of replacing a fragment in this
     * activity.
     */
    private fun openPaymentMethods() {
        val intent = Intent(context, CommonActivity::class.java)
        intent.putExtra("redirect_to", 131)
        startActivity(intent)
    }

    /**
     * Each of the fragment openers below uses the same replaceFragment arguments on the flMain
     * container, so keep them the same when adding a new row.
     */
    private fun openDeliveryAddress() {
        deliveryAddressFragment = AddressListFragment()
        context.replaceFragment(
            deliveryAddressFragment!!,
            R.id.flMain,
            true,
            false,
            false
        )
    }

    private fun openChangePassword() {
        changePasswordFragment = ChangePasswordFragment()
        context.replaceFragment(
            changePasswordFragment!!,
            R.id.flMain,
            true,
            false,
            false
        )
    }

    private fun openEditProfile() {
        editProfileFragment = EditProfileFragment()
        context.replaceFragment(
            editProfileFragment!!,
            R.id.flMain,
            true,
            false,
            false
        )
    }

    private fun openFaq() {
        val fragment = FaqFragment()
        context.replaceFragment(fragment, R.id.flMain, true, false, false)
    }

    private fun openContactUs() {
        val contactUsFragment = ContactUsFragment()
        context.replaceFragment(contactUsFragment, R.id.flMain, true, false, false)
    }

    /**
     * Same pattern as openAboutUs, using the "Privacy Policy" key and title.
     */
    private fun openPrivacyPolicy() {
        val content = PreferenceStore.preferences().getString("Privacy Policy", "") as String
        val fragment = WebFragment.newInstance("Privacy Policy", content)
        DebugLog.log("SCREEN VIEW","About Us")
        context.replaceFragment(fragment, R.id.flMain, true, false, false)
    }

    /**
     * Same pattern as openAboutUs, using the "Terms & Conditions" key and title.
     */
    private fun openTermsAndConditions() {
        val content = PreferenceStore.preferences().getString("Terms & Conditions", "") as String
        val fragment = WebFragment.newInstance("Terms & Conditions", content)
        DebugLog.log("SCREEN VIEW","About Us")
        context.replaceFragment(fragment, R.id.flMain, true, false, false)
    }

    /**
     * Must run before showDatePicker, which dereferences calendar with !!. This holds because both
     * are set up in the same one-time block that registers the click listeners.
     */
    private fun initDatePicker() {
        calendar = Calendar.getInstance()
        dateSetListener =
            DatePickerDialog.OnDateSetListener { datePicker: DatePicker, year: Int, month: Int, day: Int ->
                onDateSet(datePicker, year, month, day)
            }
    }

    /**
     * The picked date is written into calendar, so the next dialog opens on it.
     */
    private fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        calendar!![Calendar.YEAR] = year
        calendar!![Calendar.MONTH] = month
        calendar!![Calendar.DAY_OF_MONTH] = day
        // DatePicker months are zero-based, as are Calendar's. Example: year 1990, month 2, day 5
        // formats as "03/05/90".
        val dateFormat =
            SimpleDateFormat("MM/dd/yy", Locale.US)
        formattedDate = dateFormat.format(calendar!!.time)
        requireView().findViewById<AppCompatTextView>(ResourceIds.birthdayText).text = formattedDate
    }

    /**
     * A new dialog is built on every tap, seeded with the date currently held in calendar.
     */
    private fun showDatePicker() {
        val datePickerDialog =
            DatePickerDialog(
                context,
                dateSetListener,
                calendar!![Calendar.YEAR],
                calendar!![Calendar.MONTH],
                calendar!![Calendar.DAY_OF_MONTH]
            )
        if (!datePickerDialog.isShowing) {
            datePickerDialog.show()
        }
    }

    /**
     * The dialog is preselected from the stored gender value, and the choice is only saved locally
     * through PreferenceStore.
     */
    private fun showGenderDialog() {
        val currentTag = PreferenceStore.preferences().getString("gender", "") as String
        DialogUtils.showGenderPicker(context, currentTag) { title ->
            AnalyticsTracker.logEvent("abc", title.toString())
            requireView().findViewById<AppCompatTextView>(ResourceIds.genderText).text = title
            // The picked title is compared with the localized male string: a match stores "1", and
            // any other title stores "2".
            gender = if ((title == resources.getString(R.string.txt_male))) "1" else "2"
            PreferenceStore.saveValue("gender", gender)
        }
    }

    /**
     * The picker is preselected with the stored locale code, which defaults to "1".
     */
    private fun showLanguageDialog() {
        val currentLocale = PreferenceStore.preferences().getString("LocaleKoufu", "1") as String
        DialogUtils.showLanguagePicker(context, currentLocale) { title ->
            AnalyticsTracker.logEvent("abc", title.toString())
            // The English title maps to "1" and any other title maps to "2". The value is saved
            // before changeLanguage runs, and changeLanguage saves it again on the paths that
            // restart.
            language = if ((title == resources.getString(R.string.txt_english))) "1" else "2"
            PreferenceStore.saveValue("LocaleKoufu", language)
            changeLanguage(language)
        }
    }

    /**
     * When the activity has refreshPending set, the user must confirm a cart-clearing warning
     * before the restart; otherwise the dashboard restarts at once.
     */
    private fun changeLanguage(languageCode: String) {
        if (context.refreshPending) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_alert_app)
            val tvDialogText = dialog.findViewById<TextView>(R.id.tvDialogText)
            tvDialogText.text =
                getString(R.string.msg_all_items_in_your_cart_will_be_cleared_do_you_wish_to_continue)
            // Cancel only closes the dialog, and refreshPending stays set.
            dialog.findViewById<View>(R.id.btnCancel).setOnClickListener { view ->
                onDialogCancel(
                    dialog,
                    view
                )
            }
            dialog.findViewById<View>(R.id.btnOk).setOnClickListener { view ->
                onLanguageConfirmed(
                    dialog,
                    languageCode,
                    view
                )
            }
            dialog.show()
        } else {
            // These restart steps are the same as in onLanguageConfirmed, so any change must be
            // made in both places.
            PreferenceStore.saveValue("LocaleKoufu", languageCode)
            val intent = Intent(context, DashboardKotlinActivity::class.java)
            intent.putExtra("call_promotion_api", false)
            // The new dashboard is started first; finishAffinity then finishes this activity and
            // those below it in the task that share its affinity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            ActivityCompat.finishAffinity(context)
        }
    }

    /**
     * The view argument is unused; the method only matches the click-listener lambda's parameters.
     */
    private fun onDialogCancel(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Clears refreshPending before restarting, then follows the same restart steps as the direct
     * path in changeLanguage.
     */
    private fun onLanguageConfirmed(dialog: Dialog, languageCode: String, view: View) {
        dialog.dismiss()
        context.refreshPending = false
        PreferenceStore.saveValue("LocaleKoufu", languageCode)
        val intent = Intent(context, DashboardKotlinActivity::class.java)
        intent.putExtra("call_promotion_api", false)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        ActivityCompat.finishAffinity(context)
    }


    /**
     * Shared by logout and account deletion. Nothing happens here unless the host's
     * getSuccessResponse accepts the result.
     */
    private fun handleLogoutResponse(it: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(it, viewModel)) {
            @Suppress("UNCHECKED_CAST")
            val apiResponse = it.response as Response<BaseResponse>

            // Clear stored preferences
            PreferenceStore.resetPreferences()

            // The body comes from the response object, not from preferences, so reading it after
            // the reset still works. A toast is shown only for a non-null, non-empty message.
            val baseResponse = apiResponse.body()
            if (!baseResponse?.message.isNullOrEmpty()) {
                AndroidUtils.showToast(
                    context,
                    (apiResponse.body()?.message.toString())
                )
            }

            // Navigate to Login
            startActivity(Intent(context, LoginKotlinActivity::class.java))
            // Finishing the task's activities after starting the login screen leaves no dashboard
            // to go back to.
            ActivityCompat.finishAffinity(context)
        }
    }

    /**
     * On success, each profile field is written to preferences before populateProfileViews runs at
     * the end, because that method reads only those stored values.
     */
    private fun onProfileLoaded(it: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(it, viewModel)) {
            @Suppress("UNCHECKED_CAST")
            val apiResponse = it.response as Response<ProfileResponse>
            val data = apiResponse.body()?.data
            apiResponse.body()?.data
            // A null body stores null for every key here except country_code.
            PreferenceStore.saveValue("first_name", data?.firstname)
            PreferenceStore.saveValue("email_id", data?.email)
            PreferenceStore.saveValue("user_mobile_no", data?.mobile)
            // Null becomes an empty string, which populateProfileViews treats as no code and shows
            // no '+' prefix.
            PreferenceStore.saveValue("country_code", data?.country_code ?: "")
            PreferenceStore.saveValue("birthdate", data?.birthdate)
            PreferenceStore.saveValue("notification_flag", data?.notification_flag)
            PreferenceStore.saveValue("subscribed_flag", data?.newsSubscription)
            PreferenceStore.saveValue("profile_image", data?.profile_image)
            PreferenceStore.saveValue("is_mobile_verified", data?.is_mobile_verified)
            PreferenceStore.saveValue("registered_with", data?.registered_with)
            PreferenceStore.saveValue("gender", data?.gender)
            PreferenceStore.saveValue("aws_endpoint_arn", data?.device_token)

            // Setting isChecked from code does not fire the switches' OnClickListener, so loading
            // the profile does not send an update. "1" and "subscribed" are the same values that
            // updateNotificationSettings sends.
            requireView().findViewById<SwitchCompat>(ResourceIds.pushNotificationSwitch).isChecked = data?.notification_flag == "1"
            requireView().findViewById<SwitchCompat>(ResourceIds.promotionalEmailSwitch).isChecked = data?.newsSubscription == "subscribed"
            requireView().findViewById<TextView>(ResourceIds.referrerCodeText).text = data?.referrer_code
            PreferenceStore.saveValue("referrer_code", data?.referrer_code)

            // Redraws the name, phone, initial and image from the values just saved.
            populateProfileViews()
        }
    }

    /**
     * Saves only the fields the update can change. The views are redrawn from them the next time
     * populateProfileViews runs.
     */
    private fun onProfileUpdateResponse(it: ItemLiveData<Any, Response<Any>>) {
        if (context.getSuccessResponse(it, viewModel)) {
            @Suppress("UNCHECKED_CAST")
            val apiResponse = it.response as Response<ProfileResponse>
            val data = apiResponse.body()?.data
            apiResponse.body()?.data
            PreferenceStore.saveValue("first_name", data?.firstname)
            PreferenceStore.saveValue("user_mobile_no", data?.mobile)
            PreferenceStore.saveValue("country_code", data?.country_code ?: "")
            PreferenceStore.saveValue("is_mobile_verified", data?.is_mobile_verified)
            PreferenceStore.saveValue("notification_flag", data?.notification_flag)
            PreferenceStore.saveValue("subscribed_flag", data?.newsSubscription)

            // Any non-null message is shown in an info dialog, even an empty one.
            val msg = apiResponse.body()?.message
            if (msg != null) {
                DialogUtils.showInfoDialog(context, msg) { }
            }
        }
    }

    /**
     * Sends both switch states together on every tap of either switch or of the update button, so
     * the server always gets the full pair.
     */
    private fun updateNotificationSettings() {
        val profileData: HashMap<String, String> = HashMap()

        if (requireView().findViewById<SwitchCompat>(ResourceIds.pushNotificationSwitch).isChecked) {
            profileData.put("notification_flag", "1")
        } else {
            profileData.put("notification_flag", "0")
        }
        if (requireView().findViewById<SwitchCompat>(ResourceIds.promotionalEmailSwitch).isChecked) {
            profileData.put("newsSubscription", "subscribed")
        } else {
            profileData.put("newsSubscription", "unsubscribed")
        }

        // The update goes out only when online; the switches keep their new positions even if the
        // request is never sent.
        updateProfile(profileData)
    }


}
