/*
 * Stand-in for the TapTap SDK's moment (community) page: open() shows a plain page over the game's
 * activity (the one given to TapTapSdk.init), close() or its close button takes it away. Events go
 * to the callback: 30000 page opened, 30100 page closed, 20000 new-notice count (this stand-in has
 * no moments, so 0), 20100 notice fetch failed.
 */
package com.taptap.sdk.moment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taptap.sdk.core.TapTapSdk;

public class TapTapMoment {
    private static TapTapMomentCallback callback;
    private static Dialog page;

    public interface TapTapMomentCallback {
        void onCallback(int code, String msg);
    }

    public static void setCallback(TapTapMomentCallback momentCallback) {
        callback = momentCallback;
    }

    public static void fetchNotification() {
        if (TapTapSdk.clientId() == null) {
            report(20100, "TapTapSdk is not initialised");
        } else {
            report(20000, "0");
        }
    }

    public static void open() {
        Context context = TapTapSdk.context();
        if (TapTapSdk.clientId() == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Log.e("TapTapMoment", "open: TapTapSdk is not initialised with a running activity");
            return;
        }
        if (page != null) {
            return;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText("TapTap 动态");
        title.setTextSize(20);
        TextView body = new TextView(context);
        // The page shows only this fixed text and loads nothing, unlike the TapTap SDK, whose
        // moment page shows the game's community posts.
        body.setText("暂无动态");
        Button closeButton = new Button(context);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(v -> close());
        root.addView(title);
        root.addView(body);
        root.addView(closeButton);
        page = new Dialog(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        page.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setOnShowListener(d -> report(30000, "open"));
        page.setOnDismissListener(d -> {
            page = null;
            report(30100, "close");
        });
        page.show();
    }

    public static void close() {
        if (page != null) {
            page.dismiss();
        }
    }

    private static void report(int code, String msg) {
        if (callback != null) {
            callback.onCallback(code, msg);
        }
    }
}
