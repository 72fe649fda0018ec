/*
 * Stores and reads app settings in one private SharedPreferences file, encrypting strings through
 * an Encryption instance built in the constructor. Each method fetches the file afresh from the
 * stored context and overwrites the shared preferences and editor fields, so those fields only
 * hold whatever the last call left there.
 */
package event.msvc.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    /**
     * Every getter and setter uses this one file name, so keys from all value types share a single
     * namespace.
     */
    private static final String APP_PREFS = "gsk_preferences";
    private SharedPreferences mSharedPreferences;
    private Context mContext;
    private SharedPreferences.Editor mEditor;

    // String values are stored encrypted; int and boolean values are stored as-is.
    private Encryption encryption;

    public PrefsUtil(Context context) {
        this.mContext = context;
        // Built once per instance and reused by every string read and write.
        encryption = Encryption.getDefault("Key", "Salt", new byte[16]);
    }

    /**
     * Unlike saveString, commit writes to disk synchronously on the calling thread, while apply
     * returns at once and writes in the background.
     */
    public void set(String key, String value) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putString(key, encryption.encryptOrNull(value));
        mEditor.commit();
    }

    public void saveString(String KEY_NAME, String value) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putString(KEY_NAME, encryption.encryptOrNull(value));
        mEditor.apply();
    }

    public void saveInt(String KEY_NAME, int value) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putInt(KEY_NAME, value);
        mEditor.apply();
    }

    public void saveBoolean(String KEY_NAME, boolean value) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(KEY_NAME, value);
        mEditor.apply();
    }

    public String getString(String KEY_NAME) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        // A missing key passes null into decryptOrNull, and its result is returned unchanged.
        return encryption.decryptOrNull(mSharedPreferences.getString(KEY_NAME, null));
    }

    /**
     * A missing key reads as the default, as is.
     */
    public String getString(String KEY_NAME, String defaultValue) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        // Because contains is checked first, a present key always goes through decryption and
        // never falls back to the default.
        return mSharedPreferences.contains(KEY_NAME) ? encryption.decryptOrNull(mSharedPreferences.getString(KEY_NAME, null)) : defaultValue;
    }

    public int getInt(String KEY_NAME) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        // A missing key reads as 0, indistinguishable from a stored 0 unless the overload with a
        // default is used.
        return mSharedPreferences.getInt(KEY_NAME, 0);
    }

    public int getInt(String KEY_NAME, int defaultValue) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        return mSharedPreferences.getInt(KEY_NAME, defaultValue);
    }

    public boolean getBoolean(String KEY_NAME) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        return mSharedPreferences.getBoolean(KEY_NAME, false);
    }

    public boolean getBoolean(String KEY_NAME, boolean defaultValue) {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        return mSharedPreferences.getBoolean(KEY_NAME, defaultValue);
    }


    public void clear(){
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        // Removes every key in the file, strings, ints and booleans alike.
        mSharedPreferences.edit().clear().apply();
    }
}
