/*
 * Collects a name and an ID number and posts them, with the login token, to the real-name
 * endpoint. Only an answer with ret 1 closes the dialog, logs the finish event and runs
 * onVerified. Any other answer shows the server's msg and leaves the typed fields in place for
 * another try.
 */
package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.qc.channeltap.LogModel;
import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.res.UIManager;
import com.qc.qcsmallsdk.small.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Real-name verification: name and ID number, sent to the server for the account of the token.
 * It cannot be skipped; once the server accepts, it closes and runs onVerified.
 */
public class RealNameDialog extends Dialog {

    public RealNameDialog(final Activity activity, final String token, final Runnable onVerified) {
        super(activity, UIManager.getStyle(activity, "loginDialog"));
        setContentView(UIManager.getLayout(activity, "qc_realname"));
        // Back and outside touches do nothing, so a successful verification is the only way this
        // dialog closes itself.
        setCancelable(false);
        final EditText etName = findViewById(UIManager.getID(activity, "et_qc_real_name"));
        final EditText etIdCard = findViewById(UIManager.getID(activity, "et_qc_id_card"));
        findViewById(UIManager.getID(activity, "btn_qc_realname_submit")).setOnClickListener(v -> {
            // Both inputs are trimmed, so an input of only spaces counts as empty below.
            String name = etName.getText().toString().trim();
            String idCard = etIdCard.getText().toString().trim();
            // An empty field stops here with a toast, and no request is sent.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                Toast.makeText(activity, "请填写姓名和身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("name", name);
            params.put("id_card", idCard);
            LoginModel.post(activity, Constant.URL_REAL_NAME, params, new ICallback() {
                @Override
                public void callback(int ret, JSONObject response) {
                    // Every ret other than 1 counts as a failure; when the response has no "msg",
                    // the default "认证失败" text is shown instead.
                    if (ret != 1) {
                        Toast.makeText(activity, response.optString("msg", "认证失败"), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The dialog is dismissed and the finish event is logged before onVerified
                    // runs, so the callback starts with this dialog already gone.
                    dismiss();
                    new LogModel().uploadTracking(activity, "realnameFinish");
                    onVerified.run();
                }
            });
        });
        // This event is logged when the dialog is constructed, not when it is shown, so an
        // instance that is built but never shown is still counted.
        new LogModel().uploadTracking(activity, "showRealnameDialog");
    }
}
