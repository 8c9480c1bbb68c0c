/*
 * Sends one role event as a signed POST and does not wait for the outcome. It gathers the app,
 * install and device ids plus the role fields from the report, signs them, and only logs the
 * server's answer or the failure, so the caller never learns the result.
 */
package com.jalmezo.master.utils;

import android.content.Context;
import android.util.Log;

import com.jalmezo.master.entity.user.LRMasterPlatformSubUserInfo;
import com.jalmezo.master.enums.LRMasterGameAction;
import com.jalmezo.master.http.LRHttpCallBack;
import com.jalmezo.master.http.LRHttpRequestAsyTask;
import com.jalmezo.master.http.LRMasterHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a role event (enter server, create role, level up) to the SDK's server.
 */
public class RoleInfoSubmitUtils {

    public static void reportRoleInfo(Context context, LRMasterGameAction action, LRMasterPlatformSubUserInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", ConfigUtil.getAppgameAppId(context));
        map.put("uid", UIDUtils.getUid(context));
        map.put("device_id", ParamterUtils.getDeviceId(context));
        map.put("channel", ConfigUtil.getMetaData(context, "CHANNEL_NAME"));
        // The enum constant's name is sent as it stands; for example, LEVEL_UP becomes "LEVEL_UP".
        map.put("action", action.name());
        map.put("server", info.getZoneId());
        map.put("server_name", info.getZoneName());
        map.put("role_id", info.getRoleId());
        map.put("role_name", info.getRoleName());
        map.put("role_level", info.getGameLevel());
        map.put("vip_level", info.getVipLevel());
        // power and role_ctime are stored as numbers. The sign writes them in their string form,
        // for example power=1200. A text field the game left null is signed as an empty value.
        map.put("power", info.getPower());
        map.put("role_ctime", info.getRoleCTime());
        map.put("time", ParamterUtils.unixTimeString());
        // This must be the last put. The sign covers every entry already in the map except "sign"
        // itself, so a field added after this line would go out unsigned.
        map.put("sign", ParamterUtils.getSign(context, map));
        LRHttpRequestAsyTask.newInstance().doPost(context, LRMasterHttp.URL_REPORT_ROLE, map, new LRHttpCallBack() {
            @Override
            public void onResponse(String result) {
                Log.e("tag", "角色上报返回：" + result);
            }

            @Override
            public void onCancel() {
                Log.e("tag", "角色上报失败");
            }
        });
    }
}
