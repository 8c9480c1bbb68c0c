package com.qc.qcsmallsdk.utils;

import android.content.Context;

/**
 * The platform's name for the game layer's preferences helper; hands on to it.
 */
public class SharedPreferenceUtil {
    public static void savePreference(Context context, String key, Object value) {
        com.jalmezo.master.utils.SharedPreferenceUtil.savePreference(context, key, value);
    }

    public static Object getPreference(Context context, String key, Object defValue) {
        return com.jalmezo.master.utils.SharedPreferenceUtil.getPreference(context, key, defValue);
    }
}
