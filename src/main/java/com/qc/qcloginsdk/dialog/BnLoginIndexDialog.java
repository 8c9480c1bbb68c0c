package com.qc.qcloginsdk.dialog;

import android.app.Activity;

/**
 * The bn account login: the account dialog without a channel (TapTap) choice.
 */
public class BnLoginIndexDialog extends NewChannelLoginDialog {
    public BnLoginIndexDialog(Activity activity) {
        super(activity);
    }
}
