/*
 * Receives a request's outcome: the response body on success, otherwise onCancel.
 */
package com.draletec;

public interface OaidHttpCallBack {

    /**
     * 请求成功
     */
    void onResponse(String response);

    /**
     * 请求取消
     */
    void onCancel();
}
