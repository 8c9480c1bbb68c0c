package com.qc.qcsmallsdk.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The platform's in-app broadcast: a text and a type, sent to this app's package only.
 */
public class QcBroadCastUtils {
    public static final String ACTION = "com.qc.qcsmallsdk.BROADCAST";
    public static final String KEY_DATA = "data";
    public static final String KEY_TYPE = "type";

    public static void sendBroadCast(Context context, String data, int type) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_TYPE, type);
        context.sendBroadcast(intent);
    }
}
