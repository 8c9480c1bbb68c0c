/*
 * Builds the account login dialog from named resources looked up through UIManager, and turns a
 * login or register click into a request to the matching URL with the trimmed account and
 * password. On success it dismisses itself, lets INAPI.loginResult store the user and build the
 * result, and passes that result to the callback with code 0. On failure it shows the server
 * message, or a default text, and stays open. The TapTap button is visible only after a non-null
 * channel callback is set, and a click hands that callback 0 with an empty object.
 */
package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qc.channeltap.LogModel;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.login.UserInfo;
import com.qc.qcsmallsdk.res.UIManager;
import com.qc.qcsmallsdk.small.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The account login: account and password, log in or register. A login calls back 0 with the
 * login result (see INAPI.loginResult); a refused one shows the server's message and stays open.
 * The TapTap button shows once a channel callback is set, and choosing it calls that back with 0.
 */
public class NewChannelLoginDialog extends Dialog {
    protected final Activity activity;
    private final EditText etAccount;
    private final EditText etPassword;
    private ICallback callback;
    private ICallback channelCallBack;

    public NewChannelLoginDialog(Activity activity) {
        super(activity, UIManager.getStyle(activity, "loginDialog"));
        this.activity = activity;
        setContentView(UIManager.getLayout(activity, "qc_account_login"));
        // Back does not close it; it closes on a successful login or when dismissed from outside,
        // such as by BaseDialogStack.clear.
        setCancelable(false);
        etAccount = find("et_qc_account");
        etPassword = find("et_qc_password");
        find("btn_qc_login").setOnClickListener(v -> submit(false));
        find("btn_qc_register").setOnClickListener(v -> {
            // The register click is tracked before submit runs, so it is recorded even when the
            // inputs then fail the check.
            new LogModel().uploadTracking(activity, "clickRegistBtn");
            submit(true);
        });
        find("btn_qc_taptap").setOnClickListener(v -> {
            if (channelCallBack != null) {
                channelCallBack.callback(0, new JSONObject());
            }
        });
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void setChannelCallBack(ICallback channelCallBack) {
        this.channelCallBack = channelCallBack;
        // Passing null hides the button, so a dialog without a channel choice shows no TapTap
        // option.
        find("btn_qc_taptap").setVisibility(channelCallBack == null ? View.GONE : View.VISIBLE);
    }

    private <T extends View> T find(String name) {
        // Resolves the resource name to its id at run time; the result is cast to whatever view
        // type the caller assigns it to.
        return findViewById(UIManager.getID(activity, name));
    }

    private void submit(boolean register) {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both values are trimmed, so input made only of spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        new LoginModel().userRequest(activity, register ? Constant.URL_REGISTER : Constant.URL_LOGIN, params,
                new LoginModel.LoginCallBack() {
                    @Override
                    public void result(int code, String msg, UserInfo userInfo) {
                        if (code != 1) {
                            Toast.makeText(activity, TextUtils.isEmpty(msg) ? "登录失败" : msg, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Dismissed before loginResult and the callback, so INAPI can clear the
                        // stack and show the notice with this dialog already gone.
                        dismiss();
                        JSONObject result = INAPI.getInstance().loginResult(activity, userInfo, "accountLogin");
                        // Without a callback, loginResult still stores the user; only the report
                        // is skipped.
                        if (callback != null) {
                            callback.callback(0, result);
                        }
                    }
                });
    }
}
