/*
 * Implements ILibAdInterface on the AnyThink ATSDK for rewarded-video and interstitial ads,
 * reporting every ad event to the caller's AdCallback as an integer code plus a JSON object built
 * by QcAdApi. Each ad kind keeps one loaded ad in a field, which a load sets when the SDK reports
 * success. The show methods first send 207, then play that ad if the SDK says it is ready.
 * Otherwise they run the matching load with a wrapper callback that shows the ad on 200. After a
 * shown ad closes, the show listener loads a fresh ad in the background so the next show can start
 * at once.
 */
package com.qc.qcadsdk.topon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.qc.qcadsdk.utils.AdSdkInfo;
import com.qc.qcsmallsdk.QcAdApi;
import com.qc.qcsmallsdk.ad.AdCallback;
import com.qc.qcsmallsdk.ad.ILibAdInterface;

import org.json.JSONObject;

public class LogicTopon implements ILibAdInterface {
    private static final String TAG = "toponAd";

    private static final String NATIVE_AD_IMAGE_WIDTH = "tt_image_width";
    private static final String NATIVE_AD_IMAGE_HEIGHT = "tt_image_height";

    /**
     * Initializes the SDK with the app id and key that AdSdkInfo.getMetaData returns for the
     * QC_TOPON_APPID and QC_TOPON_APPKEY keys, then starts it; integrationChecking receives the
     * application context rather than the passed one.
     */
    @Override
    public void init(Context cx) {
        Log.e(TAG, "LogicTopon start init");
        ATSDK.setNetworkLogDebug(true);
        ATSDK.integrationChecking(cx.getApplicationContext());
        ATSDK.init(cx, AdSdkInfo.getMetaData(cx, "QC_TOPON_APPID"), AdSdkInfo.getMetaData(cx, "QC_TOPON_APPKEY"));
        ATSDK.start();
        Log.e(TAG, "TopOn版本：" + ATSDK.getSDKVersionName());
    }

    /**
     * Delegates to loadVideo; showRewardVideoAd also comes here, with a wrapper callback, when no
     * ready ad is cached.
     */
    @Override
    public void loadRewardVideoAd(final Activity activity, final String codeId, final String extra, final AdCallback iCallBack) {
        Log.e(TAG, "LogicTopon start loadRewardVideoAd");
        loadVideo(activity, codeId, extra, iCallBack);
    }

    // 加载视频广告
    private void loadVideo(final Activity activity, final String codeId, final String extra, final AdCallback iCallBack) {
        // A new SDK ad object is made for every load, and it becomes the cached ad only once its
        // load succeeds.
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, codeId);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "loadVideo onRewardedVideoAdLoaded");

                // The field must be set before the 200 callback, because showRewardVideoAd's
                // wrapper calls show on mRewardVideoAd as soon as it receives 200.
                mRewardVideoAd = rewardVideoAd;
                // 视频广告加载成功
                iCallBack.callback(200, QcAdApi.makeResultJsonObj(codeId,"","", "RewardedVideo",0, extra));
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //视频加载失败
                Log.e(TAG, "loadVideo 加载视频失败：" + adError.getCode() + "==" + adError.getDesc() + "==" + adError.getFullErrorInfo());
                // A load failure reports -1 with empty placement and source ids and firm id 0,
                // since no ATAdInfo exists yet; the cached ad is left unchanged.
                iCallBack.callback(-1, QcAdApi.makeErrorJsonObj(codeId,"","", "RewardedVideo",0, extra,adError.getDesc()));
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                //视频播放开始回调
                Log.e(TAG, "loadVideo onRewardedVideoAdPlayStart");
                // Playback events carry the placement id, ad source id and network firm id from
                // ATAdInfo, using 205 for start, 206 for end, 201 for close, 204 for reward and
                // 202 for click.
                iCallBack.callback(205, QcAdApi.makeResultJsonObj(codeId,entity.getNetworkPlacementId(),entity.getAdsourceId(), "RewardedVideo",entity.getNetworkFirmId(), extra));
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {//视频播放结束回调
                Log.e(TAG, "loadVideo onRewardedVideoAdPlayEnd");
                iCallBack.callback(206, QcAdApi.makeResultJsonObj(codeId,entity.getNetworkPlacementId(),entity.getAdsourceId(), "RewardedVideo",entity.getNetworkFirmId(), extra));
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                // 视频播放失败
                Log.e(TAG, "loadVideo 加载视频播放失败：" + adError.getCode() + "==" + adError.getDesc() + "==" + adError.getFullErrorInfo());
                // A play failure also reports -1, but keeps the placement and source ids and sends
                // firm id 0.
                iCallBack.callback(-1, QcAdApi.makeErrorJsonObj(codeId,entity.getNetworkPlacementId(),entity.getAdsourceId(), "RewardedVideo",0, extra,adError.getDesc()));
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {//视频关闭回调
                Log.e(TAG, "loadVideo onRewardedVideoAdClosed");
                iCallBack.callback(201, QcAdApi.makeResultJsonObj(codeId,entity.getNetworkPlacementId(),entity.getAdsourceId(), "RewardedVideo",entity.getNetworkFirmId(), extra));
            }

            @Override
            public void onReward(ATAdInfo entity) { //下发奖励回调
                Log.e(TAG, "loadVideo onReward");
                iCallBack.callback(204, QcAdApi.makeResultJsonObj(codeId,entity.getNetworkPlacementId(),entity.getAdsourceId(), "RewardedVideo",entity.getNetworkFirmId(), extra));
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) { //视频点击回调
                Log.e(TAG, "loadVideo onRewardedVideoAdPlayClicked");
                iCallBack.callback(202, QcAdApi.makeResultJsonObj(codeId,entity.getNetworkPlacementId(),entity.getAdsourceId(), "RewardedVideo",entity.getNetworkFirmId(), extra));
            }
        });
        rewardVideoAd.load();
    }

    // 激励视频广告
    private ATRewardVideoAd mRewardVideoAd;

    /**
     * With nothing ready cached, the caller sees 207, then the 200 forwarded from the load, then
     * playback codes such as 205 and 201 from the show listener; if the load fails, 207 is
     * followed by -1 and nothing is shown.
     */
    @Override
    public void showRewardVideoAd(final Activity activity, final String codeId, final String extra, final AdCallback iCallBack) {
        Log.d(TAG, "LogicTopon start showRewardVideoAd");

        // This second ad object is not used for the current show; it is loaded only after the
        // shown ad closes, to prepare the next one.
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, codeId);
        // This listener replaces the load listener on whichever ad gets shown, so playback events
        // reach iCallBack directly instead of through the wrapper.
        final ATRewardVideoListener listener = new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // This is reached through the background reload started in
                // onRewardedVideoAdClosed, which caches the new ad and also sends the caller
                // another 200.
                mRewardVideoAd = rewardVideoAd;
                Log.e(TAG, "showRewardVideoAd onRewardedVideoAdLoaded");
                iCallBack.callback(200, QcAdApi.makeResultJsonObj(codeId,"","", "RewardedVideo",0, extra));
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // 广告加载失败
                Log.e(TAG, "showRewardVideoAd 展示加载视频失败：" + adError.getCode() + "==" + adError.getDesc() + "==" + adError.getFullErrorInfo());
                iCallBack.callback(-1, QcAdApi.makeErrorJsonObj(codeId,"","", "RewardedVideo",0, extra,adError.getDesc()));
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                //视频播放开始回调
                Log.e(TAG, "showRewardVideoAd onRewardedVideoAdPlayStart");
                iCallBack.callback(205, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "RewardedVideo",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                //视频播放结束回调
                Log.e(TAG, "showRewardVideoAd onRewardedVideoAdPlayEnd");
                iCallBack.callback(206, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "RewardedVideo",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                //视频播放失败回调
                Log.e(TAG, "showRewardVideoAd 展示加载视频播放失败：" + adError.getCode() + "==" + adError.getDesc() + "==" + adError.getFullErrorInfo());
                iCallBack.callback(-1, QcAdApi.makeErrorJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "RewardedVideo",0, extra,adError.getDesc()));
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Log.e(TAG, "showRewardVideoAd onRewardedVideoAdClosed");
                iCallBack.callback(201, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "RewardedVideo",atAdInfo.getNetworkFirmId(), extra));

                // The played ad is cleared before reloading, so a show call that arrives before
                // the reload finishes takes the load path instead of reusing the played ad.
                mRewardVideoAd = null;
                // Reusing this listener makes the reloaded ad fire onRewardedVideoAdLoaded above,
                // which stores it as the cached ad.
                rewardVideoAd.setAdListener(this);
                rewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.e(TAG, "showRewardVideoAd onRewardedVideoAdPlayClicked");
                iCallBack.callback(202, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "RewardedVideo",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.e(TAG, "showRewardVideoAd onReward奖励发放");
                iCallBack.callback(204, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "RewardedVideo",atAdInfo.getNetworkFirmId(), extra)); //奖励发放
            }
        };

        iCallBack.callback(207, QcAdApi.makeResultJsonObj(codeId,"","", "RewardedVideo",0, extra)); //加载中
        // The cached ad is played only when the SDK reports it ready; a set but unready field
        // still leads to a fresh load.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.setAdListener(listener);
            mRewardVideoAd.show(activity);
        } else {
            Log.e(TAG, "showRewardVideoAd 再次加载");
            loadRewardVideoAd(activity, codeId, extra, new AdCallback() {
                @Override
                public void callback(int code, JSONObject msg) {
                    // Only 200 starts playback; -1 or any other code is just passed on without a
                    // show.
                    if (code == 200) { //加载成功直接播放
                        mRewardVideoAd.setAdListener(listener);
                        mRewardVideoAd.show(activity);
                        Log.e(TAG, "showRewardVideoAd 再次加载展示");
                    }
                    // Every code from the load is forwarded, including the 200 that triggered the
                    // show.
                    iCallBack.callback(code, msg);
                }
            });
        }
    }

    /**
     * Holds the last successfully loaded interstitial, set by loadInterstitialAd's listener and by
     * showInterstitialAd's reload listener; unlike the rewarded field, a close does not clear it.
     */
    private ATInterstitial mInterstitialAd;
    @Override
    public void loadInterstitialAd(final Activity activity, final String codeId, final String extra, final AdCallback iCallBack) {
        // Each load makes a new ad object, which replaces the cached one only after its load
        // succeeds.
        final ATInterstitial interstitialAd = new ATInterstitial(activity, codeId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The field is set before the 200 callback so that showInterstitialAd's wrapper
                // can show mInterstitialAd when it receives 200.
                mInterstitialAd = interstitialAd;
                iCallBack.callback(200, QcAdApi.makeResultJsonObj(codeId,"","", "Interstitial",0, extra));
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A load failure reports -1 with empty ids and firm id 0 and leaves the cached
                // interstitial unchanged; video errors are reported the same way.
                iCallBack.callback(-1, QcAdApi.makeErrorJsonObj(codeId,"","", "Interstitial",0, extra,adError.getDesc()));
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                iCallBack.callback(202, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // 203 marks the ad being displayed; the other events use 202 for click, 201 for
                // close, 205 for video start and 206 for video end, each with ids from ATAdInfo.
                iCallBack.callback(203, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                iCallBack.callback(201, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                iCallBack.callback(205, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                iCallBack.callback(206, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                iCallBack.callback(-1, QcAdApi.makeErrorJsonObj(codeId,"","", "Interstitial",0, extra,adError.getDesc()));
            }
        });
        interstitialAd.load();
    }

    @Override
    public void showInterstitialAd(final Activity activity, final String codeId, final String extra, final AdCallback iCallBack) {
        // This fresh ad object is the one the listener reloads after the shown interstitial
        // closes, preparing the next show.
        final ATInterstitial interstitialAd = new ATInterstitial(activity, codeId);
        final ATInterstitialListener listener = new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The ad is shown automatically only when no interstitial is cached yet. On the
                // reload after a close, mInterstitialAd still holds the closed ad, so the new ad
                // is only cached, and the caller gets another 200.
                if(mInterstitialAd == null) {
                    interstitialAd.show(activity);
                }
                mInterstitialAd = interstitialAd;
                iCallBack.callback(200, QcAdApi.makeResultJsonObj(codeId,"","", "Interstitial",0, extra));
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                iCallBack.callback(-1, QcAdApi.makeErrorJsonObj(codeId,"","", "Interstitial",0, extra,adError.getDesc()));
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                iCallBack.callback(202, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                iCallBack.callback(203, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // The reload starts before 201 is reported and uses this same listener, so the
                // loaded ad replaces the cached one through onInterstitialAdLoaded.
                interstitialAd.setAdListener(this);
                interstitialAd.load();
                iCallBack.callback(201, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                iCallBack.callback(205, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                iCallBack.callback(206, QcAdApi.makeResultJsonObj(codeId,atAdInfo.getNetworkPlacementId(),atAdInfo.getAdsourceId(), "Interstitial",atAdInfo.getNetworkFirmId(), extra));
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                iCallBack.callback(-1, QcAdApi.makeErrorJsonObj(codeId,"","", "Interstitial",0, extra,adError.getDesc()));
            }
        };

        // 207 is sent before the readiness check, so the caller always sees it first.
        iCallBack.callback(207, QcAdApi.makeResultJsonObj(codeId,"","", "Interstitial",0, extra)); //加载中
        // The cached interstitial is reused only if the SDK reports it ready; otherwise a new one
        // is loaded and shown when the load reports 200.
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.setAdListener(listener);
            mInterstitialAd.show(activity);
        } else {
            loadInterstitialAd(activity, codeId, extra, new AdCallback() {
                @Override
                public void callback(int code, JSONObject msg) {
                    // Only 200 triggers the show; failure codes are forwarded without displaying
                    // anything.
                    if (code == 200) { //加载成功直接播放
                        mInterstitialAd.setAdListener(listener);
                        mInterstitialAd.show(activity);
                    }
                    // All load codes are passed through, so the caller gets 207, then 200 or -1,
                    // before any display events from the show listener.
                    iCallBack.callback(code, msg);
                }
            });
        }
    }

    @Override
    public void loadInfoStreamAd(final Activity activity, final String codeId, final String extra, int width, int height, final AdCallback iCallBack) {
    }

    @Override
    public void showInfoStreamAd(final Activity activity, final String codeId, final String extra, final int width, final int height, final int x, final int y, final AdCallback iCallBack) {
    }

    @Override
    public void closeInfoStreamAd(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onDestory(Activity activity) {
    }
}
