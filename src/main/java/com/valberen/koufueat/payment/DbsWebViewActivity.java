/*
 * Runs a two-step authorization for reward points inside a WebView and hands the final
 * authorization code to DBSRewardPointActivity. onCreate decrypts the client id, prepares an
 * optional per-request log file, builds the first authorize URL and may upload an earlier log
 * before setupWebView loads that URL. The WebViewClient inspects each page as it starts: an
 * error_code restarts step one, a code with state 1 loads the second authorize URL, and a code
 * with state 2 and no elevationPref launches the next activity with the order extras and finishes.
 * writeLog appends timestamped lines to the log file at each step.
 */
package com.valberen.koufueat.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.temp.api.BackendHost;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valberen.koufueat.R;
import com.valberen.koufueat.ui.activitykt.LocaleAwareActivity;
import com.valberen.koufueat.utils.ApiEndpoints;
import com.valberen.koufueat.utils.AppUtils;
import com.valberen.koufueat.utils.RsaAesDecryptor;
import com.valberen.koufueat.utils.SoftKeyboardResizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DbsWebViewActivity extends LocaleAwareActivity
{
    private WebView webView;
    private Intent requestIntent;
    /**
     * Reopened and closed on every write, so no stream stays open between calls.
     */
    FileOutputStream logStream;
    /**
     * True when the caller asked for a fresh log; it also stops onCreate from uploading an
     * existing one.
     */
    private boolean createFile;
    private String requestId = "";
    private String logFileName = "";

    /**
     * First-step authorize URL, kept so an error redirect can restart the flow from it.
     */
    private HttpUrl authRequest;
    /**
     * Last URL built for loading; it is logged and then passed through BackendHost's redirect
     * before loading.
     */
    private String currentUrl;
    private ProgressDialog progressDialog;
    /**
     * Decrypted in onCreate before any URL is built; both authorize URLs send it as client_id.
     */
    private String clientId;

    @Override
    public void onBackPressed() {
        // Local receivers of "broadcastCallMethod" get call_flag "201" before the activity closes.
        Intent broadcastIntent = new Intent("broadcastCallMethod");
        broadcastIntent.putExtra("call_flag", "201");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
        AppUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    // Uploads an existing log file as a multipart form part named "rewards_log"
    private void uploadLogFile(File file) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        MediaType textPlain = MediaType.parse("text/plain");
        bodyBuilder.addFormDataPart("rewards_log", file.getName(), RequestBody.create(textPlain, file));

        // The upload address is the rewards upload endpoint followed by whatever
        // AppUtils.localeForCode returns for the saved locale.
        String uploadPath = ApiEndpoints.dbsRewardsUploadUrl + AppUtils.localeForCode(prefs.getLocale());
        Request.Builder request = new Request.Builder();
        request.url(uploadPath);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.post(bodyBuilder.build());

        Request httpRequest = request.build();
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        // Timeouts of 60 seconds
        httpClient.callTimeout(60000L, TimeUnit.MILLISECONDS);
        httpClient.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(60000L, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        httpClient.addInterceptor(BackendHost.INSTANCE.getInterceptor());

        OkHttpClient client = httpClient.build();
        // The call runs asynchronously; neither callback touches the file or the UI.
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().string();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbs_webview);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        SoftKeyboardResizer.attachTo(this);
        // The client id is stored encrypted in preferences and decrypted with the key from
        // getSecretKey.
        clientId = RsaAesDecryptor.decrypt(getSecretKey(), prefs.getEncryptedBlob());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);
        requestIntent = getIntent();
        // Without a REQUEST_ID extra, logFileName stays empty and createFile stays false.
        if (requestIntent.hasExtra("REQUEST_ID")) {
            requestId = requestIntent.getStringExtra("REQUEST_ID");
            logFileName = requestId + ".txt";
            createFile = requestIntent.getBooleanExtra("IS_CREATE_FILE", false);
            if (createFile) {
                try {
                    // Opening in private mode and closing at once leaves an empty log file for
                    // this request; later writes append to it.
                    logStream = openFileOutput(logFileName, Context.MODE_PRIVATE);
                    logStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        webView = findViewById(R.id.webView);
        HttpUrl.Builder authorizeUrl = HttpUrl.get(ApiEndpoints.DbsEndpoints.oauthAuthorizeUrl).newBuilder();
        authorizeUrl.addQueryParameter("client_id", clientId);
        authorizeUrl.addQueryParameter("scope", "Read");
        authorizeUrl.addQueryParameter("redirect_uri", ApiEndpoints.DbsEndpoints.rewardsUrl);
        // state=1 marks the first step so onPageStarted can tell its redirect apart from the
        // second step's state=2.
        authorizeUrl.addQueryParameter("state", "1");
        authorizeUrl.addQueryParameter("response_type", "code");
        authRequest = authorizeUrl.build();
        currentUrl = authRequest.toString();
        writeLog("1FA_Url: " + currentUrl);

        // An existing log is uploaded only when no fresh one was requested; since writeLog ran
        // above, the file already holds this launch's first URL line.
        if (!createFile) {
            File file = new File(this.getFilesDir().getAbsolutePath() + File.separator + logFileName);
            if (!logFileName.isEmpty() && file.isFile()) {
                uploadLogFile(file);
            }
        }
        setupWebView();
    }

    private void setupWebView() {
        // Caching is disabled and cleared so the authorization pages are fetched again on each
        // launch.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The isFinishing check keeps the dialog untouched once finish() has run in the
                // state 2 branch.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every navigation, including the redirect to redirect_uri that carries
                // the code and state query parameters.
                super.onPageStarted(view, url, favicon);
                //Unsuccessful verification, try again
                if (url.contains("error_code=")) {
                    currentUrl = authRequest.toString();
                    writeLog("1FA_Url: " + currentUrl);
                    webView.loadUrl(BackendHost.INSTANCE.redirect(currentUrl));
                }
                else if (url.contains("code=")) {
                    Uri uri = Uri.parse(url);
                    String code = uri.getQueryParameter("code");

                    // Only a code that AppUtils.isUsable accepts moves the flow forward.
                    if (AppUtils.isUsable(code)) {
                        String encodedCode;
                        try {
                            // Encoded here and added later with addEncodedQueryParameter, so the
                            // code is encoded exactly once in the second URL.
                            encodedCode = URLEncoder.encode(code, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // On failure an empty code is sent in the second URL.
                            encodedCode = "";
                        }

                        String state = uri.getQueryParameter("state");

                        if (AppUtils.isUsable(state)) {

                            if (state.equals("1")) {
                                // After first authentication, make the second authentication call
                                writeLog("1FA_Redirect_Url: " + url);

                                HttpUrl.Builder authorizeUrl = HttpUrl.get(ApiEndpoints.DbsEndpoints.accessAuthorizeUrl).newBuilder();
                                authorizeUrl.addQueryParameter("client_id", clientId);
                                authorizeUrl.addQueryParameter("redirect_uri", ApiEndpoints.DbsEndpoints.rewardsUrl);
                                authorizeUrl.addQueryParameter("state", "2");
                                authorizeUrl.addQueryParameter("elevationPref", "3");
                                authorizeUrl.addEncodedQueryParameter("code", encodedCode);

                                // The second URL carries the step-one code, state 2 and
                                // elevationPref, and is loaded in the same WebView.
                                HttpUrl authURI = authorizeUrl.build();
                                currentUrl = authURI.toString();
                                writeLog("2FA_Url: " + currentUrl);
                                webView.loadUrl(BackendHost.INSTANCE.redirect(currentUrl));
                            }
                            //complete 2fa auth
                            else if (state.equals("2")) {
                                // continue only once the redirect no longer carries elevationPref
                                if (url.contains("elevationPref") == false) {
                                    writeLog("2FA_Redirect_Url: " + url);

                                    if (requestIntent != null) {
                                        Intent startDbsActivity = new Intent(DbsWebViewActivity.this, DBSRewardPointActivity.class);
                                        // The raw, unencoded code from the second redirect is
                                        // passed on as auth_code.
                                        startDbsActivity.putExtra("auth_code", code);

                                        // Only extras present in the launching intent are copied,
                                        // so absent ones stay absent in the next activity.
                                        if (requestIntent.hasExtra("TOTAL_PAY")) {
                                            startDbsActivity.putExtra("TOTAL_PAY", requestIntent.getStringExtra("TOTAL_PAY"));
                                        }
                                        if (requestIntent.hasExtra("REQUEST_ID")) {
                                            startDbsActivity.putExtra("REQUEST_ID", requestIntent.getStringExtra("REQUEST_ID"));
                                        }
                                        if (requestIntent.hasExtra("ORDER_LIST")) {
                                            startDbsActivity.putExtra("ORDER_LIST", (Serializable)requestIntent.getSerializableExtra("ORDER_LIST"));
                                        }

                                        startActivity(startDbsActivity);
                                        // Finishing here takes this screen out of the back stack
                                        // once the code is handed on.
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                }
                // The dialog is shown for every started page, including ones that trigger a new
                // load, and dismissed again in onPageFinished.
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }

        });
        // Every load, this first one included, goes through BackendHost.INSTANCE.redirect.
        webView.loadUrl(BackendHost.INSTANCE.redirect(currentUrl));
    }

    private void writeLog(String msg) {
        try {
            // This sets the shared AppUtils formatter to GMT for every caller, so timestamps are
            // written in GMT.
            AppUtils.dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // A line looks like "LOG_TIME_<formatted time> | 1FA_Url: <url>" followed by a
            // newline.
            String message = "LOG_TIME_"+ AppUtils.dateTimeFormat.format(new Date()) + " | " + msg + "\n";

            // Append mode adds to the file prepared in onCreate, or creates it if it is absent.
            logStream = openFileOutput(logFileName, Context.MODE_APPEND);
            logStream.write(message.getBytes());
            logStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the key that onCreate passes to RsaAesDecryptor.decrypt for the stored client id.
     */
    private String getSecretKey() {
        return "qgaqdjn5Re+vzUQIp1vEnGyVGPfCn4LZdvTg8io3CuqR31xs+amv1s2uhnOuBsrv";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History and cache are cleared before destroy so no pages from the flow stay in this
        // WebView.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearHistory();
        webView.clearCache(true);
        webView.destroy();
    }
}
