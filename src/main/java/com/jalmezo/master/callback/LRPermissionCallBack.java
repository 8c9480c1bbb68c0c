package com.jalmezo.master.callback;

/**
 * The outcome of a runtime-permission request.
 */
public interface LRPermissionCallBack {
    void onSuccess();

    void onCancel();
}
