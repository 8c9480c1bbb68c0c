package com.jalmezo.master.utils;

/**
 * The SDK's log, written only while the game's debug flag is on (setCPLogDebug); hands on to the
 * platform's LogUtil.
 */
public class LogUtil {
    private static boolean debug;

    public static void setCPLogDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        if (debug) {
            com.qc.qcsmallsdk.utils.LogUtil.i(msg);
        }
    }

    public static void i(String tag, String msg) {
        i(tag + ": " + msg);
    }

    public static void e(String msg) {
        if (debug) {
            com.qc.qcsmallsdk.utils.LogUtil.e(msg);
        }
    }
}
