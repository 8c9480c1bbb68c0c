/*
 * Reports an emulator when any one of several android.os.Build fields matches a known emulator
 * marker.
 */
package com.qc.qcsmallsdk.utils;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator from a device by the build's marks.
 */
public class EmulatorDetector {
    public static boolean isEmulator(Context context) {
        // One match is enough: a fingerprint starting with "generic" counts even if every other
        // field looks real. Only the brand and device test needs both fields to start with
        // "generic".
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
