/*
 * Runs a rewards checkout screen: the order summary and two redemption options, points
 * (dbsPointRadio) and rebates (posbDailyRadio), are shown, and the chosen one pays the whole
 * order. Control starts in onCreate, where an auth_code extra triggers requestAccessToken; a
 * granted token is stored and decoded by decodeAccessToken, which calls fetchRewardsSummary, whose
 * result drives updateRewardViews. Pressing redeem calls submitPayment, and a successful payment
 * is reported to the app backend by updatePaymentStatus. Every network step appends request and
 * response lines to a per-order text file through writeLog, and any failure ends in
 * showErrorDialog, which hands the order over to DbsWebViewActivity.
 */
package com.valberen.koufueat.payment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.temp.api.BackendHost;
import android.temp.model.AccountInfo;
import android.temp.network.HttpRequestTask;
import android.temp.order.OrderGroup;
import android.temp.rewards.RewardsState;
import android.temp.summary.RewardCurrency;
import android.temp.summary.RewardsSummary;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.valberen.koufueat.R;
import com.valberen.koufueat.ui.activitykt.LocaleAwareActivity;
import com.valberen.koufueat.utils.ApiEndpoints;
import com.valberen.koufueat.utils.AppUtils;
import com.valberen.koufueat.utils.JsonCallback;
import com.valberen.koufueat.utils.RsaAesDecryptor;
import com.valberen.koufueat.views.CustomTypefaceSpan;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class DBSRewardPointActivity extends LocaleAwareActivity {

    /**
     * Amount to pay as a decimal string taken from the TOTAL_PAY extra; it stays "0" when the
     * extra is absent and is parsed with Float.parseFloat wherever a number is needed.
     */
    private String totalPay = "0";
    /**
     * Order id from the REQUEST_ID extra; it is sent as orderId and request_id, and it names the
     * log file, so it must be read before the first writeLog call.
     */
    private String requestId;
    private String authCode;
    private ArrayList<OrderGroup> orderList;
    private ExpandableOrderAdapter cartAdapter;
    private ExpandableListView cartListView;
    private TextView totalText;
    private TextView totalDiscountText;
    private TextView payText;
    private TextView dbsPointText;
    private TextView dbsPointRedeemText;
    private TextView posbDailyText;
    private TextView posbDailyRedeemText;
    private TextView infoMsgText;
    private TextView balanceValueText;
    private RadioButton dbsPointRadio;
    private RadioButton posbDailyRadio;
    private Button redeemButton;
    private LinearLayout discountLayout;
    private LinearLayout dbsPointLayout;
    private LinearLayout posbDailyLayout;
    private LinearLayout paymentOptionLayout;
    private LinearLayout infoMsgLayout;
    private ConstraintLayout successLayout;
    /**
     * Radio most recently clicked; onRadioButtonClicked uses it to uncheck the other option by
     * hand.
     */
    RadioButton selectedRadio = null;
    private Typeface typeface;
    /**
     * Scratch holder written by every buildStyledText call; each call replaces it with a new
     * SpannableString, so earlier returned values are not changed.
     */
    SpannableString spannable;
    private ProgressDialog progressDialog;
    private RewardsSummary rewardsSummary;
    /**
     * Currency entries matched by code in updateRewardViews ("BPT" for points, "CR" for rebates);
     * submitPayment reads their info.id to build the payment URL.
     */
    private RewardCurrency pointsCurrency;
    private RewardCurrency rebateCurrency;
    /**
     * Filled only by decodeAccessToken; fetchRewardsSummary and submitPayment read its partyId, so
     * a token must be decoded before either runs.
     */
    private AccountInfo accountInfo;
    private String clientId;
    private FileOutputStream logStream;
    /**
     * Points needed for the whole order, computed in updateRewardViews at one point per cent.
     */
    private float redeemPoints;
    private boolean paymentSucceeded;

    private OkHttpClient httpClient;

    /**
     * Takes the token from preferences into the shared ApiEndpoints field, so later requests in
     * this class read it from there, and fetches the rewards summary only when the token is
     * non-empty.
     */
    private void decodeAccessToken() {
        ApiEndpoints.DbsEndpoints.accessToken = prefs.getDbsRewardPointToken();

        if (!AppUtils.isEmpty(ApiEndpoints.DbsEndpoints.accessToken)) {
            // The token is a JWT; its payload carries the account info
            String[] splitToken = ApiEndpoints.DbsEndpoints.accessToken.split("\\.");
            // Index 1 is the payload segment between the first two dots; it is URL-safe Base64,
            // hence the URL_SAFE flag, and it decodes to the JSON that Gson maps onto AccountInfo.
            byte[] data = Base64.decode(splitToken[1], Base64.URL_SAFE);
            String account = new String(data, StandardCharsets.UTF_8);
            accountInfo = new Gson().fromJson(account, new TypeToken<AccountInfo>() {
            }.getType());
            fetchRewardsSummary();
        }
    }

    /**
     * Appends one line to the app-private file named after requestId, opening and closing it on
     * every call so each write is flushed; any exception is only printed, so logging never
     * interrupts the payment flow.
     */
    private void writeLog(String content) {
        try {
            // Sets the zone on the shared formatter in AppUtils, so every other user of that
            // formatter also formats in GMT after this runs.
            AppUtils.dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            content = "LOG_TIME_" + AppUtils.dateTimeFormat.format(new Date()) + " | " + content + "\n";

            logStream = DBSRewardPointActivity.this.openFileOutput(requestId + ".txt", Context.MODE_APPEND);
            logStream.write(content.getBytes());
            logStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the payment for the checked option and, on a referenceId in the reply, switches the
     * footer to the success view and reports the result through updatePaymentStatus. Both the
     * gross and the redeemed amount are totalPay, so the chosen option always covers the whole
     * order.
     */
    private void submitPayment() {
        progressDialog.show();

        String url;
        // The endpoint depends on the option: points pay through pointsCurrency's id and
        // /paymentByPoints, rebates through rebateCurrency's id and /paymentByRebates; with
        // neither checked no request is built.
        if (dbsPointRadio.isChecked()) {
            url = ApiEndpoints.DbsEndpoints.rewardsApiUrl + this.pointsCurrency.info.id + "/paymentByPoints";
        } else if (posbDailyRadio.isChecked()) {
            url = ApiEndpoints.DbsEndpoints.rewardsApiUrl + this.rebateCurrency.info.id + "/paymentByRebates";
        } else {
            return;
        }

        // Reference built from the clock in whole seconds, e.g. 1234567 ms gives "REF1234".
        String referenceId = "REF" + System.currentTimeMillis() / 1000;

        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put("referenceId", referenceId);
            body.put("orderId", requestId);
            body.put("partyId", accountInfo.partyId);

            JSONObject grossAmount = new JSONObject();
            grossAmount.put("amount", totalPay);
            grossAmount.put("currency", "SGD");
            body.put("grossAmount", grossAmount);

            JSONObject redeemAmount = new JSONObject();
            redeemAmount.put("amount", totalPay);
            redeemAmount.put("currency", "SGD");
            body.put("redeemAmount", redeemAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, body.toString());

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(requestBody);
        builder.addHeader("clientId", clientId);
        builder.addHeader("accessToken", ApiEndpoints.DbsEndpoints.accessToken);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept", "application/json");

        Request request = builder.build();

        writeLog("DBSReward_Payment_Url: " + request.url().toString());

        // The request body can be read only by writing it out, so it is copied into an okio Buffer
        // to log it as UTF-8 text.
        try {
            final Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            writeLog("DBSReward_Payment_Request_Body: " + buffer.readUtf8());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // OkHttp runs these callbacks on a worker thread, so every view change and dialog below is
        // posted through runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                progressDialog.dismiss();
                String errorMessage = e.getMessage();
                writeLog("DBSReward_Payment_Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failures have no server code and use "404", which
                        // showErrorDialog maps to the generic retry message.
                        showErrorDialog("404");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {

                try {
                    // The body is read here on the worker thread because a response body can be
                    // consumed only once and should not be read on the UI thread.
                    final String body = response.body().string();
                    writeLog("DBSReward_Payment_Response: " + body);
                    writeLog("DBSReward_Payment_Response_Headers: " + response.headers().toString());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                progressDialog.dismiss();

                                JSONObject jsonObject = new JSONObject(body);

                                if (jsonObject.has("referenceId")) {
                                    successLayout.setVisibility(View.VISIBLE);
                                    paymentOptionLayout.setVisibility(View.GONE);
                                    infoMsgLayout.setVisibility(View.GONE);

                                    // Which radio is checked decides the balance shape: points
                                    // come as a flat remainingPoints value, rebates as an object
                                    // whose amount is read, with an empty string if the object is
                                    // missing.
                                    if (dbsPointRadio.isChecked()) {
                                        balanceValueText.setText(String.format("%s %s",
                                                jsonObject.optString("remainingPoints"),
                                                getString(R.string.txt_dbs_points)));
                                    } else if (posbDailyRadio.isChecked()) {
                                        JSONObject remainingRebates = jsonObject.optJSONObject("remainingRebates");
                                        balanceValueText.setText(String.format("%s %s",
                                                remainingRebates != null ? remainingRebates.optString("amount") : "",
                                                getString(R.string.txt_posb_daily)));
                                    }

                                    // Payload for the backend update: payment_mode is 1 for points
                                    // and 2 for rebates, and response_type "success" means
                                    // updatePaymentStatus leaves the screen open on the success
                                    // view.
                                    JSONObject paymentJson = new JSONObject();
                                    paymentJson.put("request_id", requestId);
                                    paymentJson.put("response_type", "success");
                                    if (dbsPointRadio.isChecked()) {
                                        paymentJson.put("payment_mode", 1);
                                    } else if (posbDailyRadio.isChecked()) {
                                        paymentJson.put("payment_mode", 2);
                                    }
                                    paymentJson.put("reference_id", jsonObject.getString("referenceId"));

                                    // The static flag in RewardsState records the completed
                                    // payment for other screens that read it.
                                    RewardsState.paymentCompleted = true;
                                    paymentSucceeded = true;
                                    updatePaymentStatus(paymentJson);
                                } else if (jsonObject.has("Error")) {
                                    JSONObject error = jsonObject.getJSONObject("Error");
                                    if (error.has("code")) {
                                        showErrorDialog(error.getString("code"));
                                    } else {
                                        showErrorDialog("404");
                                    }
                                }  else if (jsonObject.has("code")) {
                                    showErrorDialog(jsonObject.getString("code"));
                                } else {
                                    showErrorDialog("404");
                                }
                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                                showErrorDialog("404");
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            showErrorDialog("404");
                        }
                    });
                }
            }
        });

    }

    private String getEncryptedClientId() {
        return "qgaqdjn5Re+vzUQIp1vEnGyVGPfCn4LZdvTg8io3CuqR31xs+amv1s2uhnOuBsrv";
    }

    private String getEncryptedClientSecret() {
        return "LItXnqUD5snWD/vMvmZzQO8dJOiV9Nj6e2mC3sY9qefMnez6QqojLi7zxvjk0To2";
    }

    /**
     * Loads the party's reward balances with the decoded partyId and the stored access token, then
     * renders the options through updateRewardViews. It is reached only through decodeAccessToken,
     * so accountInfo is set when it runs.
     */
    private void fetchRewardsSummary() {
        progressDialog.show();

        String url = ApiEndpoints.DbsEndpoints.partiesUrl + accountInfo.partyId + "/rewardsSummary";

        UUID uuid = UUID.randomUUID();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        builder.addHeader("clientId", clientId);
        builder.addHeader("accessToken", ApiEndpoints.DbsEndpoints.accessToken);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept", "application/json");
        // Each call sends a fresh random UUID with a fixed "KFEA" prefix as a per-request id.
        builder.addHeader("uuid", "KFEA" + uuid);
        Request request = builder.build();

        writeLog("Rewards_Summary_Url: " + request.url().toString());

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                progressDialog.dismiss();
                String errorMessage = e.getMessage();
                writeLog("Rewards_Summary_Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog("404");

                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {

                try {
                    final String body = response.body().string();
                    writeLog("Rewards_Summary_Response: " + body);
                    writeLog("Rewards_Summary_Response_Headers: " + response.headers().toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                JSONObject jsonObject = new JSONObject(body);

                                // A summary is accepted only when it has rewardsBalancesSummary
                                // and no message field; Gson then maps the whole body onto
                                // RewardsSummary.
                                if (jsonObject.has("rewardsBalancesSummary") && !jsonObject.has("message")) {
                                    rewardsSummary = new Gson().fromJson(body, new TypeToken<RewardsSummary>() {
                                    }.getType());

                                    updateRewardViews();
                                } else if (jsonObject.has("Error")) {
                                    JSONObject error = jsonObject.getJSONObject("Error");
                                    if (error.has("code")) {
                                        showErrorDialog(error.getString("code"));
                                    } else {
                                        showErrorDialog("404");
                                    }
                                }  else if (jsonObject.has("code")) {
                                    String code = jsonObject.getString("code");
                                    // Code S001 is not shown as an error; updateRewardViews then
                                    // renders the current rewardsSummary, which is null unless an
                                    // earlier call parsed one, so the info message replaces the
                                    // options.
                                    if (code.equalsIgnoreCase("S001")) {
                                        updateRewardViews();
                                    } else {
                                        showErrorDialog(jsonObject.getString("code"));
                                    }
                                } else {
                                    showErrorDialog("404");
                                }
                                // Dismissed after every branch on the UI thread; the error dialogs
                                // above stay up on their own.
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Trades the auth code from the intent for an access token with an authorization_code grant,
     * sending the client id and secret both as form fields and as a Basic Authorization header. On
     * success the token is saved to preferences and decoded, which starts the rewards summary
     * fetch.
     */
    private void requestAccessToken() {
        progressDialog.show();

        // The secret is decrypted on each call with the blob from preferences, the same way
        // onCreate obtains clientId.
        String clientSecret = RsaAesDecryptor.decrypt(getEncryptedClientSecret(), prefs.getEncryptedBlob());

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("code", authCode);
        formBody.add("client_id", clientId);
        formBody.add("client_secret", clientSecret);
        formBody.add("redirect_uri", ApiEndpoints.DbsEndpoints.rewardsUrl);
        formBody.add("grant_type", "authorization_code");

        FormBody body = formBody.build();

        String credential = Credentials.basic(clientId, clientSecret);

        Request.Builder builder = new Request.Builder();
        builder.url(ApiEndpoints.DbsEndpoints.oauthTokensUrl);
        builder.post(body);
        builder.addHeader("Authorization", credential);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        Request request = builder.build();

        writeLog("Access_Token_Url: " + request.url().toString());

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                progressDialog.dismiss();
                String errorMessage = e.getMessage();
                writeLog("Access_Token_Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog("404");

                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {

                try {
                    final String body = response.body().string();
                    writeLog("Access_Token_Response_Headers: " + response.headers().toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                progressDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(body);
                                if (jsonObject.has("access_token")) {
                                    // Stored in the shared ApiEndpoints field and in preferences,
                                    // so decodeAccessToken, which reads preferences, sees the new
                                    // token.
                                    ApiEndpoints.DbsEndpoints.accessToken = jsonObject.getString("access_token");
                                    ApiEndpoints.DbsEndpoints.clientSecret = jsonObject.getString("token_type");

                                    prefs.setDbsRewardPointToken(ApiEndpoints.DbsEndpoints.accessToken);
                                    decodeAccessToken();
                                } else if (jsonObject.has("Error")) {
                                    JSONObject error = jsonObject.getJSONObject("Error");
                                    if (error.has("code")) {
                                        showErrorDialog(error.getString("code"));
                                    } else {
                                        showErrorDialog("404");
                                    }
                                } else if (jsonObject.has("code")) {
                                    showErrorDialog(jsonObject.getString("code"));
                                } else {
                                    showErrorDialog("404");
                                }

                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                                showErrorDialog("404");
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reports the payment result to the app backend with a PUT to the rewards-info URL for the
     * current locale. Without a network it leaves the screen at once; a null or "TIME_OUT" reply
     * is ignored.
     */
    private void updatePaymentStatus(final JSONObject body) {

        if (!HttpRequestTask.isNetworkAvailable(this)) {
            onBackPressed();
            return;
        }

        String url = ApiEndpoints.dbsRewardsInfoUrl + AppUtils.localeForCode(prefs.getLocale());

        writeLog("Update_DBSReward_Payment_Url: " + url);
        writeLog("Update_DBSReward_Payment_Request_Body: " + body.toString());

        HttpRequestTask httpRequestTask = new HttpRequestTask(this, url, true, prefs, true, "PUT", body, new JsonCallback() {
            @Override
            public void onResult(Object object) throws JSONException {

                if (object != null) {
                    String strData = (String) object;
                    if (!strData.equalsIgnoreCase("TIME_OUT")) {
                        writeLog("Update_DBSReward_Payment_Response: " + strData);

                        JSONObject json = new JSONObject(strData);

                        // On code "200" the screen closes only for "cancel" or "abandoned"; a
                        // "success" report keeps the success view showing. Any other code goes to
                        // the shared AppUtils error dialog.
                        if (json.getString("code").equals("200")) {
                            if (body.getString("response_type").equals("cancel") || body.getString("response_type").equals("abandoned")) {
                                paymentSucceeded = true;
                                onBackPressed();
                            }
                        } else {
                            AppUtils.showErrorDialog(json, DBSRewardPointActivity.this);
                        }
                    }
                }
            }
        });
        // Runs on the thread-pool executor so this request does not queue behind other AsyncTasks
        // on the default serial executor.
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Linear scan of the summary's currencies by info.code; returns the first match, or null when
     * no entry has that code.
     */
    private RewardCurrency findCurrency(String code) {
        for (RewardCurrency currency : rewardsSummary.currencies) {
            if (currency.info.code.equals(code)) {
                return currency;
            }
        }

        return null;
    }

    /**
     * Builds one styled fragment: bold applies the bundled Montserrat face through
     * CustomTypefaceSpan, and enabled picks the primary color over the disabled-option color, each
     * span covering the whole text.
     */
    private SpannableString buildStyledText(final String text, boolean bold, boolean enabled) {
        if (bold) {
            spannable = new SpannableString(text);
            spannable.setSpan(new CustomTypefaceSpan("", typeface), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable = new SpannableString(text);
        }

        if (enabled) {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.disable_payment_txt_color)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Maps a server code to a message: S502 asks the user to check their details, S150 says more
     * of the checked reward type is needed, and every other code, including the "404" fallback,
     * asks to try later.
     */
    private void showErrorDialog(String code) {
        String message;
        if (code.equalsIgnoreCase("S502")) {
            message = getString(R.string.msg_please_verify_your_details_and_try_again_later);
        } else if (code.equalsIgnoreCase("S150")) {
            if (dbsPointRadio.isChecked()) {
                message = String.format(getString(R.string.msg_you_need_more_rewards_for_this_purchase), getString(R.string.txt_dbs_points));
            } else if (posbDailyRadio.isChecked()) {
                message = String.format(getString(R.string.msg_you_need_more_rewards_for_this_purchase), getString(R.string.txt_posb_daily));
            } else {
                message = getString(R.string.msg_please_try_again_later);
            }
        } else {
            message = getString(R.string.msg_please_try_again_later);
        }

        final Dialog dialog = new Dialog(DBSRewardPointActivity.this);
        // The dialog cannot be dismissed by back or outside touch, so its one button is the only
        // exit, and that exit moves to DbsWebViewActivity with the same total, request id and
        // order list before finishing this screen.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        TextView tvLabel = dialog.findViewById(R.id.text_lbl);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        tvLabel.setText(message);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(DBSRewardPointActivity.this, DbsWebViewActivity.class);
                intent.putExtra("TOTAL_PAY", totalPay);
                intent.putExtra("REQUEST_ID", requestId);
                intent.putExtra("ORDER_LIST", orderList);
                startActivity(intent);
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Fills both option rows from rewardsSummary and disables any option whose balance cannot
     * cover the order. A null summary, or a summary with neither balance, hides the options and
     * shows the info layout instead.
     */
    private void updateRewardViews() {
        if (rewardsSummary != null) {
            SpannableStringBuilder dbsBalanceText;

            dbsBalanceText = new SpannableStringBuilder();

            if (rewardsSummary.balances.dbsPoints != null) {
                pointsCurrency = findCurrency("BPT");
                // One DBS point per cent of the amount to pay
                redeemPoints = Float.parseFloat(totalPay) / 0.01f * 1.0f;
                boolean isEnable = true;
                if (redeemPoints > Float.parseFloat(rewardsSummary.balances.dbsPoints.amount)) {
                    isEnable = false;
                    dbsPointLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dbs_option_disable_bg));
                    dbsPointLayout.setClickable(false);
                    dbsPointRadio.setEnabled(false);
                }

                // The row's balance text is built from styled fragments that share isEnable, so a
                // disabled option is drawn entirely in the disabled color.
                dbsBalanceText.append(buildStyledText("Current DBS Points: ", false, isEnable));
                dbsBalanceText.append(buildStyledText(rewardsSummary.balances.dbsPoints.amount + " DBS Points", true, isEnable));
                dbsPointText.setText(dbsBalanceText, TextView.BufferType.SPANNABLE);

                SpannableStringBuilder dbsRedeemText = new SpannableStringBuilder();
                dbsRedeemText.append(buildStyledText("[Redeem: ", false, isEnable));
                dbsRedeemText.append(buildStyledText(String.format(Locale.getDefault(), "%.2f", redeemPoints) + " DBS Points ", true, isEnable));
                dbsRedeemText.append(buildStyledText("(Equivalent to ", false, isEnable));
                dbsRedeemText.append(buildStyledText(String.format("$%s", totalPay), true, isEnable));
                dbsRedeemText.append(buildStyledText(")]", false, isEnable));
                dbsPointRedeemText.setText(dbsRedeemText, TextView.BufferType.SPANNABLE);

            } else {
                dbsPointLayout.setVisibility(View.GONE);
            }

            if (rewardsSummary.balances.posbDaily != null) {
                rebateCurrency = findCurrency("CR");
                boolean isEnable = true;
                // Rebates are compared dollar for dollar with the amount to pay: totalPay "12.50"
                // against a rebate balance of "10.00" disables this row.
                if (Float.parseFloat(totalPay) > Float.parseFloat(rewardsSummary.balances.posbDaily.amount)) {
                    isEnable = false;
                    posbDailyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dbs_option_disable_bg));
                    posbDailyLayout.setClickable(false);
                    posbDailyRadio.setEnabled(false);
                }
                SpannableStringBuilder posbBalanceText = new SpannableStringBuilder();
                posbBalanceText.append(buildStyledText("Current POSB Daily$: ", false, isEnable));
                posbBalanceText.append(buildStyledText(rewardsSummary.balances.posbDaily.amount, true, isEnable));
                posbDailyText.setText(posbBalanceText, TextView.BufferType.SPANNABLE);

                SpannableStringBuilder posbRedeemText = new SpannableStringBuilder();
                posbRedeemText.append(buildStyledText("[Redeem: ", false, isEnable));
                posbRedeemText.append(buildStyledText(String.format("%s", totalPay) + " POSB Daily$ ", true, isEnable));
                posbRedeemText.append(buildStyledText("(Equivalent to ", false, isEnable));
                posbRedeemText.append(buildStyledText(String.format("$%s", totalPay), true, isEnable));
                posbRedeemText.append(buildStyledText(")]", false, isEnable));
                posbDailyRedeemText.setText(posbRedeemText, TextView.BufferType.SPANNABLE);

            } else {
                posbDailyLayout.setVisibility(View.GONE);
            }

            if (rewardsSummary.balances.posbDaily == null && rewardsSummary.balances.dbsPoints == null) {
                infoMsgLayout.setVisibility(View.VISIBLE);
                paymentOptionLayout.setVisibility(View.GONE);
            } else {
                infoMsgLayout.setVisibility(View.GONE);
                paymentOptionLayout.setVisibility(View.VISIBLE);
                // A hidden row keeps an enabled radio, since only the too-low-balance branch
                // disables it, so each single-option message also checks that the other row is
                // hidden; one disabled option beside a usable one shows no message.
                if (!dbsPointRadio.isEnabled() && !posbDailyRadio.isEnabled()) {
                    infoMsgText.setVisibility(View.VISIBLE);
                    infoMsgText.setText(getString(R.string.msg_you_need_more_dbs_point_posb_daily_for_this_purchase));
                } else if (!dbsPointRadio.isEnabled() && posbDailyLayout.getVisibility() == View.GONE) {
                    infoMsgText.setVisibility(View.VISIBLE);
                    infoMsgText.setText(getString(R.string.msg_you_need_more_dbs_points_for_this_purchase));
                } else if (!posbDailyRadio.isEnabled() && dbsPointLayout.getVisibility() == View.GONE) {
                    infoMsgText.setVisibility(View.VISIBLE);
                    infoMsgText.setText(getString(R.string.msg_you_need_more_posb_daily_for_this_purchase));
                } else {
                    infoMsgText.setVisibility(View.GONE);
                }
            }
        } else {
            infoMsgLayout.setVisibility(View.VISIBLE);
            paymentOptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Before closing, a local broadcast with action "broadcastCallMethod" and call_flag "201"
        // is sent so receivers registered in this app can react.
        Intent i = new Intent("broadcastCallMethod");
        i.putExtra("call_flag", "201");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onBackPressed();
    }

    /**
     * Routes to onBackPressed so the broadcast and transition always run; the view argument is not
     * used.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Same path as onClickBack; the view argument is not used.
     */
    public void onClickMyCurrOrder(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbsreward_point);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.ttf");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);

        // clientId is decrypted once here and reused as a header and form field by every request
        // in this class.
        clientId = RsaAesDecryptor.decrypt(getEncryptedClientId(), prefs.getEncryptedBlob());

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Each timeout, including the whole-call limit, is 60 seconds.
        builder.callTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        // The interceptor from BackendHost is added to every call made through this client.
        builder.addInterceptor(BackendHost.INSTANCE.getInterceptor());

        httpClient = builder.build();

        Intent intent = getIntent();
        if (intent != null) {
            // REQUEST_ID is read before auth_code because requestAccessToken logs right away and
            // the log file is named after requestId.
            if (intent.hasExtra("REQUEST_ID")) {
                requestId = intent.getStringExtra("REQUEST_ID");
            }
            if (intent.hasExtra("auth_code")) {
                authCode = intent.getStringExtra("auth_code");
                requestAccessToken();
            }

            // The order list must be present: the adapter and the total loop below read it.
            if (intent.hasExtra("ORDER_LIST")) {
                orderList = (ArrayList<OrderGroup>) intent.getSerializableExtra("ORDER_LIST");
            }
            if (intent.hasExtra("TOTAL_PAY")) {
                totalPay = intent.getStringExtra("TOTAL_PAY");
            }
        }

        cartListView = findViewById(R.id.elv_cart_items);

        LayoutInflater inflater = getLayoutInflater();
        View footerDBS = inflater.inflate(R.layout.footer_cart_dbs, null);

        cartListView.addFooterView(footerDBS);

        totalText = footerDBS.findViewById(R.id.txtTotal);
        totalDiscountText = footerDBS.findViewById(R.id.txtTotalDiscount);
        payText = footerDBS.findViewById(R.id.txtPay);
        dbsPointText = footerDBS.findViewById(R.id.txt_dbs_point);
        redeemButton = footerDBS.findViewById(R.id.btnRedeemNow);
        dbsPointRedeemText = footerDBS.findViewById(R.id.txt_dbs_point_redeem);
        posbDailyText = footerDBS.findViewById(R.id.txt_posb_daily);
        infoMsgText = footerDBS.findViewById(R.id.txt_info_msg);
        balanceValueText = footerDBS.findViewById(R.id.txt_current_balance_value);
        posbDailyRedeemText = footerDBS.findViewById(R.id.txt_posb_daily_redeem);
        dbsPointRadio = footerDBS.findViewById(R.id.rb_dbs_point);
        posbDailyRadio = footerDBS.findViewById(R.id.rb_posb_daily);
        discountLayout = footerDBS.findViewById(R.id.llFooterDiscount);
        dbsPointLayout = footerDBS.findViewById(R.id.ll_dbs_point);
        posbDailyLayout = footerDBS.findViewById(R.id.ll_posb_daily);
        paymentOptionLayout = footerDBS.findViewById(R.id.ll_payment_option);
        infoMsgLayout = footerDBS.findViewById(R.id.ll_dbs_info_msg);
        successLayout = footerDBS.findViewById(R.id.cl_success_payment);

        cartAdapter = new ExpandableOrderAdapter(this, orderList);
        cartListView.setAdapter(cartAdapter);

        payText.setText(String.format("$%s", totalPay));

        // Sums each order group's price string for the pre-discount total, e.g. prices 10.00 and
        // 5.00 give $15.00.
        float total = 0f;
        for (OrderGroup item : orderList) {
            total += Float.parseFloat(item.price);
        }

        totalText.setText(String.format(Locale.getDefault(), "$%.2f", total));

        // Discount is the sum minus the amount to pay: $15.00 with totalPay "12.50" shows $2.50,
        // and only an exactly zero difference hides the discount row.
        float totalDiscount = total - Float.parseFloat(totalPay);
        if (totalDiscount == 0) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            totalDiscountText.setText(String.format(Locale.getDefault(), "$%.2f", totalDiscount));
        }

        // Tapping either row acts as a tap on its radio, which reaches onRadioButtonClicked;
        // updateRewardViews later makes a row unclickable when its balance is too low.
        dbsPointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbsPointRadio.performClick();
            }
        });

        posbDailyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posbDailyRadio.performClick();
            }
        });

        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayment();
            }
        });
    }

    /**
     * Keeps the two radios mutually exclusive by hand: a newly checked radio enables the redeem
     * button, and the previously selected radio is unchecked if it differs from the one just
     * clicked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        RadioButton myRadioButton = (RadioButton) view;
        boolean checked = myRadioButton.isChecked();

        // Check which radio button was clicked
        int id = view.getId();
        if (id == R.id.rb_dbs_point) {
            if (checked) {
                redeemButton.setEnabled(true);
            }
        } else if (id == R.id.rb_posb_daily) {
            if (checked) {
                redeemButton.setEnabled(true);
            }
        }

        if (selectedRadio == null) {
            selectedRadio = myRadioButton;
        } else {
            // Clicking the already selected radio again leaves it checked, since nothing else
            // unchecks it.
            if (selectedRadio.getId() != view.getId()) {
                selectedRadio.setChecked(false);
            }
            selectedRadio = myRadioButton;
        }
    }
}
