/*
 * Saves and reads int, string and boolean values by key in one private preferences file, reopening
 * it through the held Context on every call rather than caching a SharedPreferences handle.
 * Setters use apply, which updates the in-memory copy at once and writes to disk in the
 * background, so a get right after a set already sees the new value.
 */
package rendania.ru.tadzvid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over the single preferences file "package_prefs", opened with Context.MODE_PRIVATE.
 * Each getter returns a fixed fallback when the key is absent.
 */
public class DataProccessor {

    /**
     * Must be non-null before any call, since every setter and getter opens the preferences
     * through it.
     */
    public Context context;

    public final static String PREFS_NAME = "package_prefs";

    public DataProccessor(Context context) {
        this.context = context;
    }

    public void setInt(String key, int data) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, data);
        editor.apply();
    }

    public int getInt(String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    public void setStr(String key, String data) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, data);
        editor.apply();
    }

    public String getStr(String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        // An absent key gives the literal "DNF", the same result as a stored "DNF".
        return preferences.getString(key, "DNF");
    }

    public void setBool(String key, boolean data) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    public boolean getBool(String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }


}
