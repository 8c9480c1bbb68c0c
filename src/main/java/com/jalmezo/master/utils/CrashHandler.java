package com.jalmezo.master.utils;

import android.content.Context;
import android.util.Log;

import com.jalmezo.master.api.LRMasterBaseSDK;
import com.jalmezo.master.entity.LRMasterSDKConfigInfo;

/**
 * Logs an uncaught exception with the channel it happened under, then hands it on to the handler
 * that was set before (which ends the app as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private LRMasterBaseSDK sdk;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, LRMasterSDKConfigInfo configInfo, LRMasterBaseSDK sdk) {
        this.sdk = sdk;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        LogUtil.i("CrashHandler set, sdk.properties code " + configInfo.getErrorCode());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("tag", "crash in " + thread.getName() + " (sdk " + sdk.getPlatformVersion() + "): " + Log.getStackTraceString(ex));
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
