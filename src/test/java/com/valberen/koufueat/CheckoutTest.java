package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.temp.prefs.PreferenceStore;
import android.temp.rewards.CheckoutFragment;
import android.temp.rewards.NotificationFragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.valberen.koufueat.datalayer.model.FoodItemResponse;
import com.valberen.koufueat.datalayer.model.ProductCategoryData;
import com.valberen.koufueat.datalayer.model.ProductData;
import com.valberen.koufueat.datalayer.model.StoreData;
import com.valberen.koufueat.datalayer.model.StoreResponse;
import com.valberen.koufueat.payment.DBSRewardPointActivity;
import com.valberen.koufueat.payment.DbsWebViewActivity;
import com.valberen.koufueat.payment.WirecardWebPaymentActivity;
import com.valberen.koufueat.ui.activitykt.CommonActivity;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity;
import com.valberen.koufueat.ui.activitykt.LoginKotlinActivity;
import com.valberen.koufueat.views.CustomProgressDialog;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.BackendStub;
import stubs.OrderEndpoints;

/**
 * Checkout and pay: the cart's lines and totals, a coupon, reward points, paying by card on the
 * gateway's page, PayLah without its app, DBS Points through the bank's sign-in, the login and
 * mobile-verification gates; and Scan & Pay from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private BackendStub stub;
    private final Gson gson = new Gson();

    @Before
    public void setUp() throws Exception {
        stub = AppStart.host();
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty("backend.url");
    }

    /**
     * A cart as the app keeps it: the stall's StoreData from the outlet's stalls with the product from its menu,
     * priced as the item dialog prices it (final price, quantity, row total).
     */
    private ArrayList<StoreData> cart(String storeId, String productId, int qty) throws Exception {
        // The catalog path depends on the stored login flag: a logged-in session uses the plain
        // path and a guest uses the guest/ prefix.
        String ut = PreferenceStore.INSTANCE.getSharedPreferences().getBoolean("is_logged_in", false) ? "" : "guest/";
        StoreResponse stores = gson.fromJson(AppStart.call("GET", stub.url() + "/laravel//api/v1/" + ut + "catalog/store/getStores?outlet_id=1&dining_choice=2", null), StoreResponse.class);
        StoreData store = null;
        // If several stalls have the id, the last one wins. If none matches, store stays null and
        // adding a matching product throws a NullPointerException.
        for (StoreData s : stores.getData()) if (s.getStore_id().equals(storeId)) store = s;
        FoodItemResponse menu = gson.fromJson(AppStart.call("GET", stub.url() + "/laravel//api/v1/" + ut + "catalog/product?store_id=" + storeId + "&dining_choice=2", null), FoodItemResponse.class);
        for (ProductCategoryData category : menu.getData())
            for (ProductData p : category.getProducts())
                if (p.getProductId().equals(productId)) {
                    p.setFinal_price(p.getPrice());
                    p.setQuantity(qty);
                    // The row total is price times quantity with two decimals and a dot. For
                    // example, price "2.00" and quantity 3 give "6.00".
                    p.setRow_total(String.format(Locale.US, "%.2f", Float.parseFloat(p.getPrice()) * qty));
                    p.setSp_row_total(p.getRow_total());
                    // The product is added to the stall's own product list, so the single
                    // StoreData carries both the stall and its line.
                    store.getProductData().add(p);
                }
        ArrayList<StoreData> list = new ArrayList<>();
        list.add(store);
        return list;
    }

    /** A take-away of three chicken soups ($6.00) at its checkout: the food court opened on the cart, then Checkout. */
    private FoodCourtActivity checkout() throws Exception {
        // Dining choice "2" is the same value the catalog calls pass as dining_choice, so the
        // stored choice and the cart's prices agree.
        PreferenceStore.INSTANCE.saveValue("dining_choice", "2");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FoodCourtActivity.class)
                .putExtra("isFrom", "3").putExtra("storeData", cart("101", "1003", 3));
        // Runs the main looper for about 300 ms so the food court has loaded the cart before
        // Checkout is clicked.
        FoodCourtActivity a = (FoodCourtActivity) AppStart.run(i, 300);
        a.findViewById(ResourceIds.checkoutButton).performClick();
        // Read after the click: a guest's checkout loads no points, so waiting for the points text
        // would only time out.
        boolean guest = !PreferenceStore.INSTANCE.getSharedPreferences().getBoolean("is_logged_in", false);
        // Logged in, the points (the last of the payment info, e-wallet and points) are shown once loaded.
        until(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_food_container) instanceof CheckoutFragment
                && (guest || text(a, R.id.rewardPointsText).length() > 0));
        // until returns quietly on timeout, so this assertion turns a screen that never appeared
        // into a failure.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_food_container) instanceof CheckoutFragment);
        return a;
    }

    /** Confirm order, then Yes in the confirmation. */
    private void confirm(Activity a) throws Exception {
        a.findViewById(R.id.btnConfirmOrder).performClick();
        // Checking the dialog's text first makes sure the Yes click that follows lands on the
        // order confirmation and not on some other dialog.
        assertTrue(dialogTexts().contains("Order will be placed at Koufu @ Raffles Place. Proceed with the order?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    /** The next activity of this class that the app starts, waiting for it while the app's calls run (null if none). */
    private static Intent awaitStart(Activity a, Class<? extends Activity> started) throws Exception {
        return awaitStart(a, started, 10000);
    }

    private static Intent awaitStart(Activity a, Class<? extends Activity> started, long millis) throws Exception {
        Intent[] found = new Intent[1];
        until(() -> {
            // Each round drains every intent started so far and keeps the last one of the wanted
            // class. Intents of other classes are consumed too, so later calls on this activity no
            // longer see them.
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(started.getName())) found[0] = i;
            return found[0] != null;
        }, millis);
        // Null when no matching start is seen before the time runs out.
        return found[0];
    }

    /**
     * The host's part of the gateway's page: Robolectric's WebView loads nothing, so the page and then the link
     * the person taps on it (by its id) are loaded here, the web view's client hearing each start and finish.
     */
    private WirecardWebPaymentActivity pay(Intent gateway, String link) throws Exception {
        // Set up but not made visible, unlike AppStart.run; only its web view and its result are
        // used.
        WirecardWebPaymentActivity pay = Robolectric.buildActivity(WirecardWebPaymentActivity.class, gateway).setup().get();
        WebView web = pay.findViewById(ResourceIds.webView);
        String page = gateway.getStringExtra("web_url");
        // The pattern needs the id attribute directly followed by href. For example, id="pay"
        // href="/x?a=1&amp;b=2" captures that path.
        Matcher m = Pattern.compile("id=\"" + link + "\" href=\"([^\"]*)\"").matcher(AppStart.browse(web, page));
        assertTrue(m.find());
        AppStart.browse(web, URI.create(page).resolve(m.group(1).replace("&amp;", "&")).toString());
        return pay;
    }

    /** The page's form sent with what the person typed; the web view's client hears the redirect that answers it. */
    private void send(WebView web, String page, String typed) throws Exception {
        StringBuilder form = new StringBuilder(typed);
        // Each hidden name and value is appended after the typed text, the value unescaped and
        // then URL-encoded. For example, typed "pin=1" with a field named order holding KF1 gives
        // "pin=1&order=KF1"; empty typed text leaves a leading &.
        for (Matcher m = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page); m.find(); )
            form.append('&').append(m.group(1)).append('=').append(URLEncoder.encode(m.group(2).replace("&amp;", "&"), "UTF-8"));
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(page);
        assertTrue(page, action.find());
        Matcher to = Pattern.compile("url=([^\"]*)\"").matcher(AppStart.call("POST", stub.url() + action.group(1), form.toString()));
        assertTrue(to.find());
        // Only the start of the redirect is reported to the client; the redirected page itself is
        // not fetched here.
        shadowOf(web).getWebViewClient().onPageStarted(web, to.group(1).replace("&amp;", "&"), null);
    }

    /** Runs the main looper while the app's calls reach the stand-in, until done holds (at most 10 s). */
    private static void until(BooleanSupplier done) throws Exception {
        until(done, 10000);
    }

    private static void until(BooleanSupplier done, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        // One last drain after the timeout; no failure is raised, so callers assert after calling
        // until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog showing on top, other than the loading indicator. */
    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The loading dialog is skipped, so until(() -> !dialogTexts().isEmpty()) waits past a
        // spinner for the real dialog. A dismissed dialog also counts as none.
        return d == null || !d.isShowing() || d instanceof CustomProgressDialog ? List.of() : AppStart.texts(d.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view is absent.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView current(Activity dashboard) {
        return dashboard.findViewById(ResourceIds.Resturent_List_Recycl_View);
    }

    private static boolean shown(Activity a, int id) {
        // isShown needs the view and all its ancestors to be visible, so a hidden parent also
        // makes this false.
        return a.findViewById(id).isShown();
    }

    @Test
    public void cardPaymentPlacesTheOrderThatTheAppLists() throws Exception {
        AppStart.logIn(stub);
        FoodCourtActivity a = checkout();
        List<String> texts = AppStart.texts(a.getWindow().getDecorView());
        // Checks the order type, the stall, the product, the quantity and the masked card among
        // the visible texts; the list is printed when the check fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("Takeaway", "Tian Tian Chicken Rice", "Chicken Soup", "3", "4111 XXXX XXXX 1111")));
        assertEquals("$6.00", text(a, R.id.txt_sub_total));
        assertEquals("$6.00", text(a, R.id.tvFinalPrice));

        confirm(a);
        Intent gateway = awaitStart(a, WirecardWebPaymentActivity.class);
        assertEquals(stub.url() + "/gateway/order?order=KF000001", gateway.getStringExtra("web_url"));
        assertEquals(Integer.valueOf(1), OrderEndpoints.of(stub).statusOf("KF000001"));

        WirecardWebPaymentActivity page = pay(gateway, "pay");
        // The "pay" link's redirect makes the payment page finish itself with a result.
        assertTrue(page.isFinishing());
        // Robolectric routes no results between activities, so the page's result code and intent
        // are handed to the food court by hand.
        shadowOf(a).receiveResult(gateway, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Your payment is being processed. Please wait.", "Ok"), dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(a.isFinishing());
        assertEquals(111, shadowOf(a).getResultCode());
        assertEquals(112, shadowOf(a).getResultIntent().getIntExtra("redirect_to", 0));
        assertEquals("paid, awaiting the stall's acknowledgement", Integer.valueOf(2), OrderEndpoints.of(stub).statusOf("KF000001"));

        // Redirect 112 is the dashboard's Orders tab, which lists the order under way.
        Activity dash = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 500);
        dash.findViewById(R.id.action_order).performClick();
        // Waits until the Orders tab's list exists and has an adapter, which it gets once the
        // pending-order call returns.
        until(() -> current(dash) != null && current(dash).getAdapter() != null);
        assertTrue(stub.requests().contains("GET /laravel//api/v1/customer/profile/getPendingOrder"));
        // One row: the order's outlet.
        assertEquals("the order's outlet in Current orders", 1, current(dash).getAdapter().getItemCount());
    }

    @Test
    public void declinedCardPaymentIsReportedAndTheOrderFails() throws Exception {
        AppStart.logIn(stub);
        FoodCourtActivity a = checkout();
        confirm(a);
        Intent gateway = awaitStart(a, WirecardWebPaymentActivity.class);
        WirecardWebPaymentActivity page = pay(gateway, "fail");
        // The "fail" link ends the payment page with result code 400.
        assertEquals(400, shadowOf(page).getResultCode());
        shadowOf(a).receiveResult(gateway, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Your payment for order has been failed", "Ok"), dialogTexts());
        assertEquals("payment failed", Integer.valueOf(10), OrderEndpoints.of(stub).statusOf("KF000001"));
    }

    @Test
    public void couponAndRewardPointsMakeUpTheTotal() throws Exception {
        AppStart.logIn(stub);
        FoodCourtActivity a = checkout();
        ((EditText) a.findViewById(R.id.edt_promo_code)).setText("WELCOME10");
        a.findViewById(R.id.btn_coupon_code).performClick();
        // Waits for the coupon call's reply dialog to appear.
        until(() -> !dialogTexts().isEmpty());
        assertEquals(List.of("Coupon WELCOME10 has been applied.", "Ok"), dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("WELCOME10", text(a, R.id.txt_coupon_code));
        // An applied coupon hides the code field and shows the code in its own text instead.
        assertFalse(shown(a, R.id.edt_promo_code));
        // The coupon's discount type is compared with blanked literals, so the code computes no discount.
        assertEquals("$6.00", text(a, R.id.tvFinalPrice));

        // The points (1500, worth $15 at 1:100) cover the $6.00: no card is needed.
        assertTrue(text(a, R.id.rewardPointsText).startsWith("1500 "));
        // Ticking the points box hides the payment method row because the points cover the whole
        // total.
        a.findViewById(R.id.cb_reward).performClick();
        assertFalse(shown(a, R.id.ll_payment));
        confirm(a);
        until(() -> dialogTexts().contains("Your payment is being processed. Please wait."));
        assertEquals(List.of("Your payment is being processed. Please wait.", "Ok"), dialogTexts());
        // No card page is expected because the points paid for the order.
        assertNull("no gateway page", awaitStart(a, WirecardWebPaymentActivity.class, 0));
        assertEquals(Integer.valueOf(2), OrderEndpoints.of(stub).statusOf("KF000001"));
        // The customer's balance falls from 1500 to 900: 600 points for $6.00 at 100 points a
        // dollar.
        assertEquals("600 points for $6.00", Long.valueOf(900), stub.store.rewardPoints.get("1"));
    }

    @Test
    public void refusedCouponShowsTheServersReason() throws Exception {
        AppStart.logIn(stub);
        FoodCourtActivity a = checkout();
        ((EditText) a.findViewById(R.id.edt_promo_code)).setText("CNY8");
        a.findViewById(R.id.btn_coupon_code).performClick();
        until(() -> !dialogTexts().isEmpty());
        assertTrue(dialogTexts().contains("Coupon CNY8 has expired."));
        assertTrue("the code can be changed", shown(a, R.id.edt_promo_code));
        assertFalse(shown(a, R.id.ll_coupon_code));
        assertEquals("$6.00", text(a, R.id.tvFinalPrice));
    }

    @Test
    public void guestLogsInAtCheckoutAndIsAskedToVerifyTheMobile() throws Exception {
        PreferenceStore.INSTANCE.saveValue("guest_token_type", "Bearer");
        PreferenceStore.INSTANCE.saveValue("guest_access_token", stub.store.issueToken(""));
        synchronized (stub.store) { stub.store.customers.get("1").addProperty("is_mobile_verified", "0"); }
        FoodCourtActivity a = checkout();
        assertTrue(shown(a, R.id.btn_login));
        assertFalse("no Confirm order for a guest", shown(a, R.id.btnConfirmOrder));
        // A guest's checkout makes no payment info call.
        assertFalse(stub.requests().contains("GET /laravel//api/v1/payment/info"));

        a.findViewById(R.id.btn_login).performClick();
        Intent login = awaitStart(a, LoginKotlinActivity.class);
        assertTrue(login.getBooleanExtra("call_login", false));
        // With 0 ms, follow runs no rounds and only drains the looper once, which is enough to
        // show the login screen.
        Activity screen = AppStart.run(login, 0);
        ((TextView) screen.findViewById(R.id.edtEmail)).setText("91234567");
        ((TextView) screen.findViewById(R.id.edtPwd)).setText("Password1");
        screen.findViewById(R.id.btnLogInNew).performClick();
        until(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The login result is handed back by hand, as the food court would get it; the points text
        // then shows that checkout has reloaded as logged in.
        shadowOf(a).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        until(() -> text(a, R.id.rewardPointsText).length() > 0);

        assertTrue(shown(a, R.id.btnConfirmOrder));
        assertFalse(shown(a, R.id.btn_login));
        assertTrue(stub.requests().contains("GET /laravel//api/v1/payment/info"));
        assertTrue(AppStart.texts(a.getWindow().getDecorView()).contains("4111 XXXX XXXX 1111"));
        // The seed customer's unverified mobile brings up the verification dialog fragment by its
        // tag.
        assertNotNull("the mobile number dialog", a.getSupportFragmentManager().findFragmentByTag("fragment_no_verification"));
    }

    @Test
    public void payLahWithoutItsAppSendsThePersonToThePlayStore() throws Exception {
        AppStart.logIn(stub);
        FoodCourtActivity a = checkout();
        // Tapping the payment row opens the method picker as a CommonActivity with redirect_to
        // 121.
        a.findViewById(R.id.ll_payment).performClick();
        Intent pick = awaitStart(a, CommonActivity.class);
        assertEquals(121, pick.getIntExtra("redirect_to", 0));
        Activity methods = AppStart.run(pick, 0);
        until(() -> AppStart.texts(methods.getWindow().getDecorView()).contains("Credit / Debit Card"));   // the methods loaded
        List<String> texts = AppStart.texts(methods.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Credit / Debit Card", "DBS PayLah!")));

        // Robolectric's package manager has no wallet app installed, so the tap shows a toast and
        // opens the store page.
        methods.findViewById(R.id.rlPahylahUAT).performClick();
        assertEquals("Please install DBS PayLah app", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(methods).getNextStartedActivity();
        while (store != null && store.getComponent() != null) store = shadowOf(methods).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dbs.dbspaylah", store.getDataString());
        assertFalse("no method picked", methods.isFinishing());
    }

    @Test
    public void dbsPointsPayAnOrderThroughTheBankSignIn() throws Exception {
        AppStart.logIn(stub);
        FoodCourtActivity a = checkout();
        a.findViewById(R.id.ll_payment).performClick();
        Intent pick = awaitStart(a, CommonActivity.class);
        Activity methods = AppStart.run(pick, 0);
        // The points option is shown only after the methods have loaded.
        until(() -> shown(methods, R.id.rlDbsPoints));
        assertEquals("DBS Points / POSB Daily$", text(methods, R.id.txtDbsPoints));
        methods.findViewById(R.id.rlDbsPoints).performClick();
        // The picker's result is handed back by hand; the chosen method's name then shows on the
        // checkout.
        shadowOf(a).receiveResult(pick, shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
        assertEquals("DBS Points / POSB Daily$", text(a, R.id.txt_payment_mode));

        confirm(a);
        Intent open = awaitStart(a, DbsWebViewActivity.class);
        // The bank sign-in is opened with the order number as its request id, while the order is
        // still at status 1.
        assertEquals("KF000001", open.getStringExtra("REQUEST_ID"));
        assertEquals(Integer.valueOf(1), OrderEndpoints.of(stub).statusOf("KF000001"));
        Activity signIn = AppStart.run(open, 0);
        WebView web = signIn.findViewById(R.id.webView);
        // The first page's form is sent with a user id and PIN, and its hidden fields are appended
        // by send.
        send(web, AppStart.browse(web, shadowOf(web).getLastLoadedUrl()), "user_id=demo&pin=123456");
        // The next page is read from the web view's last loaded URL, after the redirect that send
        // reported.
        String approve = AppStart.browse(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(approve.contains("Approve the sign-in of Demo User"));
        // The approval form is sent with nothing typed, only its hidden fields.
        send(web, approve, "");
        assertTrue(signIn.isFinishing());

        // The points screen is started by the sign-in activity, so its intent is awaited there.
        Activity points = AppStart.run(awaitStart(signIn, DBSRewardPointActivity.class), 0);
        until(() -> AppStart.texts(points.getWindow().getDecorView()).contains("Current DBS Points: 5000 DBS Points"));
        assertTrue(AppStart.texts(points.getWindow().getDecorView()).contains("Tian Tian Chicken Rice"));
        points.findViewById(R.id.ll_dbs_point).performClick();
        points.findViewById(R.id.btnRedeemNow).performClick();
        until(() -> Integer.valueOf(2).equals(OrderEndpoints.of(stub).statusOf("KF000001")));
        // The bank balance falls by 600, from 5000 to 4400.
        assertTrue(AppStart.texts(points.getWindow().getDecorView()).contains("4400 DBS Points"));
        assertEquals("paid, awaiting the stall's acknowledgement", Integer.valueOf(2), OrderEndpoints.of(stub).statusOf("KF000001"));
    }

    @Test
    public void scanAndPayReachesItsPaymentScreen() throws Exception {
        AppStart.logIn(stub);
        Activity dash = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 300);
        dash.findViewById(R.id.tvScanAndPay).performClick();
        // The first tap only asks for the camera permission. Once it is allowed, the second tap
        // starts the scanner.
        AppStart.allowRequestedPermissions(dash);
        dash.findViewById(R.id.tvScanAndPay).performClick();
        Intent scanner = awaitStart(dash, CaptureActivity.class);
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        // The camera is the device's: the scanner hands back what it read as the zxing result extras.
        shadowOf(dash).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "KOUFU-SCAN-101-A").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        until(() -> !dialogTexts().isEmpty());
        assertTrue(dialogTexts().contains("Your payment request for Tian Tian Chicken Rice has been sent to your notifications."));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        // The request waits in the notifications.
        dash.findViewById(R.id.clBell).performClick();
        until(() -> AppStart.texts(dash.getWindow().getDecorView()).contains("Tap to pay S$12.60 at Tian Tian Chicken Rice."));
        assertTrue(AppStart.texts(dash.getWindow().getDecorView()).contains("Tap to pay S$12.60 at Tian Tian Chicken Rice."));
        // Its tap compares the request's status and type with blanked literals; for a pending request it
        // fetches the request and opens the food court on it, which is what runs here.
        NotificationFragment inbox = (NotificationFragment) ((FragmentActivity) dash).getSupportFragmentManager().findFragmentById(R.id.flMain);
        // Calls the fetch for request "1" directly instead of tapping the notification.
        inbox.fetchOrderDetail("1");
        Intent request = awaitStart(dash, FoodCourtActivity.class);
        // The food court is opened with isFrom "2" and the request id, not with a cart.
        assertEquals("2", request.getStringExtra("isFrom"));
        assertEquals("1", request.getStringExtra("request_id"));

        FoodCourtActivity a = (FoodCourtActivity) AppStart.run(request, 0);
        a.findViewById(ResourceIds.checkoutButton).performClick();
        until(() -> text(a, R.id.rewardPointsText).length() > 0);
        List<String> texts = AppStart.texts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Steamed Chicken Rice", "$10.60", "Chicken Soup", "$2.00", "Confirm order")));
        // The total is the two lines added: $10.60 plus $2.00 gives $12.60.
        assertEquals("$12.60", text(a, R.id.tvFinalPrice));
        assertEquals("1", a.getRequestId());
    }
}
