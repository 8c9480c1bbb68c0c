/*
 * Guesses the vendor system from the build. Each check is true when the vendor's version property
 * is non-empty, or when the manufacturer or brand matches the vendor name, ignoring case. So a
 * phone of that brand counts even without the property.
 */
package com.qc.push;

import android.os.Build;
import android.text.TextUtils;

import com.qc.qcsmallsdk.utils.LogUtil;

/**
 * Which vendor's system this device runs, from its build: the vendor system's own version
 * property, or the manufacturer / brand.
 */
public class Rom {
    public static boolean isMiui() {
        return is("ro.miui.ui.version.name", "xiaomi");
    }

    public static boolean isVivo() {
        return is("ro.vivo.os.version", "vivo");
    }

    public static boolean isOppo() {
        return is("ro.build.version.opporom", "oppo");
    }

    public static boolean isEmui() {
        return is("ro.build.version.emui", "huawei");
    }

    private static boolean is(String versionProperty, String brand) {
        return !TextUtils.isEmpty(getProp(versionProperty))
                || brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }

    private static String getProp(String name) {
        try {
            // SystemProperties is a hidden class, reached by reflection. get returns "" for an
            // unset property, and any reflection failure also gives "", so the check then rests on
            // manufacturer and brand alone.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            LogUtil.w("Rom getProp " + name + ": " + e);
            return "";
        }
    }
}
