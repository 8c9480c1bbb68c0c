/*
 * Stand-in for the TopOn ad SDK's reward video (see com.anythink.core.api.ATSDK): loads the placement
 * it was given and plays it once: start, end, reward, close, click, each on the main looper.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdError error = ATSDK.check(placementId);
        Log.e("ATRewardVideoAd", "load " + placementId + (error == null ? " ok" : " failed: " + error.getDesc()));
        main.post(() -> {
            if (error != null) {
                listener.onRewardedVideoAdFailed(error);
            } else {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            main.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad ready for " + placementId), info));
            return;
        }
        ready = false;
        Log.e("ATRewardVideoAd", "play " + placementId + " in " + activity.getClass().getSimpleName());
        main.post(() -> listener.onRewardedVideoAdPlayStart(info));
        main.post(() -> listener.onRewardedVideoAdPlayEnd(info));
        main.post(() -> listener.onReward(info));
        main.post(() -> listener.onRewardedVideoAdClosed(info));
        // This stub always posts a click right after close, with no tap. The real TopOn SDK calls
        // onRewardedVideoAdPlayClicked only when the player taps the ad.
        main.post(() -> listener.onRewardedVideoAdPlayClicked(info));
    }
}
