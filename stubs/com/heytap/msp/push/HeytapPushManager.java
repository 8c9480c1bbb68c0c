/*
 * Stand-in for the OPPO (HeyTap) push client (not the real SDK): registers this app on this device
 * and gives a registration id derived from the app key, the package and the device's ANDROID_ID.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {
    private static Context appContext;
    private static String registerId;

    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext();
        Log.e("HeytapPushManager", "init, debug " + debug);
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (appContext == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.e("HeytapPushManager", "register failed: not initialized or app key/secret missing");
            callback.onRegister(-1, null);
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        registerId = UUID.nameUUIDFromBytes((appKey + "|" + context.getPackageName() + "|" + device).getBytes(StandardCharsets.UTF_8)).toString();
        callback.onRegister(0, registerId);
    }

    public static void requestNotificationPermission() {
        Log.e("HeytapPushManager", "notification permission requested for " + (appContext == null ? "?" : appContext.getPackageName()));
    }

    /** null until register succeeded. */
    public static String getRegisterID() {
        return registerId;
    }
}
