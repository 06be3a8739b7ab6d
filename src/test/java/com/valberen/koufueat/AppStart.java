package com.valberen.koufueat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.List;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.facebook.FacebookSdk;
import com.facebook.internal.ServerProtocol;
import android.temp.prefs.PreferenceStore;
import android.temp.util.AndroidUtils;
import com.google.gson.Gson;
import com.valberen.koufueat.datalayer.model.LoginResponse;
import com.valberen.koufueat.utils.AppUtils;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import stubs.BackendStub;

/**
 * The app's start, with Robolectric as the host: starts the backend stand-in, points the app at it
 * (system property backend.url), resolves the launcher activity from the manifest's MAIN/LAUNCHER filter,
 * starts it, lets it run (following the activities it starts), then writes target/start/screen.png and
 * target/start/texts.txt with what shows. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** The host's part for the Facebook SDK, as backend.url is for the app's clients: its Graph API host is the stand-in. */
    @Implements(value = ServerProtocol.class, isInAndroidSdk = false)
    public static class GraphHost {
        @Implementation
        protected static String getGraphUrlBaseForSubdomain(String subdomain) { return System.getProperty("backend.url"); }
    }

    /**
     * The SDK's connection, as Android's HttpURLConnection makes it: the SDK asks every request for chunked streaming,
     * which Android ignores for a GET but the JVM's HttpURLConnection turns into a failed write.
     */
    @Implements(className = "com.facebook.GraphRequest$Companion", isInAndroidSdk = false)
    public static class GraphConnection {
        @Implementation
        protected HttpURLConnection createConnection(URL url) throws IOException {
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestProperty("User-Agent", "FBAndroidSDK." + FacebookSdk.getSdkVersion());
            c.setRequestProperty("Accept-Language", Locale.getDefault().toString());
            return c;
        }
    }

    /** Starts the backend stand-in and points the app at it (the tests start the same way). */
    public static BackendStub host() throws Exception {
        BackendStub stub = BackendStub.start(0);
        System.setProperty("backend.url", stub.url());
        return stub;
    }

    /** The launcher activity, found the way Android finds it: through the manifest's MAIN/LAUNCHER filter. */
    public static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return main.setClassName(pkg, info.activityInfo.name);
    }

    /** Starts the activity of the intent and runs the main looper for about the given time, following started activities. */
    @SuppressWarnings("unchecked")
    public static Activity run(Intent intent, long millis) throws Exception {
        return follow(Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().visible().get(), millis);
    }

    /** Runs the main looper for about the given time from a shown activity (after a click...), following started activities. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity current, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            allowRequestedPermissions(current);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null)
                current = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
                        .setup().visible().get();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    /** The person's part in a permission request: the system dialog's Allow, for each permission asked. */
    public static void allowRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answered.add(request)) return;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host's part of a web page (Robolectric's WebView loads nothing): the page's client hears the load start,
     * the page is fetched as the web view would fetch it, and the client hears it finish.
     */
    public static String browse(WebView web, String url) throws Exception {
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String html;
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) { html = new String(in.readAllBytes(), "UTF-8"); }
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        return html;
    }

    /**
     * A request to the stand-in as the app sends it: with the stored login token (else the guest token) and a JSON or
     * form body; returns the reply's body.
     */
    public static String call(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        String token = PreferenceStore.INSTANCE.getSharedPreferences().getString("login_access_token", "");
        if (token.isEmpty()) token = PreferenceStore.INSTANCE.getSharedPreferences().getString("guest_access_token", "");
        if (!token.isEmpty()) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The seed customer's session, stored as the login screen stores the stand-in's answer. */
    public static void logIn(BackendStub stub) throws Exception {
        String body = "{\"username\":\"91234567\",\"country_code\":\"65\",\"group_id\":\"1\",\"device_type\":\"Android\",\"password\":\""
                + AppUtils.hashMd5Sha256("Password1") + "\"}";
        AndroidUtils.saveLoginSession(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(call("POST", stub.url() + "/laravel/en/api/v1/customer/login?group_id=1", body), LoginResponse.class));
    }

    /** The person's edge swipe on the dashboard: its drawer opens and shows its entries (no slide: that runs on drawn frames). */
    public static void openDrawer(Activity dashboard) {
        ((DrawerLayout) dashboard.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    public static File screenshot(Activity a, File out) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); }
        return out;
    }

    @Test
    public void start() throws Exception {
        BackendStub stub = host();
        try {
            Activity shown = run(launcherIntent(), Long.getLong("start.millis", 3000));
            File png = screenshot(shown, new File("target/start/screen.png"));
            List<String> texts = texts(shown.getWindow().getDecorView());
            Files.write(new File("target/start/texts.txt").toPath(), texts);
            System.out.println("Showing " + shown.getClass().getName() + "; screenshot " + png.getAbsolutePath());
            texts.forEach(t -> System.out.println("  text: " + t));
            stub.requests().forEach(r -> System.out.println("  backend: " + r));
        } finally {
            stub.stop();
        }
    }
}
