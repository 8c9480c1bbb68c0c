/*
 * Registers this install with the server. It gathers the app id, install uid, device id, OS,
 * model, channel, SDK and game versions and the last known OAID, then signs and posts them. The
 * reply becomes onInitSuccess or onInitFail.
 */
package com.jalmezo.master.utils;

import android.app.Activity;
import android.util.Log;

import com.jalmezo.master.callback.LRMasterInitCallBack;
import com.jalmezo.master.http.LRHttpCallBack;
import com.jalmezo.master.http.LRHttpRequestAsyTask;
import com.jalmezo.master.http.LRMasterHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Announces this install to the SDK's server (CONFIG_INIT); the answer's ret 1 ends in
 * onInitSuccess, anything else or no answer in onInitFail.
 */
public class SdkInitUtil {

    public static void init(Activity activity, String channelName, String platformVersion, final LRMasterInitCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", ConfigUtil.getAppgameAppId(activity));
        map.put("uid", UIDUtils.getUid(activity));
        map.put("device_id", ParamterUtils.getDeviceId(activity));
        map.put("os", ParamterUtils.getOS());
        map.put("osv", android.os.Build.VERSION.RELEASE);
        map.put("model", ParamterUtils.getDeviceName());
        map.put("channel", channelName);
        map.put("sdkv", platformVersion);
        // Sent as a number, the version code, not as the version name.
        map.put("gv", DevicesUtil.getVersionCode(activity));
        // Reads the cached OAID without waiting. It is "" unless an earlier OAIDReflexUtil.getOaid
        // call has already finished.
        map.put("oaid", OAIDReflexUtil.getPreOaid(channelName));
        map.put("time", ParamterUtils.unixTimeString());
        // Computed after all other puts so that every field is covered. time is part of the signed
        // text, so requests made in different seconds carry different signs.
        map.put("sign", ParamterUtils.getSign(activity, map));
        LRHttpRequestAsyTask.newInstance().doPost(activity, LRMasterHttp.CONFIG_INIT, map, new LRHttpCallBack() {
            @Override
            public void onResponse(String result) {
                int ret;
                try {
                    // optInt gives 0 when "ret" is missing or not numeric, so {"msg":"x"} fails.
                    // Only a ret of 1 succeeds.
                    ret = new JSONObject(result).optInt("ret");
                } catch (JSONException e) {
                    // A body that is not JSON at all is treated the same as ret 0.
                    ret = 0;
                }
                if (ret == 1) {
                    callBack.onInitSuccess();
                } else {
                    Log.e("tag", "初始化失败：" + result);
                    callBack.onInitFail();
                }
            }

            @Override
            public void onCancel() {
                // A failed or cancelled request also ends in onInitFail, with no body to log.
                callBack.onInitFail();
            }
        });
    }
}
