/*
 * Runs one HTTP call off the main thread and hands its text result back on the main thread.
 * onPreExecute may put up a non-cancelable progress dialog, doInBackground builds a client that
 * routes the call through BackendHost's interceptor and runs it synchronously, and onPostExecute
 * takes the dialog down before passing the result to the JsonCallback. The three steps run in that
 * order on each execute(), so the dialog stored by the first is the one the last dismisses.
 */
package android.temp.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.temp.api.BackendHost;
import android.temp.util.AndroidUtilsKt;

import com.valberen.koufueat.R;
import com.valberen.koufueat.utils.AppPreferences;
import com.valberen.koufueat.utils.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One JSON request to the legacy web API. With sendToken it carries the stored "OuthToken" as a Bearer
 * token; with showProgress a loading dialog stays up while it runs. The callback gets the response body,
 * "TIME_OUT" when the server did not answer in time, or null when the request failed otherwise.
 */
@SuppressWarnings("deprecation")
public class HttpRequestTask extends AsyncTask<Void, Void, String> {

    /**
     * Sent as the Content-Type of any request body, which is the JSONObject's toString() text.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Applied separately to connecting, reading and writing, so each phase has its own 60-second
     * limit rather than the call as a whole.
     */
    private static final int TIMEOUT_SECONDS = 60;

    private final Context context;
    private final String url;
    private final boolean sendToken;
    private final AppPreferences prefs;
    private final boolean showProgress;
    private final String method;
    private final JSONObject body;
    private final JsonCallback callback;
    /**
     * Null unless onPreExecute showed a dialog; onPostExecute checks it before dismissing.
     */
    private ProgressDialog progressDialog;

    public HttpRequestTask(Context context, String url, boolean sendToken, AppPreferences prefs, boolean showProgress,
                           String method, JSONObject body, JsonCallback callback) {
        this.context = context;
        this.url = url;
        this.sendToken = sendToken;
        this.prefs = prefs;
        this.showProgress = showProgress;
        this.method = method;
        this.body = body;
        this.callback = callback;
    }

    /**
     * Static pass-through to AndroidUtilsKt.isNetworkAvailable; it starts no request.
     */
    public static boolean isNetworkAvailable(Context context) {
        return AndroidUtilsKt.isNetworkAvailable(context);
    }

    @Override
    protected void onPreExecute() {
        // The dialog needs an Activity that is not finishing; with any other context, or a closing
        // screen, the request still runs without a dialog.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.msg_loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(BackendHost.INSTANCE.getInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        // GET in any letter case, or a null body, means no request body; otherwise the JSON text
        // is sent with the JSON media type.
        RequestBody requestBody = "GET".equalsIgnoreCase(method) || body == null
                ? null : RequestBody.create(body.toString(), JSON);
        Request.Builder request = new Request.Builder()
                .url(url)
                .method(method.toUpperCase(), requestBody)
                .header("Accept", "application/json");
        // The token is read from the preferences when the request is sent, not when the task is
        // constructed.
        if (sendToken) {
            request.header("Authorization", "Bearer " + prefs.getOuthToken());
        }

        // try-with-resources closes the response, and with it the connection, once the body has
        // been read into a string.
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : null;
        } catch (SocketTimeoutException e) {
            return "TIME_OUT";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // Runs on the main thread; a JSONException thrown by the callback is printed and
            // dropped, and the callback is not called again.
            callback.onResult(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
