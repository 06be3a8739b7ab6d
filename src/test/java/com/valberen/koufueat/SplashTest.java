/*
 * Drives the launcher activity under Robolectric against a backend stub and checks three things.
 * First, the launcher resolves to SplashKotlinActivity and shows a data-bound layout. Second, a
 * guest OAuth token is fetched first, saved in shared preferences and sent with the version check.
 * Third, when a stored token gets a 401, the dialog's OK button wipes it and restarts the splash.
 * Each test gets a fresh stub from setUp, and tearDown stops it and clears backend.url so no later
 * test inherits either.
 */
package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.temp.binding.AbstractFrameBinding;
import android.temp.prefs.PreferenceStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.valberen.koufueat.ui.activitykt.SplashKotlinActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.BackendStub;

/** The start of a session: the launcher's splash screen, its guest token and its version check. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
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

    @Test
    public void launcherIsTheSplashScreen() throws Exception {
        Intent launcher = AppStart.launcherIntent();
        assertEquals(SplashKotlinActivity.class.getName(), launcher.getComponent().getClassName());
        Activity shown = AppStart.run(launcher, 500);
        assertTrue(shown instanceof SplashKotlinActivity);
        // The first child of android.R.id.content is the root of the layout the activity set.
        View content = ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        // getBinding finds a binding only on a root that was inflated or bound through data
        // binding.
        assertTrue("the splash layout, bound", DataBindingUtil.getBinding(content) instanceof AbstractFrameBinding);
    }

    @Test
    public void guestTokenIsFetchedStoredAndSentWithTheVersionCheck() throws Exception {
        AppStart.run(AppStart.launcherIntent(), 2000);
        SharedPreferences prefs = PreferenceStore.INSTANCE.getSharedPreferences();
        String token = prefs.getString("guest_access_token", "");
        // The token's value isn't fixed, so it is matched against the tokens the stub's store
        // issued.
        assertTrue("the stored token is the one the server issued", stub.store.knows(token));
        assertEquals("Bearer", prefs.getString("guest_token_type", ""));
        List<String> requests = stub.requests();
        // Order matters: the token request must come before the version check that carries it.
        assertEquals("POST /laravel/oauth/token", requests.get(0));
        // startsWith allows further query parameters, and passing the request as the message shows
        // the actual line on failure.
        assertTrue(requests.get(1), requests.get(1).startsWith("GET /laravel//api/v1/guest/version/info?app_version=3.0.7&device_type=android"));
        assertEquals("the version check carried the guest token", token, stub.lastToken());
    }

    @Test
    public void rejectedTokenIsClearedAndTheSplashStartsOver() throws Exception {
        PreferenceStore.INSTANCE.saveValue("guest_token_type", "Bearer");
        // This token is unknown to the stub, so the version check is expected to come back 401.
        PreferenceStore.INSTANCE.saveValue("guest_access_token", "expired");
        Activity splash = AppStart.run(AppStart.launcherIntent(), 1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the 401 is shown", dialog);
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains("Unauthenticated."));
        dialog.findViewById(R.id.btnOk).performClick();
        // Runs the work the click posted to the main looper, so the cleared preference and started
        // intent exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferenceStore.INSTANCE.getSharedPreferences().getString("guest_access_token", ""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashKotlinActivity.class.getName(), next.getComponent().getClassName());
    }
}
