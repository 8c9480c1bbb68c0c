/*
 * Gathers the TapTap moment, float view, anti-addiction, ad and update operations into one
 * interface. It repeats each method of QcMomentInterface, QcFloatviewInterface and
 * QcTapUpdateInterface, and adds the anti-addiction and ad methods those interfaces lack.
 */
package com.qc.qcsmallsdk.taptap;

import android.app.Activity;

import com.qc.qcsmallsdk.ad.AdCallback;
import com.qc.qcsmallsdk.taptap.ad.TapAdCallback;
import com.qc.qcsmallsdk.taptap.antiaddiction.AntiAddictionCallBack;
import com.qc.qcsmallsdk.taptap.antiaddiction.AntiAdditionPayLimitCallBack;
import com.qc.qcsmallsdk.taptap.moment.MomentCallBack;

/**
 * The TapTap modules (moment, float view, anti-addiction, ad, update) as one interface; QcTaptapApi
 * loads its implementation by class name.
 */
public interface ILibTapInterface {
    void initMoment(Activity activity);

    void setMomentCallBack(MomentCallBack momentCallBack);

    void fetchNotification();

    void openMoment(Activity activity);

    void closeMoment();

    void directlyOpen();

    void oneKeyPublish(String content, String[] imagePaths);

    void initFloatView(Activity activity);

    void showFloatView();

    void hideFloatView();

    /**
     * Takes its callback at init. The pay limit check further down takes its own
     * AntiAdditionPayLimitCallBack per call.
     */
    void antiAddictionInit(Activity activity, AntiAddictionCallBack antiAddictionCallBack);

    void antiAddictionTapLogin(Activity activity, String userIdentifier);

    void antiAddictionExit();

    int antiAddictionAgeRange();

    int antiAddictionRemainingTime();

    void antiAddictionPayLimit(Activity activity, long paySum, AntiAdditionPayLimitCallBack antiAdditionPayCallBack);

    void antiAddictionEnterGame();

    void antiAddictionLeaveGame();

    void getPermission(Activity activity);

    void initTaptapAd(Activity activity);

    void uploadUserAction();

    void loadSplashAd(Activity activity, TapAdCallback tapAdCallback);

    /**
     * The reward video load and show take the general AdCallback from the ad package. The splash,
     * interstitial and banner loads take TapAdCallback.
     */
    void loadRewardVideoAd(Activity activity, AdCallback adCallback);

    void showRewardVideoAd(Activity activity, AdCallback adCallback);

    void loadInterstitialAd(Activity activity, TapAdCallback tapAdCallback);

    void loadBannerAd(Activity activity, TapAdCallback tapAdCallback);

    void updateGame(Activity activity);

    void initTapUpdate(Activity activity);
}
