package com.qc.qcloginsdk.dialog;

/**
 * The second stack (one-key login's account dialogs and the account centre's pages); see
 * BaseDialogStack.
 */
public class DialogStack extends BaseDialogStack {
    private static final DialogStack INSTANCE = new DialogStack();

    public static DialogStack getInstance() {
        return INSTANCE;
    }
}
