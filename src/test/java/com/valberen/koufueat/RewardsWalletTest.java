/*
 * Drives the rewards, e-wallet, top-up and payment-method screens under Robolectric against a
 * backend stub that each test starts and logs into. Screens are reached through the dashboard's
 * drawer or bottom navigation, or started directly. Any activity an action starts is found by next
 * and built by hand, and its result is passed back with returnResult. Card payments load the
 * gateway pages in the app's WebView and replay the form's submission as a GET. Waits go through
 * until, which pumps the main looper for up to 20 seconds. Checks compare on-screen texts with the
 * stub's stored points, wallet amounts, history and saved cards for customer 1.
 */
package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.valberen.koufueat.ui.activitykt.CommonActivity;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.views.CustomProgressDialog;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.Callable;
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

/** Rewards, the e-wallet and its top-up, saved payment methods and PayLah! Express. */
@RunWith(RobolectricTestRunner.class)
public class RewardsWalletTest {
    /**
     * A fresh stub from AppStart.host for every test, stopped in tearDown.
     */
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = AppStart.host();
        AppStart.logIn(stub);
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty("backend.url");
    }

    // ---- the person's and the host's part

    /** The dashboard, with its drawer opened and an entry tapped. */
    private Activity fromDrawer(int entry) throws Exception {
        Activity dash = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 1000);
        AppStart.openDrawer(dash);
        // The entry must be shown. performClick returns true only when a click listener ran, so
        // this also proves the tap was handled.
        assertTrue(dash.findViewById(entry).isShown());
        assertTrue(dash.findViewById(entry).performClick());
        settle(300);
        return dash;
    }

    /**
     * The rewards screen, loaded: points, list and category row. The row is added on the first layout pass after the
     * categories arrive; on a device the list's images arriving bring one (their hosts can't be reached from here),
     * so the host lays the screen out while it waits.
     */
    private Activity rewards() throws Exception {
        Activity dash = fromDrawer(R.id.tvRewardGiftsNav);
        ViewGroup row = dash.findViewById(ResourceIds.llRewardCategories);
        // Each poll asks for a new layout before checking. Success also needs the 1500 point
        // balance and the first reward to be on screen.
        assertTrue(until(() -> { row.requestLayout(); return row.getChildCount() > 0 && texts(dash).containsAll(List.of("1500", "Free Kopi or Teh")); }));
        return dash;
    }

    /** The top-up screen from the e-wallet, its cards loaded, $15 entered and its last row (a new eNETS card) tapped. */
    private static Activity topUp(Activity dash) throws Exception {
        dash.findViewById(R.id.rlTopUp).performClick();
        Activity topUp = next(dash);
        RecyclerView cards = topUp.findViewById(ResourceIds.rvCards);
        // Waits until every adapter item has a bound child, because findViewByPosition returns
        // null for an item that is not laid out.
        assertTrue(until(() -> cards.getAdapter() != null && cards.getChildCount() == cards.getAdapter().getItemCount()));
        ((EditText) topUp.findViewById(ResourceIds.etAmount)).setText("15");
        // The amount is set first, then the last card row is tapped.
        cards.getLayoutManager().findViewByPosition(cards.getAdapter().getItemCount() - 1).performClick();
        return topUp;
    }

    /** The screen the activity started (once it has), created and shown. */
    private static Activity next(Activity from) throws Exception {
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the queue, so the same poll both finds it and keeps it.
        Intent[] i = new Intent[1];
        assertTrue("a screen was started", until(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null));
        @SuppressWarnings("unchecked")
        Class<Activity> c = (Class<Activity>) Class.forName(i[0].getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, i[0]).setup().visible().get();
        settle(200);
        return a;
    }

    /** A started screen's result, handed back to the screen that started it. */
    private static void returnResult(Activity from, Activity started) throws Exception {
        // Uses the started screen's own intent as the request being answered, as if that screen
        // returned to the one that launched it.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle(200);
    }

    private static void settle(long millis) throws Exception {
        // Idles the main looper repeatedly while 50 ms sleeps give other threads time to answer,
        // then idles once more at the end.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(Activity a) { return AppStart.texts(a.getWindow().getDecorView()); }

    /** Runs the main looper until the check holds (at most 20 s: the stand-in answers on other threads). */
    private static boolean until(Callable<Boolean> check) throws Exception {
        // Checks before each 100 ms settle. After 20 s it returns false instead of throwing, so
        // callers wrap it in assertTrue with their own message.
        for (long end = System.currentTimeMillis() + 20_000; !check.call(); settle(100))
            if (System.currentTimeMillis() > end) return false;
        return true;
    }

    private static boolean shows(Activity a, List<String> wanted) throws Exception { return until(() -> texts(a).containsAll(wanted)); }

    private static List<String> dialogTexts() {
        // Throws if no dialog has been shown yet, so callers only use it after an action that
        // opens one.
        Dialog d = ShadowDialog.getLatestDialog();
        return AppStart.texts(d.getWindow().getDecorView());
    }

    /** The view a person taps to reach a text on screen: the text's nearest ancestor (or itself) that listens to clicks. */
    private static View tappable(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " shows: " + AppStart.texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        // Depth-first search: a view that is not VISIBLE is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches only a TextView whose full text equals the string exactly, and returns the first
        // one found.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The gateway's card form, filled in and sent (the form sends a GET to gateway/result with its fields). */
    private String payOnGateway(WebView web, String page, String more) throws Exception {
        // First checks that the page from the app's web_url holds the card form. Then it replays
        // the form's submission with the page's ref, any extra fields in more, and a fixed card,
        // expiry and name.
        assertTrue(AppStart.browse(web, page).contains("name=\"card_number\""));
        // Returns the result page's text so callers can check its message.
        return AppStart.browse(web, stub.url() + "/gateway/result?status=success&ref=" + Uri.parse(page).getQueryParameter("ref")
                + more + "&card_number=5500000000000004&expiry=11%2F29&name=Demo+User");
    }

    private List<String> served() { return stub.requests(); }

    // ---- the jobs

    @Test
    public void rewardsShowPointsAndCatalogueAndARedeemedRewardIsListed() throws Exception {
        Activity dash = rewards();
        View content = dash.findViewById(R.id.flMain);
        assertTrue(texts(dash).containsAll(List.of("1500", "Food & Drinks", "Vouchers", "Merchandise", "Free Kopi or Teh")));

        // Picking the Vouchers category reloads the catalogue, and the request log shows
        // category=2 with ascending sort.
        tappable(content, "Vouchers").performClick();
        assertTrue(shows(dash, List.of("$2 Food Voucher")));
        assertTrue(served().contains("GET /client/kp/pa/api/v1/reward/getRewardCatalog?direction=asc&category=2&sort=1"));
        tappable(content, "$2 Food Voucher").performClick();
        // The detail view shows the reward's cost of 400 points.
        assertTrue(shows(dash, List.of("$2 Food Voucher", "$2 off any order of $5 or more.", "400")));

        dash.findViewById(R.id.btnRedeem).performClick();
        // Redeeming takes 400 of the 1500 points, so the screen and the stub both show 1100.
        assertTrue(shows(dash, List.of("Redeemed", "1100 ")));
        assertEquals(Long.valueOf(1100), stub.store.rewardPoints.get("1"));

        dash.onBackPressed();
        settle(500);
        dash.findViewById(ResourceIds.rlProfileHeader).performClick();
        settle(800);
        // From the rewards header, llRedeem lists the redeemed rewards, including the voucher just
        // taken.
        dash.findViewById(ResourceIds.llRedeem).performClick();
        assertTrue("my rewards: " + texts(dash), shows(dash, List.of("My reward gifts", "$2 Food Voucher")));

        dash.onBackPressed();
        settle(500);
        dash.findViewById(ResourceIds.llEarn).performClick();
        assertTrue(shows(dash, List.of("Transaction history", "Earned", "Used")));
        // llEarn opens the transaction history, loaded with transaction=true.
        assertTrue(served().contains("GET /client/kp/pa/api/v1/reward/getCustomerRewardPoints?transaction=true"));
        // Both tabs keep only the entries whose type equals a blanked literal (type == ""), so both show their empty view.
        assertEquals(View.VISIBLE, dash.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void redeemingARewardFoundBySearchWithTooFewPointsTakesNothing() throws Exception {
        Activity dash = rewards();
        dash.findViewById(R.id.llSearch).performClick();
        settle(500);
        ((SearchView) dash.findViewById(R.id.store_sv_search)).setQuery("tumbler", false);
        settle(500);
        tappable(dash.findViewById(R.id.flMain), "Insulated Tumbler").performClick();
        settle(1000);

        dash.findViewById(R.id.btnRedeem).performClick();
        // The purchase request is still sent (checked below) and the shortage comes back as a
        // toast. The button keeps its Redeem label and the points stay at 1500.
        assertTrue(until(() -> "You do not have enough points to redeem Insulated Tumbler.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Redeem", ((TextView) dash.findViewById(R.id.btnRedeem)).getText().toString());
        assertEquals(Long.valueOf(1500), stub.store.rewardPoints.get("1"));
        assertTrue(served().contains("POST /client/kp/pa/api/v1/reward/rewardCatalogPurchase"));
    }

    @Test
    public void eWalletTopUpThroughTheGatewayChangesBalanceAndHistory() throws Exception {
        Activity dash = fromDrawer(R.id.tvEWalletNav);
        // The wallet starts with a single $20 card top-up in its history.
        assertTrue(shows(dash, List.of("E-Wallet", "Top-up by card ending 1111", "+$20.00")));

        Activity topUp = topUp(dash);
        Activity pay = next(topUp);
        // Tapping a new gateway card leads to a save-card request, and the payment screen loads
        // the web_url it carries.
        assertTrue(served().contains("POST /laravel//api/v1/enets/saveCardRequest"));
        WebView web = pay.findViewById(ResourceIds.webView);
        // The top-up form also takes a bank field, passed through more.
        assertTrue(payOnGateway(web, pay.getIntent().getStringExtra("web_url"), "&bank=DBS%2FPOSB").contains("Your payment of S$15.00 was successful."));
        // A successful gateway result sets result code 200 on the payment screen.
        assertEquals(200, shadowOf(pay).getResultCode());
        // Results go back in order: the payment screen to top-up, which then finishes, and then
        // top-up to the wallet.
        returnResult(topUp, pay);
        assertTrue(topUp.isFinishing());
        returnResult(dash, topUp);

        assertTrue(shows(dash, List.of("Top-up by eNETS card ending 0004", "+$15.00")));
        assertTrue(dialogTexts().contains(dash.getString(R.string.msg_your_payment_for_ewallet_has_been_succeed)));
        // 20 + 15 gives 35.00 in the stub, and a second history entry appears for the card ending
        // 0004.
        assertEquals(new BigDecimal("35.00"), stub.store.walletAmounts.get("1"));
        assertEquals(2, stub.store.walletHistory.get("1").size());
    }

    @Test
    public void cancelledTopUpShowsTheFailureAndChargesNothing() throws Exception {
        Activity topUp = topUp(fromDrawer(R.id.tvEWalletNav));
        Activity pay = next(topUp);
        WebView web = pay.findViewById(ResourceIds.webView);
        String page = AppStart.browse(web, pay.getIntent().getStringExtra("web_url"));
        // The cancel link is scraped from the page's href, and its &amp; entities are decoded
        // before the link is loaded.
        Matcher cancel = Pattern.compile("href=\"(/gateway/result\\?status=cancel[^\"]*)\"").matcher(page);
        assertTrue(cancel.find());
        AppStart.browse(web, stub.url() + cancel.group(1).replace("&amp;", "&"));
        // Cancelling sets result code 401.
        assertEquals(401, shadowOf(pay).getResultCode());
        returnResult(topUp, pay);

        // The top-up screen stays open and shows the failure dialog. The balance stays at 20.00
        // with one history entry.
        assertFalse(topUp.isFinishing());
        assertTrue(dialogTexts().contains(topUp.getString(R.string.msg_your_payment_for_ewallet_has_been_failed)));
        assertEquals(new BigDecimal("20.00"), stub.store.walletAmounts.get("1"));
        assertEquals(1, stub.store.walletHistory.get("1").size());
    }

    /** Payment methods from the profile: the saved card, a card added on the gateway, made the default, the old one deleted. */
    @Test
    public void paymentMethodsAddMakeDefaultAndDeleteCards() throws Exception {
        Activity dash = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 1000);
        ((BottomNavigationView) dash.findViewById(ResourceIds.bottomNavigation)).setSelectedItemId(R.id.action_profile);
        settle(300);
        dash.findViewById(R.id.llManageProfilePaymemtMethod).performClick();
        Activity methods = next(dash);
        // The started screen carries redirect_to 131, the same value the later tests use to start
        // it directly.
        assertEquals(131, methods.getIntent().getIntExtra("redirect_to", 0));
        assertTrue(shows(methods, List.of("Payment methods", "4111 XXXX XXXX 1111", "Credit / Debit Card", "PayLah! Express", "eNETS Debit")));

        methods.findViewById(R.id.btnPaymentAddCard).performClick();
        settle(300);
        // Adding a card shows a dialog first, and its OK leads to the gateway.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        Activity pay = next(methods);
        // more is empty here, and the result page reports the card saved.
        assertTrue(payOnGateway(pay.findViewById(ResourceIds.webView), pay.getIntent().getStringExtra("web_url"), "")
                .contains("Your card has been saved."));
        returnResult(methods, pay);
        assertTrue(shows(methods, List.of("5500 XXXX XXXX 0004")));

        RecyclerView list = methods.findViewById(R.id.rvPaymentCardList);
        // Position 1 in the list is the card just added, and its set-as-default link is tapped.
        list.getLayoutManager().findViewByPosition(1).findViewById(ResourceIds.setAsDefaultText).performClick();
        // the app's spinner shows until the default is set and the cards are loaded again
        assertTrue(until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CustomProgressDialog && d.isShowing())));
        // Index 1 of the stub's saved cards is the new card, now with is_default "1".
        JsonObject added = stub.store.savedCards.get("1").get(1);
        assertEquals("5500 XXXX XXXX 0004", added.get("mask_card_number").getAsString());
        assertEquals("1", added.get("is_default").getAsString());

        // The card at position 0, the original one, is deleted after confirmation, which leaves
        // one card in the stub.
        list.getLayoutManager().findViewByPosition(0).findViewById(ResourceIds.deleteText).performClick();
        settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(until(() -> dialogTexts().contains("Your card has been deleted.")));
        assertFalse(texts(methods).contains("4111 XXXX XXXX 1111"));
        assertEquals(1, stub.store.savedCards.get("1").size());
    }

    /** An eNETS card made the default, then the saved card deleted: only the saved card leaves the screen. */
    @Test
    public void deletingASavedCardAfterSettingAnEnetsCardAsDefaultKeepsTheEnetsCard() throws Exception {
        JsonObject enets = new JsonObject();
        // A card with method_id 6 is added to the stub's saved cards before the screen loads, so
        // it appears in the second list.
        for (String[] kv : new String[][]{{"id", "9"}, {"method_id", "6"}, {"name", "DBS/POSB"}, {"card_type", "V"},
                {"mask_card_number", "4000 XXXX XXXX 0002"}, {"is_default", "0"}}) enets.addProperty(kv[0], kv[1]);
        stub.store.savedCards.get("1").add(enets);
        // Starts the payment methods screen directly with redirect_to 131, without going through
        // the dashboard.
        Activity methods = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("redirect_to", 131), 1500);
        assertTrue(shows(methods, List.of("4111 XXXX XXXX 1111", "4000 XXXX XXXX 0002")));

        ((RecyclerView) methods.findViewById(R.id.rvEnetsCardList)).getLayoutManager().findViewByPosition(0).findViewById(ResourceIds.setAsDefaultText).performClick();
        assertTrue(until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CustomProgressDialog && d.isShowing())));
        // enets was added to the stub's list by reference, so this reads the object that list
        // holds.
        assertEquals("1", enets.get("is_default").getAsString());
        ((RecyclerView) methods.findViewById(R.id.rvPaymentCardList)).getLayoutManager().findViewByPosition(0).findViewById(ResourceIds.deleteText).performClick();
        settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(until(() -> dialogTexts().contains("Your card has been deleted.")));
        assertFalse(texts(methods).contains("4111 XXXX XXXX 1111"));
        assertTrue(texts(methods).contains("4000 XXXX XXXX 0002"));
    }

    @Test
    public void payLahExpressSetupWithoutTheAppSendsThePersonToThePlayStore() throws Exception {
        Activity methods = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("redirect_to", 131), 1500);
        methods.findViewById(R.id.btnSetupPayLahEXP).performClick();
        settle(500);
        ((EditText) methods.findViewById(ResourceIds.mobileNoInput)).setText("91234567");
        // Setup takes a mobile number, and Proceed sends the setup request.
        methods.findViewById(R.id.btnProceed).performClick();

        assertTrue(until(() -> methods.getString(R.string.msg_please_install_dbs_paylah_app).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(served().contains("POST /laravel//api/v1/paylah/ecSetupRequest"));
        // The wallet app is not installed, so the app opens its store listing through a market:
        // URI after showing a toast.
        assertEquals("market://details?id=com.dbs.dbspaylah", shadowOf(methods).getNextStartedActivity().getDataString());
        // The payment methods screen still shows its express wallet entry afterwards.
        assertTrue("back on the payment methods", shows(methods, List.of("PayLah! Express")));
    }
}
