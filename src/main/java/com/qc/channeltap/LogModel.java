/*
 * Sends analytics reports to the server: tracking events, common game events, server and role
 * data, push registration and ad events. Each upload method reads uid, appId and junhaiChannel
 * from SmallManager and returns without sending anything if any of them is empty. It then builds a
 * HashMap of fields from SmallManager, DeviceInfoManager and the arguments, adds a sign computed
 * from that map and the app secret, and posts it through the HTTP builder from BaseModel. The
 * server-and-role report also stores server and role values back into SmallManager, and that
 * report and the push report add an access-token header when a login token exists. Responses are
 * only logged.
 */
package com.qc.channeltap;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.draletec.MiitHelper;
import com.qc.push.QcPushUtils;
import com.qc.qcbasecompose.network.HttpCallBack;
import com.qc.qcbasecompose.utils.HashUtils;
import com.qc.qcbasecompose.utils.SmallLog;
import com.qc.qcbasecompose.utils.TimeUtil;
import com.qc.qcsmallsdk.base.BaseModel;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.small.Constant;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.small.entity.InitEntity;
import com.qc.qcsmallsdk.utils.DeviceInfoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class LogModel extends BaseModel {
    /**
     * 上报追踪事件
     *
     * @param activity Context
     * @param event    事件
     */
    public void uploadTracking(final Context activity, final String event) {
        Context mContext = SmallManager.getInstance().getContext();
        SmallLog.show("LogModel", "start to get init data");
        String uid = SmallManager.getInstance().getUid();
        SmallLog.show("LogModel", "the uid is " + uid);
        // Each of the three checks ends the call silently, with no request and no callback, so a
        // report made before the session values are set is lost.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String appId = SmallManager.getInstance().getAppId();
        SmallLog.show("LogModel", "the appId is " + appId);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String junhaiChannel = SmallManager.getInstance().getJunhaiChannel();
        SmallLog.show("LogModel", "the junhaiChannel is " + junhaiChannel);
        if (TextUtils.isEmpty(junhaiChannel)) {
            return;
        }
        // The tracking report sends only identity fields, os and event, with no time or device
        // fields.
        HashMap<String, Object> map = new HashMap<>();
        // HashMap keeps no insertion order, so any field ordering the sign needs has to come from
        // HashUtils itself.
        map.put("uid", uid);
        map.put("app_id", appId);
        map.put("ld", junhaiChannel);
        map.put("os", DeviceInfoManager.getInstance().getOS());
        map.put("event", event);
        // getSign receives the map as filled so far, so sign is put last; an entry added after
        // this would not be part of what was signed.
        map.put("sign", HashUtils.getSign(map, SmallManager.getInstance().getSecret()));
        // Success and failure are only logged, and nothing is returned to the caller.
        getHttpBuilder().setRequestTime(2, true).setTime(10).build().doPost(Constant.URL_LOG_TRACKING,
                map, new HttpCallBack<InitEntity>() {
                    @Override
                    public void onSuccess(InitEntity data, int code, String msg) {
                        SmallLog.show("tracking", "request log success" + code);
                    }

                    @Override
                    public void onError(InitEntity data, int code, String msg) {
                        super.onError(data, code, msg);
                        SmallLog.show("tracking", "request log error " + code);
                    }
                });
    }

    /**
     * 上报常用事件
     *
     * @param activity Context
     * @param event    事件
     */
    public void uploadGame(final Context activity, final String event, final Map<String, Object> extra) {
        Context mContext = SmallManager.getInstance().getContext();
        SmallLog.show("LogModel", "start to get init data");
        String uid = SmallManager.getInstance().getUid();
        SmallLog.show("LogModel", "the uid is " + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String appId = SmallManager.getInstance().getAppId();
        SmallLog.show("LogModel", "the appId is " + appId);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String junhaiChannel = SmallManager.getInstance().getJunhaiChannel();
        SmallLog.show("LogModel", "the junhaiChannel is " + junhaiChannel);
        if (TextUtils.isEmpty(junhaiChannel)) {
            return;
        }
        // Besides the tracking fields, this report adds device, version, time, oaid, user agent
        // and Android ID values, all read when the call runs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("app_id", appId);
        map.put("ld", junhaiChannel);
        map.put("os", DeviceInfoManager.getInstance().getOS());
        map.put("imei", DeviceInfoManager.getInstance().getIMEI());
        map.put("device_id", DeviceInfoManager.getInstance().getDeviceUUID());
        map.put("gv", SmallManager.getInstance().getGameVersion());
        map.put("model", DeviceInfoManager.getInstance().getDeviceName());
        map.put("time", TimeUtil.unixTimeString());
        map.put("event", event);
        map.put("osv", Build.VERSION.RELEASE);
        map.put("sdkv", SmallManager.getInstance().getSdkVersion());
        map.put("oaid", MiitHelper.getInstance().getOaid());
        map.put("ua", SmallManager.getInstance().getUseragent());
        map.put("and_id", DeviceInfoManager.getInstance().getAndroidID());
        // text is added only when extra has entries, as one Gson JSON string; a null or empty
        // extra sends no text field.
        if (extra != null && extra.size() > 0) {
            map.put("text", new Gson().toJson(extra));
        }
        // sign is put after text, so the extra JSON is part of what is signed.
        map.put("sign", HashUtils.getSign(map, SmallManager.getInstance().getSecret()));
        getHttpBuilder().setRequestTime(2, true).setTime(10).build().doPost(Constant.URL_LOG_COMMON,
                map, new HttpCallBack<InitEntity>() {
                    @Override
                    public void onSuccess(InitEntity data, int code, String msg) {
                        SmallLog.show("MainModel", "request log success" + code);
                    }

                    @Override
                    public void onError(InitEntity data, int code, String msg) {
                        super.onError(data, code, msg);
                        SmallLog.show("MainModel", "request log error " + code);
                    }
                });
    }

    /**
     * 上报服务区和角色
     *
     * @param activity Context
     * @param event    事件
     */
    public void uploadServer(final Context activity, final String event, final Map<String, Object> extra) {
        // extra must be non-null here, since containsKey is called on it directly. Its values for
        // the keys read below are taken as text, so numbers are stored as their digits.
        Context mContext = SmallManager.getInstance().getContext();
        SmallLog.show("LogModel", "start to get init data");
        String uid = SmallManager.getInstance().getUid();
        SmallLog.show("LogModel", "the uid is " + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String appId = SmallManager.getInstance().getAppId();
        SmallLog.show("LogModel", "the appId is " + appId);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String junhaiChannel = SmallManager.getInstance().getJunhaiChannel();
        SmallLog.show("LogModel", "the junhaiChannel is " + junhaiChannel);
        if (TextUtils.isEmpty(junhaiChannel)) {
            return;
        }
        // Unlike the game and ad reports, no os or device fields are sent here. time is the only
        // field added besides the identity ones before extra is read.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("app_id", appId);
        map.put("ld", junhaiChannel);
        map.put("time", TimeUtil.unixTimeString());

        // The snake_case key wins over the camelCase one when both are present. A null or empty
        // value is replaced: Objects.toString turns null into null, which TextUtils.isEmpty counts
        // as empty. The map then gets the Integer 1 and SmallManager gets the server id "1".
        // Example: {serverId=""} sends server_id=1, while {server_id=7} sends 7 and stores "7".
        // With neither key, no server_id is sent.
        if(extra.containsKey("server_id")){
            if(TextUtils.isEmpty(Objects.toString(extra.get("server_id"), null))){
                map.put("server_id", 1);
                SmallManager.getInstance().setServerId("1");
                Log.e("tag","区服id测试值："+map.toString());
            }else {
                map.put("server_id", extra.get("server_id"));
                SmallManager.getInstance().setServerId(Objects.toString(extra.get("server_id"), null));
            }
        }else if(extra.containsKey("serverId")){
            if(TextUtils.isEmpty(Objects.toString(extra.get("serverId"), null))){
                map.put("server_id", 1);
                SmallManager.getInstance().setServerId("1");
            }else {
                map.put("server_id", extra.get("serverId"));
                SmallManager.getInstance().setServerId(Objects.toString(extra.get("serverId"), null));
            }
        }

        // The server name gets the same defaulting and is sent as Integer 1 when empty, but it is
        // not stored in SmallManager.
        if(extra.containsKey("server_name")){
            if(TextUtils.isEmpty(Objects.toString(extra.get("server_name"), null))){
                map.put("server_name", 1);
                Log.e("tag","区服名测试值："+map.toString());
            }else {
                map.put("server_name", extra.get("server_name"));
            }
        }else if(extra.containsKey("serverName")){
            if(TextUtils.isEmpty(Objects.toString(extra.get("serverName"), null))){
                map.put("server_name", 1);
            }else {
                map.put("server_name", extra.get("serverName"));
            }
        }

        // Role id and name are copied as given, with no default, so an empty or null value goes
        // into the map and SmallManager unchanged. With neither key, no role field is sent.
        if(extra.containsKey("role_id")){
            map.put("role_id", extra.get("role_id"));
            SmallManager.getInstance().setRoleId(Objects.toString(extra.get("role_id"), null));
        }else if(extra.containsKey("roleId")){
            map.put("role_id", extra.get("roleId"));
            SmallManager.getInstance().setRoleId(Objects.toString(extra.get("roleId"), null));
        }
        if(extra.containsKey("role_name")){
            map.put("role_name", extra.get("role_name"));
            SmallManager.getInstance().setRoleName(Objects.toString(extra.get("role_name"), null));
        }else if(extra.containsKey("roleName")){
            map.put("role_name", extra.get("roleName"));
            SmallManager.getInstance().setRoleName(Objects.toString(extra.get("roleName"), null));
        }

        // The role level is only stored in SmallManager; it reaches the server only inside extra
        // below.
        if(extra.containsKey("role_level")){
            SmallManager.getInstance().setRoleLevel(Objects.toString(extra.get("role_level"), null));
        }else if(extra.containsKey("roleLevel")){
            SmallManager.getInstance().setRoleLevel(Objects.toString(extra.get("roleLevel"), null));
        }
        Log.e("tag","角色上报："+map.toString());
        // event is put after the log line above, so that log shows the map without it.
        map.put("event", event);
        // All of extra, with its original keys, also goes as one JSON string under extra, with its
        // own empty-server defaults from mapToJsonString. The fields above are therefore sent
        // twice, in different forms.
        if (extra.size() > 0) {
            JSONObject jo = new JSONObject();
            map.put("extra", mapToJsonString(extra));
        }
        map.put("sign", HashUtils.getSign(map, SmallManager.getInstance().getSecret()));
        Map<String, String> headerMaps = new HashMap<>();
        // The access-token header is added only when login has set a non-empty token; otherwise
        // the request goes with an empty header map.
        if (LoginModel.userInfo != null&&!TextUtils.isEmpty(LoginModel.userInfo.getToken())) {
            headerMaps.put("access-token", LoginModel.userInfo.getToken());
        }
        getHttpBuilder().setRequestTime(2, true).setHeads(headerMaps).setTime(10).build().doPost(Constant.URL_LOG_SERVER_ROLE,
                map, new HttpCallBack<InitEntity>() {
                    @Override
                    public void onSuccess(InitEntity data, int code, String msg) {
                        SmallLog.show("MainModel", "request log success" + code);
                    }

                    @Override
                    public void onError(InitEntity data, int code, String msg) {
                        super.onError(data, code, msg);
                        SmallLog.show("MainModel", "request log error " + code);
                    }
                });
    }

    /**
     * Converts extra to a JSON string that keeps the original keys, with empty server id and name
     * values replaced by "1". A null server value is not treated as empty, since String.valueOf
     * gives "null". JSONObject.put with null then leaves that key out. Other values keep their
     * type; a value that JSON cannot hold (such as NaN) makes the whole result "".
     */
    public String mapToJsonString(Map<String, Object> extra){
        JSONObject jo=new JSONObject();
        try {
            for(Map.Entry<String, Object> entry:extra.entrySet()){//遍历
                String key=entry.getKey();
                Object value=entry.getValue();
                // Both spellings of each server key are handled alike and keep their own names, so
                // {serverId=""} becomes {"serverId":"1"}, a string, while uploadServer's map uses
                // the Integer 1.
                if(key.equals("server_id")||key.equals("serverId")){
                    if(TextUtils.isEmpty(String.valueOf(value))){
                        jo.put(key,"1");
                    }else {
                        jo.put(key,value);
                    }
                }else if(key.equals("server_name")||key.equals("serverName")){
                    if(TextUtils.isEmpty(String.valueOf(value))){
                        jo.put(key,"1");
                    }else {
                        jo.put(key,value);
                    }
                }else {
                    jo.put(key,value);
                }

            }
        } catch (Exception e) {
            // Any exception, including a null key reaching key.equals, drops the whole JSON
            // instead of returning part of it.
            return "";
        }
        return jo.toString();
    }

    /**
     * 上报推送注册信息
     *
     * @param activity Context
     */
    public void uploadPush(final Activity activity) {
        SmallLog.show("LogModel", "start to get init data");
        String uid = SmallManager.getInstance().getUid();
        SmallLog.show("LogModel", "the uid is " + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String appId = SmallManager.getInstance().getAppId();
        SmallLog.show("LogModel", "the appId is " + appId);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String junhaiChannel = SmallManager.getInstance().getJunhaiChannel();
        SmallLog.show("LogModel", "the junhaiChannel is " + junhaiChannel);
        if (TextUtils.isEmpty(junhaiChannel)) {
            return;
        }
        // The push report sends only identity fields, time, reg_id and channel, plus the sign.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("app_id", appId);
        map.put("ld", junhaiChannel);
        map.put("time", TimeUtil.unixTimeString());
        // Without a push register id the method returns before signing or sending. getRegisterId
        // is called again below to fill reg_id.
        if (TextUtils.isEmpty(QcPushUtils.getRegisterId(activity))) {
            return;
        }
        map.put("reg_id", QcPushUtils.getRegisterId(activity));
        map.put("channel", QcPushUtils.getChannel());
        map.put("sign", HashUtils.getSign(map, SmallManager.getInstance().getSecret()));
        Map<String, String> headerMaps = new HashMap<>();
        if (LoginModel.userInfo != null&&!TextUtils.isEmpty(LoginModel.userInfo.getToken())) {
            headerMaps.put("access-token", LoginModel.userInfo.getToken());
        }
        // Uses the same header rule as uploadServer.
        getHttpBuilder().setRequestTime(2, true).setHeads(headerMaps).setTime(10).build().doPost(Constant.URL_LOG_PUSH_REG,
                map, new HttpCallBack<InitEntity>() {
                    @Override
                    public void onSuccess(InitEntity data, int code, String msg) {
                        SmallLog.show("MainModel", "request log success" + code);
                    }

                    @Override
                    public void onError(InitEntity data, int code, String msg) {
                        super.onError(data, code, msg);
                        SmallLog.show("MainModel", "request log error " + code);
                    }
                });
    }

    /**
     * 上报广告事件
     *
     * @param activity Context
     * @param event    事件
     * @param platform 平台
     * @param type     广告位类型
     */
    public void uploadAd(final Context activity, final int event, final int platform, final String type, final String codeId, final String placementId, final String unitId) {
        Context mContext = SmallManager.getInstance().getContext();
        SmallLog.show("LogModel", "start to get init data");
        String uid = SmallManager.getInstance().getUid();
        SmallLog.show("LogModel", "the uid is " + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String appId = SmallManager.getInstance().getAppId();
        SmallLog.show("LogModel", "the appId is " + appId);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String junhaiChannel = SmallManager.getInstance().getJunhaiChannel();
        SmallLog.show("LogModel", "the junhaiChannel is " + junhaiChannel);
        if (TextUtils.isEmpty(junhaiChannel)) {
            return;
        }
        // The ad report carries the full device set of uploadGame plus the ad ids, platform and
        // type, but no extra map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("app_id", appId);
        map.put("ld", junhaiChannel);
        map.put("os", DeviceInfoManager.getInstance().getOS());
        map.put("imei", DeviceInfoManager.getInstance().getIMEI());
        map.put("device_id", DeviceInfoManager.getInstance().getDeviceUUID());
        map.put("gv", SmallManager.getInstance().getGameVersion());
        map.put("model", DeviceInfoManager.getInstance().getDeviceName());
        map.put("code_id", codeId);
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        // event and platform are ints, so they go into the map as Integer values, unlike the
        // String event of the other reports. codeId, placementId and unitId are put even when
        // null.
        map.put("platform", platform);
        map.put("type", type);
        map.put("time", TimeUtil.unixTimeString());
        map.put("event", event);
        map.put("osv", Build.VERSION.RELEASE);
        map.put("sdkv", SmallManager.getInstance().getSdkVersion());
        map.put("oaid", MiitHelper.getInstance().getOaid());
        map.put("ua", SmallManager.getInstance().getUseragent());
        map.put("and_id", DeviceInfoManager.getInstance().getAndroidID());
        map.put("sign", HashUtils.getSign(map, SmallManager.getInstance().getSecret()));
        getHttpBuilder().setRequestTime(2, true).setTime(10).build().doPost(Constant.URL_LOG_AD,
                map, new HttpCallBack<InitEntity>() {

                    @Override
                    public void onSuccess(InitEntity data, int code, String msg) {
                        // Unlike the other reports, success here also logs the server message.
                        SmallLog.show("MainModel", "request log success" + code+" "+msg);
                    }

                    @Override
                    public void onError(InitEntity data, int code, String msg) {
                        super.onError(data, code, msg);
                        SmallLog.show("MainModel", "request log error " + code);
                    }
                });
    }
}
