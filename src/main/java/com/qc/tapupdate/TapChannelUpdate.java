/*
 * Implements the TapTap update interface; both of its methods do nothing when called.
 */
package com.qc.tapupdate;

import android.app.Activity;

import com.qc.qcsmallsdk.taptap.update.QcTapUpdateInterface;

public class TapChannelUpdate implements QcTapUpdateInterface {
    @Override
    public void initTapUpdate(Activity activity) {

    }

    @Override
    public void updateGame(Activity activity) {
    }
}
