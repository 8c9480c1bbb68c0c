/*
 * Implements the float-view interface with methods that only log: init logs the CHANNEL_CLIENT_ID
 * metadata read from the activity, and show and hide log only their own names.
 */
package com.qc.tapfloatview;

import android.app.Activity;
import android.util.Log;

import com.qc.qcsmallsdk.taptap.tapfloatview.QcFloatviewInterface;
import com.qc.qcsmallsdk.utils.SysTools;

public class TapChannelFloatView implements QcFloatviewInterface {

    @Override
    public void initFloatView(Activity activity) {
        Log.e("tag", "TapChannelFloatView："+"initFloatView="+ SysTools.getMetaData(activity, "CHANNEL_CLIENT_ID"));
    }

    @Override
    public void showFloatView() {
        Log.e("tag", "TapChannelFloatView："+"showFloatView");

    }

    @Override
    public void hideFloatView() {
        Log.e("tag", "TapChannelFloatView："+"hideFloatView");

    }
}
