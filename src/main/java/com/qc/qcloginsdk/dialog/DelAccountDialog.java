package com.qc.qcloginsdk.dialog;

import android.app.Activity;

import com.qc.qcloginsdk.INAPI;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.small.Constant;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Deletes the logged-in account at the server, then logs out so that the game hears it. The
 * callback hears 0 after a deletion, -1 when the dialog is closed without one.
 */
public class DelAccountDialog extends BaseFloatDialog {
    private IQcCallback callback;

    public DelAccountDialog(Activity activity) {
        super(activity);
    }

    public void setCallback(IQcCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void loadLayout() {
        setContentView("lr_del_account");
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {
        findViewById("tv_close").setOnClickListener(v -> finish(-1, new JSONObject()));
        findViewById("tv_confirm").setOnClickListener(v -> request(Constant.URL_DEL_ACCOUNT, new HashMap<>(), jo -> {
            if (succeeded(jo, "账号已注销")) {
                INAPI.getInstance().logout(activity);
                finish(0, jo);
            }
        }));
    }

    private void finish(int code, JSONObject jo) {
        dismiss();
        if (callback != null) {
            callback.callback(code, jo);
        }
    }
}
