package com.qc.qcsmallsdk.small;

import org.json.JSONObject;

/**
 * QdSDK's result: a code and its data.
 */
public interface ICallBack {
    void result(int code, JSONObject data);
}
