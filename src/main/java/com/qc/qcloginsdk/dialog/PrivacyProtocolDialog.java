package com.qc.qcloginsdk.dialog;

import android.app.Activity;

/**
 * The protocol pages as the one-key login page opens them (1 privacy, 2 user agreement, 3
 * children's policy); the same dialog as PrivacyPolicyDialog.
 */
public class PrivacyProtocolDialog extends PrivacyPolicyDialog {
    public PrivacyProtocolDialog(Activity activity) {
        super(activity);
    }
}
