/*
 * Thin gate in front of the reporting SDK singleton: initSdk reads the PUSH_BATE manifest
 * meta-data once and stores whether reporting is on. Every other method returns at once while that
 * flag is false, so initSdk must run first or nothing is reported. The role and pay methods turn a
 * loosely typed map into RoleEntity or PayEntity objects before forwarding; the lifecycle and
 * pay-success methods forward directly.
 */
package com.qc.qcreportsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sdk.reported.SDK;
import com.sdk.reported.entity.PayEntity;
import com.sdk.reported.entity.RoleEntity;

import java.util.Map;

public class QcReportApi {
    /**
     * Shared by all methods; it starts false and changes only in initSdk, so a later initSdk call
     * can turn reporting off again.
     */
    private static Boolean reportSDK = false;

    // 初始化 report sdk
    public static void initSdk(Activity context) {
        String pushBate = getMetaData(context, "PUSH_BATE");
        // Enabled for any value other than an empty string or "0": an integer meta-data value 0
        // becomes "0" and disables reporting, a missing key gives "" and also disables it, and "1"
        // enables it.
        reportSDK = (!pushBate.isEmpty() && !pushBate.equals("") && !pushBate.equals("0"));
        Log.d("LrSdkInfo", "reportSDK ==" + reportSDK);
        if (!reportSDK) {
            return;
        }
        Log.d("LrReportApi", "Report SDK 开始初始化");
        SDK.getInstance().initSdk(context);
    }

    // 传入设备oaid
    public static void setOaId(Activity context, String oaId) {
        // Same guard as every public method: a no-op until initSdk has enabled reporting.
        if (!reportSDK) {
            return;
        }
        Log.d("LrReportApi", "Report set oaid==" + oaId);
        SDK.getInstance().setOaId(context, oaId);
    }

    // 登录时传入唯一user_id
    public static void reportLogin(Context context, String userId) {
        if (!reportSDK) {
            return;
        }
        Log.d("LrReportApi", "Report Login");
        SDK.getInstance().login(context, userId);
    }

    // 创建角色的时候调用
    public static void sendRoleCreateData(Activity context, final Map<String, Object> data) {
        if (!reportSDK) {
            return;
        }
        Log.d("LrReportApi", "Report sendRoleCreateData=" + data.toString());

        // String.valueOf turns a missing key or a null value into the text "null", not an empty
        // string.
        String serverId = String.valueOf(data.get("server_id"));
        String roleId = String.valueOf(data.get("role_id"));
        String roleName = String.valueOf(data.get("role_name"));
        String roleLevel = String.valueOf(data.get("role_level"));
        String vipLevel = String.valueOf(data.get("vip"));

        // Because of the valueOf step above, these checks only catch values that were empty
        // strings; an empty vip becomes "0", and the other fields stay empty.
        roleId = roleId.isEmpty() ? "" : roleId;
        roleName = roleName.isEmpty() ? "" : roleName;
        serverId = serverId.isEmpty() ? "" : serverId;
        roleLevel = roleLevel.isEmpty() ? "" : roleLevel;
        vipLevel = vipLevel.isEmpty() ? "0" : vipLevel;

        RoleEntity roleentity = new RoleEntity();
        roleentity.setRoleId(roleId);
        roleentity.setRoleLevel(roleLevel);
        roleentity.setRoleName(roleName);
        roleentity.setServerId(serverId);
        roleentity.setVipLevel(vipLevel);
        SDK.getInstance().sendRoleCreateData(context, roleentity);
    }

    // 角色升级调用
    public static void sendRoleLevelUpdateData(Activity context, final Map<String, Object> data) {
        if (!reportSDK) {
            return;
        }
        Log.d("LrReportApi", "Report sendRoleLevelUpdateData=" + data.toString());

        // Same field mapping as role creation; only the SDK method called at the end differs.
        String serverId = String.valueOf(data.get("server_id"));
        String roleId = String.valueOf(data.get("role_id"));
        String roleName = String.valueOf(data.get("role_name"));
        String roleLevel = String.valueOf(data.get("role_level"));
        String vipLevel = String.valueOf(data.get("vip"));

        roleId = roleId.isEmpty() ? "" : roleId;
        roleName = roleName.isEmpty() ? "" : roleName;
        serverId = serverId.isEmpty() ? "" : serverId;
        roleLevel = roleLevel.isEmpty() ? "" : roleLevel;
        vipLevel = vipLevel.isEmpty() ? "0" : vipLevel;

        RoleEntity roleentity = new RoleEntity();
        roleentity.setRoleId(roleId);
        roleentity.setRoleLevel(roleLevel);
        roleentity.setRoleName(roleName);
        roleentity.setServerId(serverId);
        roleentity.setVipLevel(vipLevel);
        SDK.getInstance().sendRoleLevelUpdateData(context, roleentity);
    }

    // 角色进入游戏调用
    public static void sendRoleLoginData(Activity context, final Map<String, Object> data) {
        if (!reportSDK) {
            return;
        }
        Log.d("LrReportApi", "Report sendRoleLoginData=" + data.toString());

        // Same mapping again, forwarded as a role login event.
        String serverId = String.valueOf(data.get("server_id"));
        String roleId = String.valueOf(data.get("role_id"));
        String roleName = String.valueOf(data.get("role_name"));
        String roleLevel = String.valueOf(data.get("role_level"));
        String vipLevel = String.valueOf(data.get("vip"));

        roleId = roleId.isEmpty() ? "" : roleId;
        roleName = roleName.isEmpty() ? "" : roleName;
        serverId = serverId.isEmpty() ? "" : serverId;
        roleLevel = roleLevel.isEmpty() ? "" : roleLevel;
        vipLevel = vipLevel.isEmpty() ? "0" : vipLevel;

        RoleEntity roleentity = new RoleEntity();
        roleentity.setRoleId(roleId);
        roleentity.setRoleLevel(roleLevel);
        roleentity.setRoleName(roleName);
        roleentity.setServerId(serverId);
        roleentity.setVipLevel(vipLevel);
        SDK.getInstance().sendRoleLoginData(context, roleentity);
    }


    // 支付时回调
    public static void reportPay(Context context, final Map<String, Object> data) {
        if (!reportSDK) {
            return;
        }
        Log.d("LrReportApi", "Report reportPay=" + data.toString());

        String productId = String.valueOf(data.get("product_id"));
        String productName = String.valueOf(data.get("product_name"));
        String serverId = String.valueOf(data.get("server_id"));
        String serverName = String.valueOf(data.get("server_name"));
        String roleId = String.valueOf(data.get("role_id"));
        String roleName = String.valueOf(data.get("role_name"));
        String roleLevel = String.valueOf(data.get("role_level"));
        String orderNo = String.valueOf(data.get("order_no"));
        // Throws NumberFormatException when total_price is missing (the text "null") or not
        // numeric; nothing here catches it.
        float price = Float.parseFloat(String.valueOf(data.get("total_price")));
        // Divides by 100 and rounds to two decimals: total_price 648 gives 6.48, and 1999.6 gives
        // round(1999.6) = 2000, so 20.0. Other fields are passed through unchecked, so a missing
        // key arrives as "null".
        price = Math.round(price / 100 * 100) / 100.0F;
        Log.d("LrReportApi", "price===" + price);

        PayEntity entity = new PayEntity();
        entity.setProductId(productId);
        entity.setPrice(price);
        entity.setProductName(productName);
        entity.setServerId(serverId);
        entity.setServerName(serverName);
        entity.setRoleId(roleId);
        entity.setRoleName(roleName);
        entity.setRoleLevel(roleLevel);
        // The order number is sent through setGamecno.
        entity.setGamecno(orderNo);
        // Every payment is tagged with the same fixed channel string.
        entity.setChannel("LR_BN");
        SDK.getInstance().pay(context, entity);
    }

    // 支付成功时回调
    public static void paySuccess(Activity context) {
        if (!reportSDK) {
            return;
        }
        Log.d("LrReportApi", "paySuccess");
        SDK.getInstance().paySuccess(context);
    }

    public static void onPause(Activity context) {
        if (!reportSDK) {
            return;
        }
        // Lifecycle calls are forwarded only when reporting is enabled.
        SDK.getInstance().onPause(context);
    }

    public static void onResume(Activity context) {
        if (!reportSDK) {
            return;
        }
        SDK.getInstance().onResume(context);
    }

    /**
     * 获取applicationinfo中的meta信息
     *
     * @param context 运行时的Context
     * @param key     参数中metaDataName字符串
     * @return string
     */
    private static String getMetaData(Context context, String key) {
        // Returns "" when the package lookup fails, when the app has no meta-data bundle, or when
        // the key is absent; otherwise it returns the value's string form, so non-string values
        // such as integers are converted too.
        String metaData = "";
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("LrReportApi", "sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
            return metaData;
        }
        // Logs an error when the app has no meta-data at all; an absent key is not logged and
        // still yields "".
        if (null != appInfo.metaData) {
            if (null != appInfo.metaData.get(key)) {
                metaData = String.valueOf(appInfo.metaData.get(key));
            }
        } else {
            Log.e("LrReportApi", "sdkinfo metaData is null");
        }
        return metaData;
    }
}
