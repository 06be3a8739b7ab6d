/*
 * Hosts a two-tab pager of current delivery orders and order history, and refreshes those tabs
 * when a local broadcast arrives. onCreate captures the host dashboard activity; onCreateView
 * inflates the layout only the first time and later returns the kept root view. onViewCreated
 * builds the pager once, and selects the history tab when the arguments carry flag "3". The
 * receiver is registered in onResume and unregistered in onPause, so broadcasts are handled only
 * while the fragment is resumed. One flag also triggers a one-shot promotion dialog, built from a
 * JSON banner kept in shared preferences.
 */
package android.temp.rewards

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.temp.prefs.PreferenceStore
import android.temp.util.ScreenName
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.ui.activitykt.PromotionWebActivity
import com.valberen.koufueat.utils.AppUtils
import org.json.JSONException
import org.json.JSONObject

class DeliveryOrdersFragment : Fragment() {
    private lateinit var rootView: View

    private lateinit var dashboardActivity: DashboardKotlinActivity


    private lateinit var currentOrderFragment: CurrentDeliveryOrdersFragment
    private lateinit var orderHistoryFragment: DeliveryHistoryFragment
    private lateinit var pagerAdapter: PagerAdapter


    /**
     * Maps the "noti_flag" extra to refreshes: every handled flag reloads current orders, "3" also
     * reloads history with arguments "1" and "5", and "4" also tries the promotion dialog. A
     * missing or unknown flag does nothing. Both lateinit fragments are already set here because
     * onResume registers this receiver only after onViewCreated has run setupViewPager.
     */
    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            val notiFlag = intent.getStringExtra("noti_flag")
            if (notiFlag != null) {
                when (notiFlag) {
                    "1", "2" -> currentOrderFragment.fetchDeliveryOrders()
                    "3" -> {
                        currentOrderFragment.fetchDeliveryOrders()
                        orderHistoryFragment.fetchHistory("1", "5")
                    }
                    "4" -> {
                        currentOrderFragment.fetchDeliveryOrders()
                        showPromotionIfNeeded()
                    }
                    "9" -> currentOrderFragment.fetchDeliveryOrders()
                }
            }
        }
    }

     /**
      * Keeps pages and tab titles in two parallel lists, which addFragment always appends to
      * together, so index i of one matches index i of the other. The second constructor argument 1
      * selects the behavior where only the visible page is resumed.
      */
     class PagerAdapter(fm: FragmentManager) :    FragmentPagerAdapter(fm ,1) {
        private val fragments: MutableList<Fragment>
        private val fragmentTitles: MutableList<String>

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            super.getPageTitle(position)
            // The superclass title is discarded; the title comes from the list filled by
            // addFragment.
            return fragmentTitles[position]
        }

        override fun getItem(position: Int): Fragment {

            // Returns the same stored instance for a position rather than creating a new fragment
            // on each call.
            return fragments[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            fragmentTitles.add(title)
        }

        init {
            fragments = ArrayList()
            fragmentTitles = ArrayList()
        }
    }

    /**
     * Builds the adapter with page 0 as current orders and page 1 as history; onViewCreated
     * depends on this order when it selects tab 1.
     */
    private fun setupViewPager() {
        val fm = childFragmentManager
        pagerAdapter = PagerAdapter(fm)
        // Reuses a fragment already attached to the child manager, such as one restored after
        // recreation, so the field points at the instance the pager actually shows. Otherwise it
        // creates a new one.
        currentOrderFragment = fm.fragments.filterIsInstance<CurrentDeliveryOrdersFragment>()
            .firstOrNull() ?: CurrentDeliveryOrdersFragment()
        orderHistoryFragment = fm.fragments.filterIsInstance<DeliveryHistoryFragment>()
            .firstOrNull() ?: DeliveryHistoryFragment()
        pagerAdapter.addFragment(currentOrderFragment, getString(R.string.lbl_current_orders))
        pagerAdapter.addFragment(
            orderHistoryFragment,
            getString(R.string.lbl_orders_history)
        )
        val viewPager =
            requireView()!!.findViewById<ViewPager>(ResourceIds.viewPager)
        // The limit equals the page count (2), so both pages stay alive and the receiver can
        // refresh the history page even while it is off screen.
        viewPager.offscreenPageLimit = pagerAdapter.count
        viewPager.adapter = pagerAdapter
        val tabLayout =
            requireView()!!.findViewById<TabLayout>(ResourceIds.tabLayout)
        // The tabs take their labels from getPageTitle, so they read in the same order the
        // fragments were added.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(notificationReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Only broadcasts sent with the action "broadcastNoti" through the same local manager
        // reach the receiver.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(
            notificationReceiver,
            IntentFilter("broadcastNoti")
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The pager is built only for the first view. On later calls onCreateView has returned the
        // kept rootView, so rebuilding the pager is skipped.
        if (!this::rootView.isInitialized) {
            rootView = view
            setupViewPager()
            if (arguments != null) {
                if (arguments!!.containsKey("notification_flag")) {
                    val notificationFlag = arguments?.getString("notification_flag")!!
                    // Flag "3" opens on index 1, the history page added second in setupViewPager.
                    if (notificationFlag == "3") {
                        val tabLayout =
                            requireView()!!.findViewById<TabLayout>(ResourceIds.tabLayout)
                        val historyTab = tabLayout.getTabAt(1)
                        historyTab?.select()
                    }
                }
            }
        }
    }

    /* show promoter dialog */
    fun showPromotionIfNeeded() {
        // The dialog appears only when the stored banner JSON is non-empty and isPaymentSuccess is
        // true. Otherwise the method returns without touching preferences.
        val bannerAfterPaymentResponseJson =
            PreferenceStore.getSharedPreferences().getString("banner_after_payment_response", "")
        if (!bannerAfterPaymentResponseJson!!.isEmpty()) {
            val isPaymentSuccess =
                PreferenceStore.getSharedPreferences().getBoolean("isPaymentSuccess", false)
            if (isPaymentSuccess) {
                try {
                    val bannerForAfterPaymentResponse =
                        PreferenceStore.getSharedPreferences()
                            .getString("banner_after_payment_response", "")!!
                    // An unparseable string throws here, before either key is cleared, and is
                    // handled by the catch below.
                    val bannerForAfterPayment =
                        JSONObject(bannerForAfterPaymentResponse)
                    // Once the JSON parses, both keys are cleared before its fields are read. A
                    // later call then finds an empty string and shows nothing for the same
                    // response.
                    PreferenceStore.saveValue("banner_after_payment_response", "")
                    PreferenceStore.saveValue("isPaymentSuccess", false)
                    val promotion_id = bannerForAfterPayment.getString("id")
                    val payment_banner_id =
                        PreferenceStore.getSharedPreferences().getString("payment_banner_id", "")!!
                    // Skips a banner whose id equals the one stored by "do not show again".
                    if (promotion_id != payment_banner_id) {
                        val promotion_photo = bannerForAfterPayment.getString("image")
                        val promotion_url = bannerForAfterPayment.getString("redirect_url")
                        val dialog = Dialog(activity!!)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.layout_promotion)

                        val window = dialog.window
                        // Configures a full-screen window with a transparent background and a 0.7
                        // dim behind it, so only the centered image stands out.
                        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                        window.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        window.setGravity(Gravity.CENTER)
                        window.setBackgroundDrawableResource(android.R.color.transparent)
                        // Uses the activity captured in onCreate as the context to resolve the
                        // transparent color.
                        window.statusBarColor =
                            ContextCompat.getColor(dashboardActivity, android.R.color.transparent)
                        val wlp = window.attributes
                        wlp.dimAmount = 0.7f
                        window.attributes = wlp
                        val imageView = dialog.findViewById<WebView>(R.id.imgPromotion)
                        val pbWebView =
                            dialog.findViewById<ProgressBar>(R.id.pbWebView)
                        // Wraps the image URL in a table layout that centers it both ways and caps
                        // it at the viewport height and width.
                        val promotion_summary = "<!DOCTYPE html>\n" +
                                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                                "<body style=\"margin:0px; padding:0px\">\n" +
                                "<div class=\"main-outer\" style=\"display: table; height: 99vh; margin: 0 auto; text-align: center; vertical-align: middle;\">\n" +
                                "<div class=\"main\" style=\"display:table-cell; vertical-align: middle;\">\n" +
                                "<img src=\" " + promotion_photo + " \" alt=\"Cinque Terre\" style=\"max-height:100vh; max-width: 100%;\">\n" +
                                "</div>\n" +
                                "</div>\n" +
                                "</body></html>"
                        // Hides the progress bar once the WebView finishes loading this HTML.
                        imageView.webViewClient = PromotionWebClient(pbWebView)
                        imageView.loadData(promotion_summary, "text/html", "utf-8")
                        val btnDismiss =
                            dialog.findViewById<Button>(R.id.btn_close)
                        btnDismiss.setText(resources.getString(R.string.btn_ok))
                        val btnDoNotShowAgain =
                            dialog.findViewById<Button>(R.id.btn_do_not_show_again)
                        val txtClose =
                            dialog.findViewById<View>(R.id.textClose)
                        // The close text only dismisses the dialog; it does not store the banner
                        // id.
                        txtClose.setOnClickListener { dialog.dismiss() }
                        // The OK button dismisses the dialog and, when a redirect URL exists,
                        // opens it in PromotionWebActivity under the promotions title.
                        btnDismiss.setOnClickListener {
                            dialog.dismiss()
                            if (!AppUtils.isEmpty(promotion_url)) {
                                val intent =
                                    Intent(
                                        activity,
                                        PromotionWebActivity::class.java
                                    )
                                intent.putExtra("web_url", promotion_url)
                                intent.putExtra(
                                    "title",
                                    resources.getString(R.string.lbl_promotions)
                                )
                                startActivity(intent)
                            }
                        }
                        // Saving promotion_id makes the check above suppress this banner on later
                        // calls.
                        btnDoNotShowAgain.setOnClickListener {
                            dialog.dismiss()
                            PreferenceStore.saveValue(
                                "payment_banner_id",
                                promotion_id
                            )
                        }
                        if (!AppUtils.isEmpty(promotion_url)) {
                            // A tap on the image acts like the OK button. The listener reacts only
                            // on finger lift and returns false, so the WebView still handles the
                            // touch itself.
                            imageView.setOnTouchListener { v, event ->
                                if (event.action == MotionEvent.ACTION_UP) {
                                    dialog.dismiss()
                                    val intent =
                                        Intent(
                                            activity,
                                            PromotionWebActivity::class.java
                                        )
                                    intent.putExtra("web_url", promotion_url)
                                    intent.putExtra(
                                        "title",
                                        resources.getString(R.string.lbl_promotions)
                                    )
                                    startActivity(intent)
                                }
                                false
                            }
                        }
                        // Avoids showing a dialog on an activity that is already finishing.
                        if (!activity!!.isFinishing) {
                            dialog.show()
                        }
                    }
                } catch (e: JSONException) {
                    // Invalid JSON, or a missing "id", "image" or "redirect_url" field, is logged
                    // and no dialog is shown.
                    e.printStackTrace()
                }
            }
        }
    }

    /* hides the progress bar once the promotion page has loaded */
    private class PromotionWebClient(pbWebView: ProgressBar) :
        WebViewClient() {
        /**
         * The progress bar is passed in by the dialog setup and set once in init.
         */
        private val progressBar: ProgressBar
        override fun onPageFinished(
            view: WebView,
            url: String
        ) {
            super.onPageFinished(view, url)
            progressBar.setVisibility(View.GONE)
        }

        init {
            progressBar = pbWebView
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host is any other activity. It must run before
        // onCreateView and the dialog use dashboardActivity.
        dashboardActivity = requireActivity() as DashboardKotlinActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The screen title is set every time a view is requested, even when the kept view is
        // reused.
        dashboardActivity.setScreenTitle(ScreenName.DELIVERYORDER.name)
        // Only the first call inflates. Later calls return the kept rootView, so the pager and the
        // selected tab survive view recreation.
        if (!this::rootView.isInitialized) {
            return inflater.inflate(R.layout.activity_orders, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        // Does nothing beyond the superclass, and rootView stays set for reuse.
        super.onDestroyView()
    }
}
