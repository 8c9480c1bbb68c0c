package com.qc.qcsmallsdk.taptap.tapfloatview;

import android.app.Activity;

/**
 * The TapTap float view module (com.qc.tapfloatview), reached by name through LogicTapTap.
 */
public interface QcFloatviewInterface {
    void initFloatView(Activity activity);

    void showFloatView();

    void hideFloatView();
}
