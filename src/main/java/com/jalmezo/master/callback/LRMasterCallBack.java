package com.jalmezo.master.callback;

import com.jalmezo.master.entity.LRMasterErrorInfo;

/**
 * An asynchronous result: onSuccess with the value, or onFailed with a code and message.
 */
public interface LRMasterCallBack<T> {
    void onSuccess(T result);

    void onFailed(LRMasterErrorInfo errorInfo);
}
