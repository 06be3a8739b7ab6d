/*
 * Shows a web page inside the dashboard activity, picked by the title and URL given to
 * newInstance. When the view is first created, onViewCreated runs one chain: the title and URL are
 * read from the arguments, the activity's header and screen title are set, the URL is replaced for
 * four known titles, and the WebView is set up and loaded. The activity is cast to
 * DashboardKotlinActivity and kept in a field, so this fragment only works inside that activity.
 * The view is kept in rootView, so a later onCreateView returns the same view and the setup is not
 * repeated.
 */
package android.temp.rewards

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.temp.api.BackendHost
import android.temp.prefs.PreferenceStore
import android.temp.util.AndroidUtils
import android.temp.util.ScreenName
import android.temp.viewmodel.ApiViewModel2
import android.temp.viewmodel.CartViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.valberen.koufueat.R
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity

class WebFragment : Fragment() {
    /**
     * Assigned in initViewModel before sendPageType and buildUrl read it, and it is not set
     * anywhere else.
     */
    private lateinit var activity: DashboardKotlinActivity
    private var rootView: View? = null
    private var webUrl: String? = null
    private var pageTitle: String? = null
    private var cookiesEnabled: Boolean = false
    /**
     * Looked up on each access through requireView, so it throws if there is no view. The progress
     * bar getter below uses view? and gives null instead.
     */
    private val webview: WebView get() = requireView().findViewById(R.id.webView)
    private val progressBar: ProgressBar? get() = view?.findViewById(R.id.pbLoader1)

    /**
     * Must run before buildUrl, which switches on pageTitle. Without it, buildUrl would match no
     * title and webUrl would stay null.
     */
    private fun sendPageType() {
        webUrl = arguments?.getString("web_url")
        pageTitle = arguments?.getString("title")

        activity.findViewById<AppCompatTextView>(R.id.textView6).text =
            pageTitle


        // Any other title, such as "FAQ", falls to GENERAL. This match is exact and
        // case-sensitive, and buildUrl uses the same four strings.
        when (pageTitle) {
            "Privacy Policy" -> {
                activity.setScreenTitle(ScreenName.PRIVACYPOLICY.name)
            }
            "Promotion" -> {
                activity.setScreenTitle(ScreenName.PROMOTION.name)
            }
            "Terms & Conditions" -> {
                activity.setScreenTitle(ScreenName.TERMANDCONDITION.name)
            }
            "About us" -> {
                activity.setScreenTitle(ScreenName.ABOUTUS.name)
            }
            else -> {
                activity.setScreenTitle(ScreenName.GENERAL.name)
            }
        }


    }

    private fun initViewModel() {

        val factory = CartViewModelFactory(requireActivity().applicationContext)
        val websiteViewModel =
            ViewModelProviders.of(this, factory).get(ApiViewModel2::class.java)

        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = requireActivity() as DashboardKotlinActivity
        sendPageType()
        buildUrl()
        onInitComplete()


    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webview.webViewClient = object : WebViewClient() {
            @SuppressLint("ResourceType")

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The view lookup can return null once the fragment's view is gone, and this
                // callback can arrive after that.
                if (progressBar != null) {
                    progressBar?.visibility =
                        View.GONE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar?.visibility =
                    View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }


        }

        // Clears the cache, disk files included, so each opening fetches the page again.
        webview.clearCache(true)

        when {
            // On API 21 and up, the load waits for the setCookie callback, so the page is
            // requested only after the cookie call completes. The value passed is the stored
            // access token, or an empty string if none is saved.
            cookiesEnabled -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
                    CookieManager.getInstance().setAcceptCookie(true)
                    CookieManager.getInstance()
                        .setCookie(
                            webUrl,
                            PreferenceStore.preferences.getString("x-access-token", "") as String
                        ) {
                            onCookieSet(it)
                        }
                } else {
                    // Older versions skip the cookie setup and load at once.
                    webview.loadUrl(BackendHost.redirect(webUrl.toString()))
                }
            }
            else -> {
                webview.loadUrl(BackendHost.redirect(webUrl.toString()))
            }
        }

        webview.settings.javaScriptCanOpenWindowsAutomatically = true
        webview.settings.builtInZoomControls = true
        // Scale 1 together with wide viewport and overview mode makes the page start zoomed out to
        // fit the screen width.
        webview.setInitialScale(1)
        webview.settings.domStorageEnabled = true
        webview.settings.loadWithOverviewMode = true
        webview.settings.useWideViewPort = true

        webview.settings.javaScriptEnabled = true

    }

    /**
     * The success flag is not checked. The page loads whether or not the cookie was stored.
     */
    private fun onCookieSet(b: Boolean?) {
        webview.loadUrl(BackendHost.redirect(webUrl.toString()))
    }


    /**
     * For the four known titles, the URL argument is replaced by the fixed base address plus a
     * locale segment plus a page path. For example, "Promotion" becomes base +
     * resolveLocale(activity, stored locale, default "1") + "/promotion". Any other title keeps
     * the web_url argument unchanged.
     */
    private fun buildUrl() {

        when (pageTitle) {
            "Privacy Policy" -> {
                webUrl =
                    "https://foodcourt.example/laravel/" + AndroidUtils.resolveLocale(
                        activity,
                        PreferenceStore.preferences
                            .getString("LocaleKoufu", "1") as String
                    ) + "/privacy_policy"
            }
            "Promotion" -> {
                webUrl =
                    "https://foodcourt.example/laravel/" + AndroidUtils.resolveLocale(
                        activity,
                        PreferenceStore.preferences
                            .getString("LocaleKoufu", "1") as String
                    ) + "/promotion"
            }
            "Terms & Conditions" -> {
                webUrl =
                    "https://foodcourt.example/laravel/" + AndroidUtils.resolveLocale(
                        activity,
                        PreferenceStore.preferences
                            .getString("LocaleKoufu", "1") as String
                    ) + "/terms_conditions"
            }
            "About us" -> {
                webUrl =
                    "https://foodcourt.example/laravel/" + AndroidUtils.resolveLocale(
                        activity,
                        PreferenceStore.preferences
                            .getString("LocaleKoufu", "1") as String
                    ) + "/about_us"

            }
        }

        // Called here and not in initViewModel, so the WebView always loads the final webUrl.
        setupWebView()
    }

    private fun onInitComplete() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the fragment comes back from the back stack, onCreateView returns the kept view,
        // and this check stops a second load.
        if (this.rootView == null) {
            this.rootView = view
            initViewModel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates only once. After that, the same view object is returned for each later
        // onCreateView call.
        return if (this.rootView == null) {
            inflater.inflate(R.layout.activity_web, container, false)
        } else rootView

    }


    companion object Factory {
        /**
         * Both values may be null. They are stored under "web_url" and "title", the keys that
         * sendPageType reads back. A null URL with an unknown title leads to a load of the
         * redirected string "null".
         */
        fun newInstance(title: String?, webUrl: String?): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putString("web_url", webUrl)
            bundle.putString("title", title)

            fragment.arguments = bundle
            return fragment

        }
    }

}
