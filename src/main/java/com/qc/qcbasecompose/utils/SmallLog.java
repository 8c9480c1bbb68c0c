/*
 * Writes a debug-level message to the Android log under the tag.
 */
package com.qc.qcbasecompose.utils;

import android.util.Log;

public class SmallLog {
    public static void show(String tag, String msg) {
        Log.d(tag, msg);
    }
}
