/*
 * Stand-in for the TapTap SDK's core: init with the game's client id and token. The login, moment
 * and update stand-ins work only after a valid init and read the game's context and client id here.
 */
package com.taptap.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class TapTapSdk {
    private static final String TAG = "TapTapSdk";
    private static TapTapSdkOptions options;
    private static Context context;

    public static void init(Context ctx, TapTapSdkOptions sdkOptions) {
        if (sdkOptions == null || invalid(sdkOptions.clientId) || invalid(sdkOptions.clientToken)) {
            Log.e(TAG, "init refused: client id and client token are required");
            return;
        }
        context = ctx;
        options = sdkOptions;
        if (sdkOptions.enableLog) {
            Log.i(TAG, "init clientId=" + sdkOptions.clientId + " clientToken=" + sdkOptions.clientToken + " region=" + sdkOptions.region);
        }
    }

    private static boolean invalid(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    /** The stand-in's own: the client id given at init, null before a valid init. */
    public static String clientId() {
        return options == null ? null : options.clientId;
    }

    /** The stand-in's own: the context given at init (the game's activity). */
    public static Context context() {
        return context;
    }
}
