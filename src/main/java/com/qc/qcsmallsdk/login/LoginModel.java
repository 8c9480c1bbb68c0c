package com.qc.qcsmallsdk.login;

import android.content.Context;

import com.google.gson.Gson;
import com.qc.qcbasecompose.utils.HashUtils;
import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcloginsdk.db.UserDao;
import com.qc.qconekeylogin.QcHttpAsyTask;
import com.qc.qconekeylogin.QcHttpCallBack;
import com.qc.qcsmallsdk.small.Constant;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.utils.SysTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The account requests to the platform server. A user answer (ret 1) becomes the saved current
 * user; userInfo is the one logged in now.
 */
public class LoginModel {
    public static UserInfo userInfo;

    public interface LoginCallBack {
        /** code is the server's ret: 1 ok; msg is its message. */
        void result(int code, String msg, UserInfo userInfo);
    }

    /** Logs in (or registers) the phone that the carrier token stands for. */
    public void oneKeyLoginByPhone(Context context, String token, String phone, LoginCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("phone", phone);
        userRequest(context, Constant.URL_PHONE_LOGIN, params, callBack);
    }

    /** A request answered with an account; the account is saved as the current user. */
    public void userRequest(final Context context, String url, Map<String, Object> params, final LoginCallBack callBack) {
        post(context, url, params, new ICallback() {
            @Override
            public void callback(int ret, JSONObject response) {
                UserInfo info = null;
                JSONObject content = response.optJSONObject("content");
                if (ret == 1 && content != null) {
                    info = new Gson().fromJson(content.toString(), UserInfo.class);
                    UserDao.getInstance(context).save(info);
                }
                callBack.result(info == null && ret == 1 ? -1 : ret, response.optString("msg"), info);
            }
        });
    }

    /** Signed POST (app_id + sign); the callback gets the server's ret and whole answer, -1 when unreachable. */
    public static void post(Context context, String url, Map<String, Object> params, final ICallback callback) {
        HashMap<String, Object> map = new HashMap<>(params);
        map.put("app_id", SysTools.getMetaData(context, "QC_SMALL_APP_ID"));
        map.put("sign", HashUtils.getSign(map, SmallManager.getInstance().getSecret()));
        QcHttpAsyTask.newInstance().doPost(context, url, map, new QcHttpCallBack() {
            @Override
            public void onResponse(String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (Exception e) {
                    json = failure("服务器数据异常");
                }
                callback.callback(json.optInt("ret", -1), json);
            }

            @Override
            public void onCancel() {
                callback.callback(-1, failure("网络异常，请稍后重试"));
            }
        });
    }

    private static JSONObject failure(String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", -1).put("msg", msg);
        } catch (Exception ignored) {
        }
        return json;
    }
}
