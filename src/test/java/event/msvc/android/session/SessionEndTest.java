/*
 * Checks that a page request refused for an unknown token ends the session. The screen finishes,
 * LoginActivity starts as the root of a new task, and the stored user id and token are removed.
 * The token is overwritten after logIn and before the activity is built, so the screen's first
 * request carries it.
 */
package event.msvc.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.msvc.android.AppTestSupport;
import event.msvc.android.ui.activity.CommonActivity;
import event.msvc.android.ui.activity.LoginActivity;
import event.msvc.android.utils.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    /** A token the server no longer knows: the page's answer is code 208. */
    @Test
    public void anExpiredSessionGoesBackToLoginOnAnEmptyBackStack() {
        Intent intent = AppTestSupport.pageIntent(CommonActivity.class, 1210);
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        // The token is replaced only after logIn, so the login itself succeeds and only this
        // screen's request meets the stale token.
        prefs.saveString("pref_token", "expired-token");
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // The activity finishing is the signal that the 208 answer has been handled.
        AppTestSupport.waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The two flags together start login in a fresh task with earlier screens cleared, so Back
        // cannot return to the ended session.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Both stored values are expected to read back as null after the session ends.
        assertNull(prefs.getString("pref_user_id"));
        assertNull(prefs.getString("pref_token"));
    }
}
