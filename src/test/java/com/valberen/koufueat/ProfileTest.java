/*
 * Drives the profile tab end to end under Robolectric against a backend stub that each test starts
 * and logs into, then checks both the screens and the stub's stored customer. Each test reaches
 * the dashboard through openProfile, taps a profile row, and uses one of the two settle helpers to
 * pump the main looper while the app's calls are answered. Assertions read three sources: texts
 * collected from view trees and dialogs, the shared preferences the app writes, and deep copies of
 * customer "1" taken under the store's lock. The address tests hand activity results back to the
 * dashboard through openStarted and returnTo, and the photo tests either register a content
 * provider or write the camera's output file themselves.
 */
package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.temp.prefs.PreferenceStore;
import android.temp.rewards.ProfileFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valberen.koufueat.ui.activitykt.CommonActivity;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.ui.activitykt.LoginKotlinActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.AccountEndpoints;
import stubs.BackendStub;

/** The profile tab of a logged-in customer and the screens it opens, on the backend stand-in (a phone-sized screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileTest {
    /**
     * A fresh stub from AppStart.host for every test, stopped in tearDown.
     */
    private BackendStub stub;
    /**
     * Set by openProfile, so every helper that reads views or results from the dashboard needs
     * openProfile to have run first.
     */
    private FragmentActivity dash;

    @Before
    public void setUp() throws Exception {
        stub = AppStart.host();
        // Logging in before any screen opens means the dashboard starts with a session, which
        // openProfile and the profile tab rely on.
        AppStart.logIn(stub);
    }

    @After
    public void tearDown() {
        stub.stop();
        // Cleared after the stub stops, so no address from this test's stub is left for the next
        // test.
        System.clearProperty("backend.url");
    }

    /**
     * The dashboard as the login screen opens it, then a tap on the bottom navigation's Profile. The dashboard asks a
     * logged-in customer to verify the mobile number as it starts (its check is a blanked literal): Cancel closes it.
     */
    private void openProfile() throws Exception {
        // AppStart.run gets 1500 ms so the dashboard's start-up calls can land before the prompt
        // is looked up below.
        dash = (FragmentActivity) AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class).putExtra("FROM", 8), 1500);
        DialogFragment asked = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("fragment_no_verification");
        // The prompt is optional: when the tag finds nothing, the test goes straight to the
        // profile tab.
        if (asked != null) {
            ((ViewGroup) asked.getView()).getChildAt(5).performClick();
            settle(500);
        }
        dash.findViewById(R.id.action_profile).performClick();
        // Waits for subscribed_flag to appear in preferences rather than for a fixed time, so the
        // tab's data has been handled before any assertion.
        settle(() -> prefs().contains("subscribed_flag"));
    }

    private void openFromProfile(int row) throws Exception {
        // Callers pass the R.id of a row on the profile tab, and the 300 ms settle gives the app
        // time to open what that row leads to.
        dash.findViewById(row).performClick();
        settle(300);
    }

    /** Runs the main looper while the app's calls reach the stand-in (no activity is followed). */
    private static void settle(long millis) throws Exception {
        // Advances the looper's clock in 50 ms steps and also sleeps 50 ms of real time between
        // steps, so both delayed posts and answers from other threads get through. For example,
        // settle(300) makes about six passes.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // One last idle runs whatever the final step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until what the app does with the stand-in's answer shows, for at most 5 s. */
    private static void settle(BooleanSupplier done) throws Exception {
        // Checks done before each step, so a condition that is already true costs only the final
        // idle. After 5000 ms it gives up without failing, and the caller's own assertion reports
        // the problem.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares against the latest toast only, so a matching toast followed by any other toast
     * reads as false.
     */
    private static boolean toasted(String text) { return text.equals(ShadowToast.getTextOfLatestToast()); }

    private static boolean dialogShows(String text) {
        // The null check comes first because the waits call this before any dialog has appeared.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && dialogTexts().contains(text);
    }

    private static List<String> texts(Activity a) { return AppStart.texts(a.getWindow().getDecorView()); }

    /**
     * Assumes a dialog has already been shown; if none has, the latest dialog is null and this
     * throws.
     */
    private static List<String> dialogTexts() { return AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()); }

    private static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    private static SharedPreferences prefs() { return PreferenceStore.INSTANCE.getSharedPreferences(); }

    private JsonObject customer() {
        // Reads the stub's record while holding the store's monitor and returns a deep copy, so
        // later writes by the stub don't change what a test is asserting on. It returns null once
        // customer 1 has been removed.
        synchronized (stub.store) {
            JsonObject c = stub.store.customers.get("1");
            return c == null ? null : c.deepCopy();
        }
    }

    private JsonObject address(String id) {
        // Linear scan of the customer's addresses by id string. No match gives null, which
        // addressIsDeleted relies on.
        for (JsonElement e : customer().getAsJsonArray("addresses"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /**
     * Counts logged request lines that start with the given method and path, so a query string
     * after the path still matches.
     */
    private long requests(String line) { return stub.requests().stream().filter(r -> r.startsWith(line)).count(); }

    // ---- profile, settings, language, invite

    @Test
    public void profileShowsTheCustomerAndSavesTheSwitches() throws Exception {
        openProfile();
        List<String> shown = texts(dash);
        // These are the seed customer's name, number and referrer code.
        assertTrue(shown.toString(), shown.containsAll(List.of("Demo User", "+6591234567", "DEMO1")));
        CompoundButton push = dash.findViewById(R.id.SwitchProfilePushNotification);
        CompoundButton newsletter = dash.findViewById(R.id.switchProfilePromotionalEmail);
        // Both switches start on for the seed customer, so each click below turns one of them off.
        assertTrue(push.isChecked() && newsletter.isChecked());

        // Turning push off is saved at once: the stub's notification_flag becomes "0" and the app
        // confirms the change in a dialog.
        push.performClick();
        settle(() -> dialogShows("Your profile has been updated."));
        assertTrue(dialogTexts().contains("Your profile has been updated."));
        assertEquals("0", customer().get("notification_flag").getAsString());
        // The confirmation is closed before the second switch is clicked; otherwise the next
        // dialogShows wait would pass on this still-open dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        newsletter.performClick();
        settle(() -> dialogShows("Your profile has been updated."));
        // The push setting is checked again to show that the newsletter save leaves it off.
        assertEquals("0", customer().get("notification_flag").getAsString());
        assertEquals("unsubscribed", customer().get("newsSubscription").getAsString());
        // The app writes the new state to the subscribed_flag preference as well as to the stub.
        assertEquals("unsubscribed", prefs().getString("subscribed_flag", ""));
    }

    @Test
    public void languageIsSavedAndTheDashboardRestarts() throws Exception {
        openProfile();
        openFromProfile(R.id.llProfileChangeLanguage);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rbChineese).performClick();
        picker.findViewById(R.id.btnOk).performClick();
        settle(200);
        // Chinese is stored as "2" in the LocaleKoufu preference.
        assertEquals("2", prefs().getString("LocaleKoufu", ""));
        // The dashboard restarts with a new intent for its own class. The intent says not to call
        // the promotion API again, and the old instance finishes.
        Intent restart = shadowOf(dash).getNextStartedActivity();
        assertEquals(DashboardKotlinActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(restart.getBooleanExtra("call_promotion_api", true));
        assertTrue(dash.isFinishing());

        // Robolectric only records the activities an app starts, so the restart intent is run by
        // hand to continue in the new dashboard.
        Activity restarted = AppStart.run(restart, 1000);
        restarted.findViewById(R.id.action_profile).performClick();
        settle(300);
        restarted.findViewById(R.id.llProfileChangeLanguage).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rbEnglish).performClick();
        picker.findViewById(R.id.btnOk).performClick();
        settle(200);
        // Switching back stores "1" for English and finishes the restarted dashboard as well.
        assertEquals("1", prefs().getString("LocaleKoufu", ""));
        assertTrue(restarted.isFinishing());
    }

    @Test
    public void inviteSharesTheStoreLinkWithTheReferrerCode() throws Exception {
        openProfile();
        dash.findViewById(R.id.llInviteFriend).performClick();
        // The app wraps its send intent in a chooser, so the inner intent is read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the customer's referrer code, taken from the stub's record.
        assertEquals("https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_source="
                + customer().get("referrer_code").getAsString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- edit profile

    @Test
    public void editProfileSavesNameAndEmail() throws Exception {
        openProfile();
        openFromProfile(R.id.llEditProfile);
        // The form is filled from the stub's customer record.
        assertEquals("Demo User", ((TextView) dash.findViewById(R.id.etName)).getText().toString());
        type(dash, R.id.etName, "Dana Tan");
        type(dash, R.id.etEmail, "dana@example.com");
        dash.findViewById(R.id.btnUpdate).performClick();
        settle(() -> dialogShows("Your profile has been updated."));
        assertTrue(dialogTexts().contains("Your profile has been updated."));
        // The stub stores the edited name under firstname.
        assertEquals("Dana Tan", customer().get("firstname").getAsString());
        assertEquals("dana@example.com", customer().get("email").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        settle(300);
        // Once the dialog is closed, the screen shows the new name.
        assertTrue(texts(dash).contains("Dana Tan"));
    }

    /** What the system's gallery answers for the image it hands back: the MediaStore row with the file's path. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before the provider is registered; if it is still null, query throws.
         */
        static File picked;
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Answers every query with one row that holds only the DATA column, whatever the URI,
         * projection or selection. Any picked image therefore resolves to this file's path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {picked.getAbsolutePath()});
            return c;
        }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static byte[] jpeg() throws Exception {
        File f = File.createTempFile("photo", ".jpg");
        // A 64x48 RGB image, all pixels zero, encoded to a temporary JPEG. The temporary file is
        // left on disk.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return Files.readAllBytes(f.toPath());
    }

    /** The upload the stand-in kept is the file the app compressed and sent. */
    private void assertPhotoKept() throws Exception {
        String url = customer().get("profile_image").getAsString();
        // The stub names the stored file with the profile_1_ prefix under its files path, which
        // ties the upload to customer 1.
        assertTrue(url, url.startsWith(stub.url() + "/files/profile_1_"));
        assertEquals(url, prefs().getString("profile_image", ""));
        // The app's external pictures folder must hold exactly one IMG_ file, the compressed copy
        // it sent. The length check fails if the app wrote more than one.
        File[] sent = dash.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.startsWith("IMG_"));
        assertEquals(1, sent.length);
        // The bytes served at the stub's URL must equal that file byte for byte.
        try (InputStream served = new URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(sent[0].toPath()), served.readAllBytes()));
        }
        // The photo card on the edit screen becomes visible once a picture exists.
        assertEquals(View.VISIBLE, dash.findViewById(R.id.editProfileCardView).getVisibility());
    }

    @Test
    public void galleryPhotoIsUploadedAndThenRemoved() throws Exception {
        Gallery.picked = File.createTempFile("gallery", ".jpg");
        Files.write(Gallery.picked.toPath(), jpeg());
        Robolectric.setupContentProvider(Gallery.class, "media");
        openProfile();
        openFromProfile(R.id.llEditProfile);
        dash.findViewById(R.id.fabEditProfileImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        settle(200);
        // The gallery tap requests a permission, and granting it lets the app go on to start the
        // picker checked next.
        AppStart.allowRequestedPermissions(dash);
        ShadowActivity.IntentForResult pick = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result carries a media content URI. The app queries Gallery with it, gets the picked
        // file's path and uploads that image.
        shadowOf(dash).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/31")));
        settle(() -> toasted("Your profile picture has been updated."));
        assertEquals("Your profile picture has been updated.", ShadowToast.getTextOfLatestToast());
        assertPhotoKept();

        dash.findViewById(R.id.fabEditProfileImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRemoveProfile).performClick();
        // Remove asks for confirmation first, and OK sends the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        settle(() -> toasted("Your profile picture has been removed."));
        // The stub clears profile_image to an empty string rather than dropping the field.
        assertEquals("", customer().get("profile_image").getAsString());
        assertEquals("Your profile picture has been removed.", ShadowToast.getTextOfLatestToast());
        // With no picture, the card is hidden again.
        assertEquals(View.GONE, dash.findViewById(R.id.editProfileCardView).getVisibility());
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        openProfile();
        openFromProfile(R.id.llEditProfile);
        dash.findViewById(R.id.fabEditProfileImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
        settle(200);
        AppStart.allowRequestedPermissions(dash);
        ShadowActivity.IntentForResult capture = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent carries the URI where the app wants the photo written.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the photo where the app asked (the file behind the FileProvider's pictures/ path).
        Files.write(new File(dash.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                output.getPath().substring("/pictures/".length())).toPath(), jpeg());
        // The data intent is null: a capture that sets EXTRA_OUTPUT delivers the photo through
        // that file, not through the result intent.
        shadowOf(dash).receiveResult(capture.intent, Activity.RESULT_OK, null);
        settle(() -> toasted("Your profile picture has been updated."));
        assertEquals("Your profile picture has been updated.", ShadowToast.getTextOfLatestToast());
        assertPhotoKept();

        dash.onBackPressed();
        settle(300);
        // Back from the edit screen lands on the profile fragment in flMain, and its main image
        // card now shows because a picture exists.
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.flMain) instanceof ProfileFragment);
        assertEquals(View.VISIBLE, dash.findViewById(R.id.cvMainImg).getVisibility());
    }

    @Test
    public void newMobileNumberIsVerifiedWithAnOtp() throws Exception {
        openProfile();
        openFromProfile(R.id.llEditProfile);
        dash.findViewById(R.id.btn_verify).performClick();
        settle(200);
        // The same tagged verification dialog as at start-up, here opened from the edit screen.
        DialogFragment verification = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("fragment_no_verification");
        ViewGroup form = (ViewGroup) verification.getView();
        // Children 1 and 3 are the mobile and OTP fields. Child 4 is the button that first sends
        // the code and then checks it. These indexes follow the dialog's layout.
        EditText mobile = (EditText) form.getChildAt(1), otp = (EditText) form.getChildAt(3);
        View verify = form.getChildAt(4);
        mobile.setText("98765432");
        verify.performClick();
        // The OTP field appears only after the stub has answered the request to send a code.
        settle(() -> otp.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, otp.getVisibility());
        // The code is read from what the stub issued for this number, so the test needs no fixed
        // OTP.
        otp.setText(AccountEndpoints.of(stub).latestOtp("98765432"));
        verify.performClick();
        // Waits until the dialog is dismissed, whether it is seen mid-removal or already detached.
        settle(() -> verification.isRemoving() || !verification.isAdded());
        assertNull(dash.getSupportFragmentManager().findFragmentByTag("fragment_no_verification"));
        assertEquals("98765432", ((TextView) dash.findViewById(R.id.edtProfilePhoneNo)).getText().toString());
        // A verified number updates both the edit screen and the stub, where is_mobile_verified
        // becomes "1".
        assertEquals("98765432", customer().get("mobile").getAsString());
        assertEquals("1", customer().get("is_mobile_verified").getAsString());
    }

    // ---- addresses

    private RecyclerView addressList() { return dash.findViewById(R.id.rvAddress); }

    private List<String> addressTexts() { return AppStart.texts(addressList()); }

    /** Opens the address screen the list started for a result, as the system would. */
    private ShadowActivity.IntentForResult started;

    private CommonActivity openStarted() throws Exception {
        // Takes the next activity the dashboard started for a result and runs it by hand. The
        // request is kept in started so returnTo can answer the same request.
        started = shadowOf(dash).getNextStartedActivityForResult();
        return (CommonActivity) AppStart.run(started.intent, 500);
    }

    /** The address screen closed: its result goes back to the list, which reloads. */
    private void returnTo(CommonActivity closed) throws Exception {
        assertTrue(closed.isFinishing());
        // The request count before the result is delivered lets the wait below detect the list's
        // reload call.
        int before = stub.requests().size();
        shadowOf(dash).receiveResult(started.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        // Waits for the reload request, then settle(300) gives the reloaded list time to draw.
        settle(() -> stub.requests().size() > before);
        settle(300);
    }

    @Test
    public void addressIsAddedWithTheAddressSearch() throws Exception {
        openProfile();
        openFromProfile(R.id.llProfileManageAddress);
        // The seed customer already has one address, Office, so seeing it means the list has
        // loaded.
        settle(() -> addressTexts().contains("Office"));
        assertTrue(addressTexts().toString(), addressTexts().contains("Office"));
        dash.findViewById(R.id.ivAddAddress).performClick();
        CommonActivity form = openStarted();
        // The add button starts the form with redirect_to 122, not the 126 that a row click uses
        // in editAddress.
        assertEquals(122, started.intent.getIntExtra("redirect_to", 0));
        type(form, R.id.etPack, "Home");
        type(form, R.id.etFlat, "#05-01");
        AutoCompleteTextView search = form.findViewById(R.id.atvPinCode);
        search.setText("MARINA BAY");
        // Typing into the search box starts a lookup, and the test waits for the suggestion popup
        // to open.
        settle(search::isPopupShowing);
        assertTrue(search.isPopupShowing());
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Clicking the first suggestion fills the box with the full address. The postcode and
        // coordinates saved below come from that suggestion.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, suggestions.getItemIdAtPosition(0));
        assertEquals("10 BAYFRONT AVENUE MARINA BAY SANDS SINGAPORE 018956", search.getText().toString());
        form.findViewById(R.id.btnAddressSave).performClick();
        settle(() -> toasted("Your address has been added."));
        assertEquals("Your address has been added.", ShadowToast.getTextOfLatestToast());
        // The new address is found under id 2 in the stub's record.
        JsonObject added = address("2");
        assertEquals("Home", added.get("name").getAsString());
        assertEquals("#05-01", added.get("unit_number").getAsString());
        assertEquals("018956", added.get("pincode").getAsString());
        assertEquals("1.2832600", added.get("lat").getAsString());

        returnTo(form);
        // After the result is returned and the list reloads, both the seed address and the new one
        // are listed.
        assertTrue(addressTexts().toString(), addressTexts().containsAll(List.of("Office", "Home")));
    }

    @Test
    public void addressFormWithAnEmptyFieldIsNotSent() throws Exception {
        openProfile();
        openFromProfile(R.id.llProfileManageAddress);
        settle(() -> addressTexts().contains("Office"));
        dash.findViewById(R.id.ivAddAddress).performClick();
        CommonActivity form = openStarted();
        type(form, R.id.etPack, "Home");
        // Only the label is filled in. The app stops at the missing unit with a toast, keeps the
        // form open and sends no POST, so the stub still holds one address.
        form.findViewById(R.id.btnAddressSave).performClick();
        settle(500);
        assertEquals("Select Unit", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, requests("POST /laravel//api/v1/customer/address"));
        assertEquals(1, customer().getAsJsonArray("addresses").size());
    }

    /** A second, not default, address of the seed customer. */
    private void addSecondAddress() {
        // Writes straight into the stub's record under the store lock before any screen loads, so
        // the list shows this address on its first fetch. is_default "2" is the value the old
        // default also takes in addressIsEditedAndMadeTheDefault.
        synchronized (stub.store) {
            JsonArray list = stub.store.customers.get("1").getAsJsonArray("addresses");
            list.add(JsonParser.parseString("{\"id\":\"7\",\"is_default\":\"2\",\"name\":\"Gym\",\"address\":\"2 ORCHARD TURN ION ORCHARD SINGAPORE 238801\","
                    + "\"lat\":\"1.3040100\",\"long\":\"103.8318800\",\"pincode\":\"238801\",\"street_name\":\"2 Orchard Turn, Ion Orchard\",\"unit_number\":\"#03-02\"}"));
        }
    }

    private CommonActivity editAddress(String name) throws Exception {
        openProfile();
        openFromProfile(R.id.llProfileManageAddress);
        settle(() -> addressTexts().contains("Office"));
        RecyclerView list = addressList();
        // Clicks every row whose texts include the name. If no row matches, nothing is started and
        // openStarted fails.
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppStart.texts(list.getChildAt(i)).contains(name)) list.getChildAt(i).performClick();
        CommonActivity form = openStarted();
        // A row click starts the form with redirect_to 126, filled with that row's label.
        assertEquals(126, started.intent.getIntExtra("redirect_to", 0));
        assertEquals(name, ((TextView) form.findViewById(R.id.etPack)).getText().toString());
        return form;
    }

    @Test
    public void addressIsEditedAndMadeTheDefault() throws Exception {
        addSecondAddress();
        CommonActivity form = editAddress("Gym");
        CheckBox isDefault = form.findViewById(R.id.cbDefaultAddress);
        assertFalse(isDefault.isChecked());
        type(form, R.id.etPack, "Gym and pool");
        // Checking default and saving moves the flag: address 7 becomes "1" and the seed address 1
        // becomes "2".
        isDefault.performClick();
        form.findViewById(R.id.btnAddressSave).performClick();
        settle(() -> toasted("Your address has been updated."));
        assertEquals("Your address has been updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("Gym and pool", address("7").get("name").getAsString());
        assertEquals("1", address("7").get("is_default").getAsString());
        assertEquals("2", address("1").get("is_default").getAsString());

        returnTo(form);
        assertTrue(addressTexts().contains("Gym and pool"));
        // After the reload, the app keeps the new default address as JSON in preferences, found
        // here by its id.
        assertTrue(prefs().getString("default_address", "").contains("\"id\":\"7\""));
    }

    @Test
    public void addressIsDeleted() throws Exception {
        addSecondAddress();
        CommonActivity form = editAddress("Gym");
        form.findViewById(R.id.ivDelete).performClick();
        // Delete asks first, using the app's own confirmation string.
        assertTrue(dialogTexts().contains(form.getString(R.string.txt_are_you_sure_you_want_to_delete_this_address)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        settle(() -> toasted("Your address has been deleted."));
        assertEquals("Your address has been deleted.", ShadowToast.getTextOfLatestToast());
        // address returns null once the stub has dropped id 7.
        assertNull(address("7"));

        returnTo(form);
        assertTrue(addressTexts().contains("Office"));
        assertFalse(addressTexts().contains("Gym"));
    }

    // ---- password, log out, delete account

    @Test
    public void changePasswordChecksItsForm() throws Exception {
        openProfile();
        openFromProfile(R.id.llProfileChangePassword);
        dash.findViewById(R.id.btnChangePassword).performClick();
        // An empty form is stopped at the first field, and the old-password error is set on that
        // field.
        assertEquals(dash.getString(R.string.please_enter_old_password), ((TextView) dash.findViewById(R.id.edtOldPassword)).getError().toString());
        type(dash, R.id.edtOldPassword, "Password1");
        type(dash, R.id.edtNewPassword, "Password2");
        type(dash, R.id.edtConfirmPassword, "Password2");
        dash.findViewById(R.id.btnChangePassword).performClick();
        settle(500);
        // The new password's pattern is a blanked literal (""), which no password matches: the form stops here.
        assertTrue(dialogTexts().contains(dash.getString(R.string.error_password_validation)));
        // No changePassword request is logged, so the form stops before any call is made.
        assertEquals(0, requests("PUT /laravel//api/v1/customer/changePassword"));
    }

    /** Types the seed customer's credentials on the login screen and taps Log in. */
    private Activity logInOn(Activity login) throws Exception {
        // Accepts only the login screen, fills in the seed customer's credentials, and returns the
        // screen AppStart.follow finds after the login, waiting up to 1500 ms.
        assertTrue(login instanceof LoginKotlinActivity);
        type(login, R.id.edtEmail, "91234567");
        type(login, R.id.edtPwd, "Password1");
        login.findViewById(R.id.btnLogInNew).performClick();
        return AppStart.follow(login, 1500);
    }

    @Test
    public void logoutClearsTheSessionAndTheNextLoginWorks() throws Exception {
        openProfile();
        // The token is read before logout so the stub can be asked afterwards whether it still
        // knows it.
        String token = prefs().getString("login_access_token", "");
        openFromProfile(R.id.llLogout);
        assertTrue(dialogTexts().contains(dash.getString(R.string.msg_are_you_sure_for_logout)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        settle(dash::isFinishing);
        // The stub no longer knows the old token, and the app's login flag and token are cleared.
        assertFalse(stub.store.knows(token));
        assertFalse(prefs().getBoolean("is_logged_in", false));
        assertEquals("", prefs().getString("login_access_token", ""));
        assertTrue(dash.isFinishing());

        // AppStart.follow picks up the screen the finished dashboard started, and logInOn checks
        // that it is the login screen.
        Activity next = logInOn(AppStart.follow(dash, 500));
        assertTrue(next instanceof DashboardKotlinActivity);
        assertTrue(prefs().getBoolean("is_logged_in", false));
        // The new login stores a token that the stub knows again.
        assertTrue(stub.store.knows(prefs().getString("login_access_token", "")));
    }

    @Test
    public void deletedAccountIsGoneAndCanNoLongerLogIn() throws Exception {
        openProfile();
        openFromProfile(R.id.llDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.edtAccountDelete)).setText(dash.getString(R.string.txt_account_delete));
        confirm.findViewById(R.id.btnPositive).performClick();
        settle(dash::isFinishing);
        // customer() returns null now that the stub no longer holds customer 1.
        assertNull(customer());
        assertEquals("Your account has been deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("is_logged_in", false));

        Activity next = logInOn(AppStart.follow(dash, 500));
        // Logging in again with the same credentials stays on the login screen and shows the
        // stub's incorrect-credentials message.
        assertTrue(next instanceof LoginKotlinActivity);
        assertFalse(prefs().getBoolean("is_logged_in", false));
        assertTrue(dialogTexts().contains("The mobile number, e-mail address or password is incorrect."));
    }
}
