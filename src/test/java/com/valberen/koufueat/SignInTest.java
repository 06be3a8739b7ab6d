package com.valberen.koufueat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.temp.prefs.PreferenceStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.LoginMethodHandler;
import com.google.gson.JsonObject;
import com.valberen.koufueat.ui.activitykt.CreateNewPasswordActivity;
import com.valberen.koufueat.ui.activitykt.DashboardKotlinActivity;
import com.valberen.koufueat.ui.activitykt.ForgotPasswordActivity;
import com.valberen.koufueat.ui.activitykt.LoginKotlinActivity;
import com.valberen.koufueat.ui.activitykt.OTPVerificationKotlinActivity;
import com.valberen.koufueat.ui.activitykt.SignUpKotlinActivity;
import com.valberen.koufueat.utils.AppUtils;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.AccountEndpoints;
import stubs.BackendStub;
import stubs.FacebookStandIn;

/** Sign-in jobs from the Login screen: log in, browse as a guest, Facebook, sign up with an SMS code, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String MOBILE = "91234567", PASSWORD = "Password1";
    /**
     * The four single-digit OTP fields in typing order; typeOtp writes character k of a code into
     * box k.
     */
    private static final int[] OTP_BOXES = {R.id.edtOtpCode1, R.id.edtOtpCode2, R.id.edtOtpCode3, R.id.edtOtpCode4};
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

    /** Runs the main looper while the app's calls reach the stand-in, until done (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10000 ms from the first call. On timeout the loop just ends without
        // failing, so the caller's next assertion reports what went wrong.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Idling runs the queued main-thread work, such as callbacks posted back by network
            // responses, which would otherwise never run under the paused looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The activity the screen starts next (null if none within 10 s). */
    private static Intent next(Activity a) throws InterruptedException {
        // Peeking does not consume the intent, so polling cannot swallow it before it is returned
        // below.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Taking the intent removes it from the shadow's queue, so a second call returns the
        // activity started after this one.
        return shadowOf(a).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent i) throws Exception {
        // Builds whatever activity the intent names and passes the intent itself, so extras such
        // as FROM reach it. The cast is unchecked because Class.forName only yields Class<?>.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().visible().get();
    }

    private static Activity login() throws Exception {
        return show(new Intent(RuntimeEnvironment.getApplication(), LoginKotlinActivity.class));
    }

    /**
     * Setting the text directly skips key events but still fires the field's text watchers.
     */
    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    private static void typeOtp(Activity otp, String code) {
        // The code needs at least four characters, or substring throws; for example "0427" puts
        // "0", "4", "2" and "7" into the four boxes.
        for (int k = 0; k < 4; k++) type(otp, OTP_BOXES[k], code.substring(k, k + 1));
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog exists or the latest one is closed, so an await
        // on its text keeps polling until a dialog is actually shown.
        return d == null || !d.isShowing() ? "" : String.join(" ", AppStart.texts(d.getWindow().getDecorView()));
    }

    /**
     * Reads the same shared preferences the app writes its login state to, through its
     * PreferenceStore singleton.
     */
    private static SharedPreferences prefs() { return PreferenceStore.INSTANCE.getSharedPreferences(); }

    /**
     * All visible texts of the screen joined with spaces, so a phrase can be found with contains.
     */
    private static String screen(Activity a) { return String.join(" ", AppStart.texts(a.getWindow().getDecorView())); }

    /** The customer id the stand-in issued the saved login token for. */
    private String loggedInCustomer() {
        synchronized (stub.store) { return stub.store.tokens.get(prefs().getString("login_access_token", "")); }
    }

    private JsonObject customer(String id) {
        synchronized (stub.store) { return stub.store.customers.get(id).deepCopy(); }
    }

    private static void assertOpensDashboard(Intent i) {
        // Compares class names because the intent is only inspected here and not launched.
        assertEquals(DashboardKotlinActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void logInWithMobileAndPassword() throws Exception {
        Activity login = login();
        type(login, R.id.edtEmail, MOBILE);
        type(login, R.id.edtPwd, PASSWORD);
        login.findViewById(R.id.btnLogInNew).performClick();
        Intent dashboard = next(login);
        assertOpensDashboard(dashboard);
        // FROM is 8 when the login screen opens the dashboard, both here and in the guest path
        // below.
        assertEquals(8, dashboard.getIntExtra("FROM", 0));
        // The login screen finishes itself, so back does not return to it.
        assertTrue(login.isFinishing());
        assertEquals("the saved token is the seed customer's at the stand-in", "1", loggedInCustomer());
        assertTrue(prefs().getBoolean("is_logged_in", false));
        assertEquals("Bearer", prefs().getString("login_token_type", ""));
        assertEquals("Demo User", prefs().getString("first_name", ""));
        assertEquals(MOBILE, prefs().getString("user_mobile_no", ""));
        assertTrue(prefs().getString("default_address", "").contains("1 RAFFLES PLACE"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = login();
        type(login, R.id.edtEmail, "demo@example.com");
        type(login, R.id.edtPwd, "Wrong1234");
        login.findViewById(R.id.btnLogInNew).performClick();
        await(() -> dialogText().contains("incorrect"));
        assertTrue(dialogText(), dialogText().contains("The mobile number, e-mail address or password is incorrect."));
        // Neither a dashboard nor any other screen was started after the failed attempt.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().getBoolean("is_logged_in", false));
        // Exactly one backend call, the login post itself, with the double slash in its path as
        // the app builds it; no retry or follow-up request was sent.
        assertEquals(List.of("POST /laravel//api/v1/customer/login?group_id=1"),
                stub.requests().stream().filter(r -> r.contains("/laravel/")).toList());
    }

    @Test
    public void emptyFieldIsCaughtByTheScreen() throws Exception {
        Activity login = login();
        type(login, R.id.edtPwd, PASSWORD);
        login.findViewById(R.id.btnLogInNew).performClick();
        // Validation runs on the click itself, so one idle is enough, with no waiting for the
        // network.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter valid email address or mobile number", String.valueOf(((EditText) login.findViewById(R.id.edtEmail)).getError()));
        // The empty field stops the request before it leaves the app.
        assertTrue(stub.requests().stream().noneMatch(r -> r.contains("customer/login")));
    }

    @Test
    public void skipOpensTheDashboardAsAGuest() throws Exception {
        AppStart.run(AppStart.launcherIntent(), 1000);              // the splash stores a guest token
        Activity login = login();
        // The guest path sends no customer request; the test relies on the guest token the splash
        // stored just before.
        login.findViewById(R.id.tvSkipLogin).performClick();
        Intent dashboard = next(login);
        assertOpensDashboard(dashboard);
        assertEquals(8, dashboard.getIntExtra("FROM", 0));
        assertTrue(login.isFinishing());
        assertFalse(prefs().getBoolean("is_logged_in", false));
        assertTrue(stub.requests().stream().noneMatch(r -> r.contains("customer/")));
        // Opening the dashboard as a guest must still reach the backend, and the notification
        // count request is the signal that it did.
        show(dashboard);
        await(() -> stub.requests().stream().anyMatch(r -> r.contains("notification/count")));
        AppStart.follow(login, 500);
        // An empty dialogText means no dialog is showing, for example a login prompt forced on the
        // guest.
        assertEquals("the guest's dashboard shows no dialog", "", dialogText());
    }

    @Test
    public void logInWithFacebook() throws Exception {
        Activity login = login();
        login.findViewById(R.id.btnLoginWithFB).performClick();
        // The SDK starts its own FacebookActivity, which carries the login request to be answered.
        Intent dialog = next(login);
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
        // Facebook's sign-in dialog (the stand-in) signs its user in; the SDK turns its answer into the login result
        // that its FacebookActivity hands back.
        LoginClient.Request request = dialog.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        Bundle answer = new Bundle();
        FacebookStandIn.of(stub).signIn("meiling.lim@example.com", request.getPermissions()).forEach(answer::putString);
        // Builds the token just as the SDK's web-view login does, so the app receives a token that
        // looks real.
        AccessToken token = LoginMethodHandler.Companion.createAccessTokenFromWebBundle(
                request.getPermissions(), answer, AccessTokenSource.WEB_VIEW, request.getApplicationId());
        // Delivers the result to the login screen's activity-result handler, as if
        // FacebookActivity had finished with success.
        shadowOf(login).receiveResult(dialog, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        Intent dashboard = next(login);
        assertOpensDashboard(dashboard);
        assertTrue("the profile was asked of the Graph API with the token",
                stub.requests().stream().anyMatch(r -> r.startsWith("GET /v16.0//me?access_token=" + answer.getString("access_token"))));
        JsonObject customer = customer(loggedInCustomer());
        assertEquals("10160000000000001", customer.get("facebook_id").getAsString());
        assertEquals("facebook", customer.get("registered_with").getAsString());
        assertEquals("meiling.lim@example.com", customer.get("email").getAsString());
        assertEquals("10160000000000001", prefs().getString("facebook_id", ""));
        assertEquals("Mei Ling", prefs().getString("first_name", ""));
        assertTrue(prefs().getBoolean("is_logged_in", false));
        assertNull("the code logs out of Facebook once it has the profile", AccessToken.getCurrentAccessToken());
    }

    @Test
    public void signUpWithAnSmsCodeThenLogIn() throws Exception {
        Activity login = login();
        TextView signUpText = login.findViewById(R.id.tvSignUp);
        ((Spanned) signUpText.getText()).getSpans(0, signUpText.length(), ClickableSpan.class)[0].onClick(signUpText);
        // The sign-up link is a clickable span inside the text, so the span's onClick is called
        // instead of clicking the view.
        Activity signUp = show(next(login));
        assertTrue(signUp instanceof SignUpKotlinActivity);
        type(signUp, R.id.edtName, "Tan Ah Kow");
        type(signUp, R.id.edtPhone, "98765432");
        type(signUp, R.id.edtEmail, "tan@example.com");
        type(signUp, R.id.edtPassword, "Secret123");
        type(signUp, R.id.edtConfirmPassword, "Secret123");
        AutoCompleteTextView address = signUp.findViewById(R.id.tvAutoCompleteAddressAddress);
        address.setText("RAFFLES");
        await(() -> address.isPopupShowing());
        address.setListSelection(0);
        // Completing with the first entry fills the field with its full address text.
        address.performCompletion();
        assertEquals("1 RAFFLES PLACE ONE RAFFLES PLACE SINGAPORE 048616", address.getText().toString());
        signUp.findViewById(R.id.btnSignUpNew).performClick();
        Intent otpIntent = next(signUp);
        // FROM is 5 when the code screen is reached from sign-up, and 6 from the
        // forgotten-password flow below.
        assertEquals(5, otpIntent.getIntExtra("FROM", 0));
        assertEquals("An OTP has been sent to your mobile number.", ShadowToast.getTextOfLatestToast());

        Activity otp = show(otpIntent);
        assertTrue(screen(otp), screen(otp).contains("Enter the 4-digit code sent to you at +65 98765432"));
        View resend = otp.findViewById(R.id.btnResendOtp);
        assertEquals(View.GONE, resend.getVisibility());
        // Advances main-looper time by 31 seconds without waiting; that is enough for the screen's
        // countdown to show the resend button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, resend.getVisibility());
        // Keeps the first code so the resend can be shown to issue a different one.
        String first = AccountEndpoints.of(stub).latestOtp("98765432");
        resend.performClick();
        // The button hides again once the resend call has come back and the countdown has
        // restarted.
        await(() -> resend.getVisibility() == View.GONE);
        String code = AccountEndpoints.of(stub).latestOtp("98765432");
        assertNotEquals("a new code was sent", first, code);
        typeOtp(otp, code);
        otp.findViewById(R.id.btnConfirm).performClick();
        assertOpensDashboard(next(otp));
        JsonObject customer = customer(loggedInCustomer());
        assertEquals("Tan Ah Kow", customer.get("firstname").getAsString());
        assertEquals("98765432", customer.get("mobile").getAsString());
        assertEquals("65", customer.get("country_code").getAsString());
        assertEquals("tan@example.com", customer.get("email").getAsString());
        assertEquals("1", customer.get("is_mobile_verified").getAsString());
        assertEquals(AppUtils.md5WithSHA256("Secret123"), customer.get("password").getAsString());

        // A fresh login screen with the new credentials must resolve to the customer id just
        // created.
        Activity again = login();
        type(again, R.id.edtEmail, "98765432");
        type(again, R.id.edtPwd, "Secret123");
        again.findViewById(R.id.btnLogInNew).performClick();
        assertOpensDashboard(next(again));
        assertEquals(customer.get("id").getAsString(), loggedInCustomer());
    }

    @Test
    public void signUpFormChecksThePasswords() throws Exception {
        Activity signUp = show(new Intent(RuntimeEnvironment.getApplication(), SignUpKotlinActivity.class));
        type(signUp, R.id.edtName, "Tan Ah Kow");
        type(signUp, R.id.edtPhone, "98765432");
        type(signUp, R.id.edtPassword, "secret123");
        type(signUp, R.id.edtConfirmPassword, "secret123");
        signUp.findViewById(R.id.btnSignUpNew).performClick();
        // Here "secret123" is turned down by the format rule, and the rule's message is shown in a
        // dialog.
        assertTrue(dialogText(), dialogText().contains("8 to 20 characters, with at least one digit"));
        // Dismissing the dialog matters: dialogText would otherwise still read this dialog in
        // later checks.
        ShadowDialog.getLatestDialog().dismiss();
        type(signUp, R.id.edtPassword, "Secret123");
        type(signUp, R.id.edtConfirmPassword, "Secret124");
        signUp.findViewById(R.id.btnSignUpNew).performClick();
        // A mismatch is reported as an error on the confirm field, not in a dialog.
        assertEquals("The two passwords do not match.",
                String.valueOf(((EditText) signUp.findViewById(R.id.edtConfirmPassword)).getError()));
        // Neither failed attempt sent the sign-up request.
        assertTrue(stub.requests().stream().noneMatch(r -> r.contains("customer/profile")));
    }

    @Test
    public void forgotPasswordResetsItAndLogsIn() throws Exception {
        Activity login = login();
        login.findViewById(R.id.tvForgotPassword).performClick();
        Activity forgot = show(next(login));
        assertTrue(forgot instanceof ForgotPasswordActivity);
        type(forgot, ResourceIds.mobileNumberInput, MOBILE);
        forgot.findViewById(R.id.btnResetPassword).performClick();
        Intent otpIntent = next(forgot);
        assertEquals(6, otpIntent.getIntExtra("FROM", 0));
        Activity otp = show(otpIntent);
        typeOtp(otp, AccountEndpoints.of(stub).latestOtp(MOBILE));
        otp.findViewById(R.id.btnConfirm).performClick();
        Intent create = next(otp);
        // The verified code identifies the seed customer, whose id is passed on to the
        // new-password screen.
        assertEquals("1", create.getStringExtra("customer_id"));
        assertEquals("Your mobile number has been verified. Please set a new password.", ShadowToast.getTextOfLatestToast());
        Activity newPassword = show(create);
        assertTrue(newPassword instanceof CreateNewPasswordActivity);
        type(newPassword, ResourceIds.newPasswordInput, "NewPass99");
        type(newPassword, ResourceIds.confirmPasswordInput, "NewPass99");
        newPassword.findViewById(R.id.btnSaveNewPassword).performClick();
        assertOpensDashboard(next(newPassword));
        // Saving the new password signs the user in again, and the saved token belongs to customer
        // "1".
        assertEquals("logged in again with the new password", "1", loggedInCustomer());
        assertTrue(prefs().getBoolean("is_logged_in", false));
        String stored = customer("1").get("password").getAsString();
        assertEquals(AppUtils.md5WithSHA256("NewPass99"), stored);
        // The stored hash was replaced, so the old password's hash no longer matches.
        assertNotEquals("the old password no longer works", AppUtils.md5WithSHA256(PASSWORD), stored);
    }

    @Test
    public void wrongOtpIsRejected() throws Exception {
        Activity forgot = show(new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class));
        type(forgot, ResourceIds.mobileNumberInput, MOBILE);
        forgot.findViewById(R.id.btnResetPassword).performClick();
        Activity otp = show(next(forgot));
        assertTrue(otp instanceof OTPVerificationKotlinActivity);
        String code = AccountEndpoints.of(stub).latestOtp(MOBILE);
        // Adding one modulo 10000 always gives a different four-digit code, and %04d keeps leading
        // zeros. For example 0427 becomes 0428, and 9999 becomes 0000.
        typeOtp(otp, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        otp.findViewById(R.id.btnConfirm).performClick();
        await(() -> dialogText().contains("incorrect"));
        assertTrue(dialogText(), dialogText().contains("The OTP you entered is incorrect."));
        // A rejected code leaves the user on the code screen.
        assertNull(shadowOf(otp).getNextStartedActivity());
        // The password hash is unchanged, so a wrong code does not reach the reset step.
        assertEquals(AppUtils.md5WithSHA256(PASSWORD), customer("1").get("password").getAsString());
    }
}
