/*
 * Stand-in for the TopOn ad SDK's interstitial (see com.anythink.core.api.ATSDK): loads the placement
 * it was given and shows it once: shown, video start, video end, close, click, each on the main looper.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdError error = ATSDK.check(placementId);
        Log.e("ATInterstitial", "load " + placementId + (error == null ? " ok" : " failed: " + error.getDesc()));
        main.post(() -> {
            if (error != null) {
                listener.onInterstitialAdLoadFail(error);
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            main.post(() -> listener.onInterstitialAdVideoError(new AdError("4001", "no ad ready for " + placementId)));
            return;
        }
        ready = false;
        Log.e("ATInterstitial", "show " + placementId + " in " + activity.getClass().getSimpleName());
        main.post(() -> listener.onInterstitialAdShow(info));
        main.post(() -> listener.onInterstitialAdVideoStart(info));
        main.post(() -> listener.onInterstitialAdVideoEnd(info));
        main.post(() -> listener.onInterstitialAdClose(info));
        // This stub always posts a click right after close, with no tap. The real TopOn SDK calls
        // onInterstitialAdClicked only when the player taps the ad.
        main.post(() -> listener.onInterstitialAdClicked(info));
    }
}
