package com.jalmezo.master.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * A progress dialog with msg, shown when context is a running activity. Back closes it, and
     * onDismiss then runs.
     */
    public static ProgressDialog showProgress(Context context, String msg, DialogInterface.OnDismissListener onDismiss) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(onDismiss);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
