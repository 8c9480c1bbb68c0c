package com.sdk.taptapshare.utils;

import android.content.Context;

import com.qc.qcsmallsdk.utils.SysTools;

/**
 * Manifest meta-data; "" when missing, never null.
 */
public class MetaUtils {
    public static String getMetaData(Context context, String key) {
        return SysTools.getMetaData(context, key);
    }
}
