package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The login dialogs on screen: push shows one and keeps it; clear dismisses every one still kept.
 */
public class BaseDialogStack {
    private static final BaseDialogStack INSTANCE = new BaseDialogStack();
    private final List<Dialog> dialogs = new ArrayList<>();

    public static BaseDialogStack getInstance() {
        return INSTANCE;
    }

    public void push(Dialog dialog, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialogs.add(dialog);
        dialog.show();
    }

    public void clear() {
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }
}
