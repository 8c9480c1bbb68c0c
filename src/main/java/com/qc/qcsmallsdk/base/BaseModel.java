package com.qc.qcsmallsdk.base;

import android.util.Log;

import com.google.gson.Gson;
import com.qc.qcbasecompose.network.HttpCallBack;
import com.qc.qconekeylogin.QcHttpAsyTask;
import com.qc.qconekeylogin.QcHttpCallBack;
import com.qc.qcsmallsdk.small.SmallManager;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The platform's requests: posts "k=v" through QcHttpAsyTask and hands the answer
 * {ret, msg, content} to the callback, ret 1 to onSuccess and any other to onError. The content
 * arrives as the callback's type: a JSONObject as is, any other type read by Gson.
 */
public class BaseModel {

    public HttpBuilder getHttpBuilder() {
        return new HttpBuilder();
    }

    /**
     * Request settings, applied to the request that doPost sends: the headers, the connect
     * time-out in seconds and the attempts (one without retry); unset, QcHttpAsyTask's own apply.
     */
    public static class HttpBuilder {
        private final QcHttpAsyTask task = QcHttpAsyTask.newInstance();

        public HttpBuilder setRequestTime(int times, boolean retry) {
            task.setAttempts(retry ? times : 1);
            return this;
        }

        public HttpBuilder setTime(int seconds) {
            task.setTimeOut(seconds * 1000);
            return this;
        }

        public HttpBuilder setHeads(Map<String, String> heads) {
            task.setHeads(heads);
            return this;
        }

        public HttpBuilder build() {
            return this;
        }

        public <T> void doPost(String url, HashMap<String, Object> params, final HttpCallBack<T> callBack) {
            task.doPost(SmallManager.getInstance().getContext(), url, params, new QcHttpCallBack() {
                @Override
                public void onResponse(String response) {
                    int ret;
                    String msg;
                    T data;
                    try {
                        JSONObject json = new JSONObject(response);
                        ret = json.optInt("ret", -1);
                        msg = json.optString("msg");
                        data = content(json.opt("content"), callBack);
                    } catch (Exception e) {
                        Log.e("tag", "answer not readable: " + e);
                        callBack.onError(null, -1, "数据解析异常");
                        return;
                    }
                    if (ret == 1) {
                        callBack.onSuccess(data, ret, msg);
                    } else {
                        callBack.onError(data, ret, msg);
                    }
                }

                @Override
                public void onCancel() {
                    callBack.onError(null, -1, "网络异常，请检查网络连接");
                }
            });
        }

        @SuppressWarnings("unchecked")
        private static <T> T content(Object content, HttpCallBack<T> callBack) {
            Type type = Object.class;
            Type parent = callBack.getClass().getGenericSuperclass();
            if (parent instanceof ParameterizedType) {
                type = ((ParameterizedType) parent).getActualTypeArguments()[0];
            }
            if (content == null || content == JSONObject.NULL) {
                return null;
            }
            if (type == JSONObject.class || type == Object.class) {
                return (T) content;
            }
            return new Gson().fromJson(content.toString(), type);
        }
    }
}
