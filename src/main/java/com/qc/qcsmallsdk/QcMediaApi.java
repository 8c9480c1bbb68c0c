package com.qc.qcsmallsdk;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * An optional ad-attribution ("media") module; TapMediaFactory loads one by name when present.
 */
public interface QcMediaApi {
    String getChannel(Context context);

    void init(Activity activity);

    void setUserUniqueId(Activity activity, String uid);

    void onRegister(Activity activity);

    void onPurchase(Activity activity, String productName, String productId, int count, String currency, int money);

    void onLogEvent(Activity activity, String eventName, JSONObject params);
}
