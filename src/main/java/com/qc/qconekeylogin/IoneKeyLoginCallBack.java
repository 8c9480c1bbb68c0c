/*
 * Listener for a one-key login: the success JSON, failures with a stage code and message, and the
 * switch-login-method click.
 */
package com.qc.qconekeylogin;

import org.json.JSONObject;

public interface IoneKeyLoginCallBack {

    //用于处理一键登录接口结果
    void success(JSONObject jsonObject);

    //失败回调
    void fail(int code, String msg);

    //切换登录方式点击回调
    void otherWayClickCallBack(int code, JSONObject jsonObject);
}
