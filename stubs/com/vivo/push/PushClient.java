/*
 * Stand-in for vivo's push client (not the real SDK): once initialized, turning push on registers
 * this app on this device with a registration id derived from the package and ANDROID_ID.
 */
package com.vivo.push;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private boolean initialized;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!initialized) {
            Log.e("PushClient", "turnOnPush before initialize");
            listener.onStateChanged(1);
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        regId = UUID.nameUUIDFromBytes(("vivo|" + context.getPackageName() + "|" + device).getBytes(StandardCharsets.UTF_8)).toString();
        listener.onStateChanged(0);
    }

    /** null until push was turned on. */
    public String getRegId() {
        return regId;
    }
}
