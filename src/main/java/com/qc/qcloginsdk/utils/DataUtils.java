/*
 * Posts the manifest app id and a sign built from it and the platform secret to the SDK config
 * endpoint. On ret 1 it reads three strings from "content", copies the QQ group pair into shared
 * preferences and only then publishes the record for getSdkConfigData. A ret other than 1, a parse
 * error or a cancel is only logged, so the field keeps its earlier value, which is null if no
 * fetch has succeeded.
 */
package com.qc.qcloginsdk.utils;

import android.content.Context;
import android.util.Log;

import com.qc.qcbasecompose.utils.HashUtils;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qconekeylogin.QcHttpAsyTask;
import com.qc.qconekeylogin.QcHttpCallBack;
import com.qc.qcsmallsdk.small.Constant;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.utils.SysTools;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK config from the server: fetched once at application start, null until it arrives.
 */
public class DataUtils {

    private static SdkConfigData sdkConfigData;

    public static void getSDKConfig(final Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", SysTools.getMetaData(context, "QC_SMALL_APP_ID"));
        // When the sign is computed the map holds only app_id, so any parameter put after this
        // line would be sent without being covered by the sign.
        params.put("sign", HashUtils.getSign(params, SmallManager.getInstance().getSecret()));
        QcHttpAsyTask.newInstance().doPost(context, Constant.URL_SDK_CONFIG, params, new QcHttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws when "ret" is missing or not a number; the catch below logs
                    // that case.
                    if (json.getInt("ret") != 1) {
                        Log.e("tag", "SDK配置获取失败：" + json.optString("msg"));
                        return;
                    }
                    JSONObject content = json.getJSONObject("content");
                    SdkConfigData data = new SdkConfigData();
                    // Each missing key becomes "" rather than null, so the getters of a published
                    // record never return null for an absent field.
                    data.webQuestionUrl = content.optString("web_question_url", "");
                    data.qq_group = content.optString("qq_group", "");
                    data.qq_group_key = content.optString("qq_group_key", "");
                    // The float view reads the QQ group entries from the preferences.
                    SharePreUtils.init(context);
                    SharePreUtils.putString("qq_group", data.qq_group);
                    SharePreUtils.putString("qq_group_key", data.qq_group_key);
                    // The record is built locally and assigned last, so readers see either the old
                    // record or a fully filled new one; an exception on any earlier line leaves
                    // the old record in place.
                    sdkConfigData = data;
                } catch (Exception e) {
                    Log.e("tag", "SDK配置解析异常：" + e);
                }
            }

            @Override
            public void onCancel() {
                Log.e("tag", "SDK配置获取失败");
            }
        });
    }

    public static SdkConfigData getSdkConfigData() {
        return sdkConfigData;
    }

    /**
     * Read-only holder; its private fields are set only by getSDKConfig, which the nesting lets
     * reach them.
     */
    public static class SdkConfigData {
        private String webQuestionUrl;
        private String qq_group;
        private String qq_group_key;

        public String getWebQuestionUrl() {
            return webQuestionUrl;
        }

        public String getQq_group() {
            return qq_group;
        }

        public String getQq_group_key() {
            return qq_group_key;
        }
    }
}
