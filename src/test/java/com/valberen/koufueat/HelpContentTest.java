/*
 * Drives the dashboard's profile tab under Robolectric against a BackendStub. setUp starts the
 * stub, logs in, opens the dashboard and taps the profile tab. Each test then taps through one
 * help or content screen and checks both the views and what the stub recorded. The helpers share
 * the dashboard field: tap and press click a view and then idle the main looper, until keeps
 * running the looper for up to 10 s while asynchronous backend replies arrive, and screen resolves
 * the fragment currently shown in flMain. The Gallery provider answers MediaStore lookups for
 * picked images from its static files list, which the screenshot test fills.
 */
package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.ui.activitykt.PromotionWebActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.BackendStub;
import stubs.HelpEndpoints;

/**
 * Help and content, from the profile tab of the dashboard in a logged-in session: contact us (sent, refused, queued
 * offline), the FAQ, the About / Privacy / Terms pages, and promotions (list, detail, link).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpContentTest {
    /**
     * A new stub is started in setUp and stopped in tearDown; HelpEndpoints.of(stub) reads back
     * the enquiries it received.
     */
    private BackendStub stub;
    private FragmentActivity dashboard;

    /** The gallery's side of a pick: MediaStore's answer for a picked image's content URI, its file. */
    public static class Gallery extends ContentProvider {
        /**
         * The index of a path in this list is the id at the end of its content URI. The list is
         * static so that the provider instance Robolectric creates and the test see the same list.
         * It keeps its entries across tests until it is cleared.
         */
        static final List<String> files = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // Answers every query with a single DATA row. The last path segment is parsed as an
            // index, so media/1 returns files.get(1). A non-numeric or out-of-range segment throws
            // instead.
            c.addRow(new Object[] {files.get(Integer.parseInt(uri.getLastPathSegment()))});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        stub = AppStart.host();
        AppStart.logIn(stub);
        dashboard = (FragmentActivity) AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 1000);
        // Every test starts on the profile tab, whose rows lead to the screens under test.
        tap(R.id.action_profile);
    }

    @After
    public void tearDown() {
        stub.stop();
        // Removes the backend.url system property so that it does not carry over into the next
        // test.
        System.clearProperty("backend.url");
    }

    /** Runs the main looper (the app's calls reach the stand-in meanwhile) until the condition holds, for at most 10 s. */
    private static void until(BooleanSupplier condition) throws Exception {
        // The condition is checked before each round, and there is a 50 ms real sleep between
        // rounds so that background threads talking to the stub can progress. If the condition is
        // still false at the deadline, the assert below fails the test.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static void tap(View v) throws Exception {
        // performClick returns false when the view has no click listener, so a tap on an inert
        // view fails at once. Idling afterwards runs whatever the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) throws Exception { tap(dashboard.findViewById(id)); }

    private static void press(int button) throws Exception {
        // Casts the most recent dialog to AlertDialog and clicks one of its buttons by
        // DialogInterface constant.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /**
     * Looks up views in whatever fragment currently fills flMain. requireView throws if that
     * fragment has no view yet.
     */
    private View screen() { return dashboard.getSupportFragmentManager().findFragmentById(R.id.flMain).requireView(); }

    private List<String> texts() { return AppStart.texts(dashboard.getWindow().getDecorView()); }

    private boolean dialogShows(String text) {
        // getLatestDialog is null before any dialog has appeared, and isShowing excludes a dialog
        // that was already dismissed.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    /**
     * Reads the keys of the ContactUsList preferences, which hold the enquiries waiting to be
     * sent. The offline test matches these keys against the uuid of a sent enquiry.
     */
    private Set<String> queued() { return dashboard.getSharedPreferences("ContactUsList", 0).getAll().keySet(); }

    private void type(int id, String text) { ((EditText) screen().findViewById(id)).setText(text); }

    private void pick(int spinner, int position) {
        AdapterView<?> s = screen().findViewById(spinner);
        s.setSelection(position);
        // setSelection alone does not run the selection listener; idling delivers it before the
        // next step relies on its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the contact form from the profile and fills it: the person's details come from the session. */
    private void fillContactForm() throws Exception {
        tap(R.id.llProfileContactUs);
        // Both spinners are filled from the backend asynchronously. The test waits until each
        // holds more than one entry, so that the positions picked below are real options rather
        // than only the first row.
        until(() -> ((AdapterView<?>) screen().findViewById(R.id.sp_select_outlet)).getCount() > 1
                && ((AdapterView<?>) screen().findViewById(R.id.sp_select_issue_type)).getCount() > 1);
        pick(R.id.sp_select_outlet, 1);
        pick(R.id.sp_select_stall, 1);
        // The first test expects these positions (outlet 1, stall 1, issue type 2) to arrive at
        // the stub as outlet_id 1, store_id 101 and issue_type 2.
        pick(R.id.sp_select_issue_type, 2);
        type(R.id.etContactUsReceiptNumber, "R-1001");
        tap(R.id.flContactUsDateTime);
        press(DialogInterface.BUTTON_POSITIVE); // the date picker's OK
        // The date picker's OK opens the time picker, which then becomes the latest dialog, so the
        // second press reaches the time picker.
        press(DialogInterface.BUTTON_POSITIVE); // then the time picker's
        type(R.id.etContactUsDescription, "My chicken rice was cold");
    }

    /** Taps the attach icon and picks a new image in the gallery that the screen opens. */
    private void attachScreenshot() throws Exception {
        tap(R.id.ivImageSelection);
        // The attach icon first asks for permissions. Granting them lets the screen go on to start
        // its ACTION_PICK intent for a result.
        AppStart.allowRequestedPermissions(dashboard);
        ShadowActivity.IntentForResult picker = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The name uses the current list size, so each call writes a new file, and that size
        // becomes the file's index in files and its id in the URI below.
        File png = new File(dashboard.getExternalCacheDir(), "screen" + Gallery.files.size() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a real 40×80 PNG so that the picked path points to an existing image file.
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.files.add(png.getAbsolutePath());
        // Delivers the pick as RESULT_OK with a content URI ending in the new file's index. For
        // example, the first shot after a clear gets media/0, which Gallery.query maps back to the
        // path.
        shadowOf(dashboard).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + (Gallery.files.size() - 1))));
        RecyclerView shots = screen().findViewById(R.id.rvImage);
        // The screen adds the picked image asynchronously. This waits until the thumbnail list
        // holds exactly as many items as files have been picked since the last clear.
        until(() -> shots.getAdapter() != null && shots.getAdapter().getItemCount() == Gallery.files.size());
    }

    @Test
    public void contactUsSendsTheEnquiryWithTwoScreenshots() throws Exception {
        // files is static, so it must be emptied first; otherwise the item count checked in
        // attachScreenshot would start above zero. The provider is registered under the media
        // authority that the picked URIs use.
        Gallery.files.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
        fillContactForm();
        attachScreenshot();
        attachScreenshot();
        tap(R.id.ivImageSelection);
        // After two screenshots, a third tap on the attach icon shows this toast instead of
        // opening another picker.
        assertEquals("no third screenshot", "limit reached", ShadowToast.getTextOfLatestToast());
        tap(R.id.btnContactUsSubmit);
        // Submitting is asynchronous; the success dialog shows that the stub has answered.
        until(() -> dialogShows(dashboard.getString(R.string.your_enquiry_sent_successfully)));

        List<HelpEndpoints.Enquiry> sent = HelpEndpoints.of(stub).enquiries();
        assertEquals(1, sent.size());
        HelpEndpoints.Enquiry e = sent.get(0);
        // The customer id, name, email and number are not typed into the form. They reach the
        // enquiry from the logged-in session.
        assertEquals("1", e.customerId);
        assertEquals("Demo User", e.fields.get("name").getAsString());
        assertEquals("demo@example.com", e.fields.get("email").getAsString());
        assertEquals("91234567", e.fields.get("contact_number").getAsString());
        assertEquals("R-1001", e.fields.get("receipt_number").getAsString());
        assertEquals("My chicken rice was cold", e.fields.get("description").getAsString());
        assertEquals("2", e.fields.get("issue_type").getAsString());
        assertEquals("1", e.fields.get("outlet_id").getAsString());
        assertEquals("101", e.fields.get("store_id").getAsString());
        assertEquals(2, e.screenshotFiles.size());
        // The queue must be empty, so a successful send leaves no copy behind to be sent again.
        assertTrue("the sent enquiry left the queue", queued().isEmpty());
    }

    @Test
    public void contactUsWithAnEmptyNameIsRefused() throws Exception {
        fillContactForm();
        // A name of spaces only is refused like an empty one.
        type(R.id.etContactUsName, "  ");
        tap(R.id.btnContactUsSubmit);
        assertEquals(dashboard.getString(R.string.error_please_enter_name),
                String.valueOf(((EditText) screen().findViewById(R.id.etContactUsName)).getError()));
        assertTrue(queued().isEmpty());
        // Gives any background request time to reach the stub before the test checks that none
        // arrived.
        Thread.sleep(300);
        assertTrue(HelpEndpoints.of(stub).enquiries().isEmpty());
    }

    @Test
    public void contactUsOfflineIsQueuedAndSentFromTheQueueLater() throws Exception {
        fillContactForm();
        ConnectivityManager cm = dashboard.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the app treats itself as offline, and submit stores the enquiry
        // in ContactUsList instead of sending it.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(R.id.btnContactUsSubmit);
        Set<String> offline = new HashSet<>(queued());
        assertEquals(1, offline.size());
        Thread.sleep(300);
        assertTrue(HelpEndpoints.of(stub).enquiries().isEmpty());

        // Back online, the next enquiry queues too, and the dashboard sends one from the queue.
        shadowOf(cm).setActiveNetworkInfo(online);
        fillContactForm();
        tap(R.id.btnContactUsSubmit);
        // After the second submit, the stub holds exactly one enquiry even though two were made.
        until(() -> dialogShows(dashboard.getString(R.string.your_enquiry_sent_successfully)));
        List<HelpEndpoints.Enquiry> sent = HelpEndpoints.of(stub).enquiries();
        assertEquals(1, sent.size());
        Set<String> both = new HashSet<>(queued());
        assertEquals("the other one waits in the queue", 1, both.size());
        both.add(sent.get(0).fields.get("uuid").getAsString());
        assertEquals(2, both.size());
        // The uuid of the sent enquiry plus the key still queued make two distinct ids that
        // include the offline one. So whichever of the two was sent, neither is lost or sent
        // twice.
        assertTrue(both.containsAll(offline));
    }

    @Test
    public void faqShowsTheQuestionsAndExpandsOne() throws Exception {
        tap(R.id.llProfileFaq);
        AdapterView<?> faq = screen().findViewById(R.id.helpDeskList);
        // The FAQ rows come from the backend; the test waits until at least one is laid out.
        until(() -> faq.getChildCount() > 0);
        assertTrue(texts().containsAll(List.of(dashboard.getString(R.string.lbl_faq), "How do I place a take-away order?", "Can I order for delivery?")));
        // The app's request is recorded with an empty segment after /laravel/, hence the double
        // slash.
        assertTrue(stub.requests().contains("GET /laravel//api/v1/helpdesk/info"));
        View answer = faq.getChildAt(0).findViewById(R.id.faqDescriptionText);
        // The first question's answer starts hidden, and tapping its header makes it visible.
        assertEquals(View.GONE, answer.getVisibility());
        tap(faq.getChildAt(0).findViewById(R.id.faqHeaderLayout));
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(texts().contains("Choose an outlet, pick your dishes from the stalls, then check out and pay in the app."
                + " Collect your order at the stall when it is ready."));
    }

    @Test
    public void aboutPrivacyAndTermsOpenTheirPages() throws Exception {
        // These four arrays are read in parallel by index: a profile row, the title its page
        // shows, the path its WebView loads, and the heading that page contains.
        int[] rows = {R.id.llProfileAbouUs, R.id.llPrivacyPolicy, R.id.llProfileTermAndCondition};
        int[] titles = {R.string.lbl_about_us, R.string.lbl_privacy_policy, R.string.lbl_terms_and_conditions};
        String[] pages = {"/laravel//about_us", "/laravel//privacy_policy", "/laravel//terms_conditions"};
        // The page source contains the entity as written, so the heading is matched with &amp;
        // rather than a plain ampersand.
        String[] headings = {"About us", "Privacy Policy", "Terms &amp; Conditions"};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            assertTrue(texts().contains(dashboard.getString(titles[i])));
            // The WebView shadow only records the URL it was asked to load. The page is therefore
            // fetched directly to check its heading.
            String url = shadowOf((WebView) screen().findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(stub.url() + pages[i], url);
            assertTrue(AppStart.call("GET", url, null).contains("<h1>" + headings[i] + "</h1>"));
            dashboard.onBackPressed();
            // Going back returns to the profile tab so that the next row can be tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void promotionsListTheirDetailAndItsLink() throws Exception {
        tap(R.id.llLatestHappenings);
        RecyclerView months = screen().findViewById(R.id.rvPromotions);
        // The promotions arrive asynchronously and are grouped by month; the test waits for the
        // first group to be laid out.
        until(() -> months.getChildCount() > 0);
        // The running banners of the latest_happenings group, under the month they were created in.
        List<String> list = texts();
        assertTrue(list.toString(), list.containsAll(List.of("Double points weekend", "Earn double points on app orders.")));
        // This banner falls outside the running banners of that group, so it must not appear.
        assertFalse(list.contains("Chinese New Year hours"));
        SimpleDateFormat created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        created.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The month heading is worked out the same way, from a creation time read as GMT and
        // formatted in the default zone and locale, rather than hard-coded. This lets it match
        // whatever zone and locale the run uses.
        assertTrue(list.contains(new SimpleDateFormat("MMM yyyy").format(created.parse("2025-03-14 04:00:00"))));
        assertTrue(stub.requests().contains("POST /laravel//api/v1/banner/getbanners"));

        // Opens the first promotion in the first month group.
        tap(((RecyclerView) months.getChildAt(0).findViewById(R.id.promotionList)).getChildAt(0));
        assertTrue(texts().contains("Double points weekend"));
        WebView content = screen().findViewById(R.id.webContent);
        assertEquals("<p>Earn double reward points on every app order this weekend.</p>",
                new String(Base64.getMimeDecoder().decode(shadowOf(content).getLastLoadData().data), StandardCharsets.UTF_8));

        tap(R.id.ivDetailImage);
        String url = shadowOf((WebView) screen().findViewById(R.id.webView)).getLastLoadedUrl();
        // Tapping the detail image loads the promotion's link in webView, with its path on the
        // stub's base URL.
        assertEquals(stub.url() + "/promotions/double-points", url);
        assertTrue(AppStart.call("GET", url, null).contains("<h1>Double points weekend</h1>"));
    }

    @Test
    public void promotionLinkOpensInPromotionWebActivity() throws Exception {
        // As an order's promotion link starts it.
        Activity web = AppStart.run(new Intent(dashboard, PromotionWebActivity.class)
                .putExtra("web_url", "https://foodcourt.example/promotions/double-points")
                .putExtra("title", dashboard.getString(R.string.lbl_promotions)), 300);
        assertTrue(AppStart.texts(web.getWindow().getDecorView()).contains(dashboard.getString(R.string.lbl_promotions)));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL that is loaded keeps the path of the web_url extra but points at the stub's base
        // URL instead of the host given in the extra.
        assertEquals(stub.url() + "/promotions/double-points", url);
        assertTrue(AppStart.call("GET", url, null).contains("<p>Earn double reward points on every app order this weekend.</p>"));
    }
}
