/*
 * Stand-in for Xiaomi's push client (not the real SDK): registers this app on this device and
 * gives a registration id derived from the app id, the package and the device's ANDROID_ID.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MiPushClient {
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.e("MiPushClient", "register failed: app id or key missing");
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        regId = UUID.nameUUIDFromBytes((appId + "|" + context.getPackageName() + "|" + device).getBytes(StandardCharsets.UTF_8)).toString();
        Log.e("MiPushClient", "registered app " + appId + ", regId " + regId);
    }

    /** null until registerPush succeeded. */
    public static String getRegId(Context context) {
        return regId;
    }
}
