/*
 * Hands reward video load and show requests straight to QcAdApi, wrapping the game's callback so
 * every code and JSON payload reaches it unchanged.
 */
package com.jalmezo.master.ad;

import android.app.Activity;

import com.jalmezo.master.callback.LRVideoCallBack;
import com.qc.qcsmallsdk.QcAdApi;
import com.qc.qcsmallsdk.ad.AdCallback;

import org.json.JSONObject;

/**
 * The reward video of the game layer; hands on to the platform's QcAdApi.
 */
public class QcMasterAdApi {

    public static void loadRewardVideoAd(Activity activity, String placementId, String adKey, LRVideoCallBack callBack) {
        QcAdApi.loadRewardVideoAd(activity, placementId, adKey, forward(callBack));
    }

    public static void showRewardVideoAd(Activity activity, String placementId, String adKey, LRVideoCallBack callBack) {
        QcAdApi.showRewardVideoAd(activity, placementId, adKey, forward(callBack));
    }

    /**
     * Each call builds a new adapter; callBack must not be null, because it is invoked without a
     * check when an event arrives.
     */
    private static AdCallback forward(final LRVideoCallBack callBack) {
        return new AdCallback() {
            @Override
            public void callback(int code, JSONObject json) {
                callBack.callback(code, json);
            }
        };
    }
}
