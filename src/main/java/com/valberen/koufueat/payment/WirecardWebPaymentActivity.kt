/*
 * Shows a payment web page in a WebView and turns the URLs it finishes loading into activity
 * result codes for the caller. onCreate reads the "web_url" and "title" extras and wires the back
 * button, then setupWebView configures the WebView. It installs a chrome client that answers
 * JavaScript confirm() with a native dialog, and a WebViewClient whose onPageFinished matches the
 * loaded URL. For example, status=success gives 200, failure gives 400, cancel gives 401, and one
 * eNETS end page gives 2001. Leaving by back press or the close button reports 402, and onDestroy
 * clears and destroys the WebView.
 */
package com.valberen.koufueat.payment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.base.BaseActivity
import com.valberen.koufueat.utils.AnalyticsTracker
import com.valberen.koufueat.utils.AppUtils

class WirecardWebPaymentActivity : BaseActivity() {

     /**
      * Caches looked-up views by id; setupWebView and onDestroy fetch the WebView through it
      * repeatedly.
      */
     val views = mutableMapOf<Int, View?>()

    /**
     * Stays null when the "web_url" extra is missing, in which case setupWebView loads no page.
     */
    private var webUrl: String? = null
    override fun getLayoutResId(): Int =
        R.layout.activity_wirecard_web_payment

    /**
     * The result must be set before super.onBackPressed() finishes the activity, so the caller
     * sees 402 for a manual exit.
     */
    override fun onBackPressed() {
        setResult(402)
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wirecard_web_payment)
        webUrl = intent.getStringExtra("web_url")
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        (getCachedView(ResourceIds.backButton) as AppCompatImageView).setOnClickListener { onCloseClicked(this,it) }
        webUrl = intent.getStringExtra("web_url")
        (getCachedView(ResourceIds.titleText) as AppCompatTextView).text = intent.getStringExtra("title")
        // Must run after setContentView, because it looks up the WebView by id.
        setupWebView()


    }

    /**
     * Hides the soft keyboard first, then exits through onBackPressed, so the close button also
     * reports 402.
     */
    private fun onCloseClicked(activity: WirecardWebPaymentActivity, view: View) {
        AppUtils.hideKeyboard(activity)
        onBackPressed()
    }

    private fun setupWebView() {
        (getCachedView(ResourceIds.webView) as WebView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        (getCachedView(ResourceIds.webView) as WebView).clearCache(true)
        (getCachedView(ResourceIds.webView) as WebView).settings.javaScriptEnabled = true
        (getCachedView(ResourceIds.webView) as WebView).settings.domStorageEnabled = true
        (getCachedView(ResourceIds.webView) as WebView).settings.javaScriptCanOpenWindowsAutomatically = true
        (getCachedView(ResourceIds.webView) as WebView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        (getCachedView(ResourceIds.webView) as WebView).webChromeClient = WirecardWebChromeClient()
        (getCachedView(ResourceIds.webView) as WebView).webChromeClient=object : WebChromeClient() {
            // Returning true tells the WebView the confirm is handled, and the page waits until
            // result.confirm() or result.cancel() is called. The dialog cannot be dismissed by
            // touch or back, so one of the two buttons always resolves it. Cancel also ends the
            // activity with 401.
            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                val builder = AlertDialog.Builder(view.context)
                builder.setMessage(message)
                    .setPositiveButton("OK") { dialog, which -> result.confirm() }
                    .setNegativeButton("Cancel") { dialog, which ->
                        result.cancel()
                        setResult(401)
                        finish()
                    }
                val alertDialog = builder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setCancelable(false)
                alertDialog.show()
                return true

            }
        }
        (getCachedView(ResourceIds.webView) as WebView).webViewClient = object : WebViewClient() {
            // The "?status=" check runs before the eNETS substrings. For example, a URL ending in
            // "?status=success&requestId=42" gives result 200 with a "requestId" extra of "42". A
            // URL with any other status value sets no result and leaves the page open.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!isFinishing) {
                    hideLoadingView()
                }
                // The template turns the URL into a String before parsing; the resulting Uri is
                // used only for query lookups and logging.
                val uri: Uri = Uri.parse("$url")
                AnalyticsTracker.logScreen("url", "$uri")
                if (url.contains("?status=")){
                    val status = uri.getQueryParameter("status")
                    if (status != null) {
                        when (status) {
                            "success" -> {
                                // This matches only when requestId is not the first query
                                // parameter, because the substring needs the leading "&".
                                if (url.contains("&requestId=")) {
                                    val data = Intent()
                                    data.putExtra("requestId", uri.getQueryParameter("requestId"))
                                    setResult(200, data);
                                }else{
                                    setResult(200)
                                }
                                finish()
                            }
                            "failed", "fail" -> {
                                setResult(400)
                                finish()
                            }
                            "cancel" -> {
                                setResult(401)
                                finish()
                            }
                        }
                    }
                } else if (url.contains("enets/index?a=index&type=b2sTxnEnd")) {
                    setResult(2001)
                    finish()
                } else if (url.contains("enets/complete?status=success")) {
                    setResult(200)
                    finish()
                } else if (url.contains("enets/complete?status=fail")) {
                    setResult(400)
                    finish()
                } else if (url.contains("enets/complete?status=cancel")) {
                    setResult(401)
                    finish()
                }
            }

            // Pairs with onPageFinished, which hides the loading view. Both skip the view once the
            // activity is finishing.
            override fun onPageStarted(view: WebView, url: String, facIcon: Bitmap?) {
                super.onPageStarted(view, url, facIcon)
                if (!isFinishing) {
                    showLoadingView()
                }
            }
        }
        if (webUrl != null) {
            (getCachedView(ResourceIds.webView) as WebView).loadUrl(webUrl!!)
        }
    }

    /**
     * Clears history and cache before destroy(), since the WebView must not be used after
     * destroy(). The cached reference in views is still available after super.onDestroy().
     */
    override fun onDestroy() {
        super.onDestroy()
        (getCachedView(ResourceIds.webView) as WebView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        (getCachedView(ResourceIds.webView) as WebView).clearHistory()
        (getCachedView(ResourceIds.webView) as WebView).clearCache(true)
        (getCachedView(ResourceIds.webView) as WebView).destroy()
    }
    /**
     * Same lookup as the other activities: it stores only non-null findViewById results.
     */
    override fun getCachedView(viewId: Int): View? {
        var cachedView = views[viewId]
        if (cachedView == null) {
            cachedView = findViewById(viewId)
            cachedView?.let {
                views.set(viewId, cachedView)
            }
        }

        return cachedView
    }
}
