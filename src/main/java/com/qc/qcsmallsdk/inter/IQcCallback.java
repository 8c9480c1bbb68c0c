package com.qc.qcsmallsdk.inter;

import org.json.JSONObject;

/**
 * The platform's result to the game: a status code and its data.
 */
public interface IQcCallback {
    void callback(int status, JSONObject data);
}
