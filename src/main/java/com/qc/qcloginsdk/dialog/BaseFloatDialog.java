package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.qc.qcloginsdk.utils.CommonUtil;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.small.Constant;
import com.sdk.taptapshare.dialog.BaseDialog;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The account centre's dialogs: the template of BaseDialog (loadLayout, findViewById,
 * processLogic, setListener, findViewById by name) with the float view's own style.
 */
public abstract class BaseFloatDialog extends BaseDialog {
    protected final Activity activity;

    public BaseFloatDialog(Activity activity) {
        super(activity, 0f, "FloatDialogStyle");
        this.activity = activity;
    }

    /** The text typed into the field of that name, trimmed. */
    protected String text(String idName) {
        return ((TextView) findViewById(idName)).getText().toString().trim();
    }

    /** Shows the server's "msg" and tells whether the answer is a success (ret 1). */
    protected boolean succeeded(JSONObject jo, String okTip) {
        boolean ok = jo.optInt("ret") == 1;
        Toast.makeText(activity, ok ? okTip : jo.optString("msg", "操作失败"), Toast.LENGTH_SHORT).show();
        return ok;
    }

    /** Asks the server to send a code to the phone ("bind": a new number; "password": the bound one). */
    protected void sendCode(String phone, String type) {
        if (!CommonUtil.isValidChinesePhoneNumber(phone)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> p = new HashMap<>();
        p.put("phone", phone);
        p.put("type", type);
        request(Constant.URL_SEND_CODE, p, jo -> succeeded(jo, "验证码已发送"));
    }

    /** A signed request for the logged-in account (its token); the answer reaches then. */
    protected void request(String url, HashMap<String, Object> p, Callable<JSONObject> then) {
        p.put("token", LoginModel.userInfo == null ? "" : LoginModel.userInfo.getToken());
        LoginModel.post(activity, url, p, (ret, jo) -> then.call(jo));
    }
}
