package com.qc.qcsmallsdk.taptap.ad;

/**
 * Callback of the TapTap ad module's splash, interstitial and banner loads (com.qc.tapad, not part
 * of this build); only its type is used here.
 */
public interface TapAdCallback {
}
