/*
 * Holds the report filter, which lets every amount through, and a helper that reads a value from
 * the application's manifest meta-data.
 */
package com.qc.channeltap;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.qc.qcsmallsdk.utils.LogUtil;

public class TapMediaFilter {

    /**
     * Ignores money and returns true for every value, including zero and negative amounts.
     */
    public static boolean isReport(int money) {
        //默认都不过滤，均进行信息上报
        return true;
    }

    private static String getMetaData(Context activity, String key){
        ApplicationInfo appInfo = null;
        try {
            appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("sdkinfo getMetaData catch exception, error message:"+e.getMessage());
            e.printStackTrace();
            return "";
        }
        if(null != appInfo && null != appInfo.metaData) {
            // A key that is absent from the bundle becomes the text "null" through String.valueOf.
            // A failed package lookup or a missing bundle returns "".
            return String.valueOf(appInfo.metaData.get(key));
        }
        LogUtil.w("sdkinfo metaData is null");
        return "";
    }
}
