package com.qc.qcloginsdk.dialog;

import android.app.Activity;

/**
 * The notice list (titles and pages) under the name the TapTap channel's fields use.
 */
public class NoticeDialog extends com.sdk.taptapshare.dialog.NoticeDialog {

    public NoticeDialog(Activity activity, boolean isNew) {
        super(activity, isNew);
    }
}
