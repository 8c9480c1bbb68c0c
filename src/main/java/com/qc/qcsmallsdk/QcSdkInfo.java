package com.qc.qcsmallsdk;

import com.qc.qcsmallsdk.utils.ApplicationUtils;
import com.qc.qcsmallsdk.utils.SysTools;

/**
 * The SDK's ids from the manifest; a media module may replace the channel id.
 */
public class QcSdkInfo {
    private static String channelId;

    public static void setChannelId(String id) {
        channelId = id;
    }

    /** The media module's channel, else CHANNEL_NAME. */
    public static String getChannelId() {
        return channelId != null ? channelId : SysTools.getMetaData(ApplicationUtils.getApplication(), "CHANNEL_NAME");
    }

    public static String getAppId() {
        return SysTools.getMetaData(ApplicationUtils.getApplication(), "QC_SMALL_APP_ID");
    }

    public static String getProjectId() {
        return SysTools.getMetaData(ApplicationUtils.getApplication(), "QC_PROJECT_ID");
    }
}
