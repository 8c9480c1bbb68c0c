/*
 * A typed wrapper over the "lr_master_sdk" preference file. savePreference chooses the editor call
 * from the value's runtime type, and getPreference chooses the getter from the default's type.
 * Reading a key with a default of a different primitive type throws ClassCastException; for
 * example, a key saved as 5 and read with default false.
 */
package com.jalmezo.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences: a value is stored under its own type (Boolean, Integer, Long, Float,
 * anything else as text) and read back with the type of the default given.
 */
public class SharedPreferenceUtil {
    private static final String FILE = "lr_master_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other object, such as a Double or a String, is stored as its String.valueOf
            // text. For example, a Double 1.5 comes back as the string "1.5".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object getPreference(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // For a text or null default, the raw stored value is returned whatever its type. For
        // example, a key saved as Integer 3 and read with default "" returns Integer 3.
        Object value = sp.getAll().get(key);
        return value == null ? defValue : value;
    }
}
