/*
 * Sets or changes the account password in one of two modes chosen by showDialog: mode 1 verifies a
 * code sent to the phone held in target, and any other mode sends target as the account together
 * with its old password. Confirm checks the new password's length, posts it to the set-password
 * URL with the token added by request, and on success records isFirstSetPsw, so later openings are
 * titled as a change rather than a first setting.
 */
package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.utils.CommonUtil;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.small.Constant;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sets or changes the account's password. Mode 1 proves the owner by a code sent to the bound
 * phone, mode 2 by the account name and its current password. The callback hears 0 once the
 * server took the new password, -1 when the dialog is closed without it.
 */
public class ModifyPasswordDialog extends BaseFloatDialog {
    /**
     * 1 selects phone verification; every other value takes the account-and-old-password path.
     */
    private int mode;
    private String target;
    private IQcCallback callback;

    public ModifyPasswordDialog(Activity activity) {
        super(activity);
    }

    /**
     * mode and target must be set before the view is built, since the title, the hidden field and
     * every request read them.
     */
    public void showDialog(int mode, String target) {
        this.mode = mode;
        this.target = target;
        show();
    }

    public void setCallback(IQcCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void loadLayout() {
        setContentView("lr_modify_password");
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void processLogic() {
        ((TextView) findViewById("tv_title")).setText(SharePreUtils.getBoolean("isFirstSetPsw") ? "修改密码" : "设定密码");
        ((TextView) findViewById("tv_target")).setText(mode == 1 ? "手机号：" + CommonUtil.maskPhoneNumber(target) : "账号：" + target);
        // Hides the input the mode does not use: mode 1 hides the old password, any other mode
        // hides the code row.
        findViewById(mode == 1 ? "et_old_password" : "ll_code").setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        findViewById("tv_close").setOnClickListener(v -> finish(-1, new JSONObject()));
        // The code goes to target, which is a phone only in mode 1; sendCode refuses any value
        // that is not a valid phone number.
        findViewById("tv_send_code").setOnClickListener(v -> sendCode(target, "password"));
        findViewById("tv_confirm").setOnClickListener(v -> {
            String password = text("et_new_password");
            // Length of the trimmed text: 6 to 20 characters pass, so 5 or 21 are refused before
            // any request.
            if (password.length() < 6 || password.length() > 20) {
                Toast.makeText(activity, "密码需为6-20位", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, Object> p = new HashMap<>();
            p.put("password", password);
            if (mode == 1) {
                p.put("phone", target);
                p.put("code", text("et_code"));
            } else {
                p.put("account", target);
                p.put("old_password", text("et_old_password"));
            }
            request(Constant.URL_SET_PASSWORD, p, jo -> {
                if (succeeded(jo, "密码设置成功")) {
                    SharePreUtils.putBoolean("isFirstSetPsw", true);
                    finish(0, jo);
                }
            });
        });
    }

    /**
     * Closes the dialog before reporting, and reports only when a callback was set.
     */
    private void finish(int code, JSONObject jo) {
        dismiss();
        if (callback != null) {
            callback.callback(code, jo);
        }
    }
}
