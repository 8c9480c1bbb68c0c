/*
 * Stand-in for the TopOn ad SDK's entry point (not the real SDK): a plain ad service. It keeps the
 * app id and key it was started with and serves any placement of that app; placement ids follow
 * the ids' scheme (the app id starts with "a", its placements with "b").
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    static final String TAG = "ATSDK";
    private static String appId = "";
    private static String appKey = "";
    private static boolean debug;

    public static void setNetworkLogDebug(boolean on) {
        debug = on;
    }

    public static void integrationChecking(Context context) {
        Log.e(TAG, "integration of " + context.getPackageName() + ": ad service stand-in, debug log " + debug);
    }

    public static void init(Context context, String id, String key) {
        appId = id == null ? "" : id;
        appKey = key == null ? "" : key;
        Log.e(TAG, "init app " + appId + " for " + context.getPackageName());
    }

    public static void start() {
        Log.e(TAG, "start app " + appId);
    }

    public static String getSDKVersionName() {
        return "stand-in-1.0";
    }

    /** Why this placement can't be served, or null when it can. */
    public static AdError check(String placementId) {
        if (!appId.startsWith("a") || appKey.isEmpty()) {
            return new AdError("2001", "SDK not initialized with a valid app id and key");
        }
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("3001", "placement id is empty");
        }
        if (!placementId.startsWith("b") || placementId.length() < 2) {
            return new AdError("3002", "unknown placement " + placementId + " for app " + appId);
        }
        return null;
    }
}
