/*
 * Creates a pay order on the server for one payment and passes the result to the caller. doRequest
 * first checks for a network and, if there is none, shows a toast and returns without calling
 * back. Otherwise it shows a progress dialog and posts the channel's built parameters. A response
 * or a cancellation closes the dialog and ends in onSuccess or onFailed. Any dismissal of the
 * dialog runs doCancel, which uses the task field that doRequest set.
 */
package com.jalmezo.master.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.jalmezo.master.callback.LRMasterCallBack;
import com.jalmezo.master.entity.LRMasterErrorInfo;
import com.jalmezo.master.entity.pay.LRMasterGotPayInfo;
import com.jalmezo.master.entity.pay.LRMasterPayChannel;
import com.jalmezo.master.utils.DialogUtil;
import com.jalmezo.master.utils.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order request, twin of LRMasterGotUserTask: posts the signed pay parameters to
 * LRMasterHttp.getUrlPay() and hands the server's order to the callback.
 */
public class LRMasterGotPayOrderTask {
    /**
     * Kept so that both the response path and the cancel path can close the dialog doRequest
     * opened.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until doRequest runs. doCancel reads it, so cancelling before any request has started
     * returns false.
     */
    private LRHttpRequestAsyTask task;
    private final Context context;

    public static LRMasterGotPayOrderTask newInstance(Context context) {
        return new LRMasterGotPayOrderTask(context);
    }

    private LRMasterGotPayOrderTask(Context context) {
        this.context = context;
    }

    public void doRequest(LRMasterPayChannel data, final LRMasterCallBack<LRMasterGotPayInfo> callBack) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
            return;
        }
        // Any dismissal runs doCancel, including a tap on Back and the dismiss done in both
        // handlers below.
        progressDialog = DialogUtil.showProgress(context, "正在创建订单..", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                doCancel();
            }
        });
        task = LRHttpRequestAsyTask.newInstance();
        task.doPost(context, LRMasterHttp.getUrlPay(), data.build(), new LRHttpCallBack() {
            @Override
            public void onResponse(String result) {
                Log.e("tag", "下单返回：" + result);
                DialogUtil.dismiss(progressDialog);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("ret");
                    // Only ret 1 counts as success. For example, ret 0 with no "msg" reaches
                    // onFailed as code 0 with the default order-failed text.
                    if (code != 1) {
                        callBack.onFailed(new LRMasterErrorInfo(code, object.optString("msg", "下单失败")));
                        return;
                    }
                    JSONObject content = object.getJSONObject("content");
                    LRMasterGotPayInfo info = new LRMasterGotPayInfo();
                    info.setStatus(code);
                    // order_id is required: getString throws when it is missing, which lands in
                    // the catch below. The other two fields fall back to empty strings through
                    // optString.
                    info.setOrderId(content.getString("order_id"));
                    info.setCpOrderId(content.optString("cp_trade_sn"));
                    info.setMoney(content.optString("money"));
                    callBack.onSuccess(info);
                } catch (JSONException e) {
                    // A body that cannot be parsed and a missing order_id get the same code and
                    // text as a failed request, so the caller cannot tell these cases apart.
                    callBack.onFailed(new LRMasterErrorInfo(-100000, "网络异常，请检查网络连接"));
                }
            }

            @Override
            public void onCancel() {
                DialogUtil.dismiss(progressDialog);
                callBack.onFailed(new LRMasterErrorInfo(-100000, "网络异常，请检查网络连接"));
            }
        });
    }

    /**
     * Returns false when no request has started. Otherwise it returns whatever the task's cancel
     * reports.
     */
    public boolean doCancel() {
        return task != null && task.cancel(true);
    }
}
