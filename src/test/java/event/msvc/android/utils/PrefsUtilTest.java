/*
 * Checks that PrefsUtil keeps a string in the gsk_preferences file in a form other than its plain
 * value, and that a second PrefsUtil on the same context reads it back. It also checks what a
 * missing key yields.
 */
package event.msvc.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void stringsAreStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtil prefsUtil = new PrefsUtil(context);
        prefsUtil.saveString("pref_token", "secret-token");

        // Reads the raw stored value straight from SharedPreferences, bypassing PrefsUtil.
        String stored = context.getSharedPreferences("gsk_preferences", Context.MODE_PRIVATE)
                .getString("pref_token", null);
        assertNotEquals("secret-token", stored);
        assertEquals("secret-token", new PrefsUtil(context).getString("pref_token"));
        // A missing key gives null, or the default when one is passed, while a present key ignores
        // the default.
        assertNull(prefsUtil.getString("pref_missing"));
        assertEquals("fallback", prefsUtil.getString("pref_missing", "fallback"));
        assertEquals("secret-token", prefsUtil.getString("pref_token", "fallback"));
    }
}
