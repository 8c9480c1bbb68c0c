/*
 * A process-wide singleton over the "lr_app_preference" file that writes the platform id and user
 * name under fixed keys. getInstance builds it from the application context, so passing an
 * activity does not keep that activity alive.
 */
package com.jalmezo.master.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own store of the platform id and user name (cleared by destroySDK).
 */
public class LRAppPreference {
    private static LRAppPreference instance;
    private final SharedPreferences preferences;

    private LRAppPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("lr_app_preference", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two instances.
     */
    public static synchronized LRAppPreference getInstance(Context context) {
        if (instance == null) {
            instance = new LRAppPreference(context);
        }
        return instance;
    }

    public void setPlatformId(String platformId) {
        preferences.edit().putString("platform_id", platformId).apply();
    }

    public void setUserName(String userName) {
        preferences.edit().putString("user_name", userName).apply();
    }
}
