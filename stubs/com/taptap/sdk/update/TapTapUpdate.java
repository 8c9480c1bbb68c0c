/*
 * Stand-in for the TapTap SDK's in-app update: it asks the player, then opens this game's page in
 * the TapTap app (a store intent for the app's package, handled by package com.taptap). Cancel,
 * a missing init or no TapTap app report onCancel.
 */
package com.taptap.sdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.taptap.sdk.core.TapTapSdk;

public class TapTapUpdate {

    public static void updateGame(final Activity activity, final TapTapUpdateCallback callback) {
        if (TapTapSdk.clientId() == null) {
            Log.e("TapTapUpdate", "TapTapSdk is not initialised");
            callback.onCancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("TapTap 更新")
                .setMessage("前往 TapTap 更新到最新版本？")
                .setPositiveButton("前往更新", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                    intent.setPackage("com.taptap");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("TapTapUpdate", "TapTap app not available: " + e);
                        callback.onCancel();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }
}
