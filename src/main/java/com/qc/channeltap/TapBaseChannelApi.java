/*
 * Adapts the BaseChannel interface to TapTap and to a second account system called bn, picking the
 * path from the CHANNEL_NAME manifest meta-data. Application start sets up media reporting, push
 * when present, OAID on real devices, one-key login and the SDK config. init runs QdSDK
 * initialisation, parses the server reply into notices and update info, shows an update or
 * bulletin dialog, then starts ads and media before answering the caller. Login stores the
 * caller's callbacks, which the broadcast receiver registered in onCreate reuses. Login runs
 * through one-key login, the bn account dialog or TapTap authorisation, and TapTap tokens are
 * checked by channel_union_api.
 */
package com.qc.channeltap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.draletec.LROaidSDK;
import com.qc.push.QcPushUtils;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.callback.BroadcastCallBack;
import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcloginsdk.dialog.BaseDialogStack;
import com.qc.qcloginsdk.dialog.BulletinDialog;
import com.qc.qcloginsdk.dialog.Callable;
import com.qc.qcloginsdk.dialog.DialogStack;
import com.qc.qcloginsdk.dialog.GuideDialog;
import com.qc.qcloginsdk.dialog.NewNoticeDialog;
import com.qc.qcloginsdk.dialog.NoticeDialog;
import com.qc.qcloginsdk.dialog.UpdateDialog;
import com.qc.qcloginsdk.utils.BroadCastUtils;
import com.qc.qcloginsdk.utils.DataUtils;
import com.qc.qcloginsdk.utils.LoginNoticeUtils;
import com.qc.qcloginsdk.utils.ProgressUtil;
import com.qc.qcloginsdk.widget.PopWindowTopTipsUtil;
import com.qc.qconekeylogin.IoneKeyLoginCallBack;
import com.qc.qconekeylogin.OneKeyLoginUtils;
import com.qc.qcreportsdk.QcReportApi;
import com.qc.qcsmallsdk.QcAdApi;
import com.qc.qcsmallsdk.QcMediaApi;
import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.QcTaptapApi;
import com.qc.qcsmallsdk.ad.AdCallback;
import com.qc.qcsmallsdk.buy.entity.PayOrderInfo;
import com.qc.qcsmallsdk.channel.BaseChannel;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.sdk.QdSDK;
import com.qc.qcsmallsdk.small.ICallBack;
import com.qc.qcsmallsdk.small.OnRepairOrderListener;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.small.entity.NoticeInfo;
import com.qc.qcsmallsdk.small.entity.RepairOrderEntity;
import com.qc.qcsmallsdk.utils.EmulatorDetector;
import com.qc.qcsmallsdk.utils.LogUtil;
import com.qc.qcsmallsdk.utils.QcBroadCastUtils;
import com.qc.qcsmallsdk.utils.SysTools;
import com.qc.qcsmallsdk.utils.ToastUtils;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.WebviewActivity;

public class TapBaseChannelApi extends BaseChannel {
    /**
     * Read from CHANNEL_NAME meta-data in applicationCreate and handed to SmallManager as the
     * union channel in bn_tap_Init, so applicationCreate must run before init for that value to be
     * set.
     */
    private String channel = "";
    /**
     * Overwritten by upDownloadUrl on each init reply and read later, when the user presses
     * download in the update dialog, so it always holds the latest reply's link.
     */
    private String downloadUrl = "";
    /**
     * Makes a reward video log only its first click. Code 202 sets it after logging, and a show
     * success (201) or -1 clears it for the next showing.
     */
    private boolean isClicked = false;
    /**
     * Set to true only by a type-2 broadcast whose payload is "open_data". After that, a one-key
     * login that falls back to the normal flow also shows a "turn on network data" toast.
     */
    private boolean isNotOpenNetData = false;
    /**
     * Cleared and refilled from noticeList on every successful init reply. When it is non-empty
     * and no update is pending, init waits for the bulletin dialog before answering the caller.
     */
    private List<NoticeInfo> noticeData = new ArrayList<>();
    /**
     * Set when the server's upVersion is above the installed version code. Only this class writes
     * it, and only to true, so once it is set every later init answers at once without the
     * bulletin dialog.
     */
    private boolean hasUpdate = false;
    private QcMediaApi mediaApi;
    private IQcCallback onRepairListener;
    /**
     * Both union callbacks are stored by channelLogin. The login one receives the TapTap token
     * result in tapLogin, and the logout one is called first thing in channelLogout.
     */
    private IQcCallback mLoginUnionCallBack;
    private IQcCallback mLogoutUnionCallBack;
    /**
     * Taken from channel_do in the TapTap init reply. When TapTap is installed, it decides whether
     * the download button opens downloadUrl in a viewer (false) or runs TapTap's own in-app update
     * (true).
     */
    private boolean isChannelDoing;
    /**
     * The login and logout callbacks from the last login call. The broadcast receiver acts only
     * when both are non-null, so broadcasts that arrive before login are ignored.
     */
    private IQcCallback mICallBack;
    private IQcCallback mLogoutCallBack;
    /**
     * Kept so onDestroy can dismiss it. showPrivacyDialog replaces it on each call that actually
     * shows the dialog.
     */
    private GuideDialog guideDialog;
    private BulletinDialog noticeDialog;
    private NoticeDialog tapNoticeDialog;
    /**
     * Reused across init replies while non-null. onDestroy dismisses it and sets it to null, so
     * the next activity gets a new one built on its own context.
     */
    private NewNoticeDialog updateDialog;
    private UpdateDialog tapUpdateDialog;
    /**
     * Created lazily on the first showTopTips call with that call's activity, and reused after
     * that even when a different activity is passed.
     */
    private PopWindowTopTipsUtil popWindowTopTipsUtil;
    /**
     * Returns the value as text via String.valueOf, so a numeric entry such as an integer client
     * id comes back as its digits, and a key missing from an existing bundle comes back as the
     * four-letter text "null". It returns real null only when the package lookup fails or the app
     * has no meta-data bundle. Callers such as init call equals on the result directly.
     */
    protected String getMetaData(Context context, String key) {

        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
            return null;
        }

        if (info.metaData != null) {
            // Bundle.get returns Object, and String.valueOf turns a null Object into the text
            // "null", not into a null reference.
            return String.valueOf(info.metaData.get(key));
        } else {
            LogUtil.w("sdkinfo metaData is null");
            return null;
        }
    }

    /**
     * Anchors the popup to the activity's decor view, so it covers the whole window and not a
     * single child view.
     */
    private void showTopTips(Activity activity) {
        if (popWindowTopTipsUtil == null) {
            popWindowTopTipsUtil = new PopWindowTopTipsUtil(activity, "lr_top_tips");
        }
        View decorView = activity.getWindow().getDecorView();
        popWindowTopTipsUtil.showPop(decorView);
    }

    @Override
    public void applicationCreate(Context applicationContext) {
        Log.e("tag","applicationCreate()接口");
        configMediaApi(applicationContext);
        channel = getMetaData(applicationContext, "CHANNEL_NAME");
        channelApplicationCreate(applicationContext);
        // OAID is only requested on a real device. On an emulator no OAID is started, and
        // configReportSdkInit then reads whatever was stored under "oaid", or uses the empty
        // string.
        if(!EmulatorDetector.isEmulator(applicationContext)){
            Log.e("tag","非模拟器");
            LROaidSDK.getInstance().initOaid();
        }

        OneKeyLoginUtils.init(applicationContext);
        DataUtils.getSDKConfig(applicationContext);
    }

    /**
     * Creates the media API through getMediaApi and lets its channel override QcSdkInfo's channel
     * id, except when that channel is empty or equals "bytedance_hume". A null media API only
     * skips this override and logs it.
     */
    private void configMediaApi(Context applicationContext) {
        mediaApi = getMediaApi(applicationContext);
        if (mediaApi != null) {
            String channel = mediaApi.getChannel(applicationContext);
            if (!TextUtils.isEmpty(channel)&&!channel.equals("bytedance_hume")) {
                QcSdkInfo.setChannelId(channel);
            }
            Log.d("TapBaseChannelApi", "mediaApi 不为空");
        } else {
            Log.d("TapBaseChannelApi", "mediaApi 为空");
        }
        try {
            // push is only initialised when the push module is packaged
            Class.forName("com.qc.push.QcPushUtils");
            QcPushUtils.init(applicationContext);
        } catch (ClassNotFoundException ex) {
        }
    }

    /**
     * Hook for subclasses, run by applicationCreate after the channel name is read. This version
     * only logs.
     */
    protected void channelApplicationCreate(Context applicationContext) {
        Log.e("tag","channelApplicationCreate()接口");
    }


    @Override
    public void init(final Activity activity, final IQcCallback iCallBack) {
        if (getMetaData(activity, "CHANNEL_NAME").equals("taptap")) {
            initGame(activity, iCallBack);
        } else {
            QdSDK.getInstance().fakeOnRequestRunPermission(activity, new ArrayList<String>(), new ICallBack() {
                @Override
                public void result(int resultCode, JSONObject t) {
                    showProgress(activity, "初始化中...");
                    initChannelBn(activity, iCallBack);
                }
            });
        }
    }

    /**
     * Must run before any TapTap login or update call. The client id and token come from the
     * CHANNEL_CLIENT_ID and CHANNEL_CLIENT_TOKEN meta-data, logging is turned on, and QcTaptapApi
     * is set up before the TapTap SDK itself.
     */
    protected void tapInit(Activity activity) {
        QcTaptapApi.init(activity);
        Log.e("tag", "===taptap初始化");
        String cid = getMetaData(activity, "CHANNEL_CLIENT_ID");
        String token = getMetaData(activity, "CHANNEL_CLIENT_TOKEN");
        TapTapSdkOptions sdkOptions = new TapTapSdkOptions(cid, token, 0);
        sdkOptions.setEnableLog(true);
        TapTapSdk.init(activity, sdkOptions);
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, String posId, String extraJson, final IQcCallback iCallBack) {
        QcAdApi.loadRewardVideoAd(activity, posId, extraJson, new AdCallback() {
            @Override
            public void callback(int resultCode, JSONObject data) {
                dealAdLog(activity, resultCode, data);
                iCallBack.callback(resultCode, data);
            }
        });
    }


    @Override
    public void showRewardVideoAd(final Activity activity, String posId, String extraJson, final IQcCallback iCallBack) {
        QcAdApi.showRewardVideoAd(activity, posId, extraJson, new AdCallback() {
            @Override
            public void callback(int resultCode, JSONObject data) {
                if (resultCode == 201) {//激励视频展示成功
                    isClicked = false;
                } else if (resultCode == -1) {
                    isClicked = false;
                } else if (resultCode == 202) {//点击
                    if (!isClicked) {
                        dealAdLog(activity, resultCode, data);
                        isClicked = true;
                    }
                } else {
                    dealAdLog(activity, resultCode, data);
                }
                iCallBack.callback(resultCode, data);

            }
        });
    }

    @Override
    public void loadInfoNativeAd(final Activity activity, String posId, String extraJson, int width, int height, final IQcCallback iCallBack) {
        QcAdApi.loadInfoStreamAd(activity, posId, extraJson, width, height, new AdCallback() {
            @Override
            public void callback(int resultCode, JSONObject data) {
                dealAdLog(activity, resultCode, data);
                iCallBack.callback(resultCode, data);
            }
        });
    }

    @Override
    public void showInfoNativeAd(final Activity activity, String posId, String extraJson, int width, int height, int x, int y, final IQcCallback iCallBack) {
        QcAdApi.showInfoStreamAd(activity, posId, extraJson, width, height, x, y, new AdCallback() {
            @Override
            public void callback(int resultCode, JSONObject data) {
                dealAdLog(activity, resultCode, data);
                iCallBack.callback(resultCode, data);

            }
        });
    }

    @Override
    public void closeInfoStreamAd(Activity activity) {
        QcAdApi.closeInfoStreamAd(activity);
    }

    @Override
    public void loadInterstitialAd(final Activity activity, String posId, String extraJson, final IQcCallback iCallBack) {
        QcAdApi.loadInterstitialAd(activity, posId, extraJson, new AdCallback() {
            @Override
            public void callback(int resultCode, JSONObject data) {
                dealAdLog(activity, resultCode, data);
                iCallBack.callback(resultCode, data);
            }
        });
    }

    @Override
    public void showInterstitialAd(final Activity activity, String posId, String extraJson, final IQcCallback iCallBack) {
        QcAdApi.showInterstitialAd(activity, posId, extraJson, new AdCallback() {
            @Override
            public void callback(int resultCode, JSONObject data) {
                dealAdLog(activity, resultCode, data);
                iCallBack.callback(resultCode, data);
            }
        });
    }

    @Override
    public void login( final Activity activity, final IQcCallback iLrCallback, final IQcCallback logoutCallback) {
        this.mICallBack = iLrCallback;
        this.mLogoutCallBack = logoutCallback;
        if(DataUtils.getSdkConfigData()==null){
            Toast.makeText(activity, "网络异常，正在退出...", Toast.LENGTH_SHORT).show();
            System.exit(0);
            return;
        }
        // The permission step runs with an empty permission list and its result code is ignored.
        // bn channels then try one-key login first, and all other channels go straight to the
        // account dialog.
        if (SysTools.getMetaData(activity, "CHANNEL_NAME").equals("bn")) {
            QdSDK.getInstance().onRequestRunPermission(activity, new ArrayList<String>(), new ICallBack() {
                @Override
                public void result(int resultCode, JSONObject t) {
                    oneKeyLogin(activity, iLrCallback, logoutCallback);
                }
            });
        } else {
            QdSDK.getInstance().onRequestRunPermission(activity, new ArrayList<String>(), new ICallBack() {
                @Override
                public void result(int resultCode, JSONObject t) {
                    bn_tap_Login(activity, iLrCallback, logoutCallback);
                }
            });
        }
    }



    /**
     * On success it shows the login notice and reports a registration to the media API when type
     * is "regist". Failure code 1 falls back to the account dialog after clearing INAPI's logining
     * flag, and PHONENUM_LOGIN_FAILE only shows the intercept message. Other failure codes are
     * ignored. Choosing another way to log in starts the TapTap login.
     */
    private void oneKeyLogin(final Activity activity, final IQcCallback iLrCallback, final IQcCallback logoutCallback){
        OneKeyLoginUtils.doOneKeyLogin(activity, "taptap", iLrCallback, logoutCallback, new IoneKeyLoginCallBack() {
            @Override
            public void success(JSONObject info) {
                Log.e("tag","一键登录成功回调："+info.toString());
                //展示登录公告
                LoginNoticeUtils.showLoginNotice(activity,info);
                String type = "";
                if (info != null) {
                    type = info.optString("type", "");
                }
                Log.e("media","一键登录成功回调类型："+type);
                //注册成功回调
                if (type.equals("regist")) {
                    if(mediaApi!=null){
                        mediaApi.onRegister(activity);
                    }
                }
            }

            @Override
            public void fail(int erroCode, String erroMsg) {
                if(erroCode == 1){//走正常流程
                    if(isNotOpenNetData){
                        Toast.makeText(activity,"请打开网络数据重试！",Toast.LENGTH_SHORT).show();
                    }
                    INAPI.getInstance().setLogining(false);
                    bn_tap_Login(activity, iLrCallback, logoutCallback);
                }else if(erroCode == OneKeyLoginUtils.PHONENUM_LOGIN_FAILE){//弹提示框
                   LoginNoticeUtils.setLoginInterceptMsg(activity, erroMsg);
                }
            }

            @Override
            public void otherWayClickCallBack(int code, JSONObject jsonObject) {
                tap_login_action(activity, iLrCallback, logoutCallback);
            }
        });
    }

    /**
     * Stores the callbacks in fields because tapLogin's anonymous TapTap callback reaches the
     * caller only through mLoginUnionCallBack. The logout callback waits for channelLogout.
     */
    protected void channelLogin(Activity activity, IQcCallback iCallback, IQcCallback logoutCallback) {

        mLogoutUnionCallBack = logoutCallback;
        mLoginUnionCallBack = iCallback;
        tapLogin(activity);
    }


    @Override
    public void onLoginRsp(Activity activity, String data) {
        INAPI.getInstance().onLoginRsp(activity, data);
        try {
            Class.forName("com.qc.push.QcPushUtils");
            new LogModel().uploadPush(activity);
        } catch (ClassNotFoundException ex) {
        }
    }

    @Override
    public void logout(final Activity activity) {
        Log.e("tag","sdk logout");
        channelLogout(activity);
    }

    /**
     * Calls the union logout callback with code 0 before anything else. The "channelLoginType"
     * preference, written as "taptap" by tap_login_action after union verification, decides
     * whether the TapTap session is also ended. The flag is removed first, so the next logout
     * takes the bn branch unless a new TapTap login sets it again.
     */
    protected void channelLogout(final Activity activity) {
        if (mLogoutUnionCallBack != null) {
            mLogoutUnionCallBack.callback(0, new JSONObject());
        }
        SharePreUtils.init(activity);
        String type = SharePreUtils.getString("channelLoginType");
        if (type.equals("taptap")) {//如果是taptap登录
            SharePreUtils.remove("channelLoginType");
            Log.d("tag","tap tap logout");
            TapTapLogin.logout();
            INAPI.getInstance().logout(activity);//通知服务器下线账
        } else {
            Log.d("tag","bn logout");
            INAPI.getInstance().logout(activity);//通知服务器下线账
        }
    }

    @Override
    public void buy(Activity activity, String orderID, int money, final String productID, final String productName, int productNum, String productDescribe, String roleID, String roleName, String roleLevel, String vipLevel, String serverName, String serverId, String unionName, int accountBalance, final String notifyUrl, String extra, final IQcCallback iCallBack) {
        PayOrderInfo orderInfo = new PayOrderInfo();
        orderInfo.setCpOrderID(orderID);
        orderInfo.setProductName(productName);
        orderInfo.setProductID(productID);
        orderInfo.setAmount(money + "");
        orderInfo.setRoleID(roleID);
        orderInfo.setRoleName(roleName);
        orderInfo.setServerID(serverId);
        orderInfo.setServerName(serverName);
        orderInfo.setProductCount("1");
        orderInfo.setDesc(productDescribe);
        orderInfo.setNotifyUrl(notifyUrl);
        orderInfo.setExtend(extra);
        // Both levels share one try block. A non-numeric roleLevel such as "Lv3" leaves both
        // levels unset, because vipLevel is never reached, and the purchase still goes ahead.
        try {
            orderInfo.setRoleLevel(Integer.parseInt(roleLevel));
            orderInfo.setVipLevel(Integer.parseInt(vipLevel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        QdSDK.getInstance().buy(activity, orderInfo, new ICallBack() {
            @Override
            public void result(int resultCode, JSONObject t) {
                // QdSDK result codes are mapped to caller codes: 2 becomes 0 with the raw
                // response, 1 and 8 become -1, 4 (cancel) becomes 102 and 10 (complete) becomes
                // 103. 10001 and 10002 only show and hide the order-query tip, and any other code
                // is dropped without a callback.
                if (resultCode == 2) {
                    Log.e("tag", "========支付成功=======");
                    String pay_oid = t.optString("pay_oid");
                    String cpOrderID = t.optString("pay_cp_oid");
                    String productIDs = t.optString("pay_pid");
                    String moneyText = t.optString("money");
                    // A success without pay_oid notifies no one. With one, the caller hears first,
                    // the media purchase is reported only when TapMediaFilter accepts the amount,
                    // and sendProduct then passes the order id and amount back to QdSDK.
                    if (!TextUtils.isEmpty(pay_oid)) {
                        int money = Integer.parseInt(moneyText);
                        if (iCallBack != null) {
                            iCallBack.callback(0, t);
                        }
                        if (mediaApi != null && TapMediaFilter.isReport(money)) {
                            mediaApi.onPurchase(activity, productName, productIDs, 1, "", money);//充值成功
                        }
                        QdSDK.getInstance().sendProduct(activity, pay_oid, money);
                    }
                } else if (resultCode == 1) {
                    String msg = t.optString("msg");
                    Log.v("MainActivity", "支付失败 " + msg);
                    ToastUtils.show(msg);
                    if (iCallBack != null) {
                        iCallBack.callback(-1, null);
                    }
                } else if (resultCode == 4) {
                    Log.v("MainActivity", "支付取消" + t);
                    if (iCallBack != null) {
                        iCallBack.callback(102, null);
                    }
                } else if (resultCode == 8) {
                    Log.v("MainActivity", "支付未知" + t);
                    if (iCallBack != null) {
                        iCallBack.callback(-1, null);
                    }
                } else if (resultCode == 10) {
                    Log.v("MainActivity", "支付完成" + t);
                    if (iCallBack != null) {
                        iCallBack.callback(103, null);
                    }
                }else if(resultCode == 10001){
                    Log.v("ChanelApiTapTap","开始查询订单");
                    ProgressUtil.showTip(activity,"订单状态查询中，请稍候");
                }else if(resultCode == 10002){
                    Log.v("ChanelApiTapTap","查询订单结束");
                    ProgressUtil.dismiss();
                }
            }
        });
    }

    @Override
    public void postEvent(final Activity activity, String eventName, String value) {
        Map<String, Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(value)){
            params.put("value",value);
        }
        postEvent(activity, eventName, params);
    }

    @Override
    public void postEvent(final Activity activity, String eventName, Map<String, Object> params) {

        // Every event goes through uploadGame. The four login-funnel names are also uploaded as
        // tracking, the four role and server names also go through uploadServer, and any other
        // name gets only the general upload. The media API then receives the same params as JSON.
        LogModel logModel = new LogModel();
        logModel.uploadGame(activity, eventName, params);
        switch (eventName){
            case "showLoginDialog":
            case "clickRegistBtn":
            case "showRealnameDialog":
            case "realnameFinish":
                logModel.uploadTracking(activity,eventName);
                break;
            case "createRole":
            case "enterServer":
            case "roleInfo":
            case "roleLogin":
                logModel.uploadServer(activity,eventName,params);
                break;
        }

        if (mediaApi != null) {
            mediaApi.onLogEvent(activity, eventName, new JSONObject(params));
        }
    }

    /**
     * Extension point with an empty body. postEvent does not call it.
     */
    protected void channelPostEvent(Activity activity, String eventName, Map<String, Object> params) {

    }

    @Override
    public void exit(final Activity activity, final IQcCallback iCallBack) {
        // Only QdSDK result 1 counts as a confirmed exit and becomes 0. Any other result becomes
        // -1.
        QdSDK.getInstance().exit(activity, new ICallBack() {
            @Override
            public void result(int resultCode, JSONObject t) {
                if (resultCode == 1) {
                    if (iCallBack != null) {
                        iCallBack.callback(0, null);
                    }
                } else {
                    if (iCallBack != null) {
                        iCallBack.callback(-1, null);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(final Activity activity, Bundle bundle) {
        QdSDK.getInstance().onCreate(activity);
        channelOnCreate(activity, bundle);
        BroadCastUtils.setBroadcastReceiverBack(new BroadcastCallBack() {
            @Override
            public void onReceiver(Context context, String jsonData, int broadcastType) {
                Log.e("tag","接收到广播："+broadcastType);
                if (mICallBack != null && mLogoutCallBack != null) {
                    // A type-2 broadcast always reruns one-key login. With the "open_data" payload
                    // it first marks the network as off and clears the dialog stack and logining
                    // flag, so the reopened login is not blocked by the old state.
                    if (broadcastType == 2) {//一键登录重调
                        Log.e("tag","重调一键登录");
                        if (jsonData.equals("open_data")) {//未开网络
                            isNotOpenNetData = true;
                            BaseDialogStack.getInstance().clear();
                            INAPI.getInstance().setLogining(false);
                        }
                        oneKeyLogin(activity,mICallBack,mLogoutCallBack);
                    }else if(jsonData.equals("switchAccount")){
                        logout(activity);
                    }else if(broadcastType==555){
                        INAPI.getInstance().setLogining(false);
                        bn_tap_Login(activity, mICallBack, mLogoutCallBack);
                    }
                }
            }
        });
    }

    /**
     * Hook for subclasses, run inside onCreate after QdSDK.onCreate and before the broadcast
     * callback is registered.
     */
    protected void channelOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onPause(Activity activity) {
        QdSDK.getInstance().onPause(activity);
        QcAdApi.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        QdSDK.getInstance().onResume(activity);
        QcAdApi.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        QdSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        QdSDK.getInstance().onDestroy(activity);
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        INAPI.getInstance().onDestory(activity);
        QcAdApi.onDestroy(activity);

        BroadCastUtils.destoryBroadcast(activity);

    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
        QdSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onStart(Activity activity) {
        QdSDK.getInstance().onStart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QdSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
         QdSDK.getInstance().onNewIntent(activity,intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        QdSDK.getInstance().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        QdSDK.getInstance().onWindowFocusChanged(activity,hasFocus);
    }

    @Override
    public void setOnRepairListener(Activity activity, IQcCallback callBack) {
    }

    /**
     * Creates the media API once through TapMediaFactory and caches it in mediaApi. Every caller
     * checks for null before use and treats null as "no media reporting".
     */
    public QcMediaApi getMediaApi(Context context) {
        if (mediaApi == null) {
            mediaApi = TapMediaFactory.createMediaApi();
        }
        return mediaApi;
    }

    /**
     * Asks TapTap for the public_profile and basic_info scopes. On success it sends the token's
     * kid as access_token, the mac_key and the unionid to mLoginUnionCallBack with code 0, records
     * taptap_login and clears the login state. A failure sends -1 with an empty object. A cancel
     * only hides the progress and calls back nothing.
     */
    private void tapLogin(final Activity activity) {
        Log.d("StartTapLogin", " current thread name===" + Thread.currentThread());
        TapTapLogin.loginWithScopes(activity, new String[]{"public_profile", "basic_info"}, new TapTapCallback<TapTapAccount>() {

            @Override
            public void onSuccess(TapTapAccount tapTapAccount) {
                Log.d("TapLoginHelper", "TapTap authorization succeed");
                Log.d("TapLoginHelper", "TapTap authorization succeed");
                Map<String, Object> result = new HashMap<>();
                result.put("access_token", tapTapAccount.getAccessToken().getKid());
                result.put("mac_key", tapTapAccount.getAccessToken().getMacKey());
                result.put("unionid",tapTapAccount.getUnionId());
                Log.i("TapBaseChannelApi","unionid==="+tapTapAccount.getUnionId());
                if (mLoginUnionCallBack != null) {
                    mLoginUnionCallBack.callback(0, new JSONObject(result));
                }

                SharePreUtils.putBoolean("taptap_login", true);
                INAPI.getInstance().setLogining(false);
                DialogStack.getInstance().clear();
                // Only the dialog stack built on base dialogs is skipped when the activity is
                // finishing. DialogStack above is cleared either way.
                if(!activity.isFinishing()){
                    BaseDialogStack.getInstance().clear();
                }


            }

            @Override
            public void onFail(TapTapException e) {
                Log.d("TapLoginHelper", "TapTap authorization failed error:" + e.getMessage());
                if (mLoginUnionCallBack != null) {
                    mLoginUnionCallBack.callback(-1, new JSONObject());
                }
            }

            @Override
            public void onCancel() {
                disMissProgress(activity);
                Log.d("TapLoginHelper", "TapTap authorization cancel");
            }
        });

    }

    /**
     * The first switch logs interaction events: 202 as 3, 205 as 4 and 207 as 1. The second check
     * logs a show as 2, and the show code depends on the ad type: 204 for RewardedVideo, 201 for
     * Interstitial and 203 for Native. All six fields are required, so a missing key skips logging
     * for that event. For example, an Interstitial with 202 is logged only as a click.
     */
    private void dealAdLog(Activity activity,int code,JSONObject data){
        try {
            switch (code){
                case 202:
                    new LogModel().uploadAd(activity,3,data.getInt("platform"),data.getString("type"),data.getString("code_id"),data.getString("placement_id"),data.getString("unit_id"));
                    break;
                case 205:
                    new LogModel().uploadAd(activity,4,data.getInt("platform"),data.getString("type"),data.getString("code_id"),data.getString("placement_id"),data.getString("unit_id"));
                    break;
                case 207:
                    new LogModel().uploadAd(activity,1,data.getInt("platform"),data.getString("type"),data.getString("code_id"),data.getString("placement_id"),data.getString("unit_id"));
                    break;

            }
            if(data.getString("type").equals("RewardedVideo")&&code==204){//激励视频
                new LogModel().uploadAd(activity,2,data.getInt("platform"),data.getString("type"),data.getString("code_id"),data.getString("placement_id"),data.getString("unit_id"));
            }else if(data.getString("type").equals("Interstitial")&&code==201){//插屏
                new LogModel().uploadAd(activity,2,data.getInt("platform"),data.getString("type"),data.getString("code_id"),data.getString("placement_id"),data.getString("unit_id"));
            }else if(data.getString("type").equals("Native") &&code==203){//原生
                new LogModel().uploadAd(activity,2,data.getInt("platform"),data.getString("type"),data.getString("code_id"),data.getString("placement_id"),data.getString("unit_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the repair-order listener before asking permissions, so orders repaired during
     * start-up are handled. Permission result 1 shows progress and runs bn_tap_Init, whose reply
     * hides it and is passed on. Result 0 reports -1, and any other code reports nothing.
     */
    private void initGame(final Activity activity,final IQcCallback iCallBack) {
        QdSDK.getInstance().applicationCreate(activity.getApplicationContext());
        QdSDK.getInstance().setOnRepairListener(new OnRepairOrderListener() {
            @Override
            public void onRepair(int code, String msg, List<RepairOrderEntity> list) {
                // For each repaired order, the amount is parsed first. If "12.5" fails to parse,
                // money stays 0, the object stays empty, and the product is still sent with 0,
                // while the media report depends on TapMediaFilter accepting 0.
                if (code == 2) {
                    Log.v("TapBaseChannelApi", "补单成功");
                    for (int i = 0; i < list.size(); i++) {
                        String pay_oid = list.get(i).getOId();
                        String cpOrderID = list.get(i).getCpOId();
                        String productIDs = list.get(i).getProductId();
                        int money = 0;
                        JSONObject object = new JSONObject();
                        try {
                            money = Integer.parseInt(list.get(i).getMoney());
                            object.put("pay_oid", pay_oid);
                            object.put("pay_cp_oid", cpOrderID);
                            object.put("pay_pid", productIDs);
                            object.put("money", money);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (onRepairListener != null) {
                            onRepairListener.callback(0, object);
                        }
                        if (mediaApi != null && TapMediaFilter.isReport(money)) {
                            mediaApi.onPurchase(activity, "", productIDs, 1, "", money);//充值成功
                        }
                        QdSDK.getInstance().sendProduct(activity, pay_oid, money);
                    }
                } else if (code == 1) {
                    Log.v("MainActivity", "补单失败 " + msg);
                }
            }
        });

        QdSDK.getInstance().fakeOnRequestRunPermission(activity, new ArrayList<String>(), new ICallBack() {
            @Override
            public void result(int resultCode, JSONObject t) {
                if (resultCode == 1) {
                    showProgress(activity, "初始化中...");
                    bn_tap_Init(activity,new IQcCallback(){
                        @Override
                        public void callback(int code, JSONObject data) {
                            disMissProgress(activity);
                            if (code == 0) {
                                Log.d("TapBaseChannelApi", "sdk 初始化成功");
                            } else {
                                Log.d("TapBaseChannelApi", "sdk 初始化失败");
                            }
                            if (iCallBack != null) {
                                iCallBack.callback(code, data);
                            }
                        }
                    });

                } else if (resultCode == 0) {
                    if (iCallBack != null) {
                        iCallBack.callback(-1, null);
                    }
                    Log.v("MainActivity", "申请权限失败");
                }

            }
        });
    }

    /**
     * Starts the TapTap SDK and sets the union channel before QdSDK.bn_tap_init, because later
     * login and update steps use both. The reply is handled like bnSdkInit's, except for the
     * TapTap-specific update handling.
     */
    private void bn_tap_Init(final Activity activity,final IQcCallback iCallBack) {
        tapInit(activity);
        HashMap<String,Object> params = new HashMap<>();
        params.put("gameVersion", SysTools.getCurVersion(activity));
        SmallManager.getInstance().setUnionChannel(channel);
        QdSDK.getInstance().bn_tap_init(activity, params, new ICallBack() {
            @Override
            public void result(int resultCode, JSONObject jsonObject) {
                if (resultCode == 1) {
                    String msg = "";
                    String uid = "";
                    String app_id = "";
                    String updateUrl = "";
                    String updateMsg = "";
                    JSONObject object = new JSONObject();
                    String updateVersionCode = "";
                    if (jsonObject != null) {
                        LogUtil.e(jsonObject.toString());
                        try {
                            // msg, uid, is_pad and app_id are read with getString and getInt. If
                            // any is missing, the catch skips the notice list, update info and
                            // channel_do, and the caller's object also lacks uid and msg.
                            msg = jsonObject.getString("msg");
                            uid = jsonObject.getString("uid");
                            int is_pad = jsonObject.getInt("is_pad");
                            app_id = jsonObject.getString("app_id");
                            String notice = jsonObject.optString("notice", "");
                            noticeData.clear();
                            if(jsonObject.has("noticeList")){
                                String noticeLisy = jsonObject.getString("noticeList");
                                JSONArray listArray = jsonObject.optJSONArray("noticeList");
                                for(int i=0;i<listArray.length();i++){
                                    NoticeInfo noticeInfo = new NoticeInfo();
                                    noticeInfo.setTitle(listArray.getJSONObject(i).getString("title"));
                                    noticeInfo.setUrl(listArray.getJSONObject(i).getString("url"));
                                    noticeData.add(noticeInfo);
                                }
                            }
                            if(jsonObject.has("updateUrl")){
                                updateUrl = jsonObject.getString("updateUrl");
                            }

                            updateVersionCode = jsonObject.optString("upVersion", "");
                            downloadUrl = jsonObject.optString("upDownloadUrl", "");
                            updateMsg = jsonObject.optString("upContent", "");
                            if (jsonObject.has("channel_do")) {
                                isChannelDoing = jsonObject.optBoolean("channel_do");
                            }

                            object.put("uid", uid);
                            object.put("msg", msg);
                        } catch (JSONException e) {
                            Log.e("tag", "初始化异常：" + e.toString());
                            e.printStackTrace();
                        }
                    }
                    // For example, upVersion "12" with installed version code 10 shows the update
                    // dialog. An empty upVersion skips the check.
                    if (!TextUtils.isEmpty(updateVersionCode) && SysTools.getVersionCode(activity) < Integer.parseInt(updateVersionCode)) {
                        hasUpdate = true;
                        if(updateDialog==null){
                            updateDialog = new NewNoticeDialog(activity, false);
                        }
                        updateDialog.show(updateUrl, downloadUrl, updateMsg, 2, new Callable() {
                            @Override
                            public void call(Object t) {
                                // Download handling only acts on the taptap channel. With TapTap
                                // installed, it opens the link or runs TapTap's update depending
                                // on channel_do. Without TapTap, it broadcasts update code 1011
                                // when a link exists. Any choice other than download ends the
                                // process.
                                if (t.equals("download")) {
                                    if(SysTools.getMetaData(activity,"CHANNEL_NAME").equals("taptap")){
                                        if(isTapTapInstalled(activity)){
                                            if(!isChannelDoing){
                                                Uri uri = Uri.parse(downloadUrl);
                                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                activity.startActivity(intent);
                                            }else{
                                                TapTapUpdate.updateGame(activity, new TapTapUpdateCallback() {
                                                    @Override
                                                    public void onCancel() {
                                                        Toast.makeText(activity,"taptap更新取消",Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                            }
                                        }else{
                                            if (!TextUtils.isEmpty(downloadUrl)) {
                                                QcBroadCastUtils.sendBroadCast(activity, "update",1011);
                                            } else {
                                                Toast.makeText(activity, "缺少下载链接，暂时不能下载", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                } else {
                                    System.exit(0);
                                }
                            }
                        });
                    }
                    // When an update is pending, ads and media start and the caller is answered
                    // immediately, without waiting for the update dialog. Otherwise, a non-empty
                    // notice list delays all of this until the bulletin dialog calls back.
                    if (hasUpdate) {
                        QcAdApi.init(activity);
                        if (mediaApi != null) {
                            mediaApi.init(activity);
                            mediaApi.setUserUniqueId(activity,SmallManager.getInstance().getUid());
                        }
                        if (iCallBack != null) {
                            iCallBack.callback(0, object);
                        }
                    } else {
                        if(noticeData.size()>0){
                            if(noticeDialog==null){
                                noticeDialog = new BulletinDialog(activity, true);
                            }
                            noticeDialog.show(noticeData, new Callable() {
                                @Override
                                public void call(Object t) {
                                    QcAdApi.init(activity);
                                    if (mediaApi != null) {
                                        mediaApi.init(activity);
                                        mediaApi.setUserUniqueId(activity,SmallManager.getInstance().getUid());
                                    }
                                    if (iCallBack != null) {
                                        iCallBack.callback(0, object);
                                    }
                                }
                            });
                        }else{
                            QcAdApi.init(activity);
                            if (mediaApi != null) {
                                mediaApi.init(activity);
                                mediaApi.setUserUniqueId(activity,SmallManager.getInstance().getUid());
                            }
                            if (iCallBack != null) {
                                iCallBack.callback(0, object);
                            }
                        }

                    }

                } else {
                    if (iCallBack != null) {
                        JSONObject object = null;
                        if (jsonObject != null) {
                            try {
                                String msg = jsonObject.getString("msg");
                                object = new JSONObject();
                                object.put("msg", msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        iCallBack.callback(-1, object);
                    }
                }
            }
        });
    }


    /**
     * Shows progress, then runs TapTap authorisation through channelLogin and sends the tokens to
     * channel_union_api for server checking. The caller receives 0 with the server's reply or -1,
     * and the login notice or intercept message is shown to match.
     */
    private void tap_login_action(final Activity activity, final IQcCallback iLrCallback, final IQcCallback logoutCallback) {
        showProgress(activity, "taptap登录加载中...");
        channelLogin(activity, new IQcCallback() {
            @Override
            public void callback(int code, JSONObject data) {
                // Only a successful TapTap login goes on to union verification, and the progress
                // shown above is dismissed when that verification answers. A failed TapTap login
                // dismisses it and reports -1.
                if (code == 0) {
                    INAPI.getInstance().channel_union_api(activity, data, new ICallback() {
                        @Override
                        public void callback(int resultCode, JSONObject jsonObject) {
                            disMissProgress(activity);
                            if (resultCode == 0) {
                                Log.d("tap_login_action", "channel_union_api");
                                // This preference is what channelLogout reads to decide whether
                                // the TapTap session must also be ended.
                                SharePreUtils.init(activity);
                                SharePreUtils.putString("channelLoginType","taptap");
                                if (iLrCallback != null) {
                                    iLrCallback.callback(0, jsonObject);
                                }
                                //展示登录公告
                                LoginNoticeUtils.showLoginNotice(activity, jsonObject);
                            } else {//渠道登录成功后，校验失败回调
                                if (iLrCallback != null) {
                                    iLrCallback.callback(-1, jsonObject);
                                }
                                // A failure reply without msg ends here in a RuntimeException.
                                try {
                                    LoginNoticeUtils.setLoginInterceptMsg(activity, jsonObject.getString("msg"));
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    });
                } else {
                    disMissProgress(activity);
                    if (iLrCallback != null) {
                        iLrCallback.callback(-1, data);
                    }
                }
            }
        }, logoutCallback);
    }


    /**
     * Records showLoginDialog tracking before opening INAPI's account dialog. Its three callbacks
     * handle the account login result, forward logouts to the caller, and start TapTap login
     * through tap_login_action.
     */
    private void bn_tap_Login(final Activity activity, final IQcCallback iCallback, final IQcCallback logoutCallback) {
        new LogModel().uploadTracking(activity, "showLoginDialog");
        INAPI.getInstance().channelLogin(activity, new ICallback() {
            @Override
            public void callback(int resultCode, JSONObject jsonObject) {
                bn_login_callBack(activity, resultCode, jsonObject, iCallback);
            }
        }, new ICallback() {
            @Override
            public void callback(int code, JSONObject jsonObject) {
                if (logoutCallback != null) {
                    logoutCallback.callback(code, jsonObject);
                }

            }
        }, new ICallback() {
            @Override
            public void callback(int resultCode, JSONObject jsonObject) {
                tap_login_action(activity, iCallback, logoutCallback);
            }
        });
    }

    /**
     * On code 0 it reports a registration when type is "regist", then passes the caller only
     * openId, authCode and appId, still with code 0. A key missing from the reply leaves that key
     * and any after it out of the object. Any other code becomes -1 with null.
     */
    private void bn_login_callBack(Activity activity, int resultCode, JSONObject jsonObject, IQcCallback iCallback) {
        if (resultCode == 0) {//表示渠道登录成功，下面走渠道验证
            String notice = "";
            long expire_in = 600;
            if (jsonObject != null) {
                notice = jsonObject.optString("notice", "");
            }
            if (jsonObject != null) {
                expire_in = jsonObject.optLong("expire_in", 600);
            }
            String type = "";
            if (jsonObject != null) {
                type = jsonObject.optString("type", "");
            }
            //注册成功回调
            if (type.equals("regist")) {
                if(mediaApi!=null){
                    mediaApi.onRegister(activity);
                }
            }
            JSONObject object = new JSONObject();
            try {
                object.put("openId", jsonObject.getString("openId"));
                object.put("authCode", jsonObject.getString("authCode"));
                object.put("appId", jsonObject.getString("appId"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            long nowTime = System.currentTimeMillis() / 1000;
            iCallback.callback(resultCode, object);
        } else {
            iCallback.callback(-1, null);
        }
    }

    /**
     * Progress calls are moved onto the UI thread because SDK replies can arrive on other threads,
     * and ProgressUtil is used from both.
     */
    private void showProgress(final Activity activity, final String message) {
        if (isMainThread()) {//主线程
            ProgressUtil.showTip(activity, message);
        } else {//非主线程
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.showTip(activity, message);
                }
            });
        }
    }

    private void disMissProgress(final Activity context) {
        if (isMainThread()) {//主线程
            ProgressUtil.dismiss();
        } else {//非主线程
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.dismiss();
                }
            });
        }
    }


    /**
     * True only when the calling thread is the main looper's thread. Both progress helpers use it
     * to decide whether they must post to the UI thread.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    @Override
    public void showPrivacyDialog(final Activity activity, final IQcCallback iCallBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharePreUtils.init(activity);
                boolean isFirstInit = SharePreUtils.getBoolean("firstInit");
                if (isFirstInit) {
                    return;
                }
                guideDialog = new GuideDialog(activity);
                if (!activity.isFinishing()) {
                    guideDialog.show(new Callable() {
                        @Override
                        public void call(Object t) {
                            if (t.equals("not_use")) {//拒绝
                                Log.e("tag","拒绝啦");
                                if (iCallBack != null) {
                                    iCallBack.callback(301, null);
                                }
                            } else {//同意
                                Log.e("tag","同意啦");
                                SharePreUtils.putBoolean("firstInit", true);
                                if (iCallBack != null) {
                                    iCallBack.callback(300, null);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void gotoBrowser(final Activity activity, final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Starts TapTap and QdSDK, registers the repair-order listener, then runs bnSdkInit.
     * Registering the listener before init lets orders repaired during init reach it.
     */
    private void initChannelBn(final Activity activity, final IQcCallback iCallBack) {
        tapInit(activity); // the bn login dialogs offer TapTap too
        QdSDK.getInstance().applicationCreate(activity.getApplicationContext());
        QdSDK.getInstance().setOnRepairListener(new OnRepairOrderListener() {
            @Override
            public void onRepair(int code, String msg, List<RepairOrderEntity> list) {
                if (code == 2) {
                    Log.v("MainActivity", "补单成功");
                    for (int i = 0; i < list.size(); i++) {
                        String pay_oid = list.get(i).getOId();
                        String cpOrderID = list.get(i).getCpOId();
                        String productIDs = list.get(i).getProductId();
                        int money = 0;
                        JSONObject object = new JSONObject();
                        try {
                            money = Integer.parseInt(list.get(i).getMoney());
                            object.put("pay_oid", pay_oid);
                            object.put("pay_cp_oid", cpOrderID);
                            object.put("pay_pid", productIDs);
                            object.put("money", money);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (onRepairListener != null) {
                            Log.d("ChannelApi","补单回调成功onRepairListener");
                            onRepairListener.callback(0, object);
                        }
                        if (mediaApi != null && TapMediaFilter.isReport(money)) {
                            mediaApi.onPurchase(activity, "", productIDs, 1, "", money);//充值成功
                        }
                        QdSDK.getInstance().sendProduct(activity, pay_oid, money);
                    }
                } else if (code == 1) {
                    Log.v("MainActivity", "补单失败 " + msg);
                }
            }
        });
        bnSdkInit(activity,iCallBack);
    }

    /**
     * Hides the progress shown by init on every reply. The reporting SDK is set up only when the
     * reply has a body. The success object carries app_id and the project id from QcSdkInfo along
     * with uid and msg.
     */
    private void bnSdkInit(Activity activity, final IQcCallback iCallBack){
        HashMap<String,Object> params = new HashMap<>();
        params.put("gameVersion", SysTools.getCurVersion(activity));
        QdSDK.getInstance().init(activity, params, new ICallBack() {
            @Override
            public void result(int resultCode, JSONObject jsonObject) {
                disMissProgress(activity);
                if (resultCode == 1) {
                    String msg = "";
                    String uid = "";
                    String project_id = "";
                    String updateUrl = "";
                    String updateMsg = "";
                    String app_id = "";
                    JSONObject object = new JSONObject();
                    String updateVersionCode = "";
                    if (jsonObject != null) {
                        configReportSdkInit(activity);
                        LogUtil.e("初始化成功jsonObject===" + jsonObject.toString());
                        try {
                            msg = jsonObject.getString("msg");
                            uid = jsonObject.getString("uid");
                            int is_pad = jsonObject.getInt("is_pad");
                            app_id = jsonObject.getString("app_id");
                            String notice = jsonObject.optString("notice", "");
                            noticeData.clear();
                            if(jsonObject.has("noticeList")){
                                JSONArray listArray = jsonObject.optJSONArray("noticeList");
                                for(int i=0;i<listArray.length();i++){
                                    NoticeInfo noticeInfo = new NoticeInfo();
                                    noticeInfo.setTitle(listArray.getJSONObject(i).getString("title"));
                                    noticeInfo.setUrl(listArray.getJSONObject(i).getString("url"));
                                    noticeData.add(noticeInfo);
                                }
                            }
                            if(jsonObject.has("updateUrl")){
                                updateUrl = jsonObject.getString("updateUrl");
                            }

                            updateVersionCode = jsonObject.optString("upVersion", "");
                            downloadUrl = jsonObject.optString("upDownloadUrl", "");
                            updateMsg = jsonObject.optString("upContent", "");
                            project_id = QcSdkInfo.getProjectId();

                            object.put("app_id", app_id);
                            object.put("project_id", project_id);
                            object.put("uid", uid);
                            object.put("msg", msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(updateVersionCode) && SysTools.getVersionCode(activity) < Integer.parseInt(updateVersionCode)) {
                        hasUpdate = true;
                        if(updateDialog==null){
                            updateDialog = new NewNoticeDialog(activity, false);
                        }
                        updateDialog.show(updateUrl, downloadUrl, updateMsg, 2, new Callable() {
                            @Override
                            public void call(Object t) {
                                // Unlike the TapTap path, download always opens upDownloadUrl in a
                                // viewer when it is set, and otherwise shows a toast. Any choice
                                // other than download ends the process.
                                if (t.equals("download")) {
                                    if (!TextUtils.isEmpty(downloadUrl)) {
                                        Uri uri = Uri.parse(downloadUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    } else {
                                        Toast.makeText(activity, "缺少下载链接，暂时不能下载", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    System.exit(0);
                                }
                            }
                        });
                    }
                    // The same three-way ending as bn_tap_Init. A pending update answers the
                    // caller at once, a notice list waits for the bulletin dialog, and otherwise
                    // ads and media start and the caller is answered immediately.
                    if (hasUpdate) {
                        QcAdApi.init(activity);
                        if (mediaApi != null) {
                            mediaApi.init(activity);
                            mediaApi.setUserUniqueId(activity,SmallManager.getInstance().getUid());
                        }
                        if (iCallBack != null) {
                            iCallBack.callback(0, object);
                        }
                    } else {
                        if(noticeData.size()>0){
                            if(noticeDialog==null){
                                noticeDialog = new BulletinDialog(activity, true);
                            }
                            noticeDialog.show(noticeData, new Callable() {
                                @Override
                                public void call(Object t) {
                                    QcAdApi.init(activity);
                                    if (mediaApi != null) {
                                        mediaApi.init(activity);
                                        mediaApi.setUserUniqueId(activity,SmallManager.getInstance().getUid());
                                    }
                                    if (iCallBack != null) {
                                        iCallBack.callback(0, object);
                                    }
                                }
                            });
                        }else{
                            QcAdApi.init(activity);
                            if (mediaApi != null) {
                                mediaApi.init(activity);
                                mediaApi.setUserUniqueId(activity,SmallManager.getInstance().getUid());
                            }
                            if (iCallBack != null) {
                                iCallBack.callback(0, object);
                            }
                        }


                    }

                } else {
                    if (iCallBack != null) {
                        JSONObject object = null;
                        if (jsonObject != null) {
                            try {
                                String msg = jsonObject.getString("msg");
                                object = new JSONObject();
                                object.put("msg", msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        iCallBack.callback(-1, object);
                    }
                }
            }
        });
    }

    /**
     * Reads whatever OAID was stored under "oaid" and passes an empty string when none was saved,
     * so the reporting SDK always receives a non-null id.
     */
    private void configReportSdkInit(Activity activity){
        QcReportApi.initSdk(activity);
        SharePreUtils.init(activity);
        String oaid = SharePreUtils.getString("oaid");
        QcReportApi.setOaId(activity, TextUtils.isEmpty(oaid) ? "" : oaid);

    }

    /**
     * Returns false for a null context and when looking up com.taptap throws, which PackageManager
     * does when the package is not found.
     */
    private boolean isTapTapInstalled(Context context) {
        boolean isInstalled = false;
        if (context != null) {
            try {
                if (context.getPackageManager().getPackageInfo("com.taptap",0)!=null) {
                    isInstalled = true;
                } else {
                    isInstalled = false;
                }
            } catch (Exception e) {
                Log.e("tag","com.taptap isInstalled=false");
            }
        }
        return isInstalled;
    }
}
