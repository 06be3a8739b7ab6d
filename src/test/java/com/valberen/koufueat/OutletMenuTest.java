/*
 * Drives the outlet-ordering screens under Robolectric against a local backend, checking both what
 * each screen shows and which requests reach the backend. setUp starts the backend and saves a
 * guest token in PreferenceStore before any screen opens, and tearDown stops it, so every test
 * gets fresh backend state. Tests reach a screen through chained helpers: outlets sets the
 * dining-mode preference and opens the picker, foodCourt taps an outlet row in it, and tap opens a
 * stall or item. After each click, AppStart.follow gives the screen time to react. The static
 * DeviceGeocoder.place is the only state shared across tests, and only the location test sets it.
 */
package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.temp.prefs.PreferenceStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.valberen.koufueat.datalayer.model.FoodItemResponse;
import com.valberen.koufueat.datalayer.model.ProductCategoryData;
import com.valberen.koufueat.datalayer.model.ProductData;
import com.valberen.koufueat.datalayer.model.RestaurantData;
import com.valberen.koufueat.datalayer.model.StoreData;
import com.valberen.koufueat.datalayer.model.StoreResponse;
import com.valberen.koufueat.ui.activitykt.CommonActivity;
import com.valberen.koufueat.ui.activitykt.FoodCourtActivity;
import com.valberen.koufueat.ui.activitykt.SelectOutletActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubs.AccountEndpoints;
import stubs.BackendStub;
import stubs.CatalogEndpoints;

/**
 * Finding an outlet and ordering from it: the dining mode's outlets, nearest first once the device
 * has a position or an address is picked; an outlet's stalls, menus and item options; the cart's totals; the
 * mobile-verification gate before the cart; marking and unmarking a favourite; an item out of stock.
 * Each job starts where the home tile leaves it: pref "selected" set and SelectOutletActivity opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OutletMenuTest {
    /**
     * The backend for the current test, recreated in setUp, read by tests for its request log and
     * store, and stopped in tearDown.
     */
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before the token is issued from its store.
        stub = AppStart.host();
        // The splash screen's guest token.
        PreferenceStore.INSTANCE.saveValue("guest_token_type", "Bearer");
        // Saved before any activity starts, so guest catalogue calls carry a token the backend
        // issued.
        PreferenceStore.INSTANCE.saveValue("guest_access_token", stub.store.issueToken(""));
    }

    @After
    public void tearDown() {
        stub.stop();
        // Removes the backend.url system property, so a value left by this test does not carry
        // into the next one.
        System.clearProperty("backend.url");
    }

    /** The device's geocoder: it names the place at a position (Google's service is not here). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, because Robolectric creates shadow instances itself; the test sets it before
         * simulating a fix, and it stays set afterwards.
         */
        static Address place;

        /**
         * Returning true reports a geocoder as present, so the app goes on to ask it for the place
         * name.
         */
        @Implementation
        protected static boolean isPresent() { return true; }

        /**
         * Ignores the coordinates and maxResults: every position resolves to the one configured
         * place.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // List.of rejects null, so an unset place yields an empty list, the answer for an
            // unnamed position; a new ArrayList is returned each call.
            return place == null ? new ArrayList<>() : new ArrayList<>(List.of(place));
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void diningTileListsTheOutletsNearestTheDeviceFirst() throws Exception {
        // Before any fix arrives the picker lists all three outlets, including the one later
        // filtered out by range.
        Activity outlets = outlets("1");
        assertTrue(texts(outlets).containsAll(List.of("Koufu @ Raffles Place", "Koufu @ Jurong Point", "Koufu @ Tampines 1")));

        // The device reports a fix near Kembangan; its geocoder names the place.
        Address place = new Address(Locale.US);
        place.setAddressLine(0, "Kembangan, Singapore 419904");
        place.setPostalCode("419904");
        DeviceGeocoder.place = place;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.3209);
        fix.setLongitude(103.9127);
        fix.setTime(System.currentTimeMillis());
        // Robolectric's LocationManager shadow hands this fix to the app's registered location
        // listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppStart.follow(outlets, 800);

        // The fix's coordinates must reach the outlet query unchanged, along with dining_choice=1
        // from the "selected" preference.
        assertTrue(stub.requests().contains("GET /laravel//api/v1/guest/catalog/outlet?category_id=2&lat=1.3209&long=103.9127&dining_choice=1"));
        List<String> shown = texts(outlets);
        assertTrue(shown.toString(), shown.containsAll(List.of("Kembangan, Singapore 419904", "Koufu @ Tampines 1", "Koufu @ Raffles Place")));
        // Tampines 1 (5.15 km) before Raffles Place (7.98 km); Jurong Point (22 km) is beyond its 10 km range.
        assertTrue(shown.toString(), shown.indexOf("Koufu @ Tampines 1") < shown.indexOf("Koufu @ Raffles Place"));
        // Distances are matched as displayed strings, so the rounding to two decimals is part of
        // what is checked.
        assertTrue(shown.contains("5.15") && shown.contains("7.98"));
        // The farthest outlet disappears entirely rather than appearing with its distance.
        assertFalse(shown.contains("Koufu @ Jurong Point"));
    }

    @Test
    public void searchedAddressIsThePlaceTheOutletsAreMeasuredFrom() throws Exception {
        Activity outlets = outlets("2");
        outlets.findViewById(R.id.btn_enter_new_address).performClick();
        // Peeks without consuming the started intent, so it can be replayed later with
        // receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(outlets).peekNextStartedActivityForResult();
        // The address button must open the picker with this redirect_to extra; 0 is the default
        // when the extra is absent.
        assertEquals(124, asked.intent.getIntExtra("redirect_to", 0));
        Activity picker = AppStart.follow(outlets, 500);
        assertTrue(picker instanceof CommonActivity);

        ((AutoCompleteTextView) picker.findViewById(R.id.tvAutoCompleteAddressAddress)).setText("SERANGOON");
        // Waits for the typed text to trigger the address search, whose suggestions fill the popup
        // clicked next.
        AppStart.follow(picker, 500);
        // Picking the first suggestion must close the picker with RESULT_OK.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Delivers the picker's result back to the outlet list, as returning from the picker
        // would.
        shadowOf(outlets).receiveResult(asked.intent, Activity.RESULT_OK, null);
        AppStart.follow(outlets, 800);
        assertTrue(stub.requests().contains("GET /api/common/elastic/search?searchVal=SERANGOON&returnGeom=y&getAddrDetails=y&pageNum=1"));
        // The coordinates of the searched address, not the device's position, go into the outlet
        // query.
        assertTrue(stub.requests().contains("GET /laravel//api/v1/guest/catalog/outlet?category_id=2&lat=1.3506500&long=103.8722000&dining_choice=2"));
        List<String> shown = texts(outlets);
        assertTrue(shown.toString(), shown.containsAll(List.of("23 SERANGOON CENTRAL NEX SINGAPORE 556083", "Koufu @ Raffles Place", "Koufu @ Tampines 1")));
        // Raffles Place 7.75 km, Tampines 1 8.14 km; Jurong Point out of range.
        assertTrue(shown.toString(), shown.indexOf("Koufu @ Raffles Place") < shown.indexOf("Koufu @ Tampines 1"));
        assertTrue(shown.contains("7.75") && shown.contains("8.14"));
        assertFalse(shown.contains("Koufu @ Jurong Point"));
    }

    @Test
    public void outletShowsItsStallsTheirMenusAndAnItemsOptions() throws Exception {
        FoodCourtActivity court = foodCourt("2", "Koufu @ Raffles Place");
        List<String> shown = texts(court);
        assertTrue(shown.containsAll(List.of("You are ordering in", "Koufu @ Raffles Place", "Takeaway",
                "Tian Tian Chicken Rice", "Ah Seng Drinks", "Wanton Noodle House")));
        // The chosen outlet is saved as JSON under "selected_outlet_details"; parsing it back
        // confirms the id sent in the store request.
        assertEquals("1", new Gson().fromJson(prefs("selected_outlet_details"), RestaurantData.class).getOutlet_id());
        assertTrue(stub.requests().contains("GET /laravel//api/v1/guest/catalog/store/getStores?outlet_id=1&dining_choice=2"));

        // Opening a stall fetches its menu by store_id with the same dining choice.
        tap(court, "Tian Tian Chicken Rice");
        shown = texts(court);
        assertTrue(shown.containsAll(List.of("Hainanese chicken rice, steamed or roasted, with house chilli.",
                "Rice", "Steamed Chicken Rice", "Roasted Chicken Rice", "Sides", "Chicken Soup")));
        assertTrue(stub.requests().contains("GET /laravel//api/v1/guest/catalog/product?store_id=101&dining_choice=2"));

        tap(court, "Steamed Chicken Rice");
        List<String> item = texts(itemDialog(court));
        // Expects the item's name, description, starting quantity "1", both option groups with
        // their price deltas, the instructions field and the add button.
        assertTrue(item.toString(), item.containsAll(List.of("Steamed Chicken Rice", "Poached chicken on fragrant rice.", "1",
                "Rice", "Chicken rice", "Plain rice", "Large chicken rice", "+$0.50",
                "Add-ons", "Braised egg", "+$0.80", "Extra chicken", "+$2.00", "Beansprouts", "+$1.50", "Instructions", "Add to cart")));
    }

    @Test
    public void favouriteIsMarkedInTheOutletAndUnmarkedFromTheList() throws Exception {
        // Favourites need a logged-in customer; the guest token alone is not used for this call.
        AppStart.logIn(stub);
        CatalogEndpoints catalog = CatalogEndpoints.of(stub);
        Activity outlets = outlets("2");
        tapRow(outlets, "Koufu @ Raffles Place");
        Activity court = AppStart.follow(outlets, 800);
        // ivEnd is the food court's favourite toggle; one click both sends the PUT and shows the
        // toast.
        court.findViewById(R.id.ivEnd).performClick();
        AppStart.follow(court, 500);
        assertEquals("Outlet added to favourite", ShadowToast.getTextOfLatestToast());
        assertTrue(stub.requests().contains("PUT /laravel//api/v1/catalog/outlet/updateFavoriteOutlet"));
        // Checks the backend's own record, not just the toast.
        assertTrue(catalog.isFavourite("1", "1"));

        // Back to the list, which the picker reloads: the outlet is among the favourites, with its heart.
        court.onBackPressed();
        // Back-pressing alone does not deliver a result under Robolectric, so the cancelled result
        // is fed to the list by hand, prompting it to reload.
        shadowOf(outlets).receiveResult(new Intent(outlets, FoodCourtActivity.class), Activity.RESULT_CANCELED, null);
        AppStart.follow(outlets, 800);
        RecyclerView favourites = outlets.findViewById(R.id.rvRestaurantFav1);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        View row = favourites.getChildAt(0);
        assertTrue(texts(row).contains("Koufu @ Raffles Place"));
        // Unfavouriting from the list row must update the backend and hide the favourites list
        // once it is empty.
        row.findViewById(ResourceIds.favoriteIcon).performClick();
        AppStart.follow(outlets, 800);
        assertEquals("Outlet removed from favourite", ShadowToast.getTextOfLatestToast());
        assertFalse(catalog.isFavourite("1", "1"));
        assertEquals(View.GONE, outlets.findViewById(R.id.rvRestaurantFav1).getVisibility());
    }

    @Test
    public void anAddressBeyondTheDeliveryRangeIsShadedOnItsOwnRowOnly() throws Exception {
        AppStart.logIn(stub);
        // Saves a second address for the logged-in customer, so the picker lists the office
        // address first and this one second.
        AppStart.call("POST", stub.url() + "/laravel/en/api/v1/customer/address", "{\"name\":\"Home\",\"lat\":\"1.4295100\","
                + "\"long\":\"103.8358000\",\"address\":\"930 YISHUN AVENUE 2 NORTHPOINT CITY SINGAPORE 769098\"}");
        FoodCourtActivity court = foodCourt("3", "Koufu @ Raffles Place");
        court.findViewById(R.id.clAddress).performClick();
        Activity picker = AppStart.follow(court, 1000);
        RecyclerView rows = picker.findViewById(R.id.rvSelectAddress);
        // Measuring and laying out binds the rows; before this, findViewHolderForAdapterPosition
        // returns null. The 5000 px height bound leaves room for every row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder office = rows.findViewHolderForAdapterPosition(0), home = rows.findViewHolderForAdapterPosition(1);
        assertTrue(texts(home.itemView).contains("Home"));
        assertNull(office.itemView.findViewById(R.id.addressContentLayout).getBackground());
        // An out-of-range address gets a background on its content layout; an in-range one has
        // none.
        assertNotNull("16 km from Raffles Place, beyond its 5 km", home.itemView.findViewById(R.id.addressContentLayout).getBackground());
        // Rebinding the shaded holder to position 0 mimics recycling, and the shading must be
        // cleared, not left from the earlier bind.
        rows.getAdapter().onBindViewHolder(home, 0);     // the row recycled for the office
        assertNull(home.itemView.findViewById(R.id.addressContentLayout).getBackground());
    }

    @Test
    public void aRecycledOutletRowShowsOnlyItsOwnDiningIcons() throws Exception {
        Activity outlets = outlets("1");
        RecyclerView rows = outlets.findViewById(R.id.rvRestaurantFav);
        // Same measure-and-layout step as above, so every outlet row has a bound holder to search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder raffles = null, jurong = null;
        // Rows are found by their text, since adapter order depends on how the list sorts outlets.
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder row = rows.getChildViewHolder(rows.getChildAt(i));
            if (texts(row.itemView).contains("Koufu @ Raffles Place")) raffles = row;
            if (texts(row.itemView).contains("Koufu @ Jurong Point")) jurong = row;
        }
        // The Raffles Place row shows a third dining icon before it is reused.
        assertEquals(View.VISIBLE, raffles.itemView.findViewById(R.id.availabilityIconThree).getVisibility());
        // Rebinding the Raffles Place holder with the Jurong Point position mimics recycling; the
        // third icon must be hidden again.
        rows.getAdapter().onBindViewHolder(raffles, jurong.getAdapterPosition());   // dine-in and take-away only
        assertTrue(texts(raffles.itemView).contains("Koufu @ Jurong Point"));
        assertEquals(View.VISIBLE, raffles.itemView.findViewById(R.id.availabilityIconTwo).getVisibility());
        assertEquals(View.GONE, raffles.itemView.findViewById(R.id.availabilityIconThree).getVisibility());
    }

    @Test
    public void cartWaitsForAVerifiedMobileNumber() throws Exception {
        // Runs under the store's lock, as does the later read, and makes the customer unverified
        // before logging in, so the session starts unverified.
        synchronized (stub.store) { stub.store.customers.get("1").addProperty("is_mobile_verified", "0"); }
        AppStart.logIn(stub);
        FoodCourtActivity court = foodCourt("2", "Koufu @ Raffles Place");
        court.findViewById(R.id.layViewCart).performClick();
        // Tapping the cart while unverified must open the verification dialog under this tag,
        // instead of the cart.
        AppStart.follow(court, 300);
        DialogFragment verify = (DialogFragment) court.getSupportFragmentManager().findFragmentByTag("fragment_no_verification");
        assertNotNull("the mobile verification dialog", verify);
        List<String> asked = texts(verify.getDialog().getWindow().getDecorView());
        assertTrue(asked.toString(), asked.containsAll(List.of("Mobile number verification", "91234567")));

        // Verify: an OTP goes to the number; the code the person receives confirms it.
        tap(verify.getDialog().getWindow().getDecorView(), "Verify");
        AppStart.follow(court, 500);
        // The first Verify requests an OTP for the number; the code is read from the backend's
        // record rather than from any message.
        String otp = AccountEndpoints.of(stub).latestOtp("91234567");
        // Edit fields are collected in depth-first layout order; the code goes into the second
        // one.
        TextView[] inputs = editTexts(verify.getDialog().getWindow().getDecorView());
        inputs[1].setText(otp);
        tap(verify.getDialog().getWindow().getDecorView(), "Verify");
        AppStart.follow(court, 500);
        // Both the backend's customer record and the local preference must switch to verified.
        synchronized (stub.store) { assertEquals("1", stub.store.customers.get("1").get("is_mobile_verified").getAsString()); }
        assertEquals("1", prefs("is_mobile_verified"));

        // Past the gate, an empty cart does not open.
        court.findViewById(R.id.layViewCart).performClick();
        AppStart.follow(court, 200);
        assertEquals("Please select item", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemQuantityStaysWithinOneToTwentyAndAddOnsWithinTheirMaximum() throws Exception {
        FoodCourtActivity court = foodCourt("2", "Koufu @ Raffles Place");
        tap(court, "Tian Tian Chicken Rice");
        tap(court, "Steamed Chicken Rice");
        View item = itemDialog(court);
        View plus = item.findViewById(ResourceIds.ivIncreaseQuantity), minus = item.findViewById(ResourceIds.ivDecreaseQuantity);
        TextView quantity = item.findViewById(ResourceIds.tvQuantity);
        // At quantity 1 the minus button is invisible, so the quantity cannot go below one.
        assertEquals(View.INVISIBLE, minus.getVisibility());
        // Clicks until plus hides, capped at 25 so a plus that never hides ends the loop; from 1
        // it takes 19 clicks to reach 20.
        for (int i = 0; i < 25 && plus.getVisibility() == View.VISIBLE; i++) plus.performClick();
        assertEquals("20", quantity.getText().toString());
        assertEquals(View.INVISIBLE, plus.getVisibility());
        // Counting down stops when minus hides, which must happen at 1.
        for (int i = 0; i < 25 && minus.getVisibility() == View.VISIBLE; i++) minus.performClick();
        assertEquals("1", quantity.getText().toString());

        // Add-ons take at most two.
        CheckBox egg = checkBox(item, "Braised egg"), chicken = checkBox(item, "Extra chicken"), sprouts = checkBox(item, "Beansprouts");
        egg.performClick();
        chicken.performClick();
        // With two add-ons already checked, a third click must leave the box unchecked.
        sprouts.performClick();
        assertTrue(egg.isChecked() && chicken.isChecked());
        assertFalse(sprouts.isChecked());
        // Unchecking one frees a slot, so the third box can then be checked.
        chicken.performClick();
        sprouts.performClick();
        assertTrue(sprouts.isChecked());
    }

    @Test
    public void cartTotalsFollowOptionPricesAndQuantities() throws Exception {
        // The cart as the food court holds it (the reorder screen opens it so): a Steamed Chicken Rice from the
        // stall's menu, $4.50 with the large rice (+$0.50) and a braised egg (+$0.80), one of them: $5.80.
        ProductData rice = menuItem("101", "1001");
        // The first option group gets its single choice by id, and the option map keeps it by
        // name, the form the cart line shows.
        rice.getOption().get(0).setSelectedOption(3);
        rice.getOptionMap().put("Rice", "Large chicken rice");
        // The add-on group keeps both the chosen id and name, and checkOptionMap holds the same
        // selection list under key 2.
        rice.getOption().get(1).getSelectedOptionsID().add(4);
        rice.getOption().get(1).getSelectedOptions().add("Braised egg");
        rice.getCheckOptionMap().put(2, rice.getOption().get(1).getSelectedOptions());
        // The base price is stored as the final price, while the row total of 5.80 already
        // includes both option deltas (4.50 + 0.50 + 0.80).
        rice.setFinal_price(rice.getPrice());
        rice.setRow_total("5.80");
        StoreData stall = stall("101");
        stall.getProductData().add(rice);
        ArrayList<StoreData> cart = new ArrayList<>(List.of(stall));
        // The food court reads the dining choice from this preference, not from the intent.
        PreferenceStore.INSTANCE.saveValue("dining_choice", "2");
        Activity court = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), FoodCourtActivity.class)
                .putExtra("isFrom", "3").putExtra("storeData", cart), 300);
        List<String> shown = texts(court);
        // Quantity shows padded to two digits, and the options show as one line per group.
        assertTrue(shown.toString(), shown.containsAll(List.of("Tian Tian Chicken Rice", "Steamed Chicken Rice", "01", "$5.80",
                "Rice: Large chicken rice\nAdd-ons: Braised egg")));

        // The cart is the fragment in fragment_food_container; its views are searched directly.
        View cartView = ((FragmentActivity) court).getSupportFragmentManager().findFragmentById(R.id.fragment_food_container).requireView();
        TextView total = cartView.findViewById(ResourceIds.cartTotalText);
        cartView.findViewById(ResourceIds.circlePlus).performClick();
        // Two plus clicks take the quantity from 1 to 3: 3 × $5.80 = $17.40, on the line and in
        // the total.
        cartView.findViewById(ResourceIds.circlePlus).performClick();
        assertEquals("03", ((TextView) cartView.findViewById(ResourceIds.txtMenuQuantity)).getText().toString());
        assertEquals("$17.40", ((TextView) cartView.findViewById(ResourceIds.txtMenuPrice)).getText().toString());
        assertEquals("$17.40", total.getText().toString());
        // One minus click: 2 × $5.80 = $11.60, so the total is recomputed from unit price times
        // quantity rather than kept as a running sum.
        cartView.findViewById(ResourceIds.circleMinus).performClick();
        assertEquals("$11.60", total.getText().toString());
    }

    @Test
    public void itemOutOfStockIsLeftOffTheMenu() throws Exception {
        FoodCourtActivity court = foodCourt("2", "Koufu @ Raffles Place");
        tap(court, "Wanton Noodle House");
        List<String> menu = texts(court);
        assertTrue(menu.toString(), menu.contains("Wanton Mee"));
        assertFalse(menu.contains("Fishball Noodles"));
        // The backend holds zero stock for this product, so its absence comes from the stock rule
        // and not from a missing entry.
        assertEquals(0, CatalogEndpoints.of(stub).stockOf("3002"));
    }

    // ---- the steps a person takes ----

    /** The outlet picker as a home tile opens it: "selected" holds the dining mode (1 dine-in, 2 take-away, 3 delivery). */
    private Activity outlets(String dining) throws Exception {
        // Must be saved before the activity starts, since the picker reads the dining mode when it
        // opens.
        PreferenceStore.INSTANCE.saveValue("selected", dining);
        return AppStart.run(new Intent(RuntimeEnvironment.getApplication(), SelectOutletActivity.class), 1000);
    }

    /** Picks an outlet in the picker: the food court opens on its stalls. */
    private FoodCourtActivity foodCourt(String dining, String outlet) throws Exception {
        // Opens the picker in the given dining mode and taps the named outlet row; the started
        // FoodCourtActivity is returned.
        Activity outlets = outlets(dining);
        tapRow(outlets, outlet);
        return (FoodCourtActivity) AppStart.follow(outlets, 1000);
    }

    /** Taps the list row showing a text, then lets the screen answer. */
    private void tap(Activity a, String text) throws Exception {
        // Clicks the row holding the text, then gives the screen 800 ms to react.
        tapRow(a, text);
        AppStart.follow(a, 800);
    }

    /**
     * Clicks the whole row rather than the text view, since the row view is the one that reacts to
     * the tap.
     */
    private static void tapRow(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Clicks the matching view itself, for buttons and other views outside lists.
     */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        v.performClick();
    }

    /** The item dialog's view. */
    private static View itemDialog(FragmentActivity a) {
        // Returns the first DialogFragment whose dialog exists, in the fragment manager's order;
        // any open dialog matches, not only the item one.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no item dialog");
    }

    private static CheckBox checkBox(View root, String text) {
        // Finds the view by its text and casts it, so the text must belong to the checkbox itself.
        return (CheckBox) find(root, text);
    }

    private static TextView[] editTexts(View root) {
        // Walks the tree with collectEditTexts and returns the EditTexts as an array, in layout
        // order.
        List<TextView> out = new ArrayList<>();
        collectEditTexts(root, out);
        return out.toArray(new TextView[0]);
    }

    private static void collectEditTexts(View v, List<TextView> out) {
        // Adds the view itself before visiting its children, which keeps the depth-first order
        // that editTexts relies on.
        if (v instanceof android.widget.EditText) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectEditTexts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given string
     * exactly; returns null when none matches.
     */
    private static View find(View v, String text) {
        // contentEquals compares text of any CharSequence type, such as styled text, against the
        // string.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static List<String> texts(Activity a) { return AppStart.texts(a.getWindow().getDecorView()); }

    private static List<String> texts(View v) { return AppStart.texts(v); }

    /**
     * A missing key reads as an empty string rather than null.
     */
    private static String prefs(String key) { return PreferenceStore.INSTANCE.getSharedPreferences().getString(key, ""); }

    // ---- the session and the stand-in's catalogue, as the app receives them ----

    private StoreData stall(String storeId) throws Exception {
        // Fetches the same store list the app loads for outlet 1 in take-away, and returns the
        // entry with the matching store_id.
        for (StoreData s : new Gson().fromJson(AppStart.call("GET", stub.url() + "/laravel//api/v1/guest/catalog/store/getStores?outlet_id=1&dining_choice=2", null), StoreResponse.class).getData())
            if (s.getStore_id().equals(storeId)) return s;
        // Fails the test instead of returning null when the stall is absent.
        throw new AssertionError("no stall " + storeId);
    }

    private ProductData menuItem(String storeId, String productId) throws Exception {
        // Fetches the stall's menu as the app receives it, so the item carries the backend's own
        // option lists.
        String menu = AppStart.call("GET", stub.url() + "/laravel//api/v1/guest/catalog/product?store_id=" + storeId + "&dining_choice=2", null);
        // Menus are grouped by category, so every category's products are searched for the id.
        for (ProductCategoryData c : new Gson().fromJson(menu, FoodItemResponse.class).getData())
            for (ProductData p : c.getProducts()) if (p.getProductId().equals(productId)) return p;
        throw new AssertionError("no product " + productId);
    }

}
