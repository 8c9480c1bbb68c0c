package com.qc.qcloginsdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.qc.qcsmallsdk.login.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notices around login: the account's login notice from the server ("notice" of the login
 * result) and the message shown when a login is refused.
 */
public class LoginNoticeUtils {

    public static void showLoginNotice(Activity activity, JSONObject loginResult) {
        String notice = loginResult == null ? "" : loginResult.optString("notice", "");
        if (!TextUtils.isEmpty(notice) && !"null".equals(notice)) {
            show(activity, "公告", notice);
        }
    }

    public static void setLoginInterceptMsg(Activity activity, String msg) {
        show(activity, "提示", TextUtils.isEmpty(msg) ? "登录失败，请稍后重试" : msg);
    }

    /** Puts the user's notice into the login result that showLoginNotice reads. */
    public static void addNoticeListInfo(UserInfo userInfo, JSONObject loginResult) throws JSONException {
        loginResult.put("notice", userInfo.getNotice());
    }

    private static void show(final Activity activity, final String title, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                            .setPositiveButton("知道了", null).show();
                }
            }
        });
    }
}
