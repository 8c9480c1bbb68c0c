package com.jalmezo.master.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.qc.qcbasecompose.utils.HashUtils;

import java.util.Map;

/**
 * Request parameters of the SDK's server calls and their sign.
 */
public class ParamterUtils {

    /**
     * Lowercase hex md5 of the entries sorted by key, "k=v" joined with "&", the "sign" entry
     * left out and a null value written as "": the platform's rule without a secret.
     */
    public static String getSign(Context context, Map<String, Object> params) {
        return HashUtils.getSign(params, null);
    }

    /** An id of this device: md5 of its Android id, maker and model. */
    public static String getDeviceId(Context context) {
        return HashUtils.md5(getAndroidID(context) + Build.MANUFACTURER + Build.MODEL);
    }

    public static String getOS() {
        return "android";
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Seconds since the epoch. */
    public static String unixTimeString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getUa(Context context) {
        return System.getProperty("http.agent", "");
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
