package com.jalmezo.master.http;

/**
 * A raw HTTP result: the response body, or onCancel when the request failed or was cancelled.
 */
public interface LRHttpCallBack {
    void onResponse(String result);

    void onCancel();
}
