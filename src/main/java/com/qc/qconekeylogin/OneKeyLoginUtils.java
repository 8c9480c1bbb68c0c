/*
 * Runs a carrier one-key phone login through RichAuth, then the app's own phone login and
 * real-name check, and reports to two listeners. doOneKeyLogin stores the SDK type and result
 * callback in static fields, then pre-logs in. On success it either tries a saved session through
 * quickLogin or opens the themed authorization page via oneKeyLogin. The page's token goes with
 * its carrier to a signed POST that returns the phone number, which authPhoneNumLogin exchanges
 * for a user session. Shared-preference flags written by one run decide which path the next run
 * takes.
 */
package com.qc.qconekeylogin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qc.qcbasecompose.utils.HashUtils;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcloginsdk.dialog.DialogStack;
import com.qc.qcloginsdk.utils.LoginNoticeUtils;
import com.qc.qcloginsdk.utils.UserInfoUtils;
import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.login.UserInfo;
import com.qc.qcsmallsdk.small.Constant;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.utils.SysTools;
import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginUtils {

    /**
     * Last token from the authorization page, set before the phone-number request; nothing in this
     * class reads it back.
     */
    public static String mToken;
    /**
     * Set by doOneKeyLogin and read by oneKeyLogin to theme the page, so oneKeyLogin depends on a
     * prior doOneKeyLogin.
     */
    public static String mSdkType;

    /**
     * The first argument of fail, one code per failed stage: pre-login, token, phone-number
     * lookup, phone-number login. The "autologin" refusal also passes 1.
     */
    public static final int PRE_LOGIN_FAILE = 1;//失败回调
    public static final int GET_TOKEN_FAILE = 2;
    public static final int GET_PHONENUM_FAILE = 3;
    public static final int PHONENUM_LOGIN_FAILE = 4;

    /**
     * Replaced on each doOneKeyLogin and read in the real-name callback, so a newer run takes over
     * the callback of an older one.
     */
    public static IQcCallback mICallback;

    /**
     * Starts RichAuth with the value SysTools.getMetaData returns for OneKeyLogin_AppId; the
     * outcome is only logged, so callers are not told of a failed start.
     */
    public static void init(final Context context) {
        RichAuth.getInstance().init(context, SysTools.getMetaData(context, "OneKeyLogin_AppId"), new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.e("tag", "onekeylogin 初始化成功");
            }
            @Override
            public void onInitFailure(String s) {
                Log.e("tag", "onekeylogin 初始化失败：" + s);
            }
        });
    }


    public static void doOneKeyLogin(final Activity activity, String sdkType, IQcCallback iCallback, IQcCallback iLogoutCallBack, IoneKeyLoginCallBack ioneKeyLoginCallBack) {

        mSdkType = sdkType;
        mICallback = iCallback;
        // The logout callback is handed to INAPI before any login step starts.
        INAPI.getInstance().oneKeyLoginLogout(iLogoutCallBack);

        RichAuth.getInstance().setDebugMode(true);
        RichAuth.getInstance().setOverTime(8000);
        RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                Log.e("tag", "预登录成功");
                // Records "0" as the last pre-login code; on failure the code from the error JSON
                // is stored instead.
                SharePreUtils.putString("onekeylogin_code","0");

                // authPhoneNumLogin sets this flag after a successful login, so a device that
                // logged in before first tries the saved session.
                if (SharePreUtils.getBoolean("oneKeyLogin")) {
                    Log.e("tag","自动登录");
                    INAPI.getInstance().quickLogin(activity, new ICallback() {
                        @Override
                        public void callback(int code, JSONObject jsonObject) {
                            // A 401 or -1 means the saved session cannot be used, so the full
                            // authorization page opens; on 1 the caller gets code 0. Any other
                            // code reaches neither listener.
                            if (code == 401 || code == -1) {
                                Log.e("tag", "失效一键登录");
                                oneKeyLogin(activity, ioneKeyLoginCallBack);
                            } else if (code == 1) {
                                Log.e("tag", "oneKeyLoginUtils quickLogin Success");
                                iCallback.callback(0,jsonObject);
                                ioneKeyLoginCallBack.success(jsonObject);
                            }
                        }
                    });
                } else {
                    Log.e("tag", "一键登录");
                    // When this flag is set, no page is opened and the listener gets fail(1,
                    // "autologin").
                    if(SharePreUtils.getBoolean("isNotOneKeyLoginSuccess")){
                        ioneKeyLoginCallBack.fail(1, "autologin");
                    } else {
                        oneKeyLogin(activity, ioneKeyLoginCallBack);
                    }
                }
                // Runs as soon as the branch above has started its work, without waiting for any
                // login result.
                INAPI.getInstance().instanceFloatViewManager(activity);
            }

            @Override
            public void onPreLoginFailure(String error) {
                Log.e("tag", "预登录失败：" + error);
                // The listener is told first; the error text is then parsed as JSON and its "code"
                // field stored under onekeylogin_code, and a JSONException is rethrown unchecked.
                ioneKeyLoginCallBack.fail(PRE_LOGIN_FAILE, error);
                try {
                    JSONObject jsonObject = new JSONObject(error);
                    SharePreUtils.putString("onekeylogin_code",jsonObject.getString("code"));

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * 一键登录
     * @param activity
     */
    private static void oneKeyLogin(final Activity activity, IoneKeyLoginCallBack ioneKeyLoginCallBack) {
        // UIConfigUtils fills the builder for the current mSdkType and receives mICallback and the
        // listener, so both must already be set by doOneKeyLogin.
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();

        UIConfigUtils.setCustomUITheme(activity, mSdkType, builder, mICallback, ioneKeyLoginCallBack);
        UIConfigBuild build = builder.build();
        RichAuth.getInstance().login(activity, build, new TokenCallback() {
            @Override
            public void onTokenSuccessResult(String token, String carrier) {
                Log.e("tag", "token获取成功，carrier:" + carrier);

                // The carrier is passed on with the token because the phone-number request sends
                // both.
                mToken = token;
                getPhoneNumber(activity, token, carrier,ioneKeyLoginCallBack);
            }

            @Override
            public void onTokenFailureResult(String error) {
                Log.e("tag", "onTokenFailureResult" + error);
                ioneKeyLoginCallBack.fail(GET_TOKEN_FAILE, error);
            }
        });
    }

    /**
     * 获取手机号码
     * @param token
     * @param carrier
     */
    private static void getPhoneNumber(Activity activity, String token, String carrier,IoneKeyLoginCallBack ioneKeyLoginCallBack) {

        final String getPhoneNumRequesUrl = Constant.URL_ONEKEYLOGIN_GETPHONENUM;

        Map<String, Object> params = new HashMap<>();
        params.put("app_id", SysTools.getMetaData(activity, "QC_SMALL_APP_ID"));
        params.put("carrier", carrier);
        params.put("token", token);
        // The sign is computed with the secret from SmallManager while the map holds only app_id,
        // carrier and token, so the sign entry is not part of its own input.
        params.put("sign", HashUtils.getSign(params, SmallManager.getInstance().getSecret()));

        // A fresh task is made for each request because an AsyncTask runs only once. onCancel also
        // fires when every attempt failed, and it is reported the same way as a bad reply.
        QcHttpAsyTask.newInstance().doPost(activity, getPhoneNumRequesUrl, params, new QcHttpCallBack() {
            @Override
            public void onResponse(String response) {
                Log.e("tag","授权成功返回："+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    // Only ret 1 counts, and the number is read from content.phone; any other ret,
                    // or a missing field, reports GET_PHONENUM_FAILE.
                    if (ret == 1) {
                        JSONObject content = jsonObject.getJSONObject("content");
                        String phoneNum = content.getString("phone");
                        Log.e("tag", "手机号：" + phoneNum);
                        authPhoneNumLogin(activity, token, phoneNum, ioneKeyLoginCallBack);
                    } else {
                        ioneKeyLoginCallBack.fail(GET_PHONENUM_FAILE, "获取手机号失败");
                    }
                } catch (JSONException e) {
                    ioneKeyLoginCallBack.fail(GET_PHONENUM_FAILE, "获取手机号失败");
                }

            }

            @Override
            public void onCancel() {
                Log.e("tag", "授权失败");
                ioneKeyLoginCallBack.fail(GET_PHONENUM_FAILE, "获取手机号失败");
            }

        });
    }

    /**
     * 使用手机号码登录
     * @param token
     * @param phoneNum
     */
    private static void authPhoneNumLogin(Activity activity, String token, String phoneNum, IoneKeyLoginCallBack ioneKeyLoginCallBack) {
        final LoginModel model = new LoginModel();
        model.oneKeyLoginByPhone(activity, token, phoneNum, new LoginModel.LoginCallBack() {
            @Override
            public void result(int code, String msg, UserInfo userInfo) {
                if (code == 1) {
                    Log.e("tag", "一键登录成功：" + userInfo.toString());
                    // With this flag set, the next doOneKeyLogin tries quickLogin before showing
                    // the page.
                    SharePreUtils.putBoolean("oneKeyLogin", true);
                    SharePreUtils.putBoolean("taptap_login", false);
                    // With no listener the flags above are still saved, but no JSON is built, no
                    // real-name check runs and the page is not closed here.
                    if (ioneKeyLoginCallBack != null) {
                        JSONObject json = new JSONObject();
                        try {
                            // The phone is set first so that saveUserNameAndIsBindPhone below
                            // stores this number; LoginModel.userInfo then refers to the same
                            // object.
                            userInfo.setPhone(phoneNum);
                            LoginModel.userInfo = userInfo;
                            json.put("appId", QcSdkInfo.getAppId());
                            json.put("openId", userInfo.getOpenid());
                            json.put("authCode", userInfo.getAuth_code());
                            json.put("level", userInfo.getLevel());
                            json.put("limit", userInfo.getLimit());
                            json.put("notice", userInfo.getNotice());
                            json.put("expire_in", userInfo.getExpire_in());
                            json.put("msg", msg);
                            json.put("u", userInfo.getU());
                            // "type" is added only for a new registration; otherwise the key is
                            // absent.
                            if (userInfo.isIs_reg()) {
                                json.put("type", "regist");
                            }

                            UserInfoUtils.saveUserNameAndIsBindPhone(userInfo.getUser_account(),userInfo.getPhone());
                            LoginNoticeUtils.addNoticeListInfo(userInfo, json);
                            UserInfoUtils.isTaptapLogin(false,"oneKeyLogin");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Callers receive checkRealName's JSON and code, not the json built here; the
                        // listener hears of success only when the check passed.
                        INAPI.getInstance().checkRealName(activity, json, new ICallback() {
                            @Override
                            public void callback(int code, JSONObject jsonObject) {
                                Log.e("tag", "==实名验证成功==");
                                mICallback.callback(code,jsonObject);
                                if (code == 0) {
                                    ioneKeyLoginCallBack.success(jsonObject);
                                }
                            }
                        });
                        // The page closes and the dialogs clear right after checkRealName is
                        // called, not after its callback.
                        RichAuth.getInstance().closeOauthPage();
                        DialogStack.getInstance().clear();
                    }
                } else {
                    //关闭授权页
                    if(msg.contains("[6013]")){
                        RichAuth.getInstance().closeOauthPage();
                    }
                    // Any code other than 1 reaches the listener as PHONENUM_LOGIN_FAILE with the
                    // server message; only a message containing "[6013]" also closes the page
                    // first.
                    ioneKeyLoginCallBack.fail(PHONENUM_LOGIN_FAILE, msg);
                }
            }
        });
    }

}
