package com.jalmezo.master.callback;

/**
 * The account was switched from the float view, so the game logs in again.
 */
public interface LRMasterSwitchAccountCallback {
    void onSwitchSuccess();
}
