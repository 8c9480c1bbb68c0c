/*
 * Loads the ad module's entry class by reflection on first use and caches the outcome, including a
 * failure, so a missing module is looked up only once. Without the module, every load or show
 * reports -1 through its callback, while init, close and lifecycle calls do nothing. Reward video
 * calls replace the game's position id with the manifest PLACEMENT_ID; native and interstitial
 * calls pass the position id through. makeResultJsonObj and makeErrorJsonObj build the JSON
 * payload these callbacks carry.
 */
package com.qc.qcsmallsdk;

import android.app.Activity;

import com.qc.qcsmallsdk.ad.AdCallback;
import com.qc.qcsmallsdk.ad.ILibAdInterface;
import com.qc.qcsmallsdk.utils.LogUtil;
import com.qc.qcsmallsdk.utils.SysTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad facade. The ad module is optional, so its entry class is loaded by name once; when it is
 * absent every load or show fails with -1. The game names its reward position (e.g. "R1"); the
 * network placement of reward videos is the manifest's PLACEMENT_ID. Other ad kinds pass the
 * position id on as the placement.
 */
public class QcAdApi {
    private static final String LOGIC_CLASS = "com.qc.qcadsdk.topon.LogicTopon";
    private static ILibAdInterface adInterface;
    /**
     * Separate from adInterface because a null adInterface cannot tell "not tried yet" from "tried
     * and failed"; with this flag set, a failed load is never retried.
     */
    private static boolean loaded;

    /**
     * Synchronized so that two threads on first use cannot both create the module instance. The
     * class needs a public no-argument constructor; a missing class, a failed construction or a
     * class that is not an ILibAdInterface all leave the cached value null.
     */
    private static synchronized ILibAdInterface get() {
        if (!loaded) {
            loaded = true;
            try {
                adInterface = (ILibAdInterface) Class.forName(LOGIC_CLASS).newInstance();
            } catch (Exception e) {
                LogUtil.e("QcAdApi: no ad module " + LOGIC_CLASS + ": " + e);
            }
        }
        return adInterface;
    }

    /**
     * On failure the callback gets code -1 and an error object: posId as code_id, empty placement
     * and source ids, firm 0 and msg "no ad module". The caller then skips the module call because
     * this returns false.
     */
    private static boolean ready(String posId, String type, String extra, AdCallback callback) {
        if (get() == null) {
            callback.callback(-1, makeErrorJsonObj(posId, "", "", type, 0, extra, "no ad module"));
            return false;
        }
        return true;
    }

    /**
     * The position id is only logged and does not change the result, so "R1" and "R2" resolve to
     * the same PLACEMENT_ID placement.
     */
    private static String rewardPlacement(Activity activity, String posId) {
        String placement = SysTools.getMetaData(activity, "PLACEMENT_ID");
        LogUtil.i("QcAdApi reward position " + posId + " -> placement " + placement);
        return placement;
    }

    public static void init(Activity activity) {
        // Once get() has returned non-null the cached field is set, so the direct field use that
        // follows cannot be null.
        if (get() != null) {
            adInterface.init(activity);
        }
    }

    public static void loadRewardVideoAd(Activity activity, String posId, String extra, AdCallback callback) {
        String placement = rewardPlacement(activity, posId);
        // The manifest placement, not the game's position id, becomes code_id in the error object
        // and is what the module receives.
        if (ready(placement, "RewardedVideo", extra, callback)) {
            adInterface.loadRewardVideoAd(activity, placement, extra, callback);
        }
    }

    public static void showRewardVideoAd(Activity activity, String posId, String extra, AdCallback callback) {
        String placement = rewardPlacement(activity, posId);
        if (ready(placement, "RewardedVideo", extra, callback)) {
            adInterface.showRewardVideoAd(activity, placement, extra, callback);
        }
    }

    public static void loadInfoStreamAd(Activity activity, String posId, String extra, int width, int height, AdCallback callback) {
        // The game's position id is passed on unchanged as the placement, as in the interstitial
        // calls below.
        if (ready(posId, "Native", extra, callback)) {
            adInterface.loadInfoStreamAd(activity, posId, extra, width, height, callback);
        }
    }

    public static void showInfoStreamAd(Activity activity, String posId, String extra, int width, int height, int x, int y, AdCallback callback) {
        if (ready(posId, "Native", extra, callback)) {
            adInterface.showInfoStreamAd(activity, posId, extra, width, height, x, y, callback);
        }
    }

    public static void closeInfoStreamAd(Activity activity) {
        if (get() != null) {
            adInterface.closeInfoStreamAd(activity);
        }
    }

    public static void loadInterstitialAd(Activity activity, String posId, String extra, AdCallback callback) {
        if (ready(posId, "Interstitial", extra, callback)) {
            adInterface.loadInterstitialAd(activity, posId, extra, callback);
        }
    }

    public static void showInterstitialAd(Activity activity, String posId, String extra, AdCallback callback) {
        if (ready(posId, "Interstitial", extra, callback)) {
            adInterface.showInterstitialAd(activity, posId, extra, callback);
        }
    }

    public static void onPause(Activity activity) {
        if (get() != null) {
            adInterface.onPause(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (get() != null) {
            adInterface.onResume(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        if (get() != null) {
            // Forwards to the module's onDestory method.
            adInterface.onDestory(activity);
        }
    }

    /**
     * An ad event: platform (network firm id), type, code_id, placement_id, unit_id (ad source)
     * and the game's extra.
     */
    public static JSONObject makeResultJsonObj(String codeId, String placementId, String adsourceId, String type, int networkFirmId, String extra) {
        // org.json drops a key when it is put with a null value, so a null codeId, id or extra
        // leaves that key out of the event rather than storing null.
        JSONObject obj = new JSONObject();
        try {
            obj.put("platform", networkFirmId);
            obj.put("type", type);
            obj.put("code_id", codeId);
            obj.put("placement_id", placementId);
            obj.put("unit_id", adsourceId);
            obj.put("extra", extra);
        } catch (JSONException e) {
            LogUtil.e("makeResultJsonObj " + e);
        }
        return obj;
    }

    /** An ad failure: the event's keys and the error under "msg". */
    public static JSONObject makeErrorJsonObj(String codeId, String placementId, String adsourceId, String type, int networkFirmId, String extra, String errorMsg) {
        // An error object carries every key of the event object, plus "msg".
        JSONObject obj = makeResultJsonObj(codeId, placementId, adsourceId, type, networkFirmId, extra);
        try {
            obj.put("msg", errorMsg);
        } catch (JSONException e) {
            LogUtil.e("makeErrorJsonObj " + e);
        }
        return obj;
    }
}
