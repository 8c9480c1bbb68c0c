package com.qc.qcbasecompose.network;

import android.util.Log;

/**
 * The result of a platform request: the parsed content, the server's ret and msg.
 */
public abstract class HttpCallBack<T> {
    public abstract void onSuccess(T data, int code, String msg);

    public void onError(T data, int code, String msg) {
        Log.e("tag", "request error " + code + " " + msg);
    }
}
