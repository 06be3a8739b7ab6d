/*
 * Drives the dashboard activity under Robolectric against a local backend stub. Every test sets up
 * a session: most log the seed customer in, and one starts as a guest. Some tests place paid
 * orders with direct HTTP calls first. Each then starts the dashboard and acts on it with taps,
 * delivered results, new intents or pushed messages. Checks cover the shown fragment, visible
 * texts, started intents and the requests the stub recorded. After a tap, settle runs the main
 * looper against real time so the app's network answers arrive before any assertion. setUp resets
 * the shared broadcast manager and tearDown ends the activity and stops the stub, so no receivers
 * or server carry over between tests.
 */
package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.temp.prefs.PreferenceStore;
import android.temp.rewards.EWalletFragment;
import android.temp.rewards.DeliveryOrdersFragment;
import android.temp.rewards.HomeFragment;
import android.temp.rewards.NotificationFragment;
import android.temp.rewards.ProfileFragment;
import android.temp.rewards.PromotionDetailFragment;
import android.temp.rewards.PromotionFragment;
import android.temp.rewards.RewardsFragment;
import android.temp.rewards.TakeAwayOrderContainerFragment;
import android.temp.rewards.TakeAwayOrderDetailFragment;
import android.temp.rewards.WebFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.valberen.koufueat.base.BaseActivity;
import com.valberen.koufueat.datalayer.model.ItemLiveData;
import com.valberen.koufueat.firebase.FirebaseNotification;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.ui.activitykt.LoginKotlinActivity;
import com.valberen.koufueat.ui.activitykt.SelectOutletActivity;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import retrofit2.Response;
import stubs.BackendStub;
import stubs.CatalogEndpoints;
import stubs.OrderEndpoints;

/** The dashboard: bottom navigation, drawer, home feed, notification inbox and badge, push notifications. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Created fresh in setUp and stopped in tearDown. Its store holds the seed data, tokens,
     * points and notifications that tests read back. requests() lists each call the app made as
     * "METHOD path", which assertions match by equality, prefix or suffix.
     */
    private BackendStub stub;
    /**
     * Set only by dashboard(Intent); tearDown checks for null so a test that fails before starting
     * it still stops the stub.
     */
    private ActivityController<DashboardKotlinActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        // The returned stub is what logIn, placeOrder and the assertions query; tearDown stops it
        // and clears the backend.url system property.
        stub = AppStart.host();
        // LocalBroadcastManager is a process singleton: start from a fresh one, without the receivers of
        // screens that earlier tests left open (Android would have a new process here).
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // The field is private, so reflection must open it before it can be written.
        instance.setAccessible(true);
        // A static field takes null as its target; with it cleared, the next
        // LocalBroadcastManager.getInstance builds a new manager with no receivers.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Walks the activity through pause, stop and destroy in order, so its lifecycle ends while
        // the backend is still running.
        if (dashboard != null) dashboard.pause().stop().destroy();
        stub.stop();
        System.clearProperty("backend.url");
    }

    /** The WebView engine's part: a page given to loadData loads and the page client hears it finish. */
    @Implements(WebView.class)
    public static class PageLoadingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadData(String data, String mimeType, String encoding) {
            performSuccessfulPageLoadClientCallbacks();
            // super still records the call, so getLastLoadData returns the HTML the popup loaded.
            super.loadData(data, mimeType, encoding);
        }
    }

    // ---- the session, the stand-in and the person's part ----

    /** The seed customer's session, stored as the login screen stores the stand-in's answer; returns the customer id. */
    private String logIn() throws Exception {
        // The session is saved in the app's preferences; the stored login_access_token is the key
        // into the stub's token map, whose value is the customer id used by the store lookups.
        AppStart.logIn(stub);
        return stub.store.tokens.get(prefs("login_access_token"));
    }

    /** A take-away order of one item at a stall, paid by card on the stand-in's payment page; returns its order_no. */
    private String placeOrder() throws Exception {
        // One take-away order of a single item priced 2.0, with subtotal and grand total equal and
        // discounts zero, paid in full by one card payment of 2.0, so all the amounts agree.
        String body = "{\"dining_choice\":\"2\",\"orders\":[{\"store_id\":\"101\",\"subtotal\":2.0,\"grand_total\":2.0,\"stall_discount\":0,"
                + "\"discount\":0,\"items\":[{\"product_id\":\"1003\",\"qty\":1,\"price\":2.0,\"row_total\":2.0}]}],"
                + "\"payment\":[{\"payment_method\":\"1\",\"card_id\":\"1\",\"amount\":2.0}]}";
        // The create answer's data.order_no is read before payment because the gateway result call
        // needs it.
        String orderNo = new Gson().fromJson(AppStart.call("POST", stub.url() + "/laravel/en/api/v1/sales/createOrder", body), JsonObject.class)
                .getAsJsonObject("data").get("order_no").getAsString();
        // Calling the gateway's result URL with status=success completes the card payment on the
        // stub.
        AppStart.call("GET", stub.url() + "/gateway/order/result?status=success&order=" + orderNo, null);
        return orderNo;
    }

    private static String prefs(String key) {
        // A missing key yields the empty string, so checks on unset keys compare against "" rather
        // than null.
        return PreferenceStore.INSTANCE.getSharedPreferences().getString(key, "");
    }

    /** Starts the dashboard (by default as the splash or login screen would) and lets it load. */
    private Activity dashboard(Intent intent) throws Exception {
        // A null intent becomes a plain explicit intent with no extras; push tests pass the
        // notification's saved intent instead so its extras reach onCreate.
        dashboard = Robolectric.buildActivity(DashboardKotlinActivity.class,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class) : intent).setup().visible();
        // A full second of settling lets the startup calls to the stub return and render before
        // the caller asserts.
        settle(1000);
        return dashboard.get();
    }

    /** A person's tap, then the main looper runs while the app's calls reach the stand-in. */
    private static void tap(View v) throws Exception {
        // performClick returns false when the view has no click listener, so this assertion
        // catches taps that would do nothing.
        assertTrue(v.performClick());
        // 800 ms is long enough for the request a tap triggers to reach the stub and its answer to
        // be rendered.
        settle(800);
    }

    /** The main looper runs for about the given time, its clock going with the real one (frames, layout passes). */
    private static void settle(long millis) throws Exception {
        // Each step sleeps 50 ms of real time while advancing the paused main looper's clock by
        // the same amount. This lets network threads that answer in real time and delayed posted
        // tasks both progress. For example, settle(800) runs about 16 steps.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // A final idle runs whatever the last step posted, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(Activity a) {
        // The fragment in the main container is what the tests treat as the current screen; the
        // result is null if none has been added.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    private static List<String> texts(Activity a) {
        // Searches the whole window from the decor view, so texts in the drawer and bottom bar
        // count as well as the fragment's.
        return AppStart.texts(a.getWindow().getDecorView());
    }

    /** The view under root that shows the text. */
    private static View withText(View root, String text) {
        // Depth-first with children in index order, so the first match in layout order wins;
        // contentEquals compares the CharSequence directly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        // Returns null when nothing matches, so a tap on the result then fails with a
        // NullPointerException.
        return null;
    }

    /** The dashboard asks a logged-in customer to verify the mobile number (the check as written); the person cancels. */
    private static void cancelMobileVerification(Activity dash) throws Exception {
        // Finds the dialog by its fragment tag; if the dialog is not there, the lookup gives null
        // and the next line fails the test.
        DialogFragment verification = (DialogFragment) ((FragmentActivity) dash).getSupportFragmentManager()
                .findFragmentByTag("fragment_no_verification");
        // The Cancel button lives in the dialog's own window, so the search starts from that decor
        // view rather than the activity's.
        tap(withText(verification.requireDialog().getWindow().getDecorView(), "Cancel"));
    }

    // ---- home ----

    @Test
    public void homeShowsTheBannersLiveOrdersAndPoints() throws Exception {
        String customer = logIn();
        String orderNo = placeOrder();
        Activity dash = dashboard(null);
        assertTrue(shown(dash) instanceof HomeFragment);
        List<String> home = texts(dash);
        // The adapter count proves both banners loaded; only the current page is laid out, so the
        // next line accepts either banner's title.
        assertEquals("the two running home banners", 2, ((ViewPager2) dash.findViewById(R.id.vpMain)).getAdapter().getItemCount());
        assertTrue(home.toString(), home.contains("Order ahead, skip the queue") || home.contains("Breakfast deals"));
        assertTrue(home.contains("Wanton Noodle House is here"));                    // what's new
        assertTrue(home.contains("Tian Tian Chicken Rice"));                         // the live order's stall
        assertTrue(home.contains("Awaiting acknowledgement"));
        // The stub holds the paid order at status 2 while home shows the awaiting acknowledgement
        // label, tying that label to this status.
        assertEquals(Integer.valueOf(2), OrderEndpoints.of(stub).statusOf(orderNo));

        // Read before the tap, so the expected value is the stub's own count, whatever the seed
        // holds.
        String points = String.valueOf(stub.store.rewardPoints.get(customer));
        tap(dash.findViewById(R.id.cvPoints));                      // the points tile opens the rewards, which fetch the points
        assertTrue(shown(dash) instanceof RewardsFragment);
        assertTrue(texts(dash).contains(points));
        dashboard.pause().resume();                   // the person leaves the app and comes back: home, under the rewards,
        settle(300);                                   // shows the stored points
        // trim keeps surrounding whitespace in the view's text from failing the comparison.
        assertEquals(points, ((TextView) dash.findViewById(R.id.pointsText)).getText().toString().trim());
    }

    @Test
    public void homeTilesGoWhereTheCodeSendsThem() throws Exception {
        logIn();
        placeOrder();
        Activity dash = dashboard(null);

        // The dine-in tile must store selected=1 and start outlet selection for a result.
        tap(dash.findViewById(R.id.llDineInCat));
        // Returns null when nothing was started for a result, so the next line then fails.
        ShadowActivity.IntentForResult picker = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(SelectOutletActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("1", prefs("selected"));

        // Child 0 is the first laid-out card; its texts are checked before the tap to confirm it
        // is the expected item.
        View whatsNew = ((ViewGroup) dash.findViewById(R.id.rvNew)).getChildAt(0);
        assertTrue(AppStart.texts(whatsNew).contains("Wanton Noodle House is here"));
        tap(whatsNew);
        assertTrue(shown(dash) instanceof PromotionDetailFragment);
        // Back pops the detail screen, so home and its order pager are shown again for the next
        // tap.
        dash.onBackPressed();
        settle(300);

        tap(((ViewGroup) dash.findViewById(R.id.orderStatusPager)).getChildAt(0));
        assertTrue(shown(dash) instanceof TakeAwayOrderContainerFragment);
        // The recorded path keeps the empty segment the app sends, so the match is on the exact
        // string.
        assertTrue(stub.requests().toString(), stub.requests().contains("GET /laravel//api/v1/customer/profile/getPendingOrder"));
    }

    @Test
    @Config(shadows = PageLoadingWebView.class)
    public void featuredBannerPopsUpUntilNotShownAgain() throws Exception {
        logIn();
        Activity dash = dashboard(null);
        Dialog popup = null;
        // Other dialogs may also be showing, so the popup is identified by its "do not show again"
        // button; if several match, the last one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.btn_do_not_show_again) != null) popup = d;
        assertNotNull("the featured banner pops up", popup);
        // The expected banner comes from the stub's seed, so the test does not fix its value.
        String banner = stub.store.seed.getAsJsonObject("featured_banner").get("banner").getAsString();
        WebView page = popup.findViewById(R.id.imgPromotion);
        // Shadow.extract returns the PageLoadingWebView shadow, whose last loadData HTML must
        // embed the banner.
        assertTrue(((ShadowWebView) Shadow.extract(page)).getLastLoadData().data.contains(banner));

        tap(popup.findViewById(R.id.btn_do_not_show_again));
        assertFalse(popup.isShowing());
        // The dismissed banner is saved under pro_banner; the test then checks that the same
        // banner does not pop up again.
        assertEquals(banner, prefs("pro_banner"));
        // Counted before the tab tap, because a popup showing again would add one more shown
        // dialog.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        tap(dash.findViewById(R.id.action_home));    // each tab asks the stand-in again
        // Two fetches in all: one when the dashboard started and one after the home tab.
        assertEquals(2, stub.requests().stream().filter(r -> r.endsWith("banner/getFeaturedBanner")).count());
        assertEquals(shownBefore, ShadowDialog.getShownDialogs().size());
    }

    // ---- navigation ----

    @Test
    public void bottomTabsAndDrawerEntriesOpenTheirScreens() throws Exception {
        logIn();
        Activity dash = dashboard(null);
        // LinkedHashMap keeps insertion order: the four bottom tabs come first, then the drawer
        // entries. The drawer is opened only once, before the loop, so each entry must still be
        // shown after the previous tap; isShown checks this.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.action_order, TakeAwayOrderContainerFragment.class);
        screens.put(R.id.action_notification, NotificationFragment.class);
        screens.put(R.id.action_profile, ProfileFragment.class);
        screens.put(R.id.action_home, HomeFragment.class);
        screens.put(R.id.tvEWalletNav, EWalletFragment.class);
        screens.put(R.id.tvPromotionNav, PromotionFragment.class);
        screens.put(R.id.tvDeliveryOrdersNav, DeliveryOrdersFragment.class);
        screens.put(R.id.tvOrdersNav, TakeAwayOrderContainerFragment.class);
        screens.put(R.id.llProfileNav, ProfileFragment.class);
        screens.put(R.id.tvAboutUsNav, WebFragment.class);
        screens.put(R.id.tvOutletsNav, HomeFragment.class);
        screens.put(R.id.tvPrivacyPolicyNav, WebFragment.class);
        screens.put(R.id.tvTermsAndCondNav, WebFragment.class);
        AppStart.openDrawer(dash);
        for (Map.Entry<Integer, Class<?>> s : screens.entrySet()) {
            // The resource entry name, such as action_order, labels each failing assertion.
            String entry = dash.getResources().getResourceEntryName(s.getKey());
            assertTrue(entry, dash.findViewById(s.getKey()).isShown());
            tap(dash.findViewById(s.getKey()));
            assertEquals(entry, s.getValue(), shown(dash).getClass());
        }
        // Terms is the last entry tapped, so its title confirms which page the WebFragment shows.
        assertTrue(texts(dash).contains("Terms and conditions"));
        List<String> served = stub.requests();
        for (String r : new String[] {"GET /laravel//api/v1/notification/info?page=1&limit=20", "GET /laravel//api/v1/customer/profile",
                "GET /client/kp/pa/api/v1/eWallet/GetWalletAmount",
                "GET /laravel//api/v1/customer/profile/getPendingOrderDelivery"})
            assertTrue(r + " in " + served, served.stream().anyMatch(x -> x.startsWith(r)));

        // The login entry is shown even with a session; tapping it must start login for a result
        // with request code 106 and call_login set.
        assertTrue(dash.findViewById(R.id.tvLoginNav).isShown());
        tap(dash.findViewById(R.id.tvLoginNav));
        ShadowActivity.IntentForResult login = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(LoginKotlinActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(106, login.requestCode);
        assertTrue(login.intent.getBooleanExtra("call_login", false));

        tap(dash.findViewById(R.id.tvRewardGiftsNav));
        assertTrue(shown(dash) instanceof RewardsFragment);
        assertTrue(stub.requests().stream().anyMatch(r -> r.startsWith("GET /client/kp/pa/api/v1/reward/getCustomerRewardPoints")));
    }

    @Test
    public void guestIsAskedToLogInAndThenLandsOnTheInbox() throws Exception {
        AppStart.run(AppStart.launcherIntent(), 1000);              // the splash stores a guest token
        Activity dash = dashboard(null);
        assertTrue(texts(dash).contains("Log in"));
        // The profile tab is hidden for a guest; it must be shown after the login below.
        assertFalse(dash.findViewById(R.id.action_profile).isShown());

        tap(dash.findViewById(R.id.action_notification));
        // The notification tab raises the login gate as the latest dialog.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(gate.getWindow().getDecorView()).contains("Please login"));
        tap(gate.findViewById(R.id.btnOk));
        ShadowActivity.IntentForResult started = shadowOf(dash).getNextStartedActivityForResult();
        // Request code 117, unlike the drawer's 106; receiveResult below sends the login's result
        // back under this intent.
        assertEquals(117, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("call_login", false));

        // Robolectric records started activities but does not launch them, so the login screen is
        // built from the recorded intent.
        Activity login = Robolectric.buildActivity(LoginKotlinActivity.class, started.intent).setup().visible().get();
        ((TextView) login.findViewById(R.id.edtEmail)).setText("91234567");
        ((TextView) login.findViewById(R.id.edtPwd)).setText("Password1");
        tap(login.findViewById(R.id.btnLogInNew));
        // Finishing after the tap shows the login succeeded against the stub and set a result.
        assertTrue(login.isFinishing());
        // Delivers the login's result code and data to the dashboard with the request code of the
        // started intent.
        shadowOf(dash).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        settle(800);
        assertTrue(shown(dash) instanceof NotificationFragment);
        assertTrue(dash.findViewById(R.id.action_profile).isShown());
        // The newly stored token maps to customer id 1 at the stub, so the session belongs to the
        // account just logged in.
        assertEquals("1", stub.store.tokens.get(prefs("login_access_token")));
    }

    // ---- notifications ----

    @Test
    public void inboxPagesTheNotificationsAndOpensTheirOrder() throws Exception {
        String customer = logIn();
        // 21 orders give 21 notifications, one more than a page of 20, so the inbox must load a
        // second page.
        for (int i = 0; i < 21; i++) placeOrder();
        Activity dash = dashboard(null);
        // The verification prompt is cancelled first so the following taps reach the dashboard.
        cancelMobileVerification(dash);
        TextView badge = dash.findViewById(R.id.bnv).findViewById(R.id.tvNotiCount);
        assertEquals("21", badge.getText().toString());

        tap(dash.findViewById(R.id.action_notification));
        RecyclerView list = dash.findViewById(R.id.notificationRecyclerView);
        assertEquals(20 + 1, list.getAdapter().getItemCount());      // a page and the load-more footer
        // The newest order, KF000021 with token 21, appears in the first page.
        assertTrue(texts(dash).contains("Your order KF000021 at Tian Tian Chicken Rice (token 21) has been placed."));
        // Scrolling first gives position 20, the load-more footer, a view holder; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(20);
        settle(300);
        tap(list.findViewHolderForAdapterPosition(20).itemView);
        // After page 2 arrives, the list holds all 21 notifications plus one more row.
        assertEquals(21 + 1, list.getAdapter().getItemCount());
        assertTrue(stub.requests().contains("GET /laravel//api/v1/notification/info?page=2&limit=20"));

        list.scrollToPosition(0);
        settle(300);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(shown(dash) instanceof TakeAwayOrderDetailFragment);
        List<JsonObject> held = CatalogEndpoints.of(stub).notificationsOf(customer);
        // The newest notification is last in the stub's list and first in the inbox, so it is the
        // row tapped at position 0.
        JsonObject newest = held.get(held.size() - 1);
        assertEquals("the stand-in marks the opened notification read", "1", newest.get("is_read").getAsString());
        assertTrue(stub.requests().contains("GET /laravel//api/v1/sales/order/getOrderDetails?id="
                + newest.get("order_id").getAsString() + "&notify_id=" + newest.get("notify_id").getAsString()));
    }

    @Test
    public void scanAndPaySendsTheScannedCodeAndTheRequestReachesTheInbox() throws Exception {
        String customer = logIn();
        Activity dash = dashboard(null);
        // The first tap only triggers the camera permission request; once it is granted, the
        // second tap starts the scanner.
        tap(dash.findViewById(R.id.tvScanAndPay));
        AppStart.allowRequestedPermissions(dash);                    // the camera permission
        tap(dash.findViewById(R.id.tvScanAndPay));
        ShadowActivity.IntentForResult scanner = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());

        // The scanner's answer arrives as the SCAN_RESULT and SCAN_RESULT_FORMAT extras, in the
        // form the barcode library's capture activity returns.
        shadowOf(dash).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "KOUFU-SCAN-101-A").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        settle(800);
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(message.getWindow().getDecorView())
                .contains("Your payment request for Tian Tian Chicken Rice has been sent to your notifications."));
        List<JsonObject> held = CatalogEndpoints.of(stub).notificationsOf(customer);
        // The payment request is at index 0 of the stub's notifications, with the title Scan &
        // Pay.
        assertEquals("Scan & Pay", held.get(0).get("title").getAsString());

        tap(dash.findViewById(R.id.action_notification));
        assertTrue(texts(dash).contains(held.get(0).get("message").getAsString()));
    }

    /** A data message from FCM as the SDK hands it to the service; returns the notification the service shows. */
    private Notification push(Map<String, String> data) {
        // The from and google.message_id entries mirror what the SDK passes; every entry copied
        // from data becomes part of RemoteMessage.getData().
        Bundle message = new Bundle();
        message.putString("from", "/topics/general");
        message.putString("google.message_id", "0:1700000000000000%0");
        data.forEach(message::putString);
        // setupService creates the service and runs its onCreate before the message is handed
        // over.
        FirebaseNotification service = Robolectric.setupService(FirebaseNotification.class);
        service.onMessageReceived(new RemoteMessage(message));
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Each test calls push once, so exactly one posted notification must exist.
        assertEquals(1, shown.size());
        assertEquals("general", shown.get(0).getChannelId());
        return shown.get(0);
    }

    @Test
    public void pushWithFlag7OpensTheInbox() throws Exception {
        logIn();
        String orderNo = placeOrder();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("redirect_flag", "7");
        data.put("title", "Koufu");
        data.put("body", "You have a new message.");
        // getSavedIntent unwraps the PendingIntent into the intent a tap would send.
        Intent tapped = shadowOf(push(data).contentIntent).getSavedIntent();
        assertEquals("7", tapped.getStringExtra("notification_flag"));

        // Started with that intent, the dashboard must open the inbox instead of home.
        Activity dash = dashboard(tapped);
        assertTrue(shown(dash) instanceof NotificationFragment);
        // Token 1, since this test placed a single order.
        assertTrue(texts(dash).contains("Your order " + orderNo + " at Tian Tian Chicken Rice (token 1) has been placed."));
    }

    @Test
    public void pushWithFlag2ReachesTheOpenOrdersAndOpensItsOrder() throws Exception {
        String customer = logIn();
        String orderNo = placeOrder();
        Activity dash = dashboard(null);
        tap(dash.findViewById(R.id.action_order));
        // Counted after opening the orders tab, so only reloads caused by the push raise the
        // count.
        long before = stub.requests().stream().filter(r -> r.endsWith("getPendingOrder")).count();

        // The order_id of the placed order's notification is sent in the push data, so the tap can
        // open that order.
        JsonObject placed = CatalogEndpoints.of(stub).notificationsOf(customer).get(0);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("redirect_flag", "2");
        data.put("title", "Order update");
        data.put("body", "Your order is ready.");
        data.put("order_type", "2");
        data.put("order_id", placed.get("order_id").getAsString());
        data.put("order_no", orderNo);
        Notification n = push(data);
        // Gives the relayed broadcast time to reach the open orders screen and its reload time to
        // reach the stub.
        settle(800);
        assertTrue("the open orders screen reloads on the relayed broadcast",
                stub.requests().stream().filter(r -> r.endsWith("getPendingOrder")).count() > before);

        dashboard.newIntent(shadowOf(n.contentIntent).getSavedIntent());           // the tap reaches the open (singleTop) dashboard
        settle(800);
        assertTrue(shown(dash) instanceof TakeAwayOrderDetailFragment);
        assertTrue(stub.requests().contains("GET /laravel//api/v1/sales/order/getOrderDetails?id=" + placed.get("order_id").getAsString()));
    }

    // ---- an answer's error path ----

    @Test
    public void errorAnswersThatAreNotJsonShowTheFailureMessage() throws Exception {
        logIn();
        BaseActivity dash = (BaseActivity) dashboard(null);
        // An empty plain-text body and an HTML body are two answers that cannot be parsed as JSON.
        List<Response<Object>> answers = List.of(Response.error(400, ResponseBody.create("", MediaType.get("text/plain"))),
                Response.error(502, ResponseBody.create("<html><body>Bad gateway</body></html>", MediaType.get("text/html"))));
        for (Response<Object> answer : answers) {
            // Each answer is wrapped in the app's ItemLiveData with its HTTP code, the form
            // getSuccessResponse reads.
            ItemLiveData<Object, Response<Object>> item = new ItemLiveData<>();
            item.setCode(answer.code());
            item.setResponse(answer);
            // false means the answer was handled as a failure.
            assertFalse(dash.getSuccessResponse(item, null));
            // A short settle lets the dialog be posted and shown before it is looked up.
            settle(100);
            assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Something went wrong. Please try again."));
        }
    }
}
