package com.valberen.koufueat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.temp.util.AndroidUtils;
import android.view.View;
import com.google.gson.Gson;
import com.valberen.koufueat.datalayer.model.LoginResponse;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.utils.AppUtils;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class RewardsWalletTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception { stub = AppStart.host(); }

    @After
    public void tearDown() { stub.stop(); System.clearProperty("backend.url"); }

    private void logIn() throws Exception {
        String body = "{\"username\":\"91234567\",\"country_code\":\"65\",\"group_id\":\"1\",\"device_type\":\"Android\",\"password\":\""
                + AppUtils.hashMd5Sha256("Password1") + "\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(stub.url() + "/laravel/en/api/v1/customer/login?group_id=1").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        String json;
        try (InputStream in = c.getInputStream()) { json = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        AndroidUtils.saveLoginSession(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, LoginResponse.class));
    }

    private void dump(Activity a) {
        System.out.println("NOW " + a.getClass() + " frag=" + ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.flMain));
        AppStart.texts(a.getWindow().getDecorView()).forEach(t -> System.out.println("  text: " + t));
        stub.requests().forEach(r -> System.out.println("  backend: " + r));
    }

    private void dumpc(Activity a) {
        System.out.println("NOW " + a.getClass() + " frag=" + ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.flContainer));
        AppStart.texts(a.getWindow().getDecorView()).forEach(t -> System.out.println("  text: " + t));
        stub.requests().forEach(r -> System.out.println("  backend: " + r));
    }

    private String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The host's part of a web page: the client hears the page start, the page is loaded, the client hears it finish. */
    private String browse(android.webkit.WebView web, String url) throws Exception {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        String html = fetch(url);
        client.onPageFinished(web, url);
        return html;
    }

    private static void settle(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? null : String.valueOf(AppStart.texts(d.getWindow().getDecorView()));
    }

    @Test
    public void explore() throws Exception {
        logIn();
        Activity common = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), com.valberen.koufueat.ui.activitykt.CommonActivity.class).putExtra("redirect_to", 131), 1500);
        dumpc(common);
        common.findViewById(R.id.btnPaymentAddCard).performClick();
        settle(200);
        System.out.println("DIALOG " + dialogText());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        settle(1500);
        Intent next = shadowOf(common).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
        Activity pay = org.robolectric.Robolectric.buildActivity(com.valberen.koufueat.payment.WirecardWebPaymentActivity.class, next).setup().visible().get();
        android.webkit.WebView web = pay.findViewById(ResourceIds.webView);
        String page = next.getStringExtra("web_url");
        System.out.println("LOADED " + shadowOf(web).getLastLoadedUrl());
        String html = browse(web, page);
        System.out.println("PAGE " + html);
        String ref = android.net.Uri.parse(page).getQueryParameter("ref");
        browse(web, stub.url() + "/gateway/result?status=success&ref=" + ref + "&card_number=5500000000000004&expiry=11%2F29&name=Demo+User");
        System.out.println("RESULT " + shadowOf(pay).getResultCode() + " finishing=" + pay.isFinishing());
        shadowOf(common).receiveResult(next, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        settle(1500);
        System.out.println("DIALOG " + dialogText());
        dumpc(common);
        System.out.println("CARDS " + stub.store.savedCards);
    }
}
