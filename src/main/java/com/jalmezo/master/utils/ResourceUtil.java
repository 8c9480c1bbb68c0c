package com.jalmezo.master.utils;

import android.content.Context;

/**
 * Resources by name; hands on to the login module's ResourceUtil.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return com.qc.qcloginsdk.utils.ResourceUtil.getLayoutId(context, name);
    }

    public static int getId(Context context, String name) {
        return com.qc.qcloginsdk.utils.ResourceUtil.getId(context, name);
    }
}
