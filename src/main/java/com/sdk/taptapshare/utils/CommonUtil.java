/*
 * Reads screen size, orientation and density from a Context. Resource DisplayMetrics give the
 * app's display area, while realMetrics asks the WindowManager's default display for the full
 * physical size, system bars included. dip2px turns density-independent units into rounded pixels
 * for sizing dialogs.
 */
package com.sdk.taptapshare.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen metrics for sizing the dialogs.
 */
public class CommonUtil {
    /** The app's display area width in pixels. */
    public static int getWidthMetrics(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the app's display area in pixels, from the resource metrics; it can be smaller
     * than getScreenHeight because system bars are left out.
     */
    public static int getHeightMetrics(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    public static int getScreenDirection(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** The whole screen's width in pixels, system bars included. */
    public static int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * getRealMetrics fills a fresh DisplayMetrics with the display's full size, unlike the
     * resource metrics used by the width and height getters above.
     */
    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
