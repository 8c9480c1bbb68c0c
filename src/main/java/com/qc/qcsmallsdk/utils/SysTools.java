/*
 * Reads this app's manifest meta-data and version through PackageManager. Every failure is logged
 * and turned into "" or 0, so callers such as SmallManager never get an exception or a null
 * string.
 */
package com.qc.qcsmallsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Manifest meta-data and the app's version.
 */
public class SysTools {

    /**
     * A meta-data value as text; "" when the key or the package is missing.
     */
    public static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed here, or info.metaData is null and every key reads as "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Meta-data values can be non-strings: an integer value 123 comes back as "123",
                // and a boolean as "true".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            LogUtil.e("getMetaData " + key + ": " + e.getMessage());
        }
        return "";
    }

    public static String getCurVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // "" when the lookup fails or the manifest gives no versionName.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            LogUtil.e("getPackageInfo: " + e.getMessage());
            return null;
        }
    }
}
