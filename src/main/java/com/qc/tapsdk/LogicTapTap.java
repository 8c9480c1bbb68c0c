/*
 * Implements ILibTapInterface by reflection: each method names its target class by a fully
 * qualified string and passes the method name and its arguments to TapReflectUtils. Moment,
 * float-view, anti-addiction, ad and update calls each go to one target class. Calls that carry an
 * Activity use the instanceClass overload that takes it first. The two int queries use
 * returnInstanceClass, and the two reward-video calls use instanceAdClass. The targets are named
 * only as strings, so this class has no compile-time reference to them.
 */
package com.qc.tapsdk;

import android.app.Activity;

import com.qc.qcsmallsdk.ad.AdCallback;
import com.qc.qcsmallsdk.taptap.ILibTapInterface;
import com.qc.qcsmallsdk.taptap.ad.TapAdCallback;
import com.qc.qcsmallsdk.taptap.antiaddiction.AntiAddictionCallBack;
import com.qc.qcsmallsdk.taptap.antiaddiction.AntiAdditionPayLimitCallBack;
import com.qc.qcsmallsdk.taptap.moment.MomentCallBack;

import utils.TapReflectUtils;

public class LogicTapTap implements ILibTapInterface {

    /**
     * Each string must equal the fully qualified name of its implementing class, for example
     * TapChannelMoment in com.qc.tapmoment; the compiler does not catch a rename of either the
     * class or its package.
     */
    private String taptapMoment = "com.qc.tapmoment.TapChannelMoment";
    private String taptapFloatView = "com.qc.tapfloatview.TapChannelFloatView";
    private String taptapAntiAddiction = "com.qc.tapantiaddiction.TapChannelAntiAddition";
    private String taptapAd = "com.qc.tapad.TapChannelAd";
    private String taptapUpdate = "com.qc.tapupdate.TapChannelUpdate";

    @Override
    public void initMoment(Activity activity) {

        // Method names are strings too and must match the target's method name exactly, here
        // initMoment on TapChannelMoment.
        TapReflectUtils.instanceClass(activity, taptapMoment, "initMoment");

    }

    @Override
    public void setMomentCallBack(MomentCallBack momentCallBack) {
        // The callback goes through as an extra argument for the target's setMomentCallBack.
        TapReflectUtils.instanceClass(taptapMoment, "setMomentCallBack", momentCallBack);
    }

    @Override
    public void fetchNotification() {
        TapReflectUtils.instanceClass(taptapMoment, "fetchNotification");
    }

    @Override
    public void openMoment(Activity activity) {
        TapReflectUtils.instanceClass(activity, taptapMoment, "openMoment");
    }

    @Override
    public void closeMoment() {
        TapReflectUtils.instanceClass(taptapMoment, "closeMoment");
    }

    @Override
    public void directlyOpen() {
        TapReflectUtils.instanceClass(taptapMoment, "directlyOpen");

    }

    @Override
    public void oneKeyPublish(String content, String[] imagePaths) {
        // Both the content text and the image-path array are passed on as arguments, in that
        // order.
        TapReflectUtils.instanceClass(taptapMoment, "oneKeyPublish", content, imagePaths);
    }

    @Override
    public void initFloatView(Activity activity) {
        TapReflectUtils.instanceClass(activity, taptapFloatView, "initFloatView");
    }

    @Override
    public void showFloatView() {
        TapReflectUtils.instanceClass(taptapFloatView, "showFloatView");
    }

    @Override
    public void hideFloatView() {
        TapReflectUtils.instanceClass(taptapFloatView, "hideFloatView");
    }

    @Override
    public void antiAddictionInit(Activity activity, AntiAddictionCallBack antiAddictionCallBack) {
        TapReflectUtils.instanceClass(activity, taptapAntiAddiction, "antiAddictionInit", antiAddictionCallBack);
    }

    @Override
    public void antiAddictionTapLogin(Activity activity, String userIdentifier) {
        TapReflectUtils.instanceClass(activity, taptapAntiAddiction, "antiAddictionTapLogin", userIdentifier);

    }

    @Override
    public void antiAddictionExit() {
        TapReflectUtils.instanceClass(taptapAntiAddiction, "antiAddictionExit");

    }

    @Override
    public int antiAddictionAgeRange() {
        // returnInstanceClass is the only helper here whose result is handed back, so both int
        // queries depend on it.
        return TapReflectUtils.returnInstanceClass(taptapAntiAddiction, "antiAddictionAgeRange");
    }

    @Override
    public int antiAddictionRemainingTime() {
        return TapReflectUtils.returnInstanceClass(taptapAntiAddiction, "antiAddictionRemainingTime");
    }

    @Override
    public void antiAddictionPayLimit(Activity activity, long paySum, AntiAdditionPayLimitCallBack antiAdditionPayCallBack) {
        // The long paySum and the pay-limit callback follow the activity, in the same order as
        // this method's own parameters.
        TapReflectUtils.instanceClass(activity, taptapAntiAddiction, "antiAddictionPayLimit", paySum, antiAdditionPayCallBack);
    }

    @Override
    public void antiAddictionEnterGame() {
        TapReflectUtils.instanceClass(taptapAntiAddiction, "antiAddictionEnterGame");
    }

    @Override
    public void antiAddictionLeaveGame() {
        TapReflectUtils.instanceClass(taptapAntiAddiction, "antiAddictionLeaveGame");
    }

    @Override
    public void getPermission(Activity activity) {
        TapReflectUtils.instanceClass(activity, taptapAd, "getPermission");
    }

    @Override
    public void initTaptapAd(Activity activity) {
        TapReflectUtils.instanceClass(activity, taptapAd, "initTaptapAd");
    }

    @Override
    public void uploadUserAction() {
        TapReflectUtils.instanceClass(taptapAd, "uploadUserAction");
    }

    @Override
    public void loadSplashAd(Activity activity, TapAdCallback tapAdCallback) {
        TapReflectUtils.instanceClass(activity, taptapAd, "loadSplashAd", tapAdCallback);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, AdCallback adCallback) {
        // The reward ad calls go through instanceAdClass rather than instanceClass.
        TapReflectUtils.instanceAdClass(activity,taptapAd, "loadRewardVideoAd", adCallback);
    }

    @Override
    public void showRewardVideoAd(Activity activity, AdCallback adCallback) {
        // Showing a reward video also goes through instanceAdClass, the same as loading one.
        TapReflectUtils.instanceAdClass(activity,taptapAd, "showRewardVideoAd", adCallback);
    }

    @Override
    public void loadInterstitialAd(Activity activity, TapAdCallback tapAdCallback) {
        TapReflectUtils.instanceClass(activity,taptapAd, "loadInterstitialAd", tapAdCallback);
    }

    @Override
    public void loadBannerAd(Activity activity, TapAdCallback tapAdCallback) {
        TapReflectUtils.instanceClass(activity,taptapAd, "loadBannerAd", tapAdCallback);
    }

    @Override
    public void updateGame(Activity activity) {
        // Both update calls target TapChannelUpdate in com.qc.tapupdate and pass only the
        // activity.
        TapReflectUtils.instanceClass(activity,taptapUpdate,"updateGame");
    }

    @Override
    public void initTapUpdate(Activity activity) {
        TapReflectUtils.instanceClass(activity,taptapUpdate,"initTapUpdate");
    }

}
