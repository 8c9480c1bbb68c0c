/*
 * Declares, all as abstract methods, every operation a channel adapter must supply, leaving each
 * concrete channel to decide how it is carried out. The operations are the application start, game
 * init, and loading and showing of reward video, info native and interstitial ads. They also cover
 * login with separate login and logout callbacks, pay, event posting and exit. The rest forward
 * the activity's lifecycle, result and permission callbacks. Results reach the game through
 * IQcCallback status codes.
 */
package com.qc.qcsmallsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.qc.qcsmallsdk.inter.IQcCallback;

import java.util.Map;

/**
 * A channel adapter: QcSmallApi hands every call of the game to the one channel the application
 * created.
 */
public abstract class BaseChannel {
    /**
     * QcSmallApplication.onCreate calls this with the Application itself, which the system runs
     * before any activity of the app is created.
     */
    public abstract void applicationCreate(Context applicationContext);

    public abstract void init(Activity activity, IQcCallback iCallBack);

    public abstract void loadRewardVideoAd(Activity activity, String posId, String extraJson, IQcCallback iCallBack);

    public abstract void showRewardVideoAd(Activity activity, String posId, String extraJson, IQcCallback iCallBack);

    public abstract void loadInfoNativeAd(Activity activity, String posId, String extraJson, int width, int height, IQcCallback iCallBack);

    public abstract void showInfoNativeAd(Activity activity, String posId, String extraJson, int width, int height, int x, int y, IQcCallback iCallBack);

    public abstract void closeInfoStreamAd(Activity activity);

    public abstract void loadInterstitialAd(Activity activity, String posId, String extraJson, IQcCallback iCallBack);

    public abstract void showInterstitialAd(Activity activity, String posId, String extraJson, IQcCallback iCallBack);

    /**
     * The login result and a later logout are reported to two different callbacks.
     */
    public abstract void login(Activity activity, IQcCallback loginCallback, IQcCallback logoutCallback);

    public abstract void onLoginRsp(Activity activity, String data);

    public abstract void logout(Activity activity);

    /**
     * Money and accountBalance are ints while roleLevel and vipLevel arrive as strings;
     * PayOrderInfo holds the levels as ints, so an adapter filling it must parse them.
     */
    public abstract void buy(Activity activity, String orderID, int money, String productID, String productName, int productNum,
                             String productDescribe, String roleID, String roleName, String roleLevel, String vipLevel,
                             String serverName, String serverId, String unionName, int accountBalance, String notifyUrl,
                             String extra, IQcCallback iCallBack);

    public abstract void postEvent(Activity activity, String eventName, String value);

    /**
     * Same event post as the string form, with the value given as a map of parameters.
     */
    public abstract void postEvent(Activity activity, String eventName, Map<String, Object> params);

    public abstract void exit(Activity activity, IQcCallback iCallBack);

    /**
     * Lifecycle calls forwarded from the game's activity; QdSDK has same-named methods for many of
     * them.
     */
    public abstract void onCreate(Activity activity, Bundle bundle);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onBackPressed(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onConfigurationChanged(Activity activity, Configuration configuration);

    public abstract void onSaveInstanceState(Activity activity, Bundle bundle);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    /**
     * The listener that is told about repaired orders.
     */
    public abstract void setOnRepairListener(Activity activity, IQcCallback callBack);

    public abstract void showPrivacyDialog(Activity activity, IQcCallback iCallBack);

    public abstract void gotoBrowser(Activity activity, String url);
}
