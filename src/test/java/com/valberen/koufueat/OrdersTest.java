/*
 * Exercises the dashboard's take-away and delivery order screens under Robolectric against a
 * BackendStub, which setUp starts and tearDown stops. After logging in, a test creates its orders
 * straight on the stub through placed, which posts a createOrder body shaped like the app's and
 * returns the order number. It then opens the dashboard and taps through the screens, with settle
 * running the main looper for a fixed time after each step. Checks cover what the fragment in
 * flMain shows, which requests the stub served, and the order status and wallet balance the stub
 * holds. push hands a data message to the messaging service to check that open lists reload.
 */
package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.temp.prefs.PreferenceStore;
import android.temp.rewards.ContactUsFragment;
import android.temp.rewards.DeliveryOrderDetailsFragment;
import android.temp.rewards.DeliveryOrdersFragment;
import android.temp.rewards.TakeAwayOrderContainerFragment;
import android.temp.rewards.TakeAwayOrderDetailFragment;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valberen.koufueat.datalayer.model.ProductData;
import com.valberen.koufueat.datalayer.model.StoreData;
import com.valberen.koufueat.firebase.FirebaseNotification;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity;
import java.math.BigDecimal;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.BackendStub;
import stubs.HelpEndpoints;
import stubs.OrderEndpoints;

/**
 * Orders: current and past take-away orders with paging, an order's detail, Enquire and Reorder;
 * current and past delivery orders, a delivery order's detail and cancelling it; the lists following a push.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private BackendStub stub;
    /**
     * Parses the stub's createOrder replies in placed.
     */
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

    // ---- the session and orders placed at the stand-in the way the app places them ----

    /** A take-away of chicken soups ($2.00 each) at Tian Tian Chicken Rice, paid from the e-wallet; returns its order_no. */
    private String takeAway(int qty) throws Exception {
        // Builds the amount as text. qty 2 gives 2 * 2 + ".0" = "4.0", and the same string fills
        // subtotal, grand_total, row_total and the payment amount, so the totals agree.
        String amount = qty * 2 + ".0";
        return placed("{\"dining_choice\":\"2\",\"orders\":[{\"store_id\":\"101\",\"subtotal\":" + amount + ",\"grand_total\":" + amount
                + ",\"stall_discount\":0,\"discount\":0,\"items\":[{\"product_id\":\"1003\",\"name\":\"Chicken Soup\",\"qty\":" + qty
                + ",\"price\":2.0,\"row_total\":" + amount + "}]}],\"payment\":[{\"payment_method\":\"7\",\"amount\":" + amount + "}]}");
    }

    /** A take-away of one chicken soup paid by card, whose payment the person then cancels on the gateway's page. */
    private String pastTakeAway() throws Exception {
        String orderNo = placed("{\"dining_choice\":\"2\",\"orders\":[{\"store_id\":\"101\",\"subtotal\":2.0,\"grand_total\":2.0,\"stall_discount\":0,"
                + "\"discount\":0,\"items\":[{\"product_id\":\"1003\",\"qty\":1,\"price\":2.0,\"row_total\":2.0}]}],"
                + "\"payment\":[{\"payment_method\":\"1\",\"card_id\":\"1\",\"amount\":2.0}]}");
        // Reports status=cancel for the order on the stub's gateway result URL. The paging test
        // then expects such an order to show as Cancelled with status 6.
        AppStart.call("GET", stub.url() + "/gateway/order/result?status=cancel&order=" + orderNo, null);
        return orderNo;
    }

    /** A delivery of a dry wanton mee ($5.00, delivery fee $3.00, small basket fee $3.00) to the office, paid from the e-wallet. */
    private String delivery() throws Exception {
        return delivery("");
    }

    /** The same delivery, its body starting with the given fields (each followed by a comma). */
    private String delivery(String fields) throws Exception {
        // fields is spliced in right after the opening brace, so it must be empty or end with a
        // comma. The payment amount of 11.0 is the 5.0 subtotal plus the 3.0 delivery fee and the
        // 3.0 small basket fee.
        return placed("{" + fields + "\"dining_choice\":\"3\",\"orders\":[{\"store_id\":\"103\",\"subtotal\":5.0,\"grand_total\":5.0,\"stall_discount\":0,"
                + "\"discount\":0,\"items\":[{\"product_id\":\"3001\",\"qty\":1,\"price\":5.0,\"row_total\":5.0,"
                + "\"product_options\":{\"7\":[\"15\"]}}]}],"
                + "\"delivery_charges\":3.0,\"small_basket_fee\":3.0,\"mobile\":\"91234567\",\"country_code\":\"65\","
                + "\"customer_address\":{\"lat\":\"1.2846600\",\"long\":\"103.8514400\",\"unit_number\":\"#10-01\","
                + "\"delivery_address\":\"1 RAFFLES PLACE\",\"remarks\":\"\"},"
                + "\"payment\":[{\"payment_method\":\"7\",\"amount\":11.0}]}");
    }

    private String placed(String body) throws Exception {
        // Posts the body directly and requires orderIds in the reply. The order number comes from
        // data.order_no, and the stub numbers orders in sequence: the sixth one in a test is
        // KF000006.
        JsonObject r = gson.fromJson(AppStart.call("POST", stub.url() + "/laravel/en/api/v1/sales/createOrder", body), JsonObject.class);
        assertTrue(r.toString(), r.has("orderIds"));
        return r.getAsJsonObject("data").get("order_no").getAsString();
    }

    // ---- the person's part ----

    private static Activity dashboard() throws Exception {
        // Opens a fresh dashboard in the logged-in session.
        return AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 1000);
    }

    private static void tap(View v) throws Exception {
        assertTrue(v.performClick());
        // Every tap is followed by a fixed settle so that any backend call the tap started can
        // complete.
        settle(800);
    }

    private static void settle(long millis) throws Exception {
        // Unlike a wait on a condition, this always runs for the full time. It idles the looper
        // repeatedly with 50 ms real sleeps so that background replies can land, then idles once
        // more to run what the last reply posted.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(Activity a) {
        // Returns the fragment currently filling flMain, which changes as the tests navigate.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    private static List<String> texts(View v) {
        return AppStart.texts(v);
    }

    private static List<String> texts(Activity a) {
        return AppStart.texts(shown(a).requireView());
    }

    private static void selectTab(Activity a, int index) throws Exception {
        ((TabLayout) shown(a).requireView().findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Selecting a tab switches the page, and settling lets the newly shown page load its data.
        settle(800);
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView list = shown(a).requireView().findViewById(id);
        // Forces a measure and layout pass, 1080 px wide and up to 5000 px tall, so that the rows
        // are bound as child views before texts or findViewHolderForAdapterPosition read them. It
        // is called again after the data changes, to bind the new rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private long served(String request) {
        // Counts the recorded requests that start with the given text, so a path without its query
        // string counts every page. The app's own requests are recorded with // after /laravel,
        // unlike the /laravel/en/ paths the tests call directly, so the counts leave out those
        // direct calls.
        return stub.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    /** A data message from FCM as the SDK hands it to the app's messaging service. */
    private static void push(String redirectFlag, String orderType, String orderNo) {
        // Builds the Bundle that a RemoteMessage wraps. Besides from and google.message_id, the
        // keys carry the data the app's message handler is given.
        Bundle message = new Bundle();
        message.putString("from", "/topics/general");
        message.putString("google.message_id", "0:1700000000000000%0");
        message.putString("redirect_flag", redirectFlag);
        message.putString("title", "Order update");
        message.putString("body", "Your order " + orderNo + " has been updated.");
        message.putString("order_type", orderType);
        message.putString("order_no", orderNo);
        // The service is created through Robolectric, and onMessageReceived is called on it
        // directly.
        Robolectric.setupService(FirebaseNotification.class).onMessageReceived(new RemoteMessage(message));
    }

    // ---- take-away and dine-in ----

    @Test
    public void currentTakeAwayOrderListsAndOpensItsDetail() throws Exception {
        AppStart.logIn(stub);
        String orderNo = takeAway(2);
        Activity dash = dashboard();
        tap(dash.findViewById(R.id.action_order));
        assertTrue(shown(dash) instanceof TakeAwayOrderContainerFragment);
        List<String> current = texts(dash);
        // A two-soup take-away appears in the current list with its outlet, stall, the queue
        // number 001 and the status text.
        assertTrue(current.toString(), current.containsAll(List.of("Koufu @ Raffles Place", "001", "Tian Tian Chicken Rice", "Awaiting acknowledgement")));
        // The stub holds the new order at status 2, the status whose text the list shows.
        assertEquals(Integer.valueOf(2), OrderEndpoints.of(stub).statusOf(orderNo));

        tap(shown(dash).requireView().findViewById(ResourceIds.cvOrder));
        assertTrue(shown(dash) instanceof TakeAwayOrderDetailFragment);
        List<String> detail = texts(dash);
        // $4.00 is 2 × $2.00. The expected GST of $0.33 equals 4.00 × 9 / 109 rounded; 9% added on
        // top of $4.00 would give $0.36.
        assertTrue(detail.toString(), detail.containsAll(List.of(orderNo, "Chicken Soup", "x2", "$4.00", "GST (9%)", "$0.33", "Enquire", "Reorder",
                "Awaiting acknowledgement")));     // the step the list names for status 2
    }

    @Test
    public void pastOrdersPageAndOpenTheirDetail() throws Exception {
        AppStart.logIn(stub);
        // Six past orders, one more than a page of five, so a second page is needed.
        for (int i = 0; i < 6; i++) pastTakeAway();
        Activity dash = dashboard();
        tap(dash.findViewById(R.id.action_order));
        selectTab(dash, 1);
        RecyclerView history = list(dash, R.id.rvOrders);
        assertEquals("a page of five and the load-more footer", 5 + 1, history.getAdapter().getItemCount());
        // The list is newest first, so the first page holds 006 down to 002 and leaves 001 for
        // page two.
        assertTrue(texts(dash).containsAll(List.of("006", "002", "Cancelled")));
        assertFalse(texts(dash).contains("001"));
        // Position 5 is the load-more footer; tapping it adds the one order from page two.
        tap(history.findViewHolderForAdapterPosition(5).itemView);
        assertEquals(6 + 1, history.getAdapter().getItemCount());
        // Exactly one request for page two, so the footer tap loaded that page only once.
        assertEquals(1, served("GET /laravel//api/v1/customer/profile/getOrder?page=2&limit=5"));
        // Lays the list out again so that the newly added row is bound before its text is read.
        list(dash, R.id.rvOrders);
        assertTrue(texts(dash).contains("001"));

        // Position 0 holds the newest order, KF000006, which the stub holds at status 6 and the
        // detail shows as Cancelled.
        tap(history.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(shown(dash) instanceof TakeAwayOrderDetailFragment);
        assertTrue(texts(dash).toString(), texts(dash).containsAll(List.of("Cancelled", "KF000006", "Chicken Soup", "x1", "$2.00")));
        assertEquals(Integer.valueOf(6), OrderEndpoints.of(stub).statusOf("KF000006"));
    }

    @Test
    public void enquireOpensTheContactFormForTheOrder() throws Exception {
        AppStart.logIn(stub);
        takeAway(1);
        Activity dash = dashboard();
        tap(dash.findViewById(R.id.action_order));
        tap(shown(dash).requireView().findViewById(ResourceIds.cvOrder));
        // Enquire replaces the detail with the contact form, filled with the order number plus -1,
        // its outlet and stall, and the session's name.
        tap(shown(dash).requireView().findViewById(R.id.btnEnquire));
        assertTrue(shown(dash) instanceof ContactUsFragment);
        assertTrue(texts(dash).toString(), texts(dash).containsAll(List.of("KF000001-1", "Koufu @ Raffles Place", "Tian Tian Chicken Rice", "Demo User")));
        assertTrue("nothing is sent before the person submits", HelpEndpoints.of(stub).enquiries().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reorderFillsTheOutletsCart() throws Exception {
        AppStart.logIn(stub);
        takeAway(2);
        Activity dash = dashboard();
        tap(dash.findViewById(R.id.action_order));
        tap(shown(dash).requireView().findViewById(ResourceIds.cvOrder));
        tap(shown(dash).requireView().findViewById(R.id.btnReOrder));
        // Reorder first fetches the order's details, exactly once, using id 1.
        assertEquals(1, served("GET /laravel//api/v1/customer/profile/getOrderDetails?id=1"));
        Intent started = shadowOf(dash).getNextStartedActivity();
        assertEquals(FoodCourtActivity.class.getName(), started.getComponent().getClassName());
        // FoodCourtActivity receives isFrom "3" and the cart as a serializable list of StoreData.
        assertEquals("3", started.getStringExtra("isFrom"));
        List<StoreData> cart = (List<StoreData>) started.getSerializableExtra("storeData");
        assertEquals("101", cart.get(0).getStore_id());
        ProductData soup = cart.get(0).getProductData().get(0);
        assertEquals("1003", soup.getProductId());
        assertEquals(2, soup.getQuantity());
        assertEquals("2.00", soup.getFinal_price());
        // The stored dining_choice "2" matches the dining_choice in the body that takeAway posted.
        assertEquals("2", PreferenceStore.INSTANCE.getSharedPreferences().getString("dining_choice", ""));
    }

    @Test
    public void noOrdersShowTheEmptyViews() throws Exception {
        AppStart.logIn(stub);
        Activity dash = dashboard();
        tap(dash.findViewById(R.id.action_order));
        View page = shown(dash).requireView();
        // With no orders, the current page shows noOrdersView and hides its list.
        assertEquals(View.VISIBLE, page.findViewById(ResourceIds.noOrdersView).getVisibility());
        assertEquals(View.GONE, page.findViewById(ResourceIds.Resturent_List_Recycl_View).getVisibility());
        RecyclerView history = page.findViewById(R.id.rvOrders);
        assertEquals(View.GONE, history.getVisibility());
        // The history page likewise hides rvOrders and shows the viewNoData view next to it.
        assertEquals(View.VISIBLE, ((View) history.getParent()).findViewById(R.id.viewNoData).getVisibility());
        // Both pages still asked the stub for their orders; only the answers were empty.
        assertTrue(stub.requests().containsAll(List.of("GET /laravel//api/v1/customer/profile/getPendingOrder",
                "GET /laravel//api/v1/customer/profile/getOrder?page=1&limit=5")));
    }

    @Test
    public void anOrderPlacedLaterReplacesTheNoOrdersView() throws Exception {
        AppStart.logIn(stub);
        Activity dash = dashboard();
        tap(dash.findViewById(R.id.action_order));
        View page = shown(dash).requireView();
        assertEquals(View.VISIBLE, page.findViewById(ResourceIds.noOrdersView).getVisibility());
        // The order is placed after the current page has already loaded, so the page shows nothing
        // until it asks again.
        takeAway(1);
        selectTab(dash, 1);
        selectTab(dash, 0);     // the current orders' page resumes and asks again
        assertEquals(View.VISIBLE, page.findViewById(ResourceIds.Resturent_List_Recycl_View).getVisibility());
        assertEquals(View.GONE, page.findViewById(ResourceIds.noOrdersView).getVisibility());
    }

    // ---- delivery ----

    @Test
    public void deliveryOrderCancelsAndThePushMovesItToHistory() throws Exception {
        AppStart.logIn(stub);
        String orderNo = delivery();
        // The wallet starts at 20.00, as the refund below shows, and paying 11.00 leaves 9.00.
        assertEquals(new BigDecimal("9.00"), stub.store.walletAmounts.get("1"));
        Activity dash = dashboard();
        AppStart.openDrawer(dash);
        tap(dash.findViewById(R.id.tvDeliveryOrdersNav));
        assertTrue(shown(dash) instanceof DeliveryOrdersFragment);
        RecyclerView current = list(dash, ResourceIds.currentOrdersList);
        assertEquals(1, current.getAdapter().getItemCount());
        assertTrue(texts(dash).toString(), texts(dash).containsAll(List.of(orderNo, "Koufu @ Raffles Place", "Awaiting acknowledgement")));
        tap(current.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(shown(dash) instanceof DeliveryOrderDetailsFragment);
        // The detail joins the unit number and the address, and shows the $3.00 fees and the
        // $11.00 total.
        assertTrue(texts(dash).toString(), texts(dash).containsAll(List.of(orderNo, "Koufu @ Raffles Place", "#10-01 1 RAFFLES PLACE",
                "Awaiting acknowledgement", "$3.00", "$11.00")));

        tap(shown(dash).requireView().findViewById(R.id.btnCancelOrder));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Do you want to cancel this order?"));
        // Cancelling needs this confirmation. OK sends the request and returns to the list.
        tap(confirm.findViewById(R.id.btnOk));
        assertEquals(Integer.valueOf(6), OrderEndpoints.of(stub).statusOf(orderNo));
        // The refund restores 9.00 + 11.00 = 20.00.
        assertEquals("the e-wallet payment is refunded", new BigDecimal("20.00"), stub.store.walletAmounts.get("1"));
        assertTrue(shown(dash) instanceof DeliveryOrdersFragment);

        // Counts current-order loads before the push, so the next check can show the push caused
        // exactly one more.
        long currentLoads = served("GET /laravel//api/v1/customer/profile/getPendingOrderDelivery");
        // The data message carries redirect_flag 3 and order_type 3 for the cancelled order.
        push("3", "3", orderNo);
        settle(800);
        assertEquals(currentLoads + 1, served("GET /laravel//api/v1/customer/profile/getPendingOrderDelivery"));
        // The reloaded current list is now empty, so its empty view shows in place of the list.
        assertEquals(View.VISIBLE, shown(dash).requireView().findViewById(ResourceIds.currentOrdersEmptyView).getVisibility());
        assertEquals(View.GONE, shown(dash).requireView().findViewById(ResourceIds.currentOrdersList).getVisibility());
        selectTab(dash, 1);
        list(dash, ResourceIds.historyOrdersList);
        // The cancelled order appears on the history tab with the Cancelled status.
        assertTrue(texts(dash).toString(), texts(dash).containsAll(List.of(orderNo, "Cancelled")));
    }

    @Test
    public void aDeliveryTimeWithoutItsRangeShowsADash() throws Exception {
        AppStart.logIn(stub);
        // The delivery carries an estimated time with no range, which the detail shows as a dash.
        delivery("\"estimated_delivery_time\":\"12:30\",");
        Activity dash = dashboard();
        AppStart.openDrawer(dash);
        tap(dash.findViewById(R.id.tvDeliveryOrdersNav));
        tap(list(dash, ResourceIds.currentOrdersList).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(shown(dash) instanceof DeliveryOrderDetailsFragment);
        assertEquals("-", ((TextView) shown(dash).requireView().findViewById(R.id.tvDeliveryDateTime)).getText().toString());
        tap(dash.findViewById(R.id.action_home));   // leaving unregisters its push receiver, as in the paging case
    }

    @Test
    public void pastDeliveriesPageOnFromWhereAnOfflineTapLeftOff() throws Exception {
        AppStart.logIn(stub);
        for (int i = 0; i < 6; i++)
            AppStart.call("POST", stub.url() + "/laravel/en/api/v1/zeek/info/cancelOrder", "{\"order_no\":\"" + delivery() + "\"}");
        Activity dash = dashboard();
        AppStart.openDrawer(dash);
        tap(dash.findViewById(R.id.tvDeliveryOrdersNav));
        selectTab(dash, 1);
        RecyclerView history = list(dash, ResourceIds.historyOrdersList);
        assertEquals("a page of five and the load-more footer", 5 + 1, history.getAdapter().getItemCount());
        ConnectivityManager cm = dash.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // While there is no active network, tapping the footer must not use up page two.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(history.findViewHolderForAdapterPosition(5).itemView);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the footer is tapped again on a freshly laid-out list. The single page-two
        // request counted below shows that the offline tap sent nothing and that the page number
        // did not move on.
        tap(list(dash, ResourceIds.historyOrdersList).findViewHolderForAdapterPosition(5).itemView);
        assertEquals(1, served("GET /laravel//api/v1/customer/profile/getDeliveryOrderHistory?page=2&limit=5"));
        // The history is still the same RecyclerView, now holding six orders plus the footer.
        assertEquals(6 + 1, history.getAdapter().getItemCount());
        tap(dash.findViewById(R.id.action_home));   // leaving unregisters its push receiver from the process-wide LocalBroadcastManager
    }

    @Test
    public void cancelTheStandInRefusesShowsItsReason() throws Exception {
        AppStart.logIn(stub);
        String orderNo = delivery();
        Activity dash = dashboard();
        AppStart.openDrawer(dash);
        tap(dash.findViewById(R.id.tvDeliveryOrdersNav));
        tap(list(dash, ResourceIds.currentOrdersList).findViewHolderForAdapterPosition(0).itemView);
        // The order is cancelled straight on the stub while its detail is open, so the app's own
        // cancel will be refused.
        AppStart.call("POST", stub.url() + "/laravel/en/api/v1/zeek/info/cancelOrder", "{\"order_no\":\"" + orderNo + "\"}");   // cancelled meanwhile elsewhere

        tap(shown(dash).requireView().findViewById(R.id.btnCancelOrder));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(texts(refusal.getWindow().getDecorView()).toString(),
                texts(refusal.getWindow().getDecorView()).contains("Order " + orderNo + " can no longer be cancelled."));
        // After a refusal the detail stays open, and the order keeps status 6 from the earlier
        // cancel.
        assertTrue(shown(dash) instanceof DeliveryOrderDetailsFragment);
        assertEquals(Integer.valueOf(6), OrderEndpoints.of(stub).statusOf(orderNo));
        // Only the app's request is counted here, because the direct call went to the /laravel/en/
        // path.
        assertEquals(1, served("POST /laravel//api/v1/zeek/info/cancelOrder"));
    }
}
