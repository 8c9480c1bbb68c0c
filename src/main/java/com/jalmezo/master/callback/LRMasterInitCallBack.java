package com.jalmezo.master.callback;

/**
 * The SDK init result.
 */
public interface LRMasterInitCallBack {
    void onInitSuccess();

    void onInitFail();
}
