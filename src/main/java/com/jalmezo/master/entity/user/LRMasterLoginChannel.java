/*
 * Builds the signed parameter map for the login verification request. The constructor gathers app,
 * device and channel identifiers when the object is created and serializes the caller's extra
 * login data to JSON. build copies these fields under the server's key names and appends a "sign"
 * entry computed over them. LRMasterGotUserTask calls build and posts the result to the login URL.
 */
package com.jalmezo.master.entity.user;

import android.content.Context;

import com.jalmezo.master.utils.ConfigUtil;
import com.jalmezo.master.utils.DevicesUtil;
import com.jalmezo.master.utils.LogUtil;
import com.jalmezo.master.utils.OAIDReflexUtil;
import com.jalmezo.master.utils.ParamterUtils;
import com.jalmezo.master.utils.UIDUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LRMasterLoginChannel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String appId;
    private String deviceId;
    private String os;
    private String osv;
    private String sdkVersion;
    private String model;
    private String sagr;
    private String ua;
    private String imei;
    private String channelId;//归因渠道
    private String adid;//广告id
    private String time;
    private String androidId;
    private String oaid;
    private String channelName;
    private String data; //登录额外参数json
    private String gv;//游戏版本

    /**
     * Held only so that build can hand it to ParamterUtils.getSign.
     */
    private Context mContext;

    /**
     * The fields are fixed at construction, so repeated calls give the same values and the same
     * sign. A new key must be put before "sign" to be covered by the signature.
     */
    public Map<String, Object> build() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("app_id", appId);
        map.put("os", os);
        map.put("imei", imei);
        map.put("device_id", deviceId);
        map.put("gv", gv);
        map.put("model", model);
        map.put("ld", channelId);
        map.put("time", time);
        map.put("osv", osv);
        map.put("sdkv", sdkVersion);
        map.put("ad_id", adid);
        map.put("sa_gr", sagr);
        map.put("ua", ua);
        map.put("channel", channelName);
        map.put("and_id", androidId);
        map.put("oaid", oaid);
        map.put("extra", data);
        map.put("sign", ParamterUtils.getSign(mContext, map));
        return map;
    }

    public LRMasterLoginChannel(Context context, String channelName, String sdkVersion, Map<String, String> dataMap) {
        mContext = context;
        this.channelName = channelName;
        // dataMap must be non-null, because mapToJson iterates over it.
        this.data = mapToJson(dataMap);
        channelId = ConfigUtil.getChannelId(context);
        appId = ConfigUtil.getAppgameAppId(context);
        uid = UIDUtils.getUid(context);
        deviceId = ParamterUtils.getDeviceId(context);
        imei = DevicesUtil.getDeviceId(context);
        os = ParamterUtils.getOS();
        model = ParamterUtils.getDeviceName();
        time = ParamterUtils.unixTimeString();
        osv = android.os.Build.VERSION.RELEASE;
        this.sdkVersion = sdkVersion;
        adid = "1234";
        ua = ParamterUtils.getUa(context);
        // "sa_gr" is always sent as "1".
        sagr = "1";
        androidId = ParamterUtils.getAndroidID(context);
        oaid = OAIDReflexUtil.getPreOaid(channelName);
        gv = String.valueOf(DevicesUtil.getVersionCode(mContext));

        LogUtil.e("cp:" + channelName);
        LogUtil.e("data:" + data);
        LogUtil.e("gameId:" + appId);
    }

    /**
     * Takes only String values. An empty map gives "{}", and entries rejected by JSONObject.put
     * are dropped without any error.
     */
    private String mapToJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            String value = map.get(key);
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
            }
        }
        String json = jsonObject.toString();
        LogUtil.e("login data-json:" + json);
        return json;
    }


}
