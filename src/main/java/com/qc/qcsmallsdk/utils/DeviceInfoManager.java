/*
 * Supplies the device fields for platform requests through one lazily created singleton. Each
 * getter reads the Context from SmallManager, so ApplicationUtils must hold the Application before
 * any call. Each getter returns "" rather than null when the system has no value. The UUID is
 * created once and then read back from SharePreUtils.
 */
package com.qc.qcsmallsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcsmallsdk.small.SmallManager;

import java.util.UUID;

/**
 * The device's ids for the platform's requests.
 */
public class DeviceInfoManager {
    private static DeviceInfoManager instance;

    public static synchronized DeviceInfoManager getInstance() {
        if (instance == null) {
            instance = new DeviceInfoManager();
        }
        return instance;
    }

    /**
     * Throws a NullPointerException in the callers when no Application has been set yet.
     */
    private Context context() {
        return SmallManager.getInstance().getContext();
    }

    public String getOS() {
        return "android";
    }

    /** "" where the system gives no IMEI to apps (Android 10 on, or without the permission). */
    public String getIMEI() {
        try {
            // Without READ_PHONE_STATE the method skips the lookup and returns "".
            if (context().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // On newer Android versions getDeviceId can throw a SecurityException even with
                // the permission. The catch below turns that into a warning and "".
                String imei = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                return imei == null ? "" : imei;
            }
        } catch (Exception e) {
            LogUtil.w("getIMEI: " + e.getMessage());
        }
        return "";
    }

    /** A random id made once per install. */
    public String getDeviceUUID() {
        // SharePreUtils is initialized on each call, before it is read.
        SharePreUtils.init(context());
        String uuid = SharePreUtils.getString("qc_device_uuid");
        // An empty or missing value means a new install or cleared app data, and both create a new
        // id.
        if (TextUtils.isEmpty(uuid)) {
            // A random UUID with its four dashes removed, which leaves 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            SharePreUtils.putString("qc_device_uuid", uuid);
        }
        return uuid;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getAndroidID() {
        // Settings.Secure can return null, and that is mapped to "".
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
