package com.qc.qcloginsdk.callback;

import org.json.JSONObject;

/**
 * The login layer's result: a code and its data.
 */
public interface ICallback {
    void callback(int code, JSONObject data);
}
