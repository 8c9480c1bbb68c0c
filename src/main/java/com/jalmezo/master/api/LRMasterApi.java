/*
 * Declares contracts only, with no behaviour of its own. One interface covers the calls a game
 * makes into the channel SDK, and the other covers the lifecycle events the game's activity
 * forwards. Results come back through the callback passed in, not as return values; the exceptions
 * are convertAmount and onGetMemberInfo, which return their result.
 */
package com.jalmezo.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jalmezo.master.callback.LRMasterCallBack;
import com.jalmezo.master.callback.LRMasterInitCallBack;
import com.jalmezo.master.callback.LRMasterQuitCallBack;
import com.jalmezo.master.callback.LRMasterSwitchAccountCallback;
import com.jalmezo.master.callback.LRMasterUpdateCallback;
import com.jalmezo.master.callback.LRVideoCallBack;
import com.jalmezo.master.entity.LRMasterConfig;
import com.jalmezo.master.entity.LRMasterMemberInfo;
import com.jalmezo.master.entity.pay.LRMasterCpPayInfo;
import com.jalmezo.master.entity.pay.LRMasterGotPayInfo;
import com.jalmezo.master.entity.user.LRMasterGotUserInfo;
import com.jalmezo.master.entity.user.LRMasterPlatformSubUserInfo;
import com.jalmezo.master.enums.LRMasterGameAction;

import java.util.Map;

/**
 * The unified channel-SDK API a game calls: LRMasterPlatformAPI holds login, pay, role and ad
 * calls, MasterJYAPI the activity lifecycle the game forwards.
 */
public interface LRMasterApi {

    interface LRMasterPlatformAPI {
        /**
         * Takes the app-level config holding the landscape and debug flags.
         */
        void initApplication(Context context, LRMasterConfig config);

        /**
         * Delivers its result through the same callback type as login.
         */
        void autoLogin(Context context, LRMasterCallBack<LRMasterGotUserInfo> callBack);

        void initGameActivity(Activity activity);

        void initSDK(Activity activity, LRMasterInitCallBack initCallBack);

        void login(Context context, LRMasterCallBack<LRMasterGotUserInfo> callBack);

        void onLoginVerifyResponse(Activity activity, String response);

        void setFloatViewSwitchAccountListener(Context context, LRMasterSwitchAccountCallback callback);

        /**
         * The pay result arrives as a Bundle through callBack.
         */
        void doPayBySDK(Context context, LRMasterCpPayInfo cpPayInfo, LRMasterCallBack<Bundle> callBack);

        void submitGiftCode(Context context, String code);

        void screenToShare(Activity activity, String orientation);

        /**
         * Overload that adds a message and an autoScreen flag to the two-argument form.
         */
        void screenToShare(Activity activity, String orientation, String tapMsg, boolean autoScreen);

        void callNoticeDialog(Activity activity);

        void openTaptapMoment();

        /**
         * Takes the amount as text, the form LRMasterCpPayInfo keeps it in, and returns an int.
         */
        int convertAmount(String amount);

        void submitUserInfo(Context context, LRMasterGameAction action, LRMasterPlatformSubUserInfo userInfo);

        void quit(Context context, LRMasterQuitCallBack callBack);

        void destroySDK(Context context);

        void onGotUserInfo(Context context, String channelName, String sdkVersion,
                           Map<String, String> paramsMap, LRMasterCallBack<LRMasterGotUserInfo> callBack);

        /**
         * Turns the game's order plus a pay type and parameters into an LRMasterGotPayInfo,
         * delivered through callBack.
         */
        void onGotOrderInfo(Context context, String channelName, String sdkVersion, String payType,
                            LRMasterCpPayInfo cpPayInfo, Map<String, Object> paramsMap,
                            LRMasterCallBack<LRMasterGotPayInfo> callBack);

        void logout(Context context, LRMasterCallBack<String> callBack);

        void onCheckUpdate(Activity activity, LRMasterUpdateCallback callback);

        /**
         * Callers must allow for a null result.
         */
        LRMasterMemberInfo onGetMemberInfo(Context context);

        /**
         * Unlike QcMasterAdApi, takes only an ad key and no placement id.
         */
        void loadRewardVideoAd(Activity activity, String adKey, LRVideoCallBack callBack);

        void showRewardVideoAd(Activity activity, String adKey, LRVideoCallBack callBack);

        void goToWeb(Activity activity, String url);
    }

    /**
     * Each method mirrors the Activity callback of the same name, with the activity passed as
     * Context; onRequestPermissionsResult is the only one without a context.
     */
    interface MasterJYAPI {
        void onCreate(Context context);

        void onStart(Context context);

        void onResume(Context context);

        void onPause(Context context);

        void onStop(Context context);

        void onRestart(Context context);

        void onDestroy(Context context);

        void onNewIntent(Context context, Intent intent);

        void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

        void onConfigurationChanged(Context context, Configuration newConfig);

        void onSaveInstanceState(Context context, Bundle outState);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
