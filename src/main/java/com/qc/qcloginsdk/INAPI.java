/*
 * Runs the account flows on one shared instance: channelLogin shows the login dialog,
 * channel_union_api and quickLogin trade a TapTap grant or the saved token for a user, and
 * checkRealName holds a login result back until the server reports the account verified. Every
 * successful login goes through loginResult, which stores the user in LoginModel.userInfo, clears
 * the logining flag and builds the JSON the game receives. The logining flag and loginActivity
 * together block a second login dialog in the same activity, while logoutCallback and the static
 * floatViewManager are shared by all callers and replaced by whichever call sets them last. logout
 * and onDestory reset that shared state.
 */
package com.qc.qcloginsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcloginsdk.db.UserDao;
import com.qc.qcloginsdk.dialog.BaseDialogStack;
import com.qc.qcloginsdk.dialog.DialogStack;
import com.qc.qcloginsdk.dialog.NewChannelLoginDialog;
import com.qc.qcloginsdk.dialog.RealNameDialog;
import com.qc.qcloginsdk.utils.LoginNoticeUtils;
import com.qc.qcloginsdk.utils.UserInfoUtils;
import com.qc.qcloginsdk.widget.FloatViewManager;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.login.UserInfo;
import com.qc.qcsmallsdk.small.Constant;
import com.qc.qcsmallsdk.utils.SharedPreferenceUtil;
import com.qc.qcsmallsdk.utils.SysTools;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform's account API: the login dialogs, TapTap union login, one-key quick login,
 * real-name check, logout and the float view. The logout callback last registered (channelLogin
 * or oneKeyLoginLogout) hears every logout.
 */
public class INAPI {
    /**
     * Eager singleton, so every activity that calls in shares one login state, one logout callback
     * and one float view.
     */
    private static final INAPI INSTANCE = new INAPI();
    /**
     * instanceFloatViewManager releases the current one before creating the next, and
     * releaseFloatView nulls it after release.
     */
    public static FloatViewManager floatViewManager;
    /**
     * Set by channelLogin and cleared by loginResult, logout and onDestory; while set, a repeat
     * channelLogin from the same activity is refused.
     */
    private boolean logining;
    /** The activity whose login runs; a new activity may start its own. */
    private WeakReference<Activity> loginActivity = new WeakReference<>(null);
    private ICallback logoutCallback;

    public static INAPI getInstance() {
        return INSTANCE;
    }

    public void setLogining(boolean logining) {
        this.logining = logining;
    }

    /** Shows the account login; login hears 0 and the login result, tapChosen the TapTap choice. */
    public void channelLogin(final Activity activity, final ICallback login, ICallback logout, ICallback tapChosen) {
        // Assigned before the duplicate check, so even a refused repeat call replaces the logout
        // callback.
        logoutCallback = logout;
        // Only a second call from the same activity is refused; another activity, or one whose
        // reference was collected, opens a fresh dialog.
        if (logining && loginActivity.get() == activity) {
            Log.e("tag", "a login is running");
            return;
        }
        logining = true;
        loginActivity = new WeakReference<>(activity);
        SharePreUtils.init(activity);
        NewChannelLoginDialog dialog = new NewChannelLoginDialog(activity);
        dialog.setCallback(new ICallback() {
            @Override
            public void callback(int code, JSONObject result) {
                if (code == 0) {
                    // On success the kept login dialogs are dismissed and the float view is
                    // created before the game hears the result.
                    BaseDialogStack.getInstance().clear();
                    instanceFloatViewManager(activity);
                }
                login.callback(code, result);
                if (code == 0) {
                    // The notice is shown after the game's callback, so the game handles the login
                    // result first.
                    LoginNoticeUtils.showLoginNotice(activity, result);
                }
            }
        });
        dialog.setChannelCallBack(tapChosen);
        // When the activity is null or finishing, push shows nothing, yet logining stays set until
        // logout or onDestory.
        BaseDialogStack.getInstance().push(dialog, activity);
    }

    /** The game's verify result for this login; a refusal by the server is shown as the intercept message. */
    public void onLoginRsp(final Activity activity, String data) {
        UserInfo user = LoginModel.userInfo;
        // Without a logged-in user nothing is sent.
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("open_id", user.getOpenid());
        params.put("data", data);
        LoginModel.post(activity, Constant.URL_LOGIN_RSP, params, new ICallback() {
            @Override
            public void callback(int ret, JSONObject response) {
                // Only a ret other than 1 stores the server's msg as the intercept message; a
                // success does nothing further.
                if (ret != 1) {
                    LoginNoticeUtils.setLoginInterceptMsg(activity, response.optString("msg"));
                }
            }
        });
    }

    /** Signs out at the server, forgets the user and tells the registered logout callback. */
    public void logout(final Activity activity) {
        final UserInfo user = UserDao.getInstance(activity).getCurUser();
        // One reset shared by both paths, so the local logout and the callback happen whether or
        // not a server request is made.
        final Runnable done = new Runnable() {
            @Override
            public void run() {
                // Clears the saved user, the in-memory user and the stored name and phone, then
                // reopens login by clearing logining.
                UserDao.getInstance(activity).clear();
                LoginModel.userInfo = null;
                UserInfoUtils.saveUserNameAndIsBindPhone("", "");
                logining = false;
                releaseFloatView();
                if (logoutCallback != null) {
                    logoutCallback.callback(0, new JSONObject());
                }
            }
        };
        // With no saved user the reset runs at once, without contacting the server.
        if (user == null) {
            done.run();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        LoginModel.post(activity, Constant.URL_LOGOUT, params, new ICallback() {
            @Override
            public void callback(int ret, JSONObject response) {
                // The reset runs for any ret, so a failed server logout still logs out locally.
                done.run();
            }
        });
    }

    /**
     * Clears both dialog stacks and the float view and reopens login; logoutCallback and the saved
     * user are kept.
     */
    public void onDestory(Activity activity) {
        BaseDialogStack.getInstance().clear();
        DialogStack.getInstance().clear();
        releaseFloatView();
        logining = false;
    }

    /** TapTap union login: 0 and the login result, else the server's ret and msg. */
    public void channel_union_api(final Activity activity, JSONObject tapData, final ICallback callback) {
        Map<String, Object> params = new HashMap<>();
        // A null tapData still sends the request, with empty strings for all three fields.
        params.put("access_token", tapData == null ? "" : tapData.optString("access_token"));
        params.put("mac_key", tapData == null ? "" : tapData.optString("mac_key"));
        params.put("unionid", tapData == null ? "" : tapData.optString("unionid"));
        new LoginModel().userRequest(activity, Constant.URL_UNION_LOGIN, params, new LoginModel.LoginCallBack() {
            @Override
            public void result(int code, String msg, UserInfo userInfo) {
                if (code == 1) {
                    // The taptap type makes loginResult report a TapTap login to UserInfoUtils.
                    JSONObject result = loginResult(activity, userInfo, "taptap");
                    instanceFloatViewManager(activity);
                    callback.callback(0, result);
                } else {
                    // Failures pass the server code on unchanged, with a msg object that falls
                    // back to the default failure text when msg is empty.
                    callback.callback(code, message(msg));
                }
            }
        });
    }

    public void oneKeyLoginLogout(final IQcCallback logout) {
        // A null listener clears logoutCallback, so later logouts notify nobody; otherwise it
        // replaces whatever channelLogin set.
        logoutCallback = logout == null ? null : new ICallback() {
            @Override
            public void callback(int code, JSONObject json) {
                logout.callback(code, json);
            }
        };
    }

    /** Logs the saved account back in: 1 and the login result, 401 when its login expired, -1 otherwise. */
    public void quickLogin(final Activity activity, final ICallback callback) {
        UserInfo saved = UserDao.getInstance(activity).getCurUser();
        // A missing user or an empty token fails with -1 before any request.
        if (saved == null || TextUtils.isEmpty(saved.getToken())) {
            callback.callback(-1, message("没有可用的登录"));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", saved.getToken());
        new LoginModel().userRequest(activity, Constant.URL_QUICK_LOGIN, params, new LoginModel.LoginCallBack() {
            @Override
            public void result(int code, String msg, UserInfo userInfo) {
                if (code == 1) {
                    // Unlike the other logins, success is reported as 1, and no float view is
                    // created here.
                    callback.callback(1, loginResult(activity, userInfo, "oneKeyLogin"));
                } else {
                    // Only 401 passes through; any other failure code, such as 500, becomes -1.
                    callback.callback(code == 401 ? 401 : -1, message(msg));
                }
            }
        });
    }

    public void instanceFloatViewManager(Activity activity) {
        releaseFloatView();
        floatViewManager = new FloatViewManager(activity);
    }

    /** Passes the login result on once the account is verified, asking for name and ID number first if not. */
    public void checkRealName(final Activity activity, final JSONObject loginResult, final ICallback callback) {
        final UserInfo user = LoginModel.userInfo;
        // Without a logged-in user the failure message is toasted and -1 is returned.
        if (user == null) {
            callback(activity, callback, -1, message("请先登录"));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        LoginModel.post(activity, Constant.URL_REAL_NAME_CHECK, params, new ICallback() {
            @Override
            public void callback(int ret, JSONObject response) {
                JSONObject content = response.optJSONObject("content");
                // A ret of 1 without content becomes -1, so a failure is never reported as 1;
                // other codes pass through as they are.
                if (ret != 1 || content == null) {
                    INAPI.this.callback(activity, callback, ret == 1 ? -1 : ret, message(response.optString("msg")));
                } else if (content.optBoolean("verified")) {
                    callback.callback(0, loginResult);
                } else if (!activity.isFinishing()) {
                    new RealNameDialog(activity, user.getToken(), new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(0, loginResult);
                        }
                    }).show();
                }
            }
        });
    }

    /** Hands a failure on, showing its message. */
    public void callback(Activity activity, ICallback callback, int code, JSONObject json) {
        // json may be null; the toast appears only for a non-empty msg, while the callback runs in
        // every case.
        String msg = json == null ? "" : json.optString("msg");
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        callback.callback(code, json);
    }

    /**
     * Makes the user the logged-in one and gives the login result the game gets: appId, openId,
     * authCode, notice, expire_in, u, and type "regist" for a new account.
     */
    public JSONObject loginResult(Activity activity, UserInfo user, String loginType) {
        LoginModel.userInfo = user;
        // Clearing logining here lets a new login dialog open in the same activity.
        logining = false;
        UserInfoUtils.saveUserNameAndIsBindPhone(user.getUser_account(), user.getPhone());
        // the account centre asks for the coupon balance of the account saved here
        SharedPreferenceUtil.savePreference(activity, "lr_userAccount", user.getUser_account());
        UserInfoUtils.isTaptapLogin("taptap".equals(loginType), loginType);
        JSONObject json = new JSONObject();
        try {
            json.put("appId", SysTools.getMetaData(activity, "QC_SMALL_APP_ID"));
            json.put("openId", user.getOpenid());
            json.put("authCode", user.getAuth_code());
            json.put("notice", user.getNotice());
            json.put("expire_in", user.getExpire_in());
            json.put("u", user.getU());
            // type is added only for a newly registered account.
            if (user.isIs_reg()) {
                json.put("type", "regist");
            }
        } catch (JSONException e) {
            // A failed put is logged, and the keys added before it are still returned.
            Log.e("tag", "login result: " + e);
        }
        return json;
    }

    private void releaseFloatView() {
        // Nulling the field makes repeated calls do nothing.
        if (floatViewManager != null) {
            floatViewManager.release();
            floatViewManager = null;
        }
    }

    private static JSONObject message(String msg) {
        JSONObject json = new JSONObject();
        try {
            // A null or empty msg falls back to a default failure text, so the returned object
            // always holds a msg key.
            json.put("msg", TextUtils.isEmpty(msg) ? "请求失败" : msg);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
