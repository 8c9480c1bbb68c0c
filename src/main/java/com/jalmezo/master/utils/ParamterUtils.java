package com.jalmezo.master.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters of the SDK's server calls and their sign.
 */
public class ParamterUtils {

    /**
     * Lowercase hex md5 of the entries sorted by key, "k=v" joined with "&", the "sign" entry
     * left out and a null value written as "".
     */
    public static String getSign(Context context, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey())) {
                continue;
            }
            String value = String.valueOf(e.getValue());
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append("null".equals(value) ? "" : value);
        }
        return md5(sb.toString());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An id of this device: md5 of its Android id, maker and model. */
    public static String getDeviceId(Context context) {
        return md5(getAndroidID(context) + Build.MANUFACTURER + Build.MODEL);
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
