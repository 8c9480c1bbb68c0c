package com.qc.qcloginsdk.callback;

import android.content.Context;

/**
 * Receives the SDK's in-app broadcasts (see BroadCastUtils).
 */
public interface BroadcastCallBack {
    void onReceiver(Context context, String jsonData, int broadcastType);
}
