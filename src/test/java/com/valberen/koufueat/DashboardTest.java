package com.valberen.koufueat;

import static org.junit.Assert.assertTrue;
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
public class DashboardTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = AppStart.host();
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty("backend.url");
    }

    private void logIn() throws Exception {
        String body = "{\"username\":\"91234567\",\"country_code\":\"65\",\"group_id\":\"1\",\"device_type\":\"Android\",\"password\":\""
                + AppUtils.hashMd5Sha256("Password1") + "\"}";
        AndroidUtils.saveLoginSession(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(fetch("POST", "/laravel/en/api/v1/customer/login?group_id=1", body), LoginResponse.class));
    }

    private String fetch(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.url() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void settle(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void dump(Activity a) {
        System.out.println("NOW " + a.getClass() + " frag=" + ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.flMain));
        AppStart.texts(a.getWindow().getDecorView()).forEach(t -> System.out.println("  text: " + t));
        stub.requests().forEach(r -> System.out.println("  backend: " + r));
    }

    /** A take-away order of one Kopi at a stall, paid by card on the stand-in's payment page; returns its order_no. */
    private String placeOrder() throws Exception {
        String token = android.temp.prefs.PreferenceStore.INSTANCE.getSharedPreferences().getString("login_access_token", "");
        String body = "{\"dining_choice\":\"2\",\"orders\":[{\"store_id\":\"101\",\"subtotal\":2.0,\"grand_total\":2.0,"
                + "\"stall_discount\":0,\"discount\":0,\"items\":[{\"product_id\":\"1003\",\"qty\":1,\"price\":2.0,\"row_total\":2.0}]}],"
                + "\"payment\":[{\"payment_method\":\"1\",\"card_id\":\"1\",\"amount\":2.0}]}";
        HttpURLConnection c = (HttpURLConnection) new URL(stub.url() + "/laravel/en/api/v1/sales/createOrder").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        String reply;
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) { reply = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        String orderNo = new Gson().fromJson(reply, com.google.gson.JsonObject.class).getAsJsonObject("data").get("order_no").getAsString();
        fetch("GET", "/gateway/order/result?status=success&order=" + orderNo, null);
        return orderNo;
    }

    @Test
    public void exploreGuest() throws Exception {
        AppStart.run(AppStart.launcherIntent(), 1000);
        Activity dash = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 1500);
        dump(dash);
        dash.findViewById(R.id.action_notification).performClick();
        settle(500);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d == null ? "" : AppStart.texts(d.getWindow().getDecorView())));
        d.findViewById(R.id.btnOk).performClick();
        Intent next = shadowOf(dash).peekNextStartedActivityForResult().intent;
        System.out.println("NEXT " + next + " " + next.getExtras() + " rc=" + shadowOf(dash).peekNextStartedActivityForResult().requestCode);
        Activity login = AppStart.follow(dash, 500);
        ((android.widget.TextView) login.findViewById(R.id.edtEmail)).setText("91234567");
        ((android.widget.TextView) login.findViewById(R.id.edtPwd)).setText("Password1");
        login.findViewById(R.id.btnLogInNew).performClick();
        settle(1500);
        System.out.println("LOGIN finishing=" + login.isFinishing() + " result=" + shadowOf(login).getResultCode() + " " + shadowOf(login).getResultIntent());
        System.out.println("NEXT2 " + shadowOf(login).getNextStartedActivity());
        dump(login);
    }

    @Test
    public void exploreDrawer() throws Exception {
        logIn();
        Activity dash = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 1000);
        int[] ids = {R.id.tvOutletsNav, R.id.tvRewardGiftsNav, R.id.tvEWalletNav, R.id.tvPromotionNav, R.id.tvDeliveryOrdersNav,
            R.id.tvOrdersNav, R.id.llProfileNav, R.id.tvAboutUsNav, R.id.tvPrivacyPolicyNav, R.id.tvTermsAndCondNav, R.id.tvScanAndPay, R.id.tvLoginNav};
        for (int id : ids) {
            try {
                System.out.println("CLICK " + dash.getResources().getResourceEntryName(id));
                dash.findViewById(id).performClick();
                settle(700);
                dump(dash);
                System.out.println("STARTED " + shadowOf(dash).getNextStartedActivity());
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
        for (int id : new int[]{R.id.action_order, R.id.action_notification, R.id.action_profile, R.id.action_home}) {
            try {
                System.out.println("CLICK " + dash.getResources().getResourceEntryName(id));
                dash.findViewById(id).performClick();
                settle(700);
                dump(dash);
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
    }

    @Test
    public void explore() throws Exception {
        logIn();
        System.out.println("ORDER " + placeOrder());
        Activity dash = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 1500);
        dump(dash);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d == null ? "" : AppStart.texts(d.getWindow().getDecorView())));
        for (android.app.Dialog x : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.out.println("SHOWN " + x + " " + x.isShowing() + AppStart.texts(x.getWindow().getDecorView()));
        new org.robolectric.shadows.ShadowDialog();
        org.robolectric.shadows.ShadowDialog.getShownDialogs().get(0).findViewById(android.R.id.content);
        ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) dash).getSupportFragmentManager().findFragmentByTag("fragment_no_verification")).dismiss();
        settle(1000);
        dump(dash);
        dash.findViewById(R.id.action_notification).performClick();
        settle(1000);
        dump(dash);
    }
}
