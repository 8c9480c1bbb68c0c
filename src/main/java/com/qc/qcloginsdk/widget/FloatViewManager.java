/*
 * Adds a 48 dp square "账号" button, centred on the left edge, to the activity's decor view. A tap
 * must pass the debounce, finishing and already-open checks and needs a logged-in user before a
 * new account-centre dialog is created and shown. release removes the button and dismisses an open
 * dialog; both the building and the release run on the UI thread.
 */
package com.qc.qcloginsdk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.dialog.FloatViewDialog;
import com.qc.qcloginsdk.utils.BaseUtil;
import com.qc.qcloginsdk.utils.ResourceUtil;
import com.qc.qcsmallsdk.login.LoginModel;

/**
 * The floating button over the game (a view on the activity's decor view). A tap opens the
 * account centre, FloatViewDialog, for the logged-in account; release() takes both away.
 */
public class FloatViewManager {
    private final Activity activity;
    private TextView button;
    private FloatViewDialog dialog;

    public FloatViewManager(final Activity activity) {
        this.activity = activity;
        // Preferences are initialised with this activity before any tap can open the dialog.
        SharePreUtils.init(activity);
        // Posted to the UI thread, so the constructor may be called from any thread; until this
        // block runs, button stays null, which release allows for.
        activity.runOnUiThread(() -> {
            button = new TextView(activity);
            button.setId(ResourceUtil.getId(activity, "lr_float_button"));
            button.setBackgroundResource(ResourceUtil.getDrawableId(activity, "lr_float_button"));
            button.setText("账号");
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            // The side is given in dp and converted to pixels; for example, at density 3.0 it is
            // 144 px.
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
            button.setOnClickListener(v -> open());
            ((ViewGroup) activity.getWindow().getDecorView()).addView(button, lp);
        });
    }

    private void open() {
        // The last operand binds as dialog != null && dialog.isShowing(), so a second tap cannot
        // stack a dialog. isFastClick keeps one static timestamp shared by every caller of
        // BaseUtil.
        if (BaseUtil.isFastClick() || activity.isFinishing() || dialog != null && dialog.isShowing()) {
            return;
        }
        // A null LoginModel.userInfo is treated as not logged in: the user gets a toast and no
        // dialog opens.
        if (LoginModel.userInfo == null) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh dialog is created on each open and replaces the earlier reference.
        dialog = new FloatViewDialog(activity);
        dialog.show();
    }

    public void release() {
        activity.runOnUiThread(() -> {
            // getParent is null when the button was never attached or is already removed, so
            // calling release twice is harmless.
            if (button != null && button.getParent() != null) {
                ((ViewGroup) button.getParent()).removeView(button);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
