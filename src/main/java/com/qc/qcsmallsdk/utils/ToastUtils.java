/*
 * Shows a long toast on the Application that ApplicationUtils holds, so that Application must be
 * set first.
 */
package com.qc.qcsmallsdk.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(ApplicationUtils.getApplication(), msg, Toast.LENGTH_LONG).show();
    }
}
