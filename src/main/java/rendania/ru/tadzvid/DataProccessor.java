package rendania.ru.tadzvid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over the single preferences file "package_prefs", opened with mode 0 (private).
 * Each getter returns a fixed fallback when the key is absent.
 */
public class DataProccessor {

    public Context context;

    public final static String PREFS_NAME = "package_prefs";

    public DataProccessor(Context context) {
        this.context = context;
    }

    public void setInt(String key, int data) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putInt(key, data);
        // apply() returns before the disk write finishes, though a later get on this file already
        // sees the new value.
        editor.apply();
    }

    public int getInt(String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                PREFS_NAME, 0);
        // An absent key reads as 0, the same as a stored 0.
        int date = preferences.getInt(key, 0);
        return date;
    }

    public void setStr(String key, String data) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putString(key, data);
        editor.apply();
    }

    public String getStr(String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                PREFS_NAME, 0);
        // An absent key yields "DNF" rather than null, so it cannot be told apart from a stored
        // "DNF".
        String date = preferences.getString(key, "DNF");
        return date;
    }

    public void setBool(String key, boolean data) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    public boolean getBool(String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                PREFS_NAME, 0);
        boolean date = preferences.getBoolean(key, false);
        return date;
    }


}
