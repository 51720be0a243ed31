/*
 * Stores typed settings in one private SharedPreferences file through a single shared object. init
 * opens the file, and saveParam and getParam pass it to the static put and get. Those two pick the
 * typed setter or getter from the runtime type of the value or default, and they work on any
 * SharedPreferences passed in.
 */
package com.zenratro.DS.modle.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings such as "isAgree", kept in their own SharedPreferences file. Call
 * getInstance().init(context) once before getParam or saveParam.
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "preferences_util";
    private static PreferencesUtil preferencesUtil;
    /**
     * Null until init runs, so saveParam and getParam throw a NullPointerException before that.
     */
    private SharedPreferences preferences;

    public static PreferencesUtil getInstance() {
        if (preferencesUtil == null) {
            synchronized (PreferencesUtil.class) {
                if (preferencesUtil == null) {
                    preferencesUtil = new PreferencesUtil();
                }
            }
        }
        return preferencesUtil;
    }

    public void init(Context context) {
        // The application context is used so that the statically held instance never keeps an
        // activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveParam(String key, Object value) {
        put(preferences, key, value);
    }

    public Object getParam(String key, Object defaultValue) {
        return get(preferences, key, defaultValue);
    }

    /**
     * Stores value under key with the type of value: Integer, Boolean, Float, Long, else its text.
     */
    public static void put(SharedPreferences preferences, String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Strings and every other type land here; for example, a Double is stored as its text
            // and null becomes the text null.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, and a read right afterwards already sees the new
        // value.
        editor.apply();
    }

    /**
     * Reads key as the type of defaultValue and returns defaultValue when nothing is stored.
     */
    public static Object get(SharedPreferences preferences, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // Any other default reads a String, and reading a key stored under a different type throws
        // a ClassCastException.
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
