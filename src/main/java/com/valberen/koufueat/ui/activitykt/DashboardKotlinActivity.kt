/*
 * Runs the main dashboard: one container, flMain, whose fragment is swapped in response to
 * bottom-menu clicks, view clicks, notification extras in launch or later intents, and login
 * results. onCreate reads the launch intent, routes it to a first screen, then wires the badge,
 * the listeners and the view-model observers; intents that arrive later go through onNewIntent.
 * Screens that need a login open LoginKotlinActivity with their own request code, and
 * onActivityResult opens the same screen again after a successful login. Requests for dashboard,
 * wallet, QR and stored contact-us enquiry data go through the view model, and LiveData observers
 * update the badge, show a promotion dialog or show messages. setScreenTitle sets the title bar's
 * icons and extra layouts for each screen name.
 */
package com.valberen.koufueat.ui.activitykt

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.integration.android.IntentIntegrator
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.NotificationCountResponse
import com.valberen.koufueat.datalayer.model.PostEnquiryQueryResponse
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import com.valberen.koufueat.utils.ContactUsStore
import com.valberen.koufueat.utils.DebugLog
import android.temp.binding.MainLayoutBinding
import android.temp.binding.NotificationCountBinding
import android.temp.prefs.PreferenceStore
import android.temp.rewards.DeliveryOrderDetailsFragment
import android.temp.rewards.DeliveryOrdersFragment
import android.temp.rewards.EWalletFragment
import android.temp.rewards.HomeFragment
import android.temp.rewards.MobileNumberDialog
import android.temp.rewards.NotificationFragment
import android.temp.rewards.ProfileFragment
import android.temp.rewards.PromotionFragment
import android.temp.rewards.RewardsFragment
import android.temp.rewards.TakeAwayOrderContainerFragment
import android.temp.rewards.TakeAwayOrderDetailFragment
import android.temp.rewards.WebFragment
import android.temp.util.AndroidUtils
import android.temp.util.DialogUtils
import android.temp.util.PermissionUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.ActivityViewModelFactory2
import android.temp.viewmodel.UserViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.io.File

class DashboardKotlinActivity : BaseActivity(), Cloneable, View.OnClickListener,
    MenuItem.OnMenuItemClickListener {

    /**
     * This request code is shared by the camera permission request, the app settings screen opened
     * after a denial, and the matching branches in onRequestPermissionsResult and
     * onActivityResult.
     */
    private val cameraRequestCode = 1002

    /**
     * If the launch intent carries call_promotion_api = false, fetchDashboardData does nothing for
     * that launch. Neither the notification-permission prompt nor the dashboard request happens.
     */
    private var callPromotionApi: Boolean = true

    /**
     * Only getOptionalViewBinding assigns this. Reading it before that runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainLayoutBinding

    /**
     * Each of these holds the last instance of that fragment this activity opened. The open
     * methods build a new instance every time, except homeFragment, which showHomeFragment creates
     * once and then reuses.
     */
    private lateinit var webViewFragment: WebFragment
    private lateinit var profileFragment: ProfileFragment
    /**
     * handleIntentExtras fills this in, so checkCameraPermission must not run before onCreate has
     * called handleIntentExtras.
     */
    private lateinit var permissionsCamera: Array<String>
    private lateinit var homeFragment: HomeFragment
    private lateinit var takeAwayOrderFragment: TakeAwayOrderContainerFragment
    private lateinit var deliveryOrderFragment: DeliveryOrdersFragment

    /**
     * onCreate creates this with an empty prompt and QR_CODE as the only format. The scan result
     * comes back through onActivityResult.
     */
    private lateinit var qrScan: IntentIntegrator

    /**
     * setupNotificationBadge inflates this and updateNotificationBadge writes to it, so the badge
     * must be set up before a notification-count result is handled.
     */
    private lateinit var notificationItemBinding: NotificationCountBinding

    private lateinit var viewModel: UserViewModel

    /**
     * The JvmName annotations rename the generated accessors to isRefreshPending and
     * updateRefreshPending. That keeps them from clashing on the JVM with the explicit
     * getRefreshPending and setRefreshPending functions below. Both pairs read and write the same
     * field.
     */
    @get:JvmName("isRefreshPending") @set:JvmName("updateRefreshPending")
    var refreshPending = false

    /**
     * Holds pending contact-us enquiries keyed by their uuid. It is created in handleIntentExtras,
     * and sendPendingEnquiry, submitEnquiry and handleEnquirySubmitted read it with !!.
     */
    private var contactUsPrefs: ContactUsStore? = null
    /**
     * Every submitEnquiry call builds a new one, so an enquiry never carries parts of the previous
     * one.
     */
    private lateinit var requestBuilder: MultipartBody.Builder

    // Set before selecting a bottom menu item from code so that its click is skipped once
    private var suppressMenuClick = false

    /**
     * Every bottom-menu click sets this to true through setBottomMenuClicked.
     */
    private var bottomMenuClicked = false

    /**
     * Setting this updates the title bar through setScreenTitle. The setter is renamed to
     * updateScreenTitle on the JVM because a setScreenTitle(String) function already exists with
     * the same signature.
     */
    var screenTitle: String = ""
        @JvmName("updateScreenTitle") set(value) {
            field = value
            setScreenTitle(value)
        }

    /**
     * Runs once from onCreate and does three jobs in order. First it creates the camera permission
     * array and the enquiry store. Next it routes the launch intent to a first screen by its
     * notification_flag. Last it refreshes the menu for the login state, which also starts the
     * dashboard requests. The flag and order_type extras are read with !!, so a notification
     * intent without them throws. With no extras, no flag or an unmatched flag, the home item is
     * selected and the home fragment is shown.
     */
    private fun handleIntentExtras() {
        permissionsCamera = arrayOf(android.Manifest.permission.CAMERA)
        contactUsPrefs = ContactUsStore(this)

        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("notification_flag")) {
                when (extras.getString("notification_flag")!!) {
                    "1", "4", "8", "9" -> {
                        // An empty order_type takes the delivery path; any other value selects the
                        // order item and takes the take-away path. In both cases the screen opened
                        // here gets no back-stack entry.
                        val typePickUp = extras.getString("order_type")!!
                        if (typePickUp == "") {
                            openDeliveryOrders(false)
                        } else {
                            findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                                R.id.action_order
                            openTakeAwayOrders(false)
                        }
                    }

                    "2" -> {
                        val typePickUp = extras.getString("order_type")!!
                        if (typePickUp == "") {
                            // For flag 2 with an empty order_type, the order number opens the
                            // delivery order detail. Without order_no, this branch opens nothing.
                            if (extras.containsKey("order_no")) {
                                showOrderNotification(extras.getString("order_no"))
                            }
                        } else if (extras.containsKey("order_id")) {
                            findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                                R.id.action_order

                            openOrderDetails(extras.getString("order_id"), isToAddBackStack = false)
                        }
                    }

                    "3", "5" -> {
                        val typePickUp = extras.getString("order_type")!!
                        if (typePickUp == "") {
                            // The whole extras bundle becomes the fragment's arguments, so the
                            // target fragment gets notification_flag, order_type and every other
                            // extra of the intent.
                            openDeliveryOrderWithArgs(intent.extras, false)
                        } else {
                            findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                                R.id.action_order
                            openTakeAwayOrderWithArgs(intent.extras, false)
                        }
                    }

                    "7" -> {
                        // Unlike the other branches, this one puts the notification screen on the
                        // back stack.
                        replaceFragment(NotificationFragment(), R.id.flMain, true, false, false)
                    }

                    else -> {
                        findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                            R.id.action_home
                        showHomeFragment()
                    }

                }
            } else {
                findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                    R.id.action_home
                showHomeFragment()     // open home fragment
            }
        } else {
            findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                R.id.action_home
            showHomeFragment()     // open home fragment
        }

        val fromActivity =
            intent.hasExtra("FROM") && intent.getIntExtra("FROM", 0) == 8

        // Shows login or profile in the menu, then starts either the mobile-number check or the
        // dashboard request. This call therefore starts the first network request of the screen.
        updateMenuForLoginState(fromActivity)
    }

    /**
     * Sends the dashboard request only when callPromotionApi is true and the device is online;
     * offline it shows a text toast instead. The notification-permission check runs first on every
     * such call, whether or not the network is available.
     */
    private fun fetchDashboardData() {
        if (callPromotionApi) {
            checkNotificationPermissionSetup()

            if (AndroidUtils.isNetworkConnected(this)) {
                // The stored language value, with "1" as default, is turned into the locale
                // argument by AndroidUtils.resolveLocale. The same lookup is repeated before every
                // request in this class.
                val language =
                    PreferenceStore.getSharedPreferences().getString("", "1") as String
                viewModel.loadGet(AndroidUtils.resolveLocale(this, language))
            } else {
                AndroidUtils.showToast(
                    this, getString(R.string.msg_no_internet_connection), onlyText = true
                )
            }
        }
    }

    /**
     * Returns true when the notification permission was never asked for, meaning no date is
     * stored. Otherwise it returns true only when the current date is strictly after the last ask
     * date, both parsed with the same format argument. A current date equal to the stored one
     * returns false.
     */
    private fun shouldRequestNotificationPermission(): Boolean {
        if ((PreferenceStore.getSharedPreferences()
                .getString("last_ask_date_notification_permission", "") as String)
                .isEmpty()
        ) {
            return true
        }
        val currentDate = AppUtils.parseDate(
            AppUtils.getCurrentDateString(2),
            2
        )
        val lastAskDate = AppUtils.parseDate(
            PreferenceStore.getSharedPreferences()
                .getString("last_ask_date_notification_permission", "") as String, 2
        )
        return currentDate.after(lastAskDate)
    }

    /**
     * Registers one observer per view-model result, each tied to this activity's lifecycle. The
     * two post observers hide the loading view before their handlers run. LiveData hands its
     * latest value to an observer when the observer becomes active, so a result set before this
     * registration is still delivered.
     */
    private fun observeViewModel() {
        viewModel.postResult.observe(this) { data ->
            hideLoadingView()
            handleEnquirySubmitted(data)
        }
        viewModel.mapPostResult.observe(this) { data ->
            hideLoadingView()
            showResponseMessage(data)
        }
        viewModel.plainGetResult.observe(this) { data ->
            updateNotificationBadge(data)
        }
        viewModel.loggedInResult.observe(this) { data ->
            showPromotionBanner(data)
        }
    }


    /**
     * Adds a count badge to the item view at index 2 of the menu view, which is itself the first
     * child of the BottomNavigationView. The casts assume that view layout, so a different menu
     * order puts the badge on another item.
     */
    private fun setupNotificationBadge() {
        val bottomNavMenuView =
            findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).getChildAt(0) as BottomNavigationMenuView
        val notificationItem = bottomNavMenuView.getChildAt(2) as BottomNavigationItemView
        notificationItemBinding =
            NotificationCountBinding.inflate(layoutInflater, bottomNavMenuView, false)
        notificationItem.addView(notificationItemBinding.root)
    }


    /**
     * Acts only on API level TIRAMISU and above, where POST_NOTIFICATIONS is a runtime permission.
     * The dialog appears only when four things hold: the stored can_display_notification_popup
     * value is empty (its default is "2"), the permission isn't granted,
     * shouldRequestNotificationPermission allows it, and the system would not show its own
     * rationale. Accepting and dismissing both store the current date, which holds the prompt back
     * until a later date. Accepting also opens the app settings with request code 2001.
     */
    private fun checkNotificationPermissionSetup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val canDisplayPopup = PreferenceStore.getSharedPreferences()
                .getString("can_display_notification_popup", "2") as String
            if (canDisplayPopup == "" && ContextCompat.checkSelfPermission(
                    this, "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED && shouldRequestNotificationPermission() && !shouldShowRequestPermissionRationale(
                    "android.permission.POST_NOTIFICATIONS"
                )
            ) {
                PermissionUtils.showRationale(
                    activity = this,
                    title = getString(R.string.permission_title),
                    message = getString(R.string.msg_for_get_notification_permission),
                    accept = {
                        PreferenceStore.saveValue(
                            "last_ask_date_notification_permission", AppUtils.getCurrentDateString(2)
                        )
                        AndroidUtils.openAppSettings(this, 2001)
                    },
                    dismiss = {
                        PreferenceStore.saveValue(
                            "last_ask_date_notification_permission", AppUtils.getCurrentDateString(2)
                        )
                    }
                )
            }
        }
    }

    /**
     * When is_mobile_verified is empty and registered_with is set, the dashboard data is fetched
     * right away. Otherwise the mobile-number dialog is shown first, pre-filled with
     * user_mobile_no, and the fetch starts only when that dialog is dismissed.
     */
    private fun checkMobileVerification() {
        if (PreferenceStore.getSharedPreferences()
                .getString("is_mobile_verified", "") as String == "" &&
            PreferenceStore.getSharedPreferences()
                .getString("registered_with", "") as String != ""
        ) {
            fetchDashboardData()
        } else {
            MobileNumberDialog.create(
                PreferenceStore.getSharedPreferences()
                    .getString("user_mobile_no", "") as String,
                isFromDashboard = true
            ).apply {
                setOnDismissListener {
                    fetchDashboardData()
                }
            }.show(
                supportFragmentManager, "fragment_no_verification"
            )
        }
    }

    /**
     * On success, shows a confirmation and deletes the submitted enquiry from the store by the
     * uuid in the response body, so sendPendingEnquiry picks a different one next time. A null or
     * empty uuid leaves the store unchanged.
     */
    private fun handleEnquirySubmitted(data: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(data, viewModel)) {
            val response = data.response as Response<PostEnquiryQueryResponse>
            DialogUtils.showMessage(
                this,
                getString(R.string.your_enquiry_sent_successfully),
                onButtonClick = { })
            if (!response.body()?.uuid.isNullOrEmpty()) {
                contactUsPrefs!!.remove(response.body()?.uuid)
            }
        }
    }

    /**
     * Shows the server message of a successful map post in a dialog. body() is read with !!, so a
     * successful response without a body throws.
     */
    private fun showResponseMessage(data: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(data, viewModel)) {
            val baseResponse = (data.response as Response<BaseResponse>).body()!!
            DialogUtils.showMessage(
                this,
                baseResponse.message.toString(),
                onButtonClick = { })
        }
    }

    /**
     * Starts the scanner, and the scanned text comes back in onActivityResult. onClick checks the
     * camera permission before calling this.
     */
    fun startQrScan() {
        qrScan.initiateScan()
    }

    /**
     * Requests the logged-in data only when is_logged_in is true and the device is online. It runs
     * on every onResume and on every bottom-menu click.
     */
    fun fetchWalletData() {
        if (PreferenceStore.getSharedPreferences()
                .getBoolean("is_logged_in", false)
        ) {
            if (AndroidUtils.isNetworkConnected(this)) {
                val language =
                    PreferenceStore.getSharedPreferences().getString("", "1") as String
                viewModel.loadLoggedIn(AndroidUtils.resolveLocale(this, language))
            } else {
                AndroidUtils.showToast(
                    this, getString(R.string.msg_no_internet_connection), onlyText = true
                )
            }
        }
    }

    /**
     * Hides the badge when the count is 0 and otherwise shows the number; a count of 5, for
     * example, shows "5". A failed response leaves the badge as it was. The body is read with !!,
     * so a successful response without a body throws.
     */
    private fun updateNotificationBadge(data: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(data, viewModel)) {
            val baseResponse = data.response as Response<NotificationCountResponse>

            if (baseResponse.body()!!.notification_count == 0) {
                notificationItemBinding.rootLayout.visibility = View.GONE
            } else {
                notificationItemBinding.rootLayout.visibility = View.VISIBLE
                val count = baseResponse.body()!!.notification_count
                notificationItemBinding.countText.text = count.toString()
            }
        }
    }


    /**
     * Shows a full-width promotion dialog when a successful response carries a non-null data
     * object whose banner differs from the value stored under pro_banner. Both banner and
     * thumbnail must be present, because JSONObject.getString throws JSONException for a missing
     * key. For example, with pro_banner unset and banner "A", the dialog is shown. After "Don't
     * show again" stores "A", responses with "A" show nothing until a different banner arrives.
     * Close only dismisses, so the same banner comes back on the next response.
     */
    private fun showPromotionBanner(data: ItemLiveData<Any, Response<Any>>) {
        if (getSuccessResponse(data, viewModel)) {
            val baseResponse = (data.response as Response<BaseResponse>).body()
            val result = baseResponse?.data
            if (result != null && !result.isJsonNull) {
                val jsonResult = JSONObject(result.toString())
                val banner = jsonResult.getString("banner")
                jsonResult.getString("thumbnail")
                val proBanner = PreferenceStore.getSharedPreferences()
                    .getString("pro_banner", "") as String

                // Show banner only if it's new or not shown before
                if (banner != proBanner) {
                    // The dialog is built and filled here but shown only from onPageFinished, so
                    // it never appears with an empty web view.
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.layout_promotion)

                    // These window settings make the dialog full screen, centred and as wide as
                    // the parent, with a transparent background and the content behind it dimmed
                    // by 0.7.
                    val window = dialog.window!!
                    window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    )
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    window.setGravity(Gravity.CENTER)
                    window.setBackgroundDrawableResource(android.R.color.transparent)

                    window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)

                    val layoutParams = window.attributes
                    layoutParams.dimAmount = 0.7f
                    window.attributes = layoutParams

                    val webView = dialog.findViewById<WebView>(R.id.imgPromotion)
                    val progressBar = dialog.findViewById<ProgressBar>(R.id.pbWebView)
                    val llBtn = dialog.findViewById<LinearLayout>(R.id.ll_btn)
                    val textClose = dialog.findViewById<TextView>(R.id.textClose)
                    val btnClose = dialog.findViewById<Button>(R.id.btn_close)
                    val btnDontShow = dialog.findViewById<Button>(R.id.btn_do_not_show_again)

                    // The banner value becomes the image source of a minimal page with no margins,
                    // scaled to the full width of the web view.
                    val html = "<html style=\"margin: 0;\">\n" +
                            "    <body style=\"margin: 0;\">\n" +
                            "    <img src=$banner style=\"width: 100%;\" />\n" +
                            "    </body>\n" +
                            "    </html>"

                    webView.webViewClient = object : WebViewClient() {
                        // Shows the dialog once the page has loaded, but not while the activity is
                        // finishing, where showing a dialog can fail for lack of a valid window.
                        // The progress bar is then swapped for the buttons and the close text.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            if (!isFinishing) {
                                dialog.show()
                            }
                            progressBar.visibility = View.GONE
                            llBtn.visibility = View.VISIBLE
                            textClose.visibility = View.VISIBLE
                        }

                        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                            super.onPageStarted(view, url, favicon)
                        }
                    }

                    webView.loadData(html, "text/html", "utf-8")

                    textClose.setOnClickListener { dialog.dismiss() }
                    btnClose.setOnClickListener { dialog.dismiss() }

                    // Only this button stores the banner, and that is what stops the same banner
                    // from being shown again.
                    btnDontShow.setOnClickListener {
                        dialog.dismiss()
                        PreferenceStore.saveValue("pro_banner", banner)
                    }

                }
            }
        }
    }


    /**
     * Shows the About us page, using content stored in preferences under the same title; missing
     * content gives an empty page. The page goes on the back stack, so back returns to the
     * previous screen.
     */
    private fun openAboutUs() {
        val content =
            PreferenceStore.getSharedPreferences().getString("About us", "") as String
        webViewFragment = WebFragment.newInstance("About us", content)
        AnalyticsTracker.logEvent("SCREEN VIEW", "About Us")
        replaceFragment(webViewFragment, R.id.flMain, true, false, false)
    }

    /**
     * Opens the delivery list for a logged-in user; otherwise it offers the login dialog. Request
     * code 113 makes onActivityResult reopen this list after a successful login. clearBackStack is
     * called with its default false, so nothing is popped here.
     */
    fun openDeliveryOrders(isToAddBackStack: Boolean = true) {
        clearBackStack()
        if (PreferenceStore.getSharedPreferences().getBoolean("is_logged_in", false)) {
            deliveryOrderFragment = DeliveryOrdersFragment()
            replaceFragment(deliveryOrderFragment, R.id.flMain, isToAddBackStack, false, false)
        } else {
            DialogUtils.startLogin(this) {
                val intent = Intent(this, LoginKotlinActivity::class.java)
                intent.putExtra("call_login", true)
                startActivityForResult(intent, 113)
            }
        }
    }

    /**
     * Routes a notification intent that arrives while this activity already exists. It follows
     * handleIntentExtras but opens most screens with back-stack entries. In two branches it sets
     * suppressMenuClick before selecting the order item. Without extras or without
     * notification_flag, nothing happens, and a null intent throws at intent!!.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val extras = intent!!.extras
        if (extras != null && extras.containsKey("notification_flag")) {
            when (extras.getString("notification_flag")!!) {
                "1", "4", "8", "9" -> {
                    val typePickUp = extras.getString("order_type")!!
                    if (typePickUp == "") {
                        openDeliveryOrders()
                        return
                    }
                    // For a non-empty order_type, this branch only selects the order item and
                    // opens no fragment itself.
                    findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                        R.id.action_order
                }

                "2" -> {
                    val typePickUp = extras.getString("order_type")!!
                    if (typePickUp == "") {
                        if (extras.containsKey("order_no")) {
                            showOrderNotification(extras.getString("order_no"))
                        }
                        return
                    }

                    if (extras.containsKey("order_id")) {
                        // The order details are opened directly below, so the click that the order
                        // item would otherwise dispatch is not wanted.
                        suppressMenuClick = true
                        findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                            R.id.action_order
                        openOrderDetails(extras.getString("order_id"), isToAddBackStack = true)
                    }
                }

                "3", "5" -> {
                    val typePickUp = extras.getString("order_type")!!
                    if (typePickUp == "") {
                        openDeliveryOrderWithArgs(intent.extras)
                        return
                    }
                    suppressMenuClick = true
                    findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                        R.id.action_order
                    // Passing false means this screen replaces the current one without a
                    // back-stack entry.
                    openTakeAwayOrderWithArgs(intent.extras, false)
                }

                "7" -> replaceFragment(NotificationFragment(), R.id.flMain, true, false, false)

                else -> showHomeFragment()
            }
        }
    }

    /**
     * Opens the delivery order detail with FROM 4 and the order and notification ids as arguments.
     * It goes on the back stack only when notifyId is non-empty. With the default "", as both
     * intent handlers pass, it replaces the current screen without an entry.
     */
    fun showOrderNotification(order_id: String?, notifyId: String? = "") {
        val bundle = Bundle()
        bundle.putInt("FROM", 4)
        bundle.putString("order_id", order_id)
        bundle.putString("notify_id", notifyId)
        val deliveryDetailsFragment = DeliveryOrderDetailsFragment()
        deliveryDetailsFragment.arguments = bundle

        replaceFragment(
            deliveryDetailsFragment,
            R.id.flMain,
            !notifyId.isNullOrEmpty(),
            false,
            false
        )
    }

    /**
     * Uses the same login check as openDeliveryOrders but passes the given bundle as the
     * fragment's arguments, and it doesn't call clearBackStack first.
     */
    private fun openDeliveryOrderWithArgs(bundle: Bundle?, isToAddBackStack: Boolean = true) {
        if (PreferenceStore.getSharedPreferences().getBoolean("is_logged_in", false)) {
            deliveryOrderFragment = DeliveryOrdersFragment()
            deliveryOrderFragment.arguments = bundle
            replaceFragment(deliveryOrderFragment, R.id.flMain, isToAddBackStack, false, false)
        } else {
            DialogUtils.startLogin(this) {
                val intent = Intent(this, LoginKotlinActivity::class.java)
                intent.putExtra("call_login", true)
                startActivityForResult(intent, 113)
            }
        }
    }

    /**
     * Opens the e-wallet on the back stack for a logged-in user. Without a login, request code 115
     * makes onActivityResult open it again after a successful login.
     */
    private fun openEWalletOrLogin() {
        clearBackStack()
        if (PreferenceStore.getSharedPreferences().getBoolean("is_logged_in", false)) {
            replaceFragment(EWalletFragment(), R.id.flMain, true, false, false)
        } else {
            DialogUtils.startLogin(this@DashboardKotlinActivity) {
                val intent = Intent(this, LoginKotlinActivity::class.java)
                intent.putExtra("call_login", true)
                startActivityForResult(intent, 115)
            }
        }
    }

    /**
     * Builds the same argument bundle as showOrderNotification but opens the take-away order
     * detail instead. The caller chooses the back-stack behaviour, and by default no entry is
     * added.
     */
    fun openOrderDetails(orderId: String?, notifyId: String? = "", isToAddBackStack: Boolean = false) {
        val bundle = Bundle()
        bundle.putInt("FROM", 4)
        bundle.putString("order_id", orderId)
        bundle.putString("notify_id", notifyId)
        val takeAwayOrderDetailFragment = TakeAwayOrderDetailFragment()
        takeAwayOrderDetailFragment.arguments = bundle

        replaceFragment(takeAwayOrderDetailFragment, R.id.flMain, isToAddBackStack, false, false)
    }

    /**
     * Builds a fresh container every time and replaces the current screen without a back-stack
     * entry. Without a login, request code 112 makes onActivityResult call this again after a
     * successful login.
     */
    private fun openTakeAwayOrders(isToAddBackStack: Boolean = false) {
        clearBackStack()
        if (PreferenceStore.getSharedPreferences().getBoolean("is_logged_in", false)) {
            takeAwayOrderFragment = TakeAwayOrderContainerFragment() // every time fresh

            replaceFragment(takeAwayOrderFragment, R.id.flMain, false, false, false)
        } else {
            DialogUtils.startLogin(this@DashboardKotlinActivity) {
                val intent = Intent(this, LoginKotlinActivity::class.java)
                intent.putExtra("call_login", true)
                startActivityForResult(intent, 112)
            }
        }
    }

    /**
     * Hands the notification extras to the container as arguments. Unlike openTakeAwayOrders, it
     * doesn't call clearBackStack first.
     */
    private fun openTakeAwayOrderWithArgs(bundle: Bundle?, isToAddBackStack: Boolean) {
        if (PreferenceStore.getSharedPreferences().getBoolean("is_logged_in", false)) {
            takeAwayOrderFragment = TakeAwayOrderContainerFragment()
            takeAwayOrderFragment.arguments = bundle

            replaceFragment(takeAwayOrderFragment, R.id.flMain, isToAddBackStack, false, false)
        } else {
            DialogUtils.startLogin(this@DashboardKotlinActivity) {
                val intent = Intent(this, LoginKotlinActivity::class.java)
                intent.putExtra("call_login", true)
                startActivityForResult(intent, 112)
            }
        }
    }

    /**
     * Works the same way as openAboutUs, with the content stored under Privacy Policy.
     */
    private fun openPrivacyPolicy() {
        val content =
            PreferenceStore.getSharedPreferences().getString("Privacy Policy", "") as String
        webViewFragment = WebFragment.newInstance("Privacy Policy", content)
        AnalyticsTracker.logEvent("SCREEN VIEW", "About Us")
        replaceFragment(webViewFragment, R.id.flMain, true, false, false)
    }

    /**
     * Works the same way as openAboutUs, with the content stored under Terms & Conditions.
     */
    private fun openTermsAndConditions() {
        val content =
            PreferenceStore.getSharedPreferences().getString("Terms & Conditions", "") as String
        webViewFragment = WebFragment.newInstance("Terms & Conditions", content)
        AnalyticsTracker.logEvent("SCREEN VIEW", "About Us")
        replaceFragment(webViewFragment, R.id.flMain, true, false, false)
    }

    /**
     * Makes this activity the item click listener for the five bottom-menu items and the click
     * listener for the navigation icon, the bell layout and the back icon. onMenuItemClick and
     * onClick then dispatch by id.
     */
    private fun setupBottomNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
        val bottomNavigationMenu = bottomNavigationView.menu

        bottomNavigationMenu.findItem(R.id.action_home)
            .setOnMenuItemClickListener(this)
        bottomNavigationMenu.findItem(R.id.action_order)
            .setOnMenuItemClickListener(this)
        bottomNavigationMenu.findItem(R.id.action_notification)
            .setOnMenuItemClickListener(this)
        bottomNavigationMenu.findItem(R.id.action_login)
            .setOnMenuItemClickListener(this)
        bottomNavigationMenu.findItem(R.id.action_profile)
            .setOnMenuItemClickListener(this)

        findViewById<AppCompatImageView>(ResourceIds.navigationIcon)
            .setOnClickListener(this)
        findViewById<ConstraintLayout>(ResourceIds.bellLayout)
            .setOnClickListener(this)
        findViewById<AppCompatImageView>(ResourceIds.backIcon)
            .setOnClickListener(this)
    }

    /**
     * A new profile fragment replaces the current screen without a back-stack entry. From this
     * screen, onBackPressed selects the home item instead.
     */
    private fun openProfile() {
        profileFragment = ProfileFragment()
        replaceFragment(profileFragment, R.id.flMain, false, false, false)
    }

    /**
     * Notifications need a login. Request code 117 reopens this screen after login, either through
     * the RESULT_OK branch of onActivityResult or through a redirect_to value of 117.
     */
    private fun openNotifications() {
        if (PreferenceStore.getSharedPreferences()
                .getBoolean("is_logged_in", false)
        ) {
            replaceFragment(NotificationFragment(), R.id.flMain, false, false, false)
        } else {
            DialogUtils.startLogin(this@DashboardKotlinActivity) {
                val intent = Intent(this, LoginKotlinActivity::class.java)
                intent.putExtra("call_login", true)
                startActivityForResult(intent, 117)
            }
        }
    }

    /**
     * Adds the promotions list to the back stack, so back returns to the previous screen.
     */
    fun openPromotions() {
        replaceFragment(PromotionFragment(), R.id.flMain, true, false, false)
    }

    // Submits the first stored contact-us enquiry
    fun sendPendingEnquiry() {
        // Nothing is sent while offline, and at most one enquiry goes out per call. The store is
        // read through contactUsPrefs!!, so this must not run before handleIntentExtras has
        // created it.
        if (AndroidUtils.isNetworkConnected(this)) {
            val keys = contactUsPrefs!!.allKeys
            if (keys.iterator().hasNext()) {
                submitEnquiry(keys.iterator().next())
            }
        }
    }

    /**
     * Turns the JSON stored under the id into a multipart form. The id is sent as uuid, the stored
     * fields are copied under the same names, device and app details are added, and a stored
     * file_path is attached as the screenshot part. A missing required field makes getString throw
     * JSONException, which is caught and printed. In that case nothing is uploaded and the enquiry
     * stays in the store.
     */
    private fun submitEnquiry(id: String) {
        requestBuilder = MultipartBody.Builder()
        try {
            val jsonResult = contactUsPrefs!!.getString(id)
            val requestObject = JSONObject(jsonResult)
            requestBuilder.apply {
                setType(MultipartBody.FORM)
                if (requestObject.has("")) {
                    addFormDataPart("", requestObject.getString(""))
                }
                addFormDataPart("uuid", id)
                addFormDataPart("name", requestObject.getString("name"))
                addFormDataPart("email", requestObject.getString("email"))
                addFormDataPart("contact_number", requestObject.getString("contact_number"))
                addFormDataPart("receipt_number", requestObject.getString("receipt_number"))
                addFormDataPart("enquiry_date", requestObject.getString("enquiry_date"))
                addFormDataPart("description", requestObject.getString("description"))
                addFormDataPart("issue_type", requestObject.getString("issue_type"))
                addFormDataPart("outlet_id", requestObject.getString("outlet_id"))
                addFormDataPart("store_id", requestObject.getString("store_id"))
                addFormDataPart("device_type", "Android")
                addFormDataPart(
                    "device_name", String.format(
                        "",
                        Build.MANUFACTURER,
                        Build.MODEL
                    )
                )
                addFormDataPart(
                    "os_version", String.format(
                        "",
                        Build.VERSION.RELEASE.toString(),
                        Build.VERSION.SDK_INT.toString()
                    )
                )
                addFormDataPart("app_version", "3.0.7")
                // The screenshot part is optional. OkHttp reads the file from that path when the
                // request body is written, and the part is labelled application/zip.
                if (requestObject.has("file_path")) {
                    val file = File(requestObject.getString("file_path"))
                    addFormDataPart(
                        "screenshot",
                        file.name,
                        file.asRequestBody("application/zip".toMediaTypeOrNull())
                    )
                }

                // build() runs inside apply on requestBuilder, so the finished body goes to
                // uploadEnquiry, which checks the network again before sending.
                uploadEnquiry(build())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes the logged-in data each time the dashboard returns to the foreground, for example
     * after the login screen closes.
     */
    override fun onResume() {
        super.onResume()
        fetchWalletData()
    }

    fun setRefreshPending(pending: Boolean) {
        refreshPending = pending
    }

    fun getRefreshPending(): Boolean {
        return refreshPending
    }

    /**
     * Pops the back stack only when isToClearStack is true. The count is read once, and each
     * popBackStackImmediate removes one entry at once, so three entries mean three pops. With the
     * default false, nothing is popped, and showHomeFragment is the only caller here that passes
     * true.
     */
    private fun clearBackStack(isToClearStack: Boolean = false) {
        if (isToClearStack) {
            DebugLog.log("clearBackFragment>>>>>>", "clearBackFragment")
            val fragmentManager = supportFragmentManager
            val count = fragmentManager.backStackEntryCount
            for (i in 0 until count) {
                DebugLog.log("clearBackFragment>>>>>>", "CALL__clearBackFragment")
                fragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Inflates the dashboard layout through data binding, keeps the binding and returns it to
     * BaseActivity.
     */
    override fun getOptionalViewBinding(): ViewBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_new)
        return binding
    }

    override fun getLayoutResId(): Int? {
        return R.layout.activity_dashboard_new
    }

    /**
     * Runs for every fragment attached to the support fragment manager and hides both nav icons.
     * Each new screen therefore starts without them until setScreenTitle shows the back icon
     * again.
     */
    fun onNewFragmentAttached(fragment: Fragment) {
        hideNavIcons()
    }

    /**
     * Swaps the navigation icon for the back icon. Unlike hideNavIcons, it uses non-null lookups,
     * so both views must exist in the current layout.
     */
    fun showBackIcon() {
        findViewById<AppCompatImageView>(ResourceIds.navigationIcon).visibility =
            View.GONE
        findViewById<AppCompatImageView>(ResourceIds.backIcon).visibility =
            View.VISIBLE
    }

    fun hideNavIcons() {
        findViewById<AppCompatImageView>(ResourceIds.navigationIcon)?.visibility =
            View.GONE
        findViewById<AppCompatImageView>(ResourceIds.backIcon)?.visibility =
            View.GONE
    }

    /**
     * Sets up the title bar for a screen name, which is compared with ScreenName values as
     * strings. The title bar is shown first. Most branches then set the title and hide the bell,
     * rewards and detail layouts they don't use, so none of these stays visible from the previous
     * screen. HOME, ORDER, PROFILE and NOTIFICATION hide the title bar again. A name that matches
     * no branch only shows the title bar and leaves the rest as it was.
     */
    fun setScreenTitle(currentScreenName: String) {
        showTitleBar()
        val title = findViewById<AppCompatTextView>(ResourceIds.titleText)
        when (currentScreenName) {

            ScreenName.ABOUTUS.toString() -> {
                title.text = getString(R.string.lbl_about_us)
                showBackIcon()
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.REWARDS.toString() -> {
                title.text = getString(R.string.reward_gifts)
                hideNavIcons()
                hideBannerLayout()
                hideDetailLayout()
                // REWARDS is the only screen that shows the rewards layout, just as REWARDSDETAILS
                // is the only one that shows the detail layout.
                findViewById<RelativeLayout>(ResourceIds.rewardsLayout).visibility =
                    View.VISIBLE
            }

            ScreenName.REWARDSDETAILS.toString() -> {
                showBackIcon()
                hideBannerLayout()
                title.text = ""
                findViewById<ConstraintLayout>(ResourceIds.detailLayout).visibility =
                    View.VISIBLE
                hideRewardsLayout()
            }

            ScreenName.REWARDSPOINTS.toString() -> {
                showBackIcon()
                hideBannerLayout()
                hideDetailLayout()
                title.text = ""
                hideRewardsLayout()
            }

            ScreenName.REWARDSTRANSACTIONHISTORY.toString() -> {
                showBackIcon()
                hideBannerLayout()
                hideDetailLayout()
                title.text = getString(R.string.transaction_history)
                hideRewardsLayout()
            }

            ScreenName.REWARDSEARCH.toString() -> {
                showBackIcon()
                hideBannerLayout()
                hideDetailLayout()
                title.text = ""
                hideRewardsLayout()
            }

            ScreenName.REWARDSEARCHSHOW.toString() -> {
                showBackIcon()
                hideBannerLayout()
                hideDetailLayout()
                title.text = getString(R.string.my_reward_gifts)
                hideRewardsLayout()
            }

            ScreenName.EWALLET.toString() -> {
                hideNavIcons()
                hideBannerLayout()
                hideDetailLayout()
                title.text = getString(R.string.ewallet)
                hideRewardsLayout()
            }

            ScreenName.CONTACTUS.toString() -> {
                showBackIcon()
                title.text = getString(R.string.lbl_contact_us)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            // The home screen hides the bell layout and then the whole title bar, so no title is
            // visible even though one is set.
            ScreenName.HOME.toString() -> {
                title.text = getString(R.string.lbl_home)
                findViewById<ConstraintLayout>(ResourceIds.bellLayout).visibility =
                    View.GONE
                hideTitleBar()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.DELIVERYORDER.toString() -> {
                hideNavIcons()
                title.text = getString(R.string.lbl_delivery_orders)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.FAQ.toString() -> {
                showBackIcon()
                title.text = getString(R.string.lbl_faq)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.ORDER.toString() -> {
                hideNavIcons()
                title.text = getString(R.string.txt_orders)
                hideTitleBar()
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.PRIVACYPOLICY.toString() -> {
                showBackIcon()
                title.text = getString(R.string.lbl_privacy_policy)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.PROFILE.toString() -> {
                hideNavIcons()
                hideProfileImage()
                title.text = getString(R.string.title_profile)
                hideTitleBar()
                findViewById<ConstraintLayout>(ResourceIds.bellLayout).visibility =
                    View.GONE
                hideRewardsLayout()
            }

            ScreenName.PROMOTION.toString() -> {
                showBackIcon()
                title.text = getString(R.string.lbl_latest_happenings)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.PROMOTION_DETAIL.toString() -> {
                showBackIcon()
                title.text = ""
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.TERMANDCONDITION.toString() -> {
                showBackIcon()
                title.text = getString(R.string.lbl_terms_and_conditions)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.MANAGEADDRESS.toString() -> {
                showBackIcon()
                title.text = getString(R.string.txt_manage_addresses)
                findViewById<AppCompatImageView>(ResourceIds.profileImage).visibility =
                    View.VISIBLE
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.EDITADDRESS.toString() -> {
                showBackIcon()
                hideProfileImage()
                findViewById<AppCompatImageView>(ResourceIds.editAddressIcon).visibility =
                    View.VISIBLE
                title.text = getString(R.string.txt_work_place)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.EDITPROFILE.toString() -> {
                showBackIcon()
                hideProfileImage()
                title.text = getString(R.string.edit_profile)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.DETAIL.toString() -> {
                showBackIcon()
                title.text = getString(R.string.txt_order_details)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.PAYMENT.toString() -> {
                showBackIcon()
                title.text = getString(R.string.txt_payment_methods)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.CHANGEPASSWORD.toString() -> {
                showBackIcon()
                title.text = getString(R.string.txt_change_password)
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            ScreenName.NOTIFICATION.toString() -> {
                showBackIcon()
                title.text = getString(R.string.title_notifications)
                hideTitleBar()
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }

            // GENERAL sets no title text, so the previous title stays visible.
            ScreenName.GENERAL.toString() -> {
                showBackIcon()
                hideBannerLayout()
                hideDetailLayout()
                hideRewardsLayout()
            }
        }
    }

    /**
     * Makes clone public and hands it to the superclass. Object.clone throws
     * CloneNotSupportedException for classes that don't declare Cloneable, which this class does.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    fun showTitleBar() {
        findViewById<View>(ResourceIds.titleBar).visibility = View.VISIBLE
    }

    fun hideTitleBar() {
        findViewById<View>(ResourceIds.titleBar).visibility = View.GONE
    }

    /**
     * Hides bellLayout, the same view that gets the bell click listener in setupBottomNavigation.
     */
    fun hideBannerLayout() {
        findViewById<ConstraintLayout>(ResourceIds.bellLayout).visibility =
            View.GONE
    }

    fun hideProfileImage() {
        findViewById<AppCompatImageView>(ResourceIds.profileImage).visibility =
            View.GONE
    }

    fun hideRewardsLayout() {
        findViewById<RelativeLayout>(ResourceIds.rewardsLayout).visibility =
            View.GONE
    }

    fun hideDetailLayout() {
        findViewById<ConstraintLayout>(ResourceIds.detailLayout).visibility =
            View.GONE
    }

    /**
     * Shows either the login item or the profile item, depending on is_logged_in. A logged-in user
     * then goes through checkMobileVerification and a guest straight to fetchDashboardData, so
     * every call here can start the dashboard request again.
     */
    fun updateMenuForLoginState(isToUpdateMenu: Boolean = true) {

        val isLoggedIn = PreferenceStore.getSharedPreferences()
            .getBoolean("is_logged_in", false)
        val menu = findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).menu
        if (isLoggedIn) {
            menu.findItem(R.id.action_login).apply {
                isVisible = false
            }

            menu.findItem(R.id.action_profile).apply {
                isVisible = true
            }

            checkMobileVerification()
        } else {
            menu.findItem(R.id.action_login).apply {
                isVisible = true
            }

            menu.findItem(R.id.action_profile).apply {
                isVisible = false
            }

            fetchDashboardData()
        }
    }

    /**
     * Rewards need a login. Request code 116 makes onActivityResult call this again after a
     * successful login.
     */
    private fun showRewardGiftsOrLogin() {
        if (PreferenceStore.getSharedPreferences().getBoolean("is_logged_in", false)) {
            replaceFragment(RewardsFragment(), R.id.flMain, true, false, false)
        } else {
            DialogUtils.startLogin(this@DashboardKotlinActivity) {
                val intent = Intent(this, LoginKotlinActivity::class.java)
                intent.putExtra("call_login", true)
                startActivityForResult(intent, 116)
            }
        }
    }

    /**
     * Clears the whole back stack before showing home, so back from home has no fragment entries
     * to pop. The home fragment is created on first use and reused afterwards, so the same
     * instance is kept across tab switches.
     */
    private fun showHomeFragment() {
        clearBackStack(true)
        if (!::homeFragment.isInitialized) {
            homeFragment = HomeFragment()
        }

        replaceFragment(homeFragment, R.id.flMain, false, false, false)
    }

    /**
     * Returns true only when the camera permission is already granted. Otherwise it starts the
     * system request and returns false, so the caller doesn't scan. A grant does not start a scan
     * by itself; the user has to tap again.
     */
    private fun checkCameraPermission(): Boolean {
        var isGranted = false
        if (PermissionUtils.hasPermissions(this, permissionsCamera)) {
            isGranted = true
        } else {
            PermissionUtils.requestPermissions(
                this, permissionsCamera,
                cameraRequestCode
            )
        }
        return isGranted
    }

    /**
     * The order here matters. The view model must exist before handleIntentExtras, which can start
     * requests. readPromotionExtra must run before it so that fetchDashboardData sees
     * callPromotionApi. The camera permission array and the enquiry store are created inside
     * handleIntentExtras. The badge binding is set up after the routing, and the observers come
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_new)
        // Every attached fragment triggers onNewFragmentAttached, which resets the nav icons.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> onNewFragmentAttached(fragment) }
        viewModel = ViewModelProviders.of(this, ActivityViewModelFactory2(this))
            .get(UserViewModel::class.java)

        // Selecting a TextView is what starts marquee scrolling when its ellipsize mode is
        // marquee.
        findViewById<AppCompatTextView>(ResourceIds.titleText)?.isSelected = true

        readPromotionExtra()
        handleIntentExtras()
        setupNotificationBadge()
        setupBottomNavigation()
        observeViewModel()

        // For QR
        qrScan = IntentIntegrator(this)
        qrScan.setPrompt("")
        qrScan.setDesiredBarcodeFormats("QR_CODE")
    }

    /**
     * A missing extra, or no extras at all, keeps the default true.
     */
    private fun readPromotionExtra() {
        intent.extras?.let { extras ->
            callPromotionApi = extras.getBoolean("call_promotion_api", true)
        }
    }

    /**
     * Handles only the camera request, and a grant needs no action. On a denial where the system
     * would show no rationale, a dialog offers the app settings. The settings screen is opened
     * with the same request code, so onActivityResult checks the permission again on return. When
     * a rationale could be shown, the request is simply made again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraRequestCode) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        PermissionUtils.showRationale(this,
                            title = getString(R.string.permission_title),
                            message = getString(R.string.permission_title),
                            accept = {
                                AndroidUtils.openAppSettings(this, requestCode)
                            },
                            dismiss = { })
                    } else {
                        checkCameraPermission()
                    }
                }
            }
        }
    }

    /**
     * Sends the scanned code as the qrcode field. The loading view shown here is hidden by the
     * post observers in observeViewModel, and offline only a toast is shown.
     */
    private fun postQrCode(postParams: HashMap<String, String>) {
        if (AndroidUtils.isNetworkConnected(this)) {
            showLoadingView()

            val language =
                PreferenceStore.getSharedPreferences().getString("", "1") as String
            viewModel.loadPostMap(
                AndroidUtils.resolveLocale(this, language), postParams
            )
        } else {
            AndroidUtils.showToast(
                this, getString(R.string.msg_no_internet_connection), onlyText = true
            )
        }
    }

    /**
     * Sends a finished multipart enquiry body. Offline, it shows a toast and the enquiry stays in
     * the store for a later sendPendingEnquiry.
     */
    private fun uploadEnquiry(requestBody: RequestBody) {
        if (AndroidUtils.isNetworkConnected(this)) {
            showLoadingView()
            val language =
                PreferenceStore.getSharedPreferences().getString("", "1") as String

            viewModel.loadPostBody(
                AndroidUtils.resolveLocale(this, language), requestBody
            )
        } else {
            AndroidUtils.showToast(
                this, getString(R.string.msg_no_internet_connection), onlyText = true
            )
        }
    }

    /**
     * Has no body, so a tap on the navigation icon only hides the keyboard.
     */
    private fun onNavigationNoop() {

    }

    /**
     * Maps a redirect_to value from a login result to a screen: 112 selects the order item, 113
     * opens delivery orders and 117 opens notifications. Any other value does nothing, including 0
     * when the extra is missing.
     */
    fun handleActivityRedirect(requestCode: Int) {
        when (requestCode) {

            112 -> {
                findViewById<BottomNavigationView>(ResourceIds.bottomNavigation).selectedItemId =
                    R.id.action_order
            }

            113 -> {
                openDeliveryOrders()
            }

            117 -> {
                openNotifications()
            }
        }
    }

    /**
     * Dispatches clicks by view id; an id without a branch is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivNavigation -> {
                AppUtils.hideKeyboard(this)
                onNavigationNoop()
            }

            R.id.tvAboutUsNav -> {
                openAboutUs()
            }

            // A login started from here uses request code 106, whose successful result only
            // refreshes the menu.
            R.id.tvLoginNav -> {
                val intent = Intent(this, LoginKotlinActivity::class.java)
                intent.putExtra("call_login", true)
                startActivityForResult(intent, 106)
            }

            R.id.tvOrdersNav -> {
                openTakeAwayOrders()
            }

            R.id.tvScanAndPay -> {
                // Without the permission, this call starts the permission request and no scan
                // happens this time.
                if (checkCameraPermission()) {
                    startQrScan()
                }
            }

            R.id.tvOutletsNav -> {
                clearBackStack()
                showHomeFragment()
            }

            R.id.tvRewardGiftsNav -> {
                clearBackStack()
                showRewardGiftsOrLogin()
            }

            R.id.tvEWalletNav -> {
                openEWalletOrLogin()
            }

            R.id.llProfileNav -> {
                openProfile()
            }

            R.id.tvPromotionNav -> {
                clearBackStack()
                openPromotions()
            }

            R.id.tvDeliveryOrdersNav -> {
                openDeliveryOrders()
            }

            R.id.tvPrivacyPolicyNav -> {
                openPrivacyPolicy()
            }

            R.id.tvTermsAndCondNav -> {
                openTermsAndConditions()
            }

            R.id.ivBackMain -> {
                AppUtils.hideKeyboard(this)
                onBackPressed()
            }

            R.id.clBell -> {
                openNotifications()
            }
        }
    }

    /**
     * Every branch below is checked in turn, with no stop at the first match. The scanner result
     * is parsed first. parseActivityResult gives null for a request code that isn't the scanner's,
     * and null contents mean the scan was cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // A scanned code is posted and also shown as a toast.
            if (result.contents != null) {
                try {
                    val postParams = HashMap<String, String>()
                    try {
                        postParams["qrcode"] = result.contents
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    postQrCode(postParams)

                    AndroidUtils.showToast(this, result.contents)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        // Result code 111 with data carries the redirect_to and is_login extras. The redirect is
        // applied first, and the menu is refreshed only when is_login is true.
        if (resultCode == 111 && data != null) {
            val destination = data.getIntExtra("redirect_to", 0)
            handleActivityRedirect(destination)
            if (data.getBooleanExtra("is_login", false)) {
                updateMenuForLoginState()
            }
        }

        // Request codes 112, 113, 115, 116 and 117 each belong to one login-gated screen. On
        // RESULT_OK the menu is refreshed for the new login state and the same screen is opened
        // again, now past its login check.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            updateMenuForLoginState()
            openTakeAwayOrders()
        }

        if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
            updateMenuForLoginState()
            openNotifications()
        }

        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            updateMenuForLoginState()
            openDeliveryOrders()
        }
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            updateMenuForLoginState()
            openEWalletOrLogin()
        }

        if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
            updateMenuForLoginState()
            showRewardGiftsOrLogin()
        }
        // Request code 106 comes from the plain login entries and only refreshes the menu.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            updateMenuForLoginState()
        }

        // Covers the return from the app settings opened after a camera denial. The permission is
        // checked again, and if it is still missing, it is requested once more.
        if (requestCode == cameraRequestCode) {
            checkCameraPermission()
        }
    }

    /**
     * Back from the profile, notification or take-away container screen selects the home item
     * instead of leaving the screen. Every other screen uses the default back handling.
     */
    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.flMain)
        if (currentFragment is ProfileFragment || currentFragment is NotificationFragment || currentFragment is TakeAwayOrderContainerFragment) {
            val bottomNavigationView =
                findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
            bottomNavigationView.selectedItemId = R.id.action_home
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each click first records itself and refreshes the logged-in data. It then dispatches by item
     * id, unless suppressMenuClick is set; in that case the dispatch is skipped once and the flag
     * is cleared. Returning false leaves the click unconsumed, so the bottom navigation still
     * handles it as a selection.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        setBottomMenuClicked(true)
        fetchWalletData()
        if (!suppressMenuClick) {
            when (item.itemId) {

                R.id.action_home -> {
                    clearBackStack()
                    showHomeFragment()
                }

                R.id.action_order -> {
                    openTakeAwayOrders()
                }

                R.id.action_notification -> {
                    clearBackStack()
                    openNotifications()
                }

                // The login item starts a plain login with request code 106.
                R.id.action_login -> {
                    val intent = Intent(this@DashboardKotlinActivity, LoginKotlinActivity::class.java)
                    intent.putExtra("call_login", true)
                    startActivityForResult(intent, 106)
                }

                R.id.action_profile -> {
                    clearBackStack()
                    openProfile()
                }
            }
        } else {
            suppressMenuClick = false
        }
        return false
    }

    fun setBottomMenuClicked(clicked: Boolean) {
        bottomMenuClicked = clicked
    }

    // The fragments call these when the response of a request they started arrives: each hides
    // the loading view that the fragment showed with showLoadingView()
    fun setLoading() {
        hideLoadingView()
    }

    fun setLoadingVisible() {
        hideLoadingView()
    }

    fun showLoader() {
        hideLoadingView()
    }

    fun showLoading() {
        hideLoadingView()
    }

    fun dismissLoading() {
        hideLoadingView()
    }

    fun dismissLoadingView() {
        hideLoadingView()
    }

    fun removeLoadingView() {
        hideLoadingView()
    }

    /**
     * Shows a toast for the given duration. isCenter moves it to the middle of the screen with no
     * offset.
     */
    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT, isCenter: Boolean = false) {
        val toast = Toast.makeText(this, message, duration)
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        toast.show()
    }

    // Adds the fragment on top of the current one, so the one below stays
    fun addFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean,
        keepAlive: Boolean,
        clearBackStack: Boolean
    ) {
        // Passes every setting through unchanged; the add = true flag is the only difference from
        // loadFragment.
        replaceFragment(fragment, containerId, addToBackStack, keepAlive, clearBackStack, add = true)
    }

    /**
     * Passes everything to replaceFragment without the add flag.
     */
    fun loadFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean,
        keepAlive: Boolean,
        clearBackStack: Boolean
    ) {
        replaceFragment(fragment, containerId, addToBackStack, keepAlive, clearBackStack)
    }

    /**
     * Goes through this class's onBackPressed, so the redirect to the home item applies here too.
     */
    fun goBack() {
        onBackPressed()
    }

    /**
     * Runs sendPendingEnquiry, which sends at most one stored enquiry and only while online.
     */
    fun retryPendingEnquiry() {
        sendPendingEnquiry()
    }

}
