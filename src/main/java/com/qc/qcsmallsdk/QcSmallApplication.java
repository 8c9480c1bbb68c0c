package com.qc.qcsmallsdk;

import android.app.Application;

import com.qc.channeltap.TapBaseChannelApi;
import com.qc.qcsmallsdk.utils.ApplicationUtils;

/**
 * The game's application: creates the one channel that QcSmallApi drives and runs its start.
 */
public class QcSmallApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationUtils.setApplication(this);
        QcSmallApi.channel = new TapBaseChannelApi();
        QcSmallApi.channel.applicationCreate(this);
    }
}
