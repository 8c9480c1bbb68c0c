/*
 * Adapts the LRMasterBaseSDK contract to the QcSmallApi channel SDK. Each override forwards the
 * game's request, mostly on the inherited mActivity rather than the passed context, and turns
 * QcSmallApi's integer status and JSON result into calls on the game's callback objects. Login,
 * payment, ads, role events, quit and Activity lifecycle all flow through the one shared instance.
 * The switch-account listener has to be registered before login for switches to reach the game,
 * and isSwitch links the two so that a switch is reported once per successful login.
 */
package com.lib.master.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.jalmezo.master.api.LRMasterBaseSDK;
import com.jalmezo.master.callback.LRMasterCallBack;
import com.jalmezo.master.callback.LRMasterInitCallBack;
import com.jalmezo.master.callback.LRMasterQuitCallBack;
import com.jalmezo.master.callback.LRMasterSwitchAccountCallback;
import com.jalmezo.master.callback.LRVideoCallBack;
import com.jalmezo.master.entity.LRMasterConfig;
import com.jalmezo.master.entity.LRMasterErrorInfo;
import com.jalmezo.master.entity.pay.LRMasterCpPayInfo;
import com.jalmezo.master.entity.user.LRMasterGotUserInfo;
import com.jalmezo.master.entity.user.LRMasterPlatformSubUserInfo;
import com.jalmezo.master.enums.LRMasterGameAction;
import com.jalmezo.master.utils.LogUtil;
import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.qcsmallsdk.QcTaptapApi;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.utils.SysTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LRMasterSDK extends LRMasterBaseSDK{

    /**
     * Shared instance handed out by getInstance; it stays null until the first call.
     */
    private static LRMasterSDK masterSDK = null;
    /**
     * Set false on each successful login and set true once the switch listener has been told, so
     * at most one onSwitchSuccess is sent per login.
     */
    private boolean isSwitch = false;
    public LRMasterSDK(){}

    /**
     * 获取单例
     */
    public static LRMasterSDK getInstance(){
        // Creates the instance only when none is stored yet, then returns the stored one.
        if (masterSDK == null) {
            synchronized (objects) {
                masterSDK = new LRMasterSDK();
            }
        }
        return masterSDK;
    }

    @Override
    public void initApplication(Context context, LRMasterConfig masterConfig) {
        super.initApplication(context, masterConfig);
    }

    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
    }

    @Override
    public void initSDK(Activity activity, final LRMasterInitCallBack initCallBack) {
        // Only statuses 0 and -1 reach initCallBack; any other status calls neither onInitSuccess
        // nor onInitFail.
        QcSmallApi.init(activity, new IQcCallback() {
            @Override
            public void callback(int status, JSONObject data) {
                if (status == 0) {
                    initCallBack.onInitSuccess();
                } else if (status == -1) {
                    Log.e("tag", "初始化失败："+data.toString());
                    initCallBack.onInitFail();
                }
            }
        });
    }

    /**
     * Kept in a field because the second callback passed to QcSmallApi.login reads it; it is null
     * until setFloatViewSwitchAccountListener runs, and until then switches are ignored.
     */
    public LRMasterSwitchAccountCallback switchCallback;
    @Override
    public void setFloatViewSwitchAccountListener(final Context context, final LRMasterSwitchAccountCallback switchAccountCallback) {
        super.setFloatViewSwitchAccountListener(context, switchAccountCallback);
        switchCallback = switchAccountCallback;
    }

    @Override
    public void loadRewardVideoAd(Activity activity, String codeId, LRVideoCallBack iCallBack) {
        LogUtil.i( "==========loadRewardVideoAd==========");
        // The fixed "R1" is passed through as given. Only 200 (loaded) and -1 (failed) are
        // forwarded, and other statuses leave iCallBack uncalled.
        QcSmallApi.loadRewardVideoAd(activity, "R1", codeId, new IQcCallback() {
            @Override
            public void callback(int status, JSONObject data) {
                if (status == 200) {
                    Log.e("tag", "广告加载成功回调：200");
                    iCallBack.callback(200, data);
                } else if (status == -1) {
                    Log.e("tag", "广告加载失败回调");
                    iCallBack.callback(-1, data);
                }
            }
        });
    }

    @Override
    public void showRewardVideoAd(Activity activity, String codeId, LRVideoCallBack iCallBack) {
        LogUtil.i( "==========showRewardVideoAd==========");
        // Forwards statuses 200, -1, 201, 202, 204, 205, 206 and 207 unchanged with their data;
        // any other status, such as 203, is dropped.
        QcSmallApi.showRewardVideoAd(activity, "R1", codeId, new IQcCallback() {
            @Override
            public void callback(int status, JSONObject data) {
                if (status == 200) {
                    iCallBack.callback(200, data);
                } else if (status == -1) {
                    iCallBack.callback(-1, data);
                }else if (status == 204) {
                    iCallBack.callback(204, data);
                } else if (status == 207) {
                    iCallBack.callback(207, data);
                } else if (status == 205) {
                    iCallBack.callback(205, data);
                } else if (status == 206) {
                    iCallBack.callback(206, data);
                } else if (status == 202) {
                    iCallBack.callback(202, data);
                } else if (status == 201) {
                    iCallBack.callback(201, data);
                }
            }
        });
    }

    @Override
    public void login(Context context, final LRMasterCallBack<LRMasterGotUserInfo> callBack) {
        // The base login runs first. QcSmallApi.login is then started on mActivity, not on
        // context, with two callbacks: the first carries the login result and the second is the
        // one wired to the switch-account listener.
        super.login(context, callBack);
        QcSmallApi.login(mActivity,  new IQcCallback() {
            @Override
            public void callback(int status, JSONObject data) {
                Log.e("tag", "login"+status+" "+data);
                if (status == 0) {
                    Log.e("tag", "sdk 登录成功");
                    LRMasterGotUserInfo masterGotUserInfo = new LRMasterGotUserInfo();
                    try {
                        // isSwitch is cleared before parsing, so the next switch is reported again
                        // even if this parse then fails.
                        isSwitch = false;
                        // getString throws when openId or authCode is absent; the catch only logs,
                        // so callBack then gets neither onSuccess nor onFailed.
                        masterGotUserInfo.setOpenid(data.getString("openId"));
                        masterGotUserInfo.setAuthCode(data.getString("authCode"));
                        masterGotUserInfo.setStatus(0);
                        //登录成功，通知CP
                        callBack.onSuccess(masterGotUserInfo);
                    } catch (JSONException e) {
                        Log.e("tag", "登录成功解析异常："+e.toString());
                    }
                } else if (status == -1) {
                    Log.e("tag", "sdk 登录失败");
                    // Failure is reported with the fixed code -100103; statuses other than 0 and
                    // -1 are ignored.
                    callBack.onFailed(new LRMasterErrorInfo(-100103, "登录失败"));
                }
            }
        }, new IQcCallback() {
            @Override
            public void callback(int status, JSONObject data) {
                // Status and data are ignored. With a listener registered, only the first call
                // after a login reaches onSwitchSuccess, and later ones are swallowed until the
                // next successful login resets isSwitch.
                if (switchCallback != null) {
                    Log.e("libMaster", "切换账号啦");
                    if (!isSwitch) {
                        switchCallback.onSwitchSuccess();
                        isSwitch = true;
                    }
                }
            }
        });
    }

    @Override
    public void logout(Context context, LRMasterCallBack<String> callBack) {
        Log.e("tag", "=====logout======");
        QcSmallApi.logout(mActivity);
    }
    @Override
    public void doPayBySDK(Context context, LRMasterCpPayInfo cpPayInfo, final LRMasterCallBack<Bundle> masterPayCallBack) {
        // The base handling runs first. The call below then multiplies the converted CP amount by
        // 100 because QcSmallApi.buy takes cents, so a converted amount of 6 is sent as 600. Role
        // and zone fields come from cpPayInfo's CP user info.
        super.doPayBySDK(context, cpPayInfo, masterPayCallBack);
        //单位是分
        QcSmallApi.buy(mActivity, cpPayInfo.getCpOrderId(), convertAmount(cpPayInfo.getAmount()) * 100, cpPayInfo.getProductId(), cpPayInfo.getProductName(),
                cpPayInfo.getCount(), cpPayInfo.getProductDesc(), cpPayInfo.getCpUserInfo().getRoleId(),
                cpPayInfo.getCpUserInfo().getRoleName(), cpPayInfo.getCpUserInfo().getGameLevel(), cpPayInfo.getCpUserInfo().getVipLevel(),
                cpPayInfo.getZoneName(), cpPayInfo.getZoneId(), "无",
                Integer.valueOf(cpPayInfo.getCpUserInfo().getBalance()), cpPayInfo.getDeveloperUrl(), cpPayInfo.getExtraData(),
                new IQcCallback() {
                    @Override
                    public void callback(int status, JSONObject data) {
                        // Status 0 returns the channel order id under key_order_id, and optString
                        // gives an empty string if pay_oid is missing. Every other status is a
                        // failure carrying the status as its code, with 102 labelled cancelled and
                        // the rest unfinished.
                        if (status == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_order_id", data.optString("pay_oid"));
                            masterPayCallBack.onSuccess(bundle);
                        } else {
                            masterPayCallBack.onFailed(new LRMasterErrorInfo(status, status == 102 ? "支付取消" : "支付未完成"));
                        }
                    }
                }
        );
    }

    @Override
    public void submitUserInfo(Context context, LRMasterGameAction masterGameAction, LRMasterPlatformSubUserInfo subInfo) {
        Log.e("tag", "=====submitUserInfo======");
        // The same six fields go with every event and only LEVEL_UP adds one. Any other action
        // builds the map but posts nothing.
        Map<String, Object> info = new HashMap<>();
        info.put("server_id", subInfo.getZoneId());
        info.put("server_name", subInfo.getZoneName());
        info.put("role_id", subInfo.getRoleId());
        info.put("role_name", subInfo.getRoleName());
        info.put("role_level", subInfo.getGameLevel());
        info.put("balance", subInfo.getBalance());
        if (masterGameAction == LRMasterGameAction.ENTER_SERVER) {
            QcSmallApi.postEvent(mActivity, "enterServer", info);
        } else if (masterGameAction == LRMasterGameAction.CREATE_ROLE) {
            QcSmallApi.postEvent(mActivity, "createRole", info);
        } else if (masterGameAction == LRMasterGameAction.LOGIN) {
            QcSmallApi.postEvent(mActivity, "roleLogin", info);
        } else if (masterGameAction == LRMasterGameAction.LEVEL_UP) {
            // role_aflevel repeats the current game level, so in the posted map it equals
            // role_level.
            info.put("role_aflevel", subInfo.getGameLevel());
            QcSmallApi.postEvent(mActivity, "upgradeRole", info);
        }
    }


    /**
     * Each lifecycle override below calls the base method first and then hands the event to
     * QcSmallApi on mActivity, ignoring the context argument. Here the second argument is passed
     * as null.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        QcSmallApi.onCreate(mActivity, null);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        QcSmallApi.onResume(mActivity);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        QcSmallApi.onPause(mActivity);
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        QcSmallApi.onDestroy(mActivity);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        super.onConfigurationChanged(context, newConfig);
        QcSmallApi.onConfigurationChanged(mActivity, newConfig);
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        QcSmallApi.onStart(mActivity);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        QcSmallApi.onStop(mActivity);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        super.onNewIntent(context, intent);
        QcSmallApi.onNewIntent(mActivity, intent);
    }

    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        QcSmallApi.onRestart(mActivity);
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        super.onSaveInstanceState(context, outState);
        QcSmallApi.onSaveInstanceState(mActivity, outState);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        QcSmallApi.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QcSmallApi.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void onLoginVerifyResponse(Activity activity, String cpToken) {
        Log.e("tag", "====onLoginVerifyResponse====");
        //外显回调认证结果
        QcSmallApi.onLoginRsp(activity, cpToken);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void openTaptapMoment() {
        super.openTaptapMoment();
        QcTaptapApi.openMoment(mActivity);
    }

    @Override
    public void quit(Context context, final LRMasterQuitCallBack quitCallBack) {
        // Statuses other than 0 and -1 call neither quit nor cancel.
        QcSmallApi.exit(mActivity, new IQcCallback() {
            @Override
            public void callback(int status, JSONObject data) {
                if (status == 0) {
                    //用户选择退出，CP SDK进入退出状态
                    quitCallBack.quit();
                } else if (status == -1) {
                    //用户选择取消
                    quitCallBack.cancel();
                }
            }
        });
    }

    @Override
    public String[] getConfigKeys() {
        // Always an empty array, and a new one on each call.
        return new String[0];
    }

    @Override
    public String getChannelName() {
        // Reads the CHANNEL_NAME manifest metadata through mActivity; the splash screen branches
        // on the same key.
        return SysTools.getMetaData(mActivity, "CHANNEL_NAME");
    }

    @Override
    public String getPayType() {
        return "1";
    }

    @Override
    public boolean hadPlatformQuitUI() {
        // Returns true; quit relays the answer from QcSmallApi.exit instead of showing a prompt of
        // its own.
        return true;
    }

    @Override
    public String getPlatformVersion() {
        return "1.0";
    }

    @Override
    public void callNoticeDialog(Activity activity) {
        // This method and both screenToShare overloads pass straight to the base class with no
        // channel-specific work.
        super.callNoticeDialog(activity);
    }

    @Override
    public void screenToShare(Activity activity, String imgPath) {
        super.screenToShare(activity, imgPath);
    }

    @Override
    public void screenToShare(Activity activity, String shareCallback, String imgPath, boolean isAutoShare) {
        super.screenToShare(activity, shareCallback, imgPath, isAutoShare);
    }
}
