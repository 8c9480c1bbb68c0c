/*
 * Reads a manifest meta-data value for the ad module by passing the key straight to SysTools.
 */
package com.qc.qcadsdk.utils;

import android.content.Context;

import com.qc.qcsmallsdk.utils.SysTools;

/**
 * The ad module's manifest meta-data.
 */
public class AdSdkInfo {
    public static String getMetaData(Context context, String key) {
        return SysTools.getMetaData(context, key);
    }
}
