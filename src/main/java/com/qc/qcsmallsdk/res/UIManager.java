package com.qc.qcsmallsdk.res;

import android.content.Context;

/**
 * Resource ids by name, in the app's package.
 */
public class UIManager {

    public static int getID(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getStyle(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getLayout(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawable(Context context, String name) {
        return get(context, name, "drawable");
    }

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
