/*
 * Hosts a two-tab orders screen: a ViewPager with a TabLayout shows a current-orders fragment and
 * an order-history fragment, built once the first time the view is created. While the fragment is
 * resumed, a local broadcast receiver reads a flag from each notification intent and tells one or
 * both child fragments to reload. One flag may also show a full-screen promotion dialog, built
 * from a JSON banner kept in PreferenceStore after a payment. The dialog shows the banner image in
 * a WebView and can open PromotionWebActivity with the banner's redirect URL or store the banner
 * id to suppress it later.
 */
package android.temp.rewards

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.temp.prefs.PreferenceStore
import android.temp.util.ScreenName
import android.text.TextUtils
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
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity
import com.valberen.koufueat.ui.activitykt.PromotionWebActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils
import org.json.JSONException
import org.json.JSONObject

class TakeAwayOrderContainerFragment : Fragment() {
    private lateinit var takeawayPagerAdapter: TakeAwayPagerAdapter
    /**
     * Both child fragments are created in setupViewPager, so the receiver touches them only after
     * onViewCreated has run; onResume, where the receiver is registered, comes later in the
     * lifecycle.
     */
    private lateinit var takeAwayOrderFragment: TakeAwayOrderFragment
    private lateinit var takeAwayOrderHistoryFragment: TakeAwayHistoryFragment
    /**
     * Caches the first view. onCreateView returns it when non-null, and onViewCreated skips the
     * pager setup and tab selection on later passes.
     */
    private var rootView: View? = null
    /**
     * Set in onCreateView by casting the context, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    private lateinit var dashboardActivity: DashboardKotlinActivity

    private fun setupViewPager() {
        val adapter: TakeAwayPagerAdapter
        takeAwayOrderFragment = TakeAwayOrderFragment()
        takeAwayOrderHistoryFragment = TakeAwayHistoryFragment()
        adapter = TakeAwayPagerAdapter(childFragmentManager)

        adapter.addFragment(takeAwayOrderFragment, getString(R.string.lbl_current_orders))
        adapter.addFragment(takeAwayOrderHistoryFragment, getString(R.string.lbl_orders_history))

        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        // With two pages the limit is 2, so the pager keeps both pages instead of destroying the
        // one that is off screen.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        takeawayPagerAdapter = adapter
        // setupWithViewPager makes one tab per adapter page, titled by getPageTitle, so tab index
        // 1 is the history page added second.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED, and the
     * other page stays at STARTED.
     */
    inner class TakeAwayPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Parallel lists: index i in each belongs to the same page, and addFragment appends to
         * both to keep them in step.
         */
        private var fragments = ArrayList<Fragment>()
        private var titles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            super.getPageTitle(position)
            // Any position outside the list throws IndexOutOfBoundsException.
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]

        }

        /**
         * Pages must be added before the adapter is set on the pager, since nothing here calls
         * notifyDataSetChanged.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    // Refreshes the order lists when an order notification is broadcast
    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Flags "1" to "4" all refresh current orders; "3" also reloads history and "4" may show
        // the payment banner. A null or any other flag does nothing.
        override fun onReceive(context: Context, intent: Intent) {
            val flag = intent.getStringExtra("noti_flag")
            when (flag) {
                "1" -> {
                    takeAwayOrderFragment.fetchOrders()
                }
                "2" -> {
                    takeAwayOrderFragment.fetchOrders()
                }

                "3" -> {
                    takeAwayOrderFragment.fetchOrders()
                    takeAwayOrderHistoryFragment.loadOrders("1", "5")
                }
                "4" -> {
                    takeAwayOrderFragment.fetchOrders()
                    showPaymentPromotion()
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so notifications that arrive while the fragment
        // is paused or stopped are not seen here.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(notificationReceiver)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreen("onResume>>>>>>>>>>>>>>>>", "TakeAwayOrderContainerFragment")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(notificationReceiver,
                IntentFilter("broadcastNoti"))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (rootView == null) {
            rootView = view
            setupViewPager()
            // The key check is done before the value is read, so a missing key leaves the default
            // first tab selected.
            if (!(arguments == null) && requireArguments().containsKey("notification_flag")) {
                when (arguments?.getString("notification_flag")!!) {
                    // Flags "3" and "5" open the order history tab
                    "3", "5" -> {
                        val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)
                        tab?.select()
                    }
                }
            }
        }
    }

    /**
     * Shows the banner only when the stored response is non-empty and the payment-success flag is
     * true. For example, if the response holds id "7" and "payment_banner_id" is also "7", both
     * values are cleared and the method returns without a dialog.
     */
    fun showPaymentPromotion() {
        if (!(PreferenceStore.sharedPreferences.getString("banner_after_payment_response", "") as String).isEmpty()) {
            val isPaymentSuccess = PreferenceStore.sharedPreferences.getBoolean("isPaymentSuccess", false)
            if (isPaymentSuccess) {
                try {
                    val promotionInfoObject = JSONObject(PreferenceStore.sharedPreferences.getString("banner_after_payment_response", "") as String)
                    // Both keys are cleared before the id is compared or the image and URL are
                    // read, so each stored response is shown at most once. If "image" or
                    // "redirect_url" is missing, it is already gone when the JSONException is
                    // thrown.
                    PreferenceStore.saveValue("banner_after_payment_response", "")
                    PreferenceStore.saveValue("isPaymentSuccess", false)
                    val id = promotionInfoObject.getString("id")
                    if (id == PreferenceStore.sharedPreferences.getString("payment_banner_id", "") as String) {
                        return
                    }
                    val image = promotionInfoObject.getString("image")
                    val redirectUrl = promotionInfoObject.getString("redirect_url")
                    val activity = this.activity
                    // Throws if the fragment is not attached to an activity when the broadcast
                    // arrives.
                    val dialog = Dialog(activity!!)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.layout_promotion)
                    val window = dialog.window
                    // Makes the dialog full screen with a transparent background, centered content
                    // and a 0.7 dim over the screen behind it.
                    window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    window.setGravity(Gravity.CENTER)
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                    window.statusBarColor = ContextCompat.getColor(dashboardActivity, android.R.color.transparent)
                    val windowParams = window.attributes
                    windowParams.dimAmount = 0.7f
                    window.attributes = windowParams
                    // The progress bar in the dialog stays visible until the WebView reports the
                    // page finished.
                    val webClient = ProgressWebViewClient(dialog.findViewById(R.id.pbWebView))
                    val webView = dialog.findViewById<WebView>(R.id.imgPromotion)
                    // A table-cell layout centers the image both ways and limits it to the
                    // viewport. The URL is HTML-encoded before it goes into the src attribute.
                    val html = "<!DOCTYPE html>\n" +
                            "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                            "<body style=\"margin:0px; padding:0px\">\n" +
                            "<div class=\"main-outer\" style=\"display: table; height: 99vh; margin: 0 auto; text-align: center; vertical-align: middle;\">\n" +
                            "<div class=\"main\" style=\"display:table-cell; vertical-align: middle;\">\n" +
                            "<img src=\" " + TextUtils.htmlEncode(image) + " \" alt=\"Cinque Terre\" style=\"max-height:100vh; max-width: 100%;\">\n" +
                            "</div>\n" +
                            "</div>\n" +
                            "</body></html>"
                    webView!!.webViewClient = webClient
                    webView.loadData(html, "text/html", "utf-8")
                    val okButton = dialog.findViewById<Button>(R.id.btn_close)
                    okButton.text = getString(R.string.btn_ok)
                    val dontShowButton = dialog.findViewById<Button>(R.id.btn_do_not_show_again)
                    dialog.findViewById<View>(R.id.textClose).setOnClickListener { dialog.dismiss() }
                    // If the redirect URL is empty, OK only closes the dialog; otherwise it also
                    // opens the URL in PromotionWebActivity.
                    okButton.setOnClickListener {
                        dialog.dismiss()
                        if (!AppUtils.isEmpty(redirectUrl)) {
                            val intent = Intent(activity, PromotionWebActivity::class.java)
                            intent.putExtra("web_url", redirectUrl)
                            intent.putExtra("title", getString(R.string.lbl_promotions))
                            startActivity(intent)
                        }
                    }
                    // The saved id is what the early return above compares against, so this banner
                    // id is skipped on later payments.
                    dontShowButton.setOnClickListener {
                        dialog.dismiss()
                        PreferenceStore.saveValue("payment_banner_id", id)
                    }
                    if (!AppUtils.isEmpty(redirectUrl)) {
                        // The listener returns false, so the WebView still handles the touch; the
                        // URL opens on finger-up.
                        webView.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_UP) {
                                dialog.dismiss()
                                val intent = Intent(activity, PromotionWebActivity::class.java)
                                intent.putExtra("web_url", redirectUrl)
                                intent.putExtra("title", getString(R.string.lbl_promotions))
                                startActivity(intent)
                            }
                            false
                        }
                    }
                    // The dialog is not shown if the activity is already finishing.
                    if (!activity!!.isFinishing) {
                        dialog.show()
                    }
                } catch (e: JSONException) {
                    // If the stored text is not valid JSON, the constructor throws before the keys
                    // are cleared, so the same text is parsed again on the next flag "4".
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dashboardActivity = requireContext() as DashboardKotlinActivity
        dashboardActivity.setScreenTitle(ScreenName.ORDER.name)
        // Reuses the cached view when one exists, so the pager and its child fragments are not
        // rebuilt.
        return rootView ?: inflater.inflate(R.layout.activity_orders, container, false)
    }

    /**
     * Toggles the given ProgressBar from WebView load callbacks, so each page load shows the bar
     * and then hides it.
     */
    class ProgressWebViewClient(private val bar: ProgressBar) : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The bar is shown while loading and hidden when the page finishes.
            bar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            bar.visibility = View.GONE
        }
    }

    /**
     * Adds no cleanup of its own; the receiver is already unregistered in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
