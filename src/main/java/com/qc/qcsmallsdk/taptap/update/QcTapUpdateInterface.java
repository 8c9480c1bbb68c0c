package com.qc.qcsmallsdk.taptap.update;

import android.app.Activity;

/**
 * The TapTap in-app update module (com.qc.tapupdate), reached by name through LogicTapTap.
 */
public interface QcTapUpdateInterface {
    void initTapUpdate(Activity activity);

    void updateGame(Activity activity);
}
