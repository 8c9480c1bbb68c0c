/*
 * Base for channel adapters: it holds the game's activity, config and callbacks, and gives default
 * behaviour for the platform API calls, which a channel subclass can override. initApplication
 * runs first and loads config using the subclass's getConfigKeys, then sets up logging and crash
 * handling. initGameActivity stores the activity, and initSDK then leads to init, which fetches
 * the OAID (the migufun channel skips this) and calls SdkInitUtil.init on the UI thread with the
 * stored init callback. Login and order requests go to the server through onGotUserInfo and
 * onGotOrderInfo after a network check. Phone and storage permissions are requested in a chain
 * that continues in onRequestPermissionsResult, and refusals are saved in preferences so they are
 * not asked for again.
 */
package com.jalmezo.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.jalmezo.master.ad.QcMasterAdApi;
import com.jalmezo.master.callback.LRMasterCallBack;
import com.jalmezo.master.callback.LRMasterInitCallBack;
import com.jalmezo.master.callback.LRMasterQuitCallBack;
import com.jalmezo.master.callback.LRMasterSwitchAccountCallback;
import com.jalmezo.master.callback.LRMasterUpdateCallback;
import com.jalmezo.master.callback.LRPermissionCallBack;
import com.jalmezo.master.callback.LRVideoCallBack;
import com.jalmezo.master.entity.LRMasterConfig;
import com.jalmezo.master.entity.LRMasterErrorInfo;
import com.jalmezo.master.entity.LRMasterMemberInfo;
import com.jalmezo.master.entity.LRMasterSDKConfigInfo;
import com.jalmezo.master.entity.pay.LRMasterCpPayInfo;
import com.jalmezo.master.entity.pay.LRMasterGotPayInfo;
import com.jalmezo.master.entity.pay.LRMasterPayChannel;
import com.jalmezo.master.entity.user.LRMasterGotUserInfo;
import com.jalmezo.master.entity.user.LRMasterLoginChannel;
import com.jalmezo.master.entity.user.LRMasterPlatformSubUserInfo;
import com.jalmezo.master.enums.LRMasterGameAction;
import com.jalmezo.master.http.LRMasterGotPayOrderTask;
import com.jalmezo.master.http.LRMasterGotUserTask;
import com.jalmezo.master.http.LRMasterHttp;
import com.jalmezo.master.utils.ConfigUtil;
import com.jalmezo.master.utils.CrashHandler;
import com.jalmezo.master.utils.LRAppPreference;
import com.jalmezo.master.utils.LogUtil;
import com.jalmezo.master.utils.NetworkUtil;
import com.jalmezo.master.utils.OAIDReflexUtil;
import com.jalmezo.master.utils.RoleInfoSubmitUtils;
import com.jalmezo.master.utils.SdkInitUtil;
import com.jalmezo.master.utils.SharedPreferenceUtil;
import com.jalmezo.master.utils.UIUtil;
import com.sdk.taptapshare.dialog.WebviewDialog;
import com.sdk.taptapshare.LRSDK;

import java.util.Map;

/**
 * 渠道SDK API基类
 */
public abstract class LRMasterBaseSDK implements LRMasterApi.LRMasterPlatformAPI, LRMasterApi.MasterJYAPI {

    /**
     * Set by initGameActivity. requestPermission and onRequestPermissionsResult read it, so
     * initGameActivity must run before them or those calls dereference null.
     */
    public Activity mActivity;

    /**
     * Both are set in initApplication. configInfo is also handed to CrashHandler there.
     */
    public LRMasterConfig masterConfig;
    public LRMasterSDKConfigInfo configInfo;

    /**
     * Kept by initSDK and only passed on to SdkInitUtil.init, which reports the init result
     * through it.
     */
    private LRMasterInitCallBack mInitCallBack;

    /**
     * Set by requestPermission. It stays null unless this class asked for the permission, so the
     * result handler checks for null before using it.
     */
    private LRPermissionCallBack mPermissionCallBack;

    public LRMasterCallBack<LRMasterGotUserInfo> loginCallBack;

    public LRMasterCallBack<Bundle> payCallBack;

    public LRMasterQuitCallBack quitCallBack;

    /**
     * Static application context from initApplication. requestPermission uses it to read
     * targetSdkVersion.
     */
    public static Context mContext;

    /**
     * Request codes that onRequestPermissionsResult uses to tell the two permission requests
     * apart. READ_PHONE_REQUEST_CODE is never assigned, so it keeps the int default of 0, and the
     * two codes stay distinct (0 and 1).
     */
    private static int WRITER_READ_CODE = 1;
    private static int READ_PHONE_REQUEST_CODE;

    public static Object[] objects = new Object[0];

    @Override
    public void initApplication(final Context context, LRMasterConfig masterConfig) {
        mContext = context;
        try {
            // Class.forName loads and initialises AsyncTask on the calling thread. Any failure is
            // only printed, and setup goes on.
            Class.forName("android.os.AsyncTask");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.masterConfig = masterConfig;
        // Saves the landscape flag under "screen" before config loading, so later code can read
        // the orientation from preferences.
        SharedPreferenceUtil.savePreference(context, "screen", masterConfig.isLandscape());
        // Config is looked up by the keys the subclass returns, so getConfigKeys must work before
        // any activity exists.
        this.configInfo = ConfigUtil.loadConfig(context, getConfigKeys());
        OAIDReflexUtil.init(context);
        LogUtil.setCPLogDebug(masterConfig.isDebug());
        LRMasterHttp.setIsDebug(masterConfig.isDebug());

        LogUtil.i("==========initApplication==========");
        CrashHandler.getInstance().init(context, configInfo, this);
        // A non-zero error code means the config file could not be read. It is only logged, and
        // initialisation still finishes.
        int code = configInfo.getErrorCode();
        if (code != 0) {
            LogUtil.i("缺少sdk.properties文件(可忽略)");
        }
    }

    @Override
    public void autoLogin(Context context, LRMasterCallBack<LRMasterGotUserInfo> callBack) {
        LogUtil.i("==========autoLogin==========");
    }

    @Override
    public void initGameActivity(Activity activity) {
        LogUtil.i("==========initGameActivity==========");
        // The activity is stored first, then passed to the share SDK's own init.
        this.mActivity = activity;
        LRSDK.initSdk(activity);
    }


    @Override
    public void initSDK(Activity activity, LRMasterInitCallBack initCallBack) {
        LogUtil.i("==========initSDK==========");
        // The callback must be stored before init runs, because init passes mInitCallBack to
        // SdkInitUtil.init, possibly later on the UI thread.
        this.mInitCallBack = initCallBack;
        init(activity);
    }

    @Override
    public void login(Context context, LRMasterCallBack<LRMasterGotUserInfo> loginCallBack) {
        LogUtil.i("==========login==========");
        // Base login only keeps the callback. A subclass is expected to start the real login and
        // report through loginCallBack.
        this.loginCallBack = loginCallBack;
    }
    /**
     * 游戏登录token校验响应接口
     * @param context 上下文
     * @param response 服务器登录校验后返回的数据
     */
    @Override
    public void onLoginVerifyResponse(Activity context, String response) {
        LogUtil.i("==========onLoginVerifyResponse==========");
    }

    @Override
    public void setFloatViewSwitchAccountListener(Context context, LRMasterSwitchAccountCallback callback) {
        LogUtil.i("==========setFloatViewSwitchAccountListener==========");
    }

    @Override
    public void doPayBySDK(Context context, LRMasterCpPayInfo cpPayInfo, LRMasterCallBack<Bundle> callBack) {
        LogUtil.i("==========doPayBySDK==========");
        // Base pay only keeps the callback for a subclass to use.
        payCallBack = callBack;
    }

    @Override
    public void submitGiftCode(Context context, String code) {
        LogUtil.i("==========submitGiftCode==========");
    }

    @Override
    public void screenToShare(Activity activity, String orientation) {
        LogUtil.i("==========screenToShare==========:" + orientation);
        // orientation is parsed with Integer.valueOf, so a non-numeric string throws
        // NumberFormatException.
        LRSDK.screenToShare(activity, Integer.valueOf(orientation));
    }

    @Override
    public void screenToShare(Activity activity, String orientation, String tapMsg, boolean autoScreen) {
        LogUtil.i("==========screenToShare==========:" + orientation + "===" + tapMsg);
        // autoScreen true shows the share UI. False shares a screenshot directly with tapMsg
        // attached.
        if (autoScreen) {
            LRSDK.showTapShareUI(activity,Integer.valueOf(orientation),tapMsg);
        } else {
            LRSDK.screenToShare(activity, Integer.valueOf(orientation), tapMsg);
        }
    }

    @Override
    public void callNoticeDialog(Activity activity) {
        LogUtil.i("==========callNoticeDialog==========");
        LRSDK.callNoticeDialog(activity);
    }

    @Override
    public void openTaptapMoment() {
        LogUtil.i("==========openTaptapMoment==========");
    }

    @Override
    public int convertAmount(String amount) {

        // Keeps the whole-number part and drops anything after the first dot. For example, "12.50"
        // splits into "12" and "50", so it returns 12, while "100" returns 100. Text that is not a
        // number throws NumberFormatException, and a null amount throws NullPointerException.
        if (amount.contains(".")) {
            return Integer.valueOf(amount.split("\\.")[0]);
        } else {
            return Integer.valueOf(amount);
        }
    }

    @Override
    public void submitUserInfo(Context context, LRMasterGameAction action, LRMasterPlatformSubUserInfo userInfo) {
        LogUtil.i("==========submitUserInfo==========："+action);
        // When offline, only a toast is shown and nothing is reported.
        if(!NetworkUtil.isNetworkConnected(context)){
            Toast.makeText(context,"没有网络,请检查网络设置",Toast.LENGTH_LONG).show();
            return;
        }

        // Only level-up, enter-server and create-role actions are sent to the server. Any other
        // action passes the network check and then does nothing.
        if(action == LRMasterGameAction.LEVEL_UP
                || action == LRMasterGameAction.ENTER_SERVER
                || action == LRMasterGameAction.CREATE_ROLE){
            RoleInfoSubmitUtils.reportRoleInfo(context,action,userInfo);
        }
    }

    @Override
    public void quit(Context context, LRMasterQuitCallBack callBack) {
        // hadPlatformQuitUI is only logged here. The default quit dialog is shown either way, with
        // the caller's callback.
        LogUtil.i("==========this platform have exit ui:" + hadPlatformQuitUI() + "================");
        quitCallBack = callBack;
        UIUtil.showDefaultQuit(context, callBack);
    }

    @Override
    public void destroySDK(Context context) {
        LogUtil.i("==========destroySDK==========");
        // Clears the stored platform id and user name to empty strings, so no account data carries
        // over after destroy.
        LRAppPreference.getInstance(context).setPlatformId("");
        LRAppPreference.getInstance(context).setUserName("");
    }

    /**
     * 渠道统一请求服务端登录接口
     */
    @Override
    public void onGotUserInfo(Context context, String channelName, String sdkVersion,
                              Map<String, String> paramsMap, LRMasterCallBack<LRMasterGotUserInfo> loginCallBack){
        // When offline, loginCallBack gets onFailed.
        if(!NetworkUtil.isNetworkConnected(context)) {
            Toast.makeText(context,"没有网络,请检查网络设置",Toast.LENGTH_LONG).show();
            loginCallBack.onFailed(new LRMasterErrorInfo(-100000, "网络异常，请检查网络连接"));
            return;
        }

        // Bundles the channel name, SDK version and channel parameters into one request. The task
        // sends it, and the server's result reaches loginCallBack.
        LRMasterLoginChannel loginChannel = new LRMasterLoginChannel(context,channelName,sdkVersion,paramsMap);

        LRMasterGotUserTask.newInstance(context).doRequest(loginChannel, loginCallBack);
    }


    /**
     * 渠道统一请求服务端下单接口
     */
    @Override
    public void onGotOrderInfo(Context context, String channelName,
                               String sdkVersion, String payType, LRMasterCpPayInfo cpPayInfo,
                               Map<String, Object> paramsMap, LRMasterCallBack<LRMasterGotPayInfo> payOrderCallBack){
        // Offline here shows a toast and returns without calling payOrderCallBack, so a caller
        // that waits for it gets no reply.
        if(!NetworkUtil.isNetworkConnected(context)) {
            Toast.makeText(context,"没有网络,请检查网络设置",Toast.LENGTH_LONG).show();
            return;
        }

        // Builds the order request from the channel data, the pay type and the game's pay info.
        // LRMasterGotPayOrderTask sends it and reports to payOrderCallBack.
        LRMasterPayChannel payChannel = new LRMasterPayChannel(context,channelName,sdkVersion,payType,cpPayInfo,paramsMap);

        LRMasterGotPayOrderTask.newInstance(context).doRequest(payChannel, payOrderCallBack);
    }


    @Override
    public void logout(Context context, LRMasterCallBack<String> callBack) {
        LogUtil.i("==========logout==========");
    }

    @Override
    public void onCheckUpdate(final Activity activity, final LRMasterUpdateCallback callback) {
        // Reports checkFinish(false) at once without any check. A subclass that can update
        // overrides this.
        callback.checkFinish(false);
    }


    @Override
    public void onDestroy(Context context) {
        LogUtil.i("==========onDestroy==========");
    }

    @Override
    public LRMasterMemberInfo onGetMemberInfo(Context context) {
        LogUtil.i("==========onMemberRight==========");
        // Returns null, so callers must handle a missing member info.
        return null;
    }

    @Override
    public void loadRewardVideoAd(Activity activity, String adKey, LRVideoCallBack adHandler) {
        LogUtil.i("==========loadRewardVideoAd==========" + ConfigUtil.getMetaData(activity, "PLACEMENT_ID"));
        // The placement id is read from config under the key PLACEMENT_ID on every call. Loading
        // and showing both use the same id and the game's adKey.
        QcMasterAdApi.loadRewardVideoAd(activity, ConfigUtil.getMetaData(activity, "PLACEMENT_ID"),  adKey, adHandler);
    }
    @Override
    public void showRewardVideoAd(Activity activity, String adKey, LRVideoCallBack adHandler) {
        LogUtil.i("==========showRewardVideoAd==========" + ConfigUtil.getMetaData(activity, "PLACEMENT_ID"));
        QcMasterAdApi.showRewardVideoAd(activity, ConfigUtil.getMetaData(activity, "PLACEMENT_ID"),  adKey, adHandler);
    }

    /**
     * The lifecycle hooks from here through onSaveInstanceState only log. A subclass overrides the
     * ones its channel SDK needs.
     */
    @Override
    public void onCreate(Context context) {
        LogUtil.i("==========onCreate==========");
    }

    @Override
    public void onStart(Context context) {
        LogUtil.i("==========onStart==========");
    }

    @Override
    public void onResume(Context context) {
        LogUtil.i("==========onResume==========");
    }

    @Override
    public void onPause(Context context) {
        LogUtil.i("==========onPause==========");
    }

    @Override
    public void onStop(Context context) {
        LogUtil.i("==========onStop==========");
    }

    @Override
    public void onRestart(Context context) {
        LogUtil.i("==========onRestart==========");
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        LogUtil.i("==========onNewIntent==========");
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        LogUtil.i("==========onActivityResult==========");
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        LogUtil.i("==========onConfigurationChanged==========");
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        LogUtil.i("==========onSaveInstanceState==========");
    }

    @Override
    public void goToWeb(Activity activity, String url) {
        LogUtil.i("==========goToWeb==========");
        // Opens the url in a new dialog on each call.
        WebviewDialog webViewDialog = new WebviewDialog(activity);
        webViewDialog.show(url);
    }

    /**
     * Keys that initApplication passes to ConfigUtil.loadConfig.
     */
    public abstract String[] getConfigKeys();

    /**
     * init compares this with "migufun" to choose its path and passes it to SdkInitUtil.init, so
     * it must not return null.
     */
    public abstract String getChannelName();

    public abstract String getPayType();

    /**
     * 是否有退出界面
     */
    public abstract boolean hadPlatformQuitUI();

    /**
     * 渠道的sdk的版本号
     */
    public abstract String getPlatformVersion();


    /**
     * Asks for permissions only when the "isPermission" flag is not yet saved. init runs whether
     * the user grants or cancels, and also runs at once when the flag is already set.
     */
    private void setPermission(final Activity activity) {

        boolean isPermission = (boolean) SharedPreferenceUtil.getPreference(activity, "isPermission", false);
        if (!isPermission) {
            requestPermission(activity, new LRPermissionCallBack() {
                @Override
                public void onSuccess() {
                    init(activity);
                }

                @Override
                public void onCancel() {
                    init(activity);
                }
            });
        } else {
            init(activity);
        }
    }

    private void init(final Activity activity) {
        // Saving the flag first means later setPermission calls go straight to init.
        SharedPreferenceUtil.savePreference(activity, "isPermission", true);

        //咪咕单独取设备
        if (getChannelName().equals("migufun")) {
            // The migufun channel starts SdkInitUtil.init right away on the UI thread, with no
            // OAID lookup.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SdkInitUtil.init(activity,getChannelName(), getPlatformVersion(), mInitCallBack);
                }
            });
            return;
        }

        // Init waits for the OAID. Once valid reports it, the value is saved as "lr_oaid", and
        // then SdkInitUtil.init runs on the UI thread, because the callback may arrive on another
        // thread.
        OAIDReflexUtil.getOaid(activity, new OAIDReflexUtil.OAIDCallBack() {
            @Override
            public void valid(String oaid) {
                SharedPreferenceUtil.savePreference(activity, "lr_oaid", oaid);
                Log.e("tag", "rh_oaid:" + oaid);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SdkInitUtil.init(activity,getChannelName(), getPlatformVersion(), mInitCallBack);
                    }
                });
            }
        });

    }

    //分包动态申请手机、读、写权限
    private void requestPermission(Activity activity, LRPermissionCallBack callBack) {
        this.mPermissionCallBack = callBack;
        //申请read_phone_state
        if (mContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            int permissionReadState = ContextCompat.checkSelfPermission(this.mActivity, "android.permission.READ_PHONE_STATE");
            // A refusal saved earlier stops the prompt from appearing again, even though the
            // permission is still not granted.
            if (permissionReadState != PackageManager.PERMISSION_GRANTED && !(Boolean) SharedPreferenceUtil.getPreference(activity, "refuse_read_phone_permission", false)) {
                android.util.Log.e("permission", "LR读取手机权限");
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_PHONE_STATE"}, READ_PHONE_REQUEST_CODE);
            }
        }

        //申请write_read , 读取文件列表
        if (mContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this.mActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && !(boolean) SharedPreferenceUtil.getPreference(activity, "refuse_write_permission", false)) {
            android.util.Log.e("permission", "LR读写权限");
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, WRITER_READ_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("==========onRequestPermissionsResult==========");

        android.util.Log.e("permission", "授权回调返回：" + requestCode);
        // The handler routes on the request code. An empty grantResults means the request was
        // interrupted, and it returns without any callback.
        if (requestCode == READ_PHONE_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                return;
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                android.util.Log.e("permission", "拒绝读取手机权限");
                // Saving the refusal keeps requestPermission from asking for phone state again.
                SharedPreferenceUtil.savePreference(this.mActivity, "refuse_read_phone_permission", true);
                // 回调只在本类发起申请时设置
                if (mPermissionCallBack != null) {
                    mPermissionCallBack.onCancel();
                }
            } else {
                android.util.Log.e("permission", "===授权激活===");
                if (mPermissionCallBack != null) {
                    mPermissionCallBack.onSuccess();
                }
                // After phone state is granted, storage is requested next. Write and read go
                // together under WRITER_READ_CODE.
                if (ContextCompat.checkSelfPermission(this.mActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.mActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    android.util.Log.e("permission", "LR读写权限");
                    ActivityCompat.requestPermissions(this.mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, WRITER_READ_CODE);
                }
            }
        } else if (requestCode == WRITER_READ_CODE) {
            if (grantResults.length <= 0) {
                return;
            }
            // Only the first result is checked, so for the two-permission request only the write
            // grant decides. A grant here calls no callback.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                android.util.Log.e("permission", "LR拒绝读写权限");
                // Saving the refusal keeps requestPermission from asking for storage again.
                SharedPreferenceUtil.savePreference(this.mActivity, "refuse_write_permission", true);
                if (mPermissionCallBack != null) {
                    mPermissionCallBack.onCancel();
                }
            }
        }
    }

}
