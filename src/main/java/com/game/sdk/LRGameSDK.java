/*
 * Reads the QC_SMALL_APP_ID entry from the app's manifest metadata and returns it as text. It
 * returns an empty string when the package lookup fails or the app has no metadata bundle.
 */
package com.game.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class LRGameSDK {
    public static String getAppId(Context context) {
        String appID = "";
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch(PackageManager.NameNotFoundException e) {
            Log.e("tag", "sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
            return appID;
        }
        if (ai.metaData != null) {
            // A missing key still gives a non-empty result, because String.valueOf of a null
            // Object yields the text "null".
            appID = String.valueOf(ai.metaData.get("QC_SMALL_APP_ID"));
            if (TextUtils.isEmpty(appID)) {
                return String.valueOf(ai.metaData.get("QC_SMALL_APP_ID"));
            }
        }
        return appID;
    }
}
