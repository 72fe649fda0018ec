/*
 * Walks the sign-in screens through Robolectric against the test server: the launcher entry,
 * mobile and passcode login, OTP checks, choosing between events, an expired session, and a
 * password reset. Actions that need a server answer finish asynchronously, so those steps wait on
 * a started intent or a new toast. Checks made straight after a tap cover local validation that
 * starts nothing. Two tests use a subclass of the register screen that counts its page answers, to
 * show that the screen stops asking after two.
 */
package event.msvc.android.login;

import static event.msvc.android.AppTestSupport.MOBILE;
import static event.msvc.android.AppTestSupport.server;
import static event.msvc.android.AppTestSupport.tap;
import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.activity.CommonActivity;
import event.msvc.android.ui.activity.HomeActivity;
import event.msvc.android.ui.activity.LoginActivity;
import event.msvc.android.ui.activity.OtpActivity;
import event.msvc.android.ui.activity.SelectEventActivity;
import event.msvc.android.ui.activity.SetPasswordActivity;
import event.msvc.android.ui.activity.SignInActivity;
import event.msvc.android.utils.Constants;
import event.msvc.android.utils.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private static final String EMAIL = "asha.rao@example.com";

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call gives the
     * next started activity, or null when none is left.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent waitForNextStarted(Activity activity) {
        // A one-element array lets the lambda keep the intent it pops; calling nextStarted again
        // afterwards would return null or a later intent.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A null previous value accepts any toast. Otherwise, the same text shown twice in a row is
     * not seen as a new toast.
     */
    private static String waitForToast(String previous) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(previous));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theLauncherIsTheLoginScreenWhichSendsALoggedInUserHome() {
        Intent launcher = AppTestSupport.context().getPackageManager()
                .getLaunchIntentForPackage(AppTestSupport.context().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());

        // With the login flag set, LoginActivity forwards to Home and finishes itself as it is
        // created.
        new PrefsUtil(AppTestSupport.context()).saveBoolean("login", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMobileNumberOfTenDigitsGoesOnToTheOtpScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Five digits fail the local check, so the toast appears at once and no activity is
        // started.
        type(activity, R.id.et_mobile, "98765");
        tap(activity.findViewById(R.id.btn_login));
        assertEquals(Constants.INVALID_MOBILE, ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        type(activity, R.id.et_mobile, MOBILE);
        tap(activity.findViewById(R.id.btn_login));
        // The valid number goes through the server, so the OTP screen's intent is waited for
        // instead of read at once.
        Intent otp = waitForNextStarted(activity);
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(MOBILE, otp.getStringExtra("mobile"));
    }

    @Test
    public void thePasscodeModeLogsInWithEmailAndEmployeeId() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity.findViewById(R.id.tv_passcode));
        // The passcode link swaps the mobile field for the email and employee id fields.
        assertEquals(View.GONE, activity.findViewById(R.id.et_mobile).getVisibility());
        type(activity, R.id.et_email, EMAIL);
        type(activity, R.id.et_employee_id, "EMP1001");
        tap(activity.findViewById(R.id.btn_login));
        Intent otp = waitForNextStarted(activity);
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        // The OTP screen still gets a mobile number, the one the test server holds for this
        // account.
        assertEquals(MOBILE, otp.getStringExtra("mobile"));
    }

    @Test
    public void aResentOtpLogsTheUserInAndOpensHome() {
        OtpActivity activity = Robolectric.buildActivity(OtpActivity.class,
                new Intent(AppTestSupport.context(), OtpActivity.class).putExtra("mobile", MOBILE)).setup().get();
        tap(activity.findViewById(R.id.tv_new_code));
        // The toast confirms the new code was sent, and its text is kept so the next toast can be
        // told apart from it.
        String sent = waitForToast(null);
        String otp = server().lastOtp(MOBILE);

        // The wrong code is chosen so it can never equal the real one: a real 1111 gives 2222, and
        // anything else gives 1111.
        type(activity, R.id.otp_view, otp.equals("1111") ? "2222" : "1111");
        tap(activity.findViewById(R.id.btn_continue));
        assertEquals("Invalid OTP", waitForToast(sent));
        assertNull(nextStarted(activity));

        type(activity, R.id.otp_view, otp);
        tap(activity.findViewById(R.id.btn_continue));
        Intent home = waitForNextStarted(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        // A correct code stores user 101 and event 1 and sets the login flag, the same flag the
        // launcher test relies on.
        assertEquals("101", prefs.getString("pref_user_id"));
        assertEquals("1", prefs.getString("pref_event_id"));
        assertTrue(prefs.getBoolean("login"));

        // the event's welcome tab opens on top of Home's tiles
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        GridView tiles = homeScreen.findViewById(R.id.grid_view);
        waitFor(() -> tiles.getAdapter() != null);
        assertEquals("Home", ((TextView) homeScreen.findViewById(R.id.tv_title)).getText().toString());
        Intent welcome = nextStarted(homeScreen);
        assertEquals(CommonActivity.class.getName(), welcome.getComponent().getClassName());
        // Tab 1002 is the event's welcome tab, opened in CommonActivity straight away.
        assertEquals(1002, ((PageDataList) welcome.getSerializableExtra("page_data")).getEventTabId());
    }

    @Test
    public void aUserWithTwoEventsChoosesOneBeforeHome() {
        // On the test server, this number belongs to a user with two events, so login stops at
        // event selection.
        String mobile = "9123456780";
        OtpActivity otpScreen = Robolectric.buildActivity(OtpActivity.class,
                new Intent(AppTestSupport.context(), OtpActivity.class).putExtra("mobile", mobile)).setup().get();
        tap(otpScreen.findViewById(R.id.tv_new_code));
        waitForToast(null);
        type(otpScreen, R.id.otp_view, server().lastOtp(mobile));
        tap(otpScreen.findViewById(R.id.btn_continue));
        Intent choose = waitForNextStarted(otpScreen);
        assertEquals(SelectEventActivity.class.getName(), choose.getComponent().getClassName());

        SelectEventActivity activity = Robolectric.buildActivity(SelectEventActivity.class, choose).setup().get();
        ListView events = activity.findViewById(R.id.list_view);
        waitFor(() -> events.getAdapter() != null);
        assertEquals(2, events.getAdapter().getCount());
        // Choosing position 1 selects the second event, stored as event id 2.
        shadowOf(events).performItemClick(1);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        assertEquals("2", prefs.getString("pref_event_id"));
        assertTrue(prefs.getBoolean("login"));
    }

    @Test
    public void anExpiredSessionGoesBackToLoginWithPreferencesCleared() {
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        // The expired token makes the event list request fail, which is what sends the screen back
        // to login.
        prefs.saveString("pref_token", "expired");
        prefs.saveString("pref_user_id", "102");
        SelectEventActivity activity = Robolectric.buildActivity(SelectEventActivity.class).setup().get();
        Intent login = waitForNextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK on the login intent drops the screens behind it, and the stored user id is
        // removed.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(prefs.getString("pref_user_id"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheEmailedOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_passcode));
        type(login, R.id.et_email, EMAIL);
        // The email typed in passcode mode travels to SetPasswordActivity through the forgot
        // intent's extras.
        tap(login.findViewById(R.id.tv_forgot_password));
        Intent forgot = nextStarted(login);
        assertTrue(forgot.getBooleanExtra("forgotPassword", false));

        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, forgot).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.et_password).getVisibility());
        // The first tap asks the server to email an OTP. The password fields appear only once that
        // answer arrives.
        tap(activity.findViewById(R.id.btn_set_password));
        waitFor(() -> activity.findViewById(R.id.et_password).getVisibility() == View.VISIBLE);

        type(activity, R.id.et_otp, server().lastOtp(EMAIL));
        type(activity, R.id.et_password, "new-secret");
        type(activity, R.id.et_confirm_password, "other-secret");
        // The mismatch is caught locally, so the toast is checked at once and nothing is started.
        tap(activity.findViewById(R.id.btn_set_password));
        assertEquals("Password and Confirm Password doesn't match", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        type(activity, R.id.et_confirm_password, "new-secret");
        tap(activity.findViewById(R.id.btn_set_password));
        assertEquals(LoginActivity.class.getName(), waitForNextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void setPasswordAsksForTheEmailFirst() {
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        tap(activity.findViewById(R.id.btn_set_password));
        // With no email, the screen only shows a toast and stays open.
        assertEquals("Enter Email ID", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** The register screen, counting the page answers it gets. */
    public static class CountingSignInActivity extends SignInActivity {
        int answers;

        @Override
        public void onPageResponse(PageDataResponse response) {
            // The answer is counted before the superclass handles it, so it is counted even if
            // that handling sends another request.
            answers++;
            super.onPageResponse(response);
        }
    }

    @Test
    public void theRegisterFormAsksForItsPageAndStops() throws InterruptedException {
        AppTestSupport.logIn();
        CountingSignInActivity activity = Robolectric.buildActivity(CountingSignInActivity.class,
                AppTestSupport.pageIntent(CountingSignInActivity.class, 1118)).setup().get();
        // The screen is expected to get two answers to its page requests.
        waitFor(() -> activity.answers == 2);
        // a third request would be answered within these seconds
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.answers);
    }

    @Test
    public void theRegisterFormOpensWithoutItsTile() {
        AppTestSupport.logIn();
        // Without the tile's page intent, the screen is built with no extras and still gets its
        // two answers.
        CountingSignInActivity activity = Robolectric.buildActivity(CountingSignInActivity.class).setup().get();
        waitFor(() -> activity.answers == 2);
    }
}
