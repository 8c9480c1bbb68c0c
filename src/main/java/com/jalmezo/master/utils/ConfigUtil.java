package com.jalmezo.master.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalmezo.master.entity.LRMasterSDKConfigInfo;
import com.qc.qcsmallsdk.utils.SysTools;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's settings: the optional assets/sdk.properties first, the manifest meta-data after it.
 */
public class ConfigUtil {
    private static LRMasterSDKConfigInfo config;

    /**
     * Reads assets/sdk.properties and checks that it gives every key in keys. A missing file gives
     * error code 1 and an empty config, a missing key error code 2.
     */
    public static LRMasterSDKConfigInfo loadConfig(Context context, String[] keys) {
        Properties properties = new Properties();
        int code = 0;
        try (InputStream in = context.getAssets().open("sdk.properties")) {
            properties.load(in);
            for (String key : keys) {
                if (!properties.containsKey(key)) {
                    LogUtil.e("sdk.properties缺少" + key);
                    code = 2;
                }
            }
        } catch (Exception e) {
            code = 1;
        }
        config = new LRMasterSDKConfigInfo(code, properties);
        return config;
    }

    public static String getMetaData(Context context, String key) {
        return SysTools.getMetaData(context, key);
    }

    /** The attribution channel: sdk.properties "channel_id", else meta-data CHANNEL_ID. */
    public static String getChannelId(Context context) {
        return get(context, "channel_id", "CHANNEL_ID");
    }

    /** The game's app id: sdk.properties "app_id", else meta-data QC_SMALL_APP_ID. */
    public static String getAppgameAppId(Context context) {
        return get(context, "app_id", "QC_SMALL_APP_ID");
    }

    private static String get(Context context, String key, String metaKey) {
        String value = config == null ? null : config.get(key);
        return TextUtils.isEmpty(value) ? getMetaData(context, metaKey) : value;
    }
}
