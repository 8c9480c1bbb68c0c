package com.qc.qcsmallsdk.utils;

import android.app.Application;

/**
 * The running Application, set by QcSmallApplication when it starts.
 */
public class ApplicationUtils {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
