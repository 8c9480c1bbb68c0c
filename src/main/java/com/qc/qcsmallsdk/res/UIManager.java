package com.qc.qcsmallsdk.res;

import android.content.Context;

import com.qc.qcloginsdk.utils.ResourceUtil;

/**
 * Resource ids by name, in the app's package: the platform's names for ResourceUtil's lookups.
 */
public class UIManager {

    public static int getID(Context context, String name) {
        return ResourceUtil.getId(context, name);
    }

    public static int getStyle(Context context, String name) {
        return ResourceUtil.getStyleId(context, name);
    }

    public static int getLayout(Context context, String name) {
        return ResourceUtil.getLayoutId(context, name);
    }

    public static int getDrawable(Context context, String name) {
        return ResourceUtil.getDrawableId(context, name);
    }
}
