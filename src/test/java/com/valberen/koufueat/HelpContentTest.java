package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.temp.prefs.PreferenceStore;
import android.temp.util.AndroidUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.valberen.koufueat.datalayer.model.LoginResponse;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.ui.activitykt.PromotionWebActivity;
import com.valberen.koufueat.utils.AppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.text.SimpleDateFormat;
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

/** Help and content, from the profile tab of a logged-in session: contact us, FAQ, about / privacy / terms, promotions. */
@RunWith(RobolectricTestRunner.class)
public class HelpContentTest {
    private BackendStub stub;
    private FragmentActivity dashboard;

    /** The gallery's side of a pick: the picked image's file, as MediaStore answers for its content URI. */
    public static class Gallery extends ContentProvider {
        static final List<String> files = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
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
        // The seed customer's session, stored as the login screen stores the stand-in's answer.
        String body = "{\"username\":\"91234567\",\"country_code\":\"65\",\"group_id\":\"1\",\"device_type\":\"Android\",\"password\":\""
                + AppUtils.hashMd5Sha256("Password1") + "\"}";
        AndroidUtils.saveLoginSession(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(fetch(stub.url() + "/laravel/en/api/v1/customer/login?group_id=1", body), LoginResponse.class));
        dashboard = (FragmentActivity) AppStart.run(new Intent(RuntimeEnvironment.getApplication(), DashboardKotlinActivity.class), 1000);
        tap(R.id.action_profile);
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty("backend.url");
    }

    private static String fetch(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A person's tap on a view of the dashboard, then the main looper runs while the app's calls reach the stand-in. */
    private void tap(int id) throws Exception { tap(dashboard.findViewById(id)); }

    private static void tap(View v) throws Exception {
        assertTrue(v.performClick());
        settle(700);
    }

    private static void settle(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View screen() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.flMain).requireView();
    }

    private List<String> texts() { return AppStart.texts(dashboard.getWindow().getDecorView()); }

    private Set<String> queued() {
        return dashboard.getSharedPreferences("ContactUsList", 0).getAll().keySet();
    }

    private void type(int id, String text) { ((EditText) screen().findViewById(id)).setText(text); }

    private void pick(int spinner, int position) throws Exception {
        ((AdapterView<?>) screen().findViewById(spinner)).setSelection(position);
        settle(100);
    }

    private static void press(int which) throws Exception {
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** Fills the contact form: the person's details come from the session, the rest is picked and typed. */
    private void fillContactForm() throws Exception {
        pick(R.id.sp_select_outlet, 1);
        pick(R.id.sp_select_stall, 1);
        pick(R.id.sp_select_issue_type, 2);
        type(R.id.etContactUsReceiptNumber, "R-1001");
        tap(R.id.flContactUsDateTime);
        press(DialogInterface.BUTTON_POSITIVE); // the date
        press(DialogInterface.BUTTON_POSITIVE); // the time
        type(R.id.etContactUsDescription, "My chicken rice was cold");
    }

    /** Picks an image in the gallery that the screen's picker opens. */
    private void attachScreenshot(int n) throws Exception {
        tap(R.id.ivImageSelection);
        AppStart.allowRequestedPermissions(dashboard);
        ShadowActivity.IntentForResult pickIntent = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pickIntent.intent.getAction());
        File png = new File(dashboard.getExternalCacheDir(), "screen" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.files.add(png.getAbsolutePath());
        shadowOf(dashboard).receiveResult(pickIntent.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + (Gallery.files.size() - 1))));
        settle(1500);
    }

    @Test
    public void contactUsSendsTheEnquiryWithTwoScreenshots() throws Exception {
        Gallery.files.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
        tap(R.id.llProfileContactUs);
        fillContactForm();
        attachScreenshot(1);
        attachScreenshot(2);
        tap(R.id.ivImageSelection);
        assertEquals("limit reached", ShadowToast.getTextOfLatestToast());
        tap(R.id.btnContactUsSubmit);
        settle(1500);

        assertTrue(texts().toString(), AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(dashboard.getString(R.string.your_enquiry_sent_successfully)));
        List<HelpEndpoints.Enquiry> sent = HelpEndpoints.of(stub).enquiries();
        assertEquals(1, sent.size());
        HelpEndpoints.Enquiry e = sent.get(0);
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
        assertTrue("the sent enquiry left the queue", queued().isEmpty());
    }

    @Test
    public void contactUsWithAnEmptyNameIsNotSent() throws Exception {
        tap(R.id.llProfileContactUs);
        fillContactForm();
        type(R.id.etContactUsName, "  ");
        tap(R.id.btnContactUsSubmit);
        assertEquals(dashboard.getString(R.string.error_please_enter_name),
                ((EditText) screen().findViewById(R.id.etContactUsName)).getError().toString());
        assertTrue(queued().isEmpty());
        assertTrue(HelpEndpoints.of(stub).enquiries().isEmpty());
    }

    @Test
    public void contactUsOfflineIsQueuedAndSentLater() throws Exception {
        tap(R.id.llProfileContactUs);
        fillContactForm();
        ConnectivityManager cm = dashboard.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(R.id.btnContactUsSubmit);
        Set<String> offline = Set.copyOf(queued());
        assertEquals(1, offline.size());
        assertTrue(HelpEndpoints.of(stub).enquiries().isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the next enquiry's sending sends one from the queue.
        tap(R.id.llProfileContactUs);
        fillContactForm();
        tap(R.id.btnContactUsSubmit);
        settle(1000);
        List<HelpEndpoints.Enquiry> sent = HelpEndpoints.of(stub).enquiries();
        assertEquals(1, sent.size());
        assertEquals("one of the two queued enquiries was sent and left the queue", 1, queued().size());
        String uuid = sent.get(0).fields.get("uuid").getAsString();
        assertTrue(!queued().contains(uuid) && (offline.contains(uuid) || offline.containsAll(queued())));
        assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(dashboard.getString(R.string.your_enquiry_sent_successfully)));
    }

    @Test
    public void faqShowsTheQuestionsAndExpandsOne() throws Exception {
        tap(R.id.llProfileFaq);
        assertTrue(texts().toString(), texts().contains("How do I place a take-away order?"));
        assertTrue(stub.requests().contains("GET /laravel//api/v1/helpdesk/info"));
        View first = ((AdapterView<?>) screen().findViewById(R.id.helpDeskList)).getChildAt(0);
        View answer = first.findViewById(R.id.faqDescriptionText);
        assertEquals(View.GONE, answer.getVisibility());
        tap(first.findViewById(R.id.faqHeaderLayout));
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(texts().contains("Choose an outlet, pick your dishes from the stalls, then check out and pay in the app. Collect your order at the stall when it is ready."));
    }

    @Test
    public void aboutPrivacyAndTermsOpenTheirPages() throws Exception {
        int[] rows = {R.id.llProfileAbouUs, R.id.llPrivacyPolicy, R.id.llProfileTermAndCondition};
        String[] paths = {"/laravel//about_us", "/laravel//privacy_policy", "/laravel//terms_conditions"};
        String[] titles = {"About us", "Privacy Policy", "Terms &amp; Conditions"};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            String url = shadowOf((WebView) screen().findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(stub.url() + paths[i], url);
            assertTrue(fetch(url, null).contains("<h1>" + titles[i] + "</h1>"));
            System.out.println(texts());
            dashboard.onBackPressed();
            settle(300);
        }
    }

    @Test
    public void promotionsListDetailAndLink() throws Exception {
        tap(R.id.llLatestHappenings);
        // The running banners of the latest_happenings group, under the month they were created in.
        List<String> list = texts();
        assertTrue(list.toString(), list.contains("Double points weekend"));
        assertTrue(list.contains("Earn double points on app orders."));
        assertTrue(!list.contains("Chinese New Year hours"));
        SimpleDateFormat month = new SimpleDateFormat("MMM yyyy");
        SimpleDateFormat created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        created.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertTrue(list.contains(month.format(created.parse("2025-03-14 04:00:00"))));
        assertTrue(stub.requests().contains("POST /laravel//api/v1/banner/getbanners"));

        RecyclerView months = screen().findViewById(R.id.rvPromotions);
        tap(((RecyclerView) months.getChildAt(0).findViewById(R.id.promotionList)).getChildAt(0));
        System.out.println(texts());
        WebView content = screen().findViewById(R.id.webContent);
        System.out.println(new String(Base64.getDecoder().decode(shadowOf(content).getLastLoadData().data)));
        tap(R.id.ivDetailImage);
        String url = shadowOf((WebView) screen().findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(stub.url() + "/promotions/double-points", url);
        assertTrue(fetch(url, null).contains("<h1>Double points weekend</h1>"));
        System.out.println(texts());
    }

    @Test
    public void promotionLinkOpensInPromotionWebActivity() throws Exception {
        Intent link = new Intent(dashboard, PromotionWebActivity.class)
                .putExtra("web_url", "https://foodcourt.example/promotions/double-points")
                .putExtra("title", dashboard.getString(R.string.lbl_promotions));
        Activity web = AppStart.run(link, 300);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(stub.url() + "/promotions/double-points", url);
        assertTrue(fetch(url, null).contains("<h1>Double points weekend</h1>"));
        assertTrue(AppStart.texts(web.getWindow().getDecorView()).contains("Promotions"));
    }
}
