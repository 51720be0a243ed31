/*
 * Keeps one process-wide instance, created by init, whose preferences file is opened through the
 * application context; the passed Context itself is not stored. saveData and getData hand per-type
 * storage to PreferencesUtil. remove writes in the background with apply.
 */
package com.zenratro.DS.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenratro.DS.modle.utils.PreferencesUtil;

/**
 * Holds the login "token" in its own SharedPreferences file. MyApplication calls init in
 * onCreate; getInstance returns null before that.
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "shared_data";
    private static SharedPreferencesHelper helper;
    private final SharedPreferences sharedPreferences;

    private SharedPreferencesHelper(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Calling init again replaces the instance. The new one opens the same file, so stored
        // values are kept.
        helper = new SharedPreferencesHelper(context);
    }

    public static SharedPreferencesHelper getInstance() {
        return helper;
    }

    public void saveData(String key, Object value) {
        PreferencesUtil.put(sharedPreferences, key, value);
    }

    public Object getData(String key, Object defValue) {
        return PreferencesUtil.get(sharedPreferences, key, defValue);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
