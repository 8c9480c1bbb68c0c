/*
 * Static access to the "qc_small_sdk" preference file. init must run before any getter or setter,
 * since all of them use the field it fills. Missing keys read as "" or false.
 */
package com.qc.qcbasecompose.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform's preferences, opened once by init.
 */
public class SharePreUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Later calls are ignored, so the application context from the first call is the one used.
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("qc_small_sdk", Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
