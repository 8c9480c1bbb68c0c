/*
 * Stand-in for the reporting (attribution) SDK that QcReportApi calls (not the real SDK): it records
 * each event it is given, in order, and logs it under the tag "ReportSDK".
 */
package com.sdk.reported;

import android.content.Context;
import android.util.Log;

import com.sdk.reported.entity.PayEntity;
import com.sdk.reported.entity.RoleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDK {
    private static final SDK INSTANCE = new SDK();
    /** Every event as "name detail", in arrival order. */
    public final List<String> records = Collections.synchronizedList(new ArrayList<>());
    private boolean initialized;

    public static SDK getInstance() {
        return INSTANCE;
    }

    private void record(Context context, String event, Object detail) {
        if (!initialized && !"initSdk".equals(event)) {
            Log.e("ReportSDK", "dropped " + event + ": not initialized");
            return;
        }
        String line = event + " " + detail;
        records.add(line);
        Log.e("ReportSDK", context.getPackageName() + " " + line);
    }

    public void initSdk(Context context) {
        initialized = true;
        record(context, "initSdk", context.getClass().getSimpleName());
    }

    public void setOaId(Context context, String oaId) {
        record(context, "setOaId", oaId);
    }

    public void login(Context context, String userId) {
        record(context, "login", userId);
    }

    public void sendRoleCreateData(Context context, RoleEntity role) {
        record(context, "roleCreate", role);
    }

    public void sendRoleLevelUpdateData(Context context, RoleEntity role) {
        record(context, "roleLevelUpdate", role);
    }

    public void sendRoleLoginData(Context context, RoleEntity role) {
        record(context, "roleLogin", role);
    }

    public void pay(Context context, PayEntity pay) {
        record(context, "pay", pay);
    }

    public void paySuccess(Context context) {
        record(context, "paySuccess", "");
    }

    public void onPause(Context context) {
        record(context, "onPause", context.getClass().getSimpleName());
    }

    public void onResume(Context context) {
        record(context, "onResume", context.getClass().getSimpleName());
    }
}
