/*
 * The contract an ad network module fulfils. Reward video and interstitial ads are loaded and
 * shown by code id. The info stream ad also takes a width and height and, when shown, an x and y
 * position, and has its own close call. The last three calls pass on the activity's pause, resume
 * and destroy.
 */
package com.qc.qcsmallsdk.ad;

import android.app.Activity;
import android.content.Context;

/**
 * An ad network module that QcAdApi loads by name. Results reach the AdCallback with the codes
 * listed there.
 */
public interface ILibAdInterface {
    void init(Context context);

    void loadRewardVideoAd(Activity activity, String codeId, String extra, AdCallback callback);

    void showRewardVideoAd(Activity activity, String codeId, String extra, AdCallback callback);

    void loadInterstitialAd(Activity activity, String codeId, String extra, AdCallback callback);

    void showInterstitialAd(Activity activity, String codeId, String extra, AdCallback callback);

    void loadInfoStreamAd(Activity activity, String codeId, String extra, int width, int height, AdCallback callback);

    void showInfoStreamAd(Activity activity, String codeId, String extra, int width, int height, int x, int y, AdCallback callback);

    void closeInfoStreamAd(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestory(Activity activity);
}
