/*
 * Gives device facts for requests. It returns the IMEI, turning a null or any failure into an
 * empty string so callers never see an exception. It also returns the app's version code as
 * SysTools reports it.
 */
package com.jalmezo.master.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qc.qcsmallsdk.utils.SysTools;

public class DevicesUtil {

    /** The IMEI, or "" when the phone state may not be read. */
    public static String getDeviceId(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        // SdkInitUtil sends this value as "gv".
        return SysTools.getVersionCode(context);
    }
}
