/*
 * Keeps at most one receiver for QcBroadCastUtils.ACTION in the shared static field. Setting a new
 * callback first unregisters the previous receiver, and destoryBroadcast unregisters it without
 * replacing it. Each broadcast hands the callback its data extra ("" when absent) and its type
 * extra (0 when absent).
 */
package com.qc.qcloginsdk.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.qc.qcloginsdk.callback.BroadcastCallBack;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.utils.QcBroadCastUtils;

/**
 * The receiver of the platform's in-app broadcasts (sent by QcBroadCastUtils): one callback at a
 * time, registered on the application context.
 */
public class BroadCastUtils {
    /**
     * Null whenever no receiver is registered; unregister resets it after every removal.
     */
    private static BroadcastReceiver receiver;

    public static void setBroadcastReceiverBack(final BroadcastCallBack callBack) {
        Context app = SmallManager.getInstance().getContext();
        if (app == null) {
            Log.e("tag", "broadcast receiver not set: no application context");
            return;
        }
        // Dropping the old receiver first keeps two callbacks from both firing on one broadcast.
        unregister(app);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra(QcBroadCastUtils.KEY_DATA);
                callBack.onReceiver(context, data == null ? "" : data, intent.getIntExtra(QcBroadCastUtils.KEY_TYPE, 0));
            }
        };
        IntentFilter filter = new IntentFilter(QcBroadCastUtils.ACTION);
        // On API 33 and up the receiver is registered as not exported, so only broadcasts sent
        // from inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    public static void destoryBroadcast(Activity activity) {
        // Unregisters through the activity's application context, which must be the context the
        // receiver was registered on for the removal to succeed.
        unregister(activity.getApplicationContext());
    }

    private static void unregister(Context app) {
        if (receiver != null) {
            try {
                app.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Log.e("tag", "broadcast receiver already gone");
            }
            receiver = null;
        }
    }
}
