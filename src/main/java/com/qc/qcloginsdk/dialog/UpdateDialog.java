package com.qc.qcloginsdk.dialog;

import android.app.Activity;

/**
 * The update prompt under the name the TapTap channel's fields use.
 */
public class UpdateDialog extends NewNoticeDialog {

    public UpdateDialog(Activity activity, boolean cancelable) {
        super(activity, cancelable);
    }
}
