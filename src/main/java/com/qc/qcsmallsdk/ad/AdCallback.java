package com.qc.qcsmallsdk.ad;

import org.json.JSONObject;

/**
 * An ad's events: 207 loading, 200 loaded, 203 shown, 205 play start, 206 play end, 204 reward,
 * 202 clicked, 201 closed, -1 fail.
 */
public interface AdCallback {
    void callback(int code, JSONObject msg);
}
