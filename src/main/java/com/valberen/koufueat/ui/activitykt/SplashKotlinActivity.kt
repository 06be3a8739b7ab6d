/*
 * Runs the launch screen. On creation it clears a stored temporary address, styles the system
 * bars, subscribes once to two push topics, checks the device environment and starts observing the
 * view model's two results. It then gets notification permission where the platform needs it and,
 * whatever the user answers, routes on the stored guest token: with none it asks MainViewModel for
 * one, otherwise it asks for version info. A token result is saved and then leads to the version
 * request. The version response is written into PreferenceStore flags and then either shows an
 * update dialog or opens the dashboard or login screen and finishes.
 */
package com.valberen.koufueat.ui.activitykt

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.temp.ViewModelFactory
import android.temp.binding.AbstractFrameBinding
import android.temp.prefs.PreferenceStore
import android.temp.security.EnvironmentChecker
import android.temp.util.AndroidUtils
import android.temp.util.PermissionUtils
import android.temp.viewmodel.MainViewModel
import retrofit2.Response
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.messaging.FirebaseMessaging
import com.valberen.koufueat.R
import com.valberen.koufueat.base.SimpleBaseActivity
import com.valberen.koufueat.datalayer.model.ClientCredentialsResponse
import com.valberen.koufueat.datalayer.model.DiningChoiceOption
import com.valberen.koufueat.datalayer.model.ItemLiveData
import com.valberen.koufueat.datalayer.model.SplashResponse
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import org.json.JSONObject
import java.io.IOException

/**
 * The permission launcher is created in a property initializer so it is registered while the
 * activity is being constructed, before it is started. registerForActivityResult requires that
 * timing, so the launcher cannot be moved into a later callback.
 */
class SplashKotlinActivity : SimpleBaseActivity() {

    /**
     * Assigned in onCreate before observeViewModel or any request runs; being lateinit, any read
     * before that assignment throws.
     */
    private lateinit var viewModel: MainViewModel

    // ── Notification permission (Android 13+) ─────────────────────────────────
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Permission granted → proceed with normal flow
            routeByGuestToken()
        } else {
            // The launcher is only launched on Android 13 and above, so this check only makes the
            // rationale call legal; on older versions a denial result never reaches this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // True means the system will still show its prompt. The dialog's first action
                // launches the request again, which re-enters this callback, and its second action
                // continues routing without the permission.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // Permission denied but may be asked again → show rationale dialog
                    PermissionUtils.showPermissionDialog(
                        this,
                        getString(R.string.permission_title),
                        getString(R.string.permission_title),
                        { requestNotificationPermission() },
                        { routeByGuestToken() }
                    )
                } else {
                    // Permission permanently denied → proceed anyway
                    routeByGuestToken()
                }
            }
        }
    }



    /**
     * The order matters: observers are attached by observeViewModel before the permission step can
     * trigger routeByGuestToken, so the result of the first network request always has a handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: AbstractFrameBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // The factory receives this activity, and the resulting MainViewModel is scoped to this
        // activity's lifecycle.
        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory(this)
        ).get(MainViewModel::class.java)

        // Runs on every launch, so a "temp_address" saved in an earlier session never survives a
        // restart of this screen.
        PreferenceStore.instance.saveValue("temp_address", "")

        applyLightStatusBar()
        subscribeAndroidTopic()
        subscribeGeneralTopic()
        verifyEnvironment()
        observeViewModel()


        // There are three outcomes. On 13+ with the permission already granted, routing starts at
        // once. On 13+ without it, routing waits for the launcher callback. Below 13, no runtime
        // permission exists, so routing starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Already granted → go directly
                routeByGuestToken()
            } else {
                // Not granted → request it
                requestNotificationPermission()
            }
        } else {
            // Android < 13 → no permission needed
            routeByGuestToken()
        }
    }

    private fun continueStartup() {

    }

    /**
     * Clearing FLAG_FULLSCREEN brings the status bar back, while the visibility flags let the
     * layout extend under the navigation bar and dim the system bars.
     */
    private fun applyLightStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    /**
     * Requests the [Manifest.permission.POST_NOTIFICATIONS] permission on Android 13+.
     */
    private fun requestNotificationPermission() {
        // Below Android 13 this does nothing. Callers on those versions route directly instead of
        // waiting for a callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun routeByGuestToken() {
        // An empty default means a token that was never stored and a stored empty string both send
        // the flow to requestGuestToken.
        val guestAccessToken = PreferenceStore.instance.getStoredValue("guest_access_token", "")

        if (TextUtils.isEmpty(guestAccessToken)) {
            requestGuestToken()
        } else {
            loadSplashData()
        }
    }

    /**
     * When EnvironmentChecker reports a compromised environment, or throws IOException,
     * finishAffinity closes every activity in this task. Otherwise continueStartup is called.
     */
    private fun verifyEnvironment() {
        try {
            if (EnvironmentChecker.isCompromised()) {
                finishAffinity()
            } else {
                continueStartup()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            finishAffinity()
        }
    }

    /**
     * Sends a client-credentials grant with scope "guest". The result comes back through
     * getAccessTokenResult to saveGuestCredentials. When offline, only a toast is shown and no
     * request is made, so startup does not move past this screen until routing runs again.
     */
    private fun requestGuestToken() {
        if (AndroidUtils.isNetworkConnected(this)) {
            val args = HashMap<String, String>()
            args["grant_type"] = "client_credentials"
            args["client_id"] = ""
            args["client_secret"] = ""
            args["scope"] = "guest"
            viewModel.requestAccessToken(args)
        }
        else {
            AndroidUtils.ShowToast(this, getString(R.string.msg_no_internet_connection),
                isToastDrawable = true
            )
        }
    }

    /**
     * The response arrives through getVersionInfoResult and is handled by handleSplashResponse.
     * When offline, only the toast is shown, as in requestGuestToken.
     */
    private fun loadSplashData() {
        if (AndroidUtils.isNetworkConnected(this)) {
            viewModel.requestVersionInfo()
        }
        else {
            AndroidUtils.ShowToast(this, getString(R.string.msg_no_internet_connection),
                isToastDrawable = true
            )
        }
    }

    /**
     * The "is_subscribed_android" flag is saved only when the subscription task succeeds, so a
     * failed attempt is retried on the next launch. The analytics event is logged on both
     * outcomes.
     */
    private fun subscribeAndroidTopic() {
        val token = PreferenceStore.instance
            .getStoredValue("is_subscribed_android", false)

        if (!token) {
            FirebaseMessaging.getInstance().subscribeToTopic("android")
                .addOnCompleteListener { task ->
                    var msg = ""
                    if (task.isSuccessful) {
                        PreferenceStore.instance
                            .saveValue("is_subscribed_android", true)
                        msg = ""
                    }
                    AnalyticsTracker.logEvent("subscribeToTopic", msg)
                }
        }
    }

    /**
     * Same scheme as subscribeAndroidTopic, but for the "general" topic and its own
     * "is_subscribed_general" flag, so each topic is tracked and retried independently.
     */
    private fun subscribeGeneralTopic() {
        val token = PreferenceStore.instance
            .getStoredValue("is_subscribed_general", false)

        if (!token) {
            FirebaseMessaging.getInstance().subscribeToTopic("general")
                .addOnCompleteListener { task ->
                    var msg = ""
                    if (task.isSuccessful) {
                        PreferenceStore.instance
                            .saveValue("is_subscribed_general", true)
                        msg = ""
                    }
                    AnalyticsTracker.logEvent("subscribeToTopic", msg)
                }
        }
    }


    /**
     * Call Observer.
     */
    private fun observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so results are delivered only
        // while it is at least started and stop once it is destroyed.
        viewModel.getVersionInfoResult().observe(this) { response -> handleSplashResponse(response) }

        viewModel.getAccessTokenResult().observe(this) { response ->
            saveGuestCredentials(
                response
            )
        }
    }

    private fun saveGuestCredentials(data: ItemLiveData<Any, Response<Any>>) {
        // Nothing is read unless handleResponse returns true. After that the body is cast without
        // a check and may be null, in which case the safe calls store null for all three keys.
        if (handleResponse(data, viewModel)) {
            val response = (data.response as Response<ClientCredentialsResponse>).body()
            val pref = PreferenceStore.instance

            pref.saveValue("guest_token_type", response?.token_type)
            pref.saveValue("expires_in", response?.expires_in)
            // This is the key routeByGuestToken reads, so after a successful save later launches
            // skip the token request and go straight to version info.
            pref.saveValue("guest_access_token", response?.access_token)

            // On this launch the flow continues to the version request at once, without waiting
            // for a restart.
            loadSplashData()
        }
    }

    private fun handleSplashResponse(data: ItemLiveData<Any, Response<Any>>) {
        if (handleResponse(data, viewModel)) {
            val splashResponse = data.response as Response<SplashResponse>
            // The non-null assertion requires a body: a response that passes handleResponse but
            // has no body throws here before anything is stored.
            splashResponse.body()!!.checkOptionMap
            val response = splashResponse.body()
            // All preference writes, the dialog and the navigation below depend on this code
            // check. The dining choice options after this block are stored whatever the code is.
            if (response?.code.toString() == "") {
                // Each string flag is written only when the field is non-null and non-empty, so a
                // missing field keeps the value saved by an earlier launch.
                if (!response?.can_display_notification_popup.isNullOrEmpty()) {
                    PreferenceStore.instance
                        .saveValue(
                            "can_display_notification_popup",
                            response?.can_display_notification_popup
                        )
                }

                if (!response?.is_active_delivery.isNullOrEmpty()) {
                    PreferenceStore.instance
                        .saveValue(
                            "is_delivery_enable",
                            response?.is_active_delivery
                        )
                }

                if (!response?.can_display_remark_field.isNullOrEmpty()) {
                    PreferenceStore.instance
                        .saveValue(
                            "is_display_remark",
                            response?.can_display_remark_field
                        )
                }

                if (!response?.registered_with.isNullOrEmpty()) {
                    PreferenceStore.instance
                        .saveValue(
                            "registered_with",
                            response?.registered_with
                        )
                }

                // The stored key names differ from the field names: both delivery screen messages
                // are saved under "dining_screen_message" keys.
                if (!response?.delivery_screen_message.isNullOrEmpty()) {
                    PreferenceStore.instance
                        .saveValue(
                            "dining_screen_message",
                            response?.delivery_screen_message
                        )
                }

                if (!response?.delivery_screen_message_CH.isNullOrEmpty()) {
                    PreferenceStore.instance
                        .saveValue(
                            "dining_screen_message_ch",
                            response?.delivery_screen_message_CH
                        )
                }

                // When promotion is enabled, the four promotion fields are stored as one JSON
                // string. For example, a null link leaves out "promotion_text_link", because
                // JSONObject.put with a null value removes that key. Otherwise "promotion_block"
                // is reset to empty so an old promotion is not shown.
                if (response?.can_display_promotion_block == true) {
                    val submitObj = JSONObject()
                    submitObj.put("can_display_promotion_block", response.can_display_promotion_block)
                    submitObj.put("promotion_text_link", response.promotion_text_link)
                    submitObj.put("promotion_text_block", response.promotion_text_block)
                    submitObj.put("promotion_text_block_ch", response.promotion_text_block_ch)
                    PreferenceStore.instance
                        .saveValue("promotion_block", submitObj.toString())
                } else {
                    PreferenceStore.instance
                        .saveValue("promotion_block", "")
                }

                // Without a data object no dialog is shown and no screen is opened, so the splash
                // screen stays up.
                if (response?.data != null) {
                    val apiData = response.data
                    val status: Int? = apiData?.status
                    // A null status also counts as non-zero and reaches the dialog as the text
                    // "null". A non-zero status with a null or empty message does nothing, leaving
                    // the user on the splash screen.
                    if (status != 0) {
                        if (!apiData?.message.isNullOrEmpty()) {
                            showAppVersionDialog(status.toString(), apiData?.message)
                        }
                    } else {
                        // Proceed with normal flow to home
                        if (PreferenceStore.instance
                                .getStoredValue("is_logged_in", false)
                        ) {
                            // The delivery flag defaults to "0" when it was never saved, for
                            // example when the response never carried is_active_delivery.
                            val deliveryEnable = PreferenceStore.instance
                                .getStoredValue("is_delivery_enable", "0")

                            if (deliveryEnable == "") {
                                startActivity(
                                    Intent(
                                        baseContext,
                                        DashboardKotlinActivity::class.java
                                    )
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        baseContext,
                                        DashboardKotlinActivity::class.java
                                    )
                                )
                            }
                        } else {
                            // Users without the "is_logged_in" flag go to the login screen.
                            startActivity(Intent(baseContext, LoginKotlinActivity::class.java))
                        }

                        // The fade transition has to be set right after startActivity to apply to
                        // this switch. Calling finish removes the splash screen from the back
                        // stack, so Back does not return here.
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        finish()
                    }
                }
            }
            // Each matching option stores its name and its _CH counterpart under paired keys.
            // Options that match neither condition are skipped, and a repeated match overwrites
            // the earlier one.
            if (response?.dining_choice_options?.isNotEmpty() == true) {
                for (i in response.dining_choice_options!!.indices) {
                    val single: DiningChoiceOption = response.dining_choice_options!![i]

                    if (single.value == "") {
                        PreferenceStore.instance
                            .saveValue(
                                "DINING_CHOICE_OPTIONS_1",
                                single.name
                            )
                        PreferenceStore.instance
                            .saveValue(
                                "DINING_CHOICE_OPTIONS_1_CH",
                                single.name_CH
                            )
                    } else if (single.value == "") {
                        PreferenceStore.instance
                            .saveValue(
                                "DINING_CHOICE_OPTIONS_2",
                                single.name
                            )
                        PreferenceStore.instance
                            .saveValue(
                                "DINING_CHOICE_OPTIONS_2_CH",
                                single.name_CH
                            )
                    }
                }
            }
        }
    }

    /**
     * Open dialog to ask update to the user.
     *
     * @param status  App update status
     * @param message Dialog message
     */
    private fun showAppVersionDialog(status: String, message: String?) {
        // Showing the version dialog resets the stored rating state: the rating flag becomes false
        // and both counters become 0.
        PreferenceStore.instance.saveValue("is_user_rating", false)
        PreferenceStore.instance.saveValue("rating_month", 0)
        PreferenceStore.instance.saveValue("order_count", 0)

        // The dialog is not cancelable, so Back and taps outside it do not close it. The user has
        // to press one of its buttons.
        val dialog = Dialog(this@SplashKotlinActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_app_version)
        dialog.setCancelable(false)

        // Initialize dialog views
        val tvDialogText: TextView = dialog.findViewById(R.id.tvDialogText)
        val btnUpdate: Button = dialog.findViewById(R.id.btnUpdate)
        val btnCancel: Button = dialog.findViewById(R.id.btnCancel)

        // A null message is shown as empty text.
        tvDialogText.text = message
        btnCancel.text = getString(R.string.btn_no)

        if (status == "") {
            // Hiding the cancel button leaves update as the only way out of the dialog.
            btnCancel.visibility = View.GONE
        } else if (status == "") {
            btnUpdate.text = getString(R.string.btn_yes)
            // The cancel path routes the same way as the normal flow: dashboard when logged in,
            // login otherwise, then it fades and finishes.
            btnCancel.setOnClickListener {
                // Proceed normal flow to home screen
                dialog.dismiss()
                if (PreferenceStore.instance
                        .getStoredValue("is_logged_in", false)
                ) {
                    val deliveryEnable = PreferenceStore.instance
                        .getStoredValue("is_delivery_enable", "0")

                    if (deliveryEnable == "") {
                        startActivity(
                            Intent(
                                baseContext,
                                DashboardKotlinActivity::class.java
                            )
                        )
                    } else {
                        startActivity(
                            Intent(
                                baseContext,
                                DashboardKotlinActivity::class.java
                            )
                        )
                    }
                } else {
                    startActivity(Intent(this@SplashKotlinActivity, LoginKotlinActivity::class.java))
                }

                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finish()
            }
        }

        // The update button is wired whatever the status is. It closes the dialog and opens the
        // store page for this app's package, while the splash activity stays open underneath.
        btnUpdate.setOnClickListener {
            // Open play store
            dialog.dismiss()
            AppUtils.openPlayStore(this@SplashKotlinActivity, packageName)
        }

        //Show the dialog
        dialog.show()
    }
}
