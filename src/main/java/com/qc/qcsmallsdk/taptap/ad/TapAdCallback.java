package com.qc.qcsmallsdk.taptap.ad;

/**
 * Callback of the TapTap ad module's splash, interstitial and banner loads (com.qc.tapad, not part
 * of this build); LogicTapTap hands it on to that module.
 */
public interface TapAdCallback {
}
