/*
 * Full-screen web page viewer. The intent supplies a title and a URL, and the URL goes through
 * BackendHost.redirect before it loads. A progress dialog the user cannot dismiss is shown from
 * each page start until that page finishes. The cache is wiped when the view is set up, and cache
 * and history are wiped again when the activity is destroyed.
 */
package com.valberen.koufueat.ui.activitykt;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.temp.api.BackendHost;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valberen.koufueat.R;

public class PromotionWebActivity extends LocaleAwareActivity {

    private WebView webView;
    private String webUrl;
    private ProgressDialog progressDialog;

    /**
     * Called only from onCreate, after progressDialog exists, because the client callbacks below
     * show and dismiss it.
     */
    private void setupWebView() {
        // Force reload all content - no caching
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Passing true also deletes disk cache files, so every visit fetches content again.
        webView.clearCache(true);

        // Enable JS
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Keeps the default handling, so alerts behave as they would with no override.
                return super.onJsAlert(view, url, message, result);
            }
        });

        // Show the progress dialog while a page loads
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressDialog.show();
                super.onPageStarted(view, url, favicon);
            }
        });

        webView.loadUrl(BackendHost.INSTANCE.redirect(webUrl));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit uses fade_out_200 after the default back handling has finished the activity.
        overridePendingTransition(0, R.anim.fade_out_200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_web);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A null or empty web_url skips setupWebView, leaving the WebView blank with only the
        // title shown.
        webUrl = getIntent().getStringExtra("web_url");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getString(R.string.msg_loading));
        // Because the dialog is not cancelable, only onPageFinished and onDestroy hide it.
        progressDialog.setCancelable(false);

        webView = findViewById(R.id.webView);
        if (!TextUtils.isEmpty(webUrl))
            setupWebView();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first, so the dialog does not outlive the activity's window while a page is
        // still loading.
        progressDialog.dismiss();
        super.onDestroy();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearHistory();
        webView.clearCache(true);
        webView.destroy();
    }
}
