/*
 * Performs the login verification call. It builds the signed parameters from LRMasterLoginChannel,
 * shows a progress dialog and posts the request through LRHttpRequestAsyTask. The JSON reply is
 * turned into an LRMasterGotUserInfo for the caller's LRMasterCallBack. Dismissing the dialog
 * cancels the request. Having no network, a failed parse, a failed reply or exhausted retries all
 * end in onFailed with an error code.
 */
package com.jalmezo.master.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.jalmezo.master.callback.LRMasterCallBack;
import com.jalmezo.master.entity.LRMasterErrorInfo;
import com.jalmezo.master.entity.user.LRMasterGotUserInfo;
import com.jalmezo.master.entity.user.LRMasterLoginChannel;
import com.jalmezo.master.utils.DialogUtil;
import com.jalmezo.master.utils.NetworkUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LRMasterGotUserTask {
    private static final String TAG = "task";
    private ProgressDialog progressDialog;

    private LRHttpRequestAsyTask task;
    private Context context;

    public static LRMasterGotUserTask newInstance(Context context) {
        return new LRMasterGotUserTask(context);
    }

    private LRMasterGotUserTask(Context context) {
        this.context = context;
    }

    /**
     * Parameters are built and signed before the network check. With no network a toast is
     * shown and callBack gets onFailed.
     */
    public void doRequest(LRMasterLoginChannel data, final LRMasterCallBack<LRMasterGotUserInfo> callBack) {
        Map<String, Object> params = data.build();
        if (!NetworkUtil.isNetworkConnected(context)) {
            Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
            callBack.onFailed(new LRMasterErrorInfo(-100000, "网络异常，请检查网络连接"));
            return;
        }

        // When the user dismisses the dialog, the running task is cancelled, and the caller then
        // hears of it through onCancel and onFailed.
        progressDialog = DialogUtil.showProgress(context, "正在获取用户信息..", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                doCancel();
            }
        });
        task = LRHttpRequestAsyTask.newInstance();
        task.doPost(context, LRMasterHttp.getUrlLoginVerify(), params, new LRHttpCallBack() {
            @Override
            public void onResponse(String result) {
                Log.e("tag", "登录认证返回：" + result);
                DialogUtil.dismiss(progressDialog);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // A "ret" of 1 means success, and "content" must then hold auth_code and
                    // openid. If any of these is missing, a JSONException is thrown and reported
                    // as the -100000 network error.
                    int code = object.getInt("ret");
                    if (code == 1) {
                        LRMasterGotUserInfo info = new LRMasterGotUserInfo();
                        info.setStatus(object.getInt("ret"));
                        info.setAuthCode(object.getJSONObject("content").getString("auth_code"));
                        info.setOpenid(object.getJSONObject("content").getString("openid"));
                        callBack.onSuccess(info);
                    } else {
                        // Any other "ret" value is reported as -100103.
                        if (callBack != null) {
                            callBack.onFailed(new LRMasterErrorInfo(-100103, "登录失败"));
                        }
                    }
                } catch (JSONException e) {
                    callBack.onFailed(new LRMasterErrorInfo(-100000, "网络异常，请检查网络连接"));
                }

            }

            @Override
            public void onCancel() {
                // A request that failed on every retry also ends here.
                DialogUtil.dismiss(progressDialog);
                callBack.onFailed(new LRMasterErrorInfo(-100000, "网络异常，请检查网络连接"));
            }
        });

    }


    /**
     * Returns false when no request has been started; otherwise returns the result of
     * AsyncTask.cancel.
     */
    public boolean doCancel() {
        if (task != null) {
            return task.cancel(true);
        }
        return false;
    }


}
