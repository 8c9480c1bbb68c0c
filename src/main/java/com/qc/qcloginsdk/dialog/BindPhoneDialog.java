/*
 * Binds a phone number to the logged-in account in two steps: the send-code button asks the server
 * for a code with type bind, and confirm posts number and code through request, which adds the
 * token. On success the new number goes into the in-memory user, the saved user in UserDao and the
 * stored name-and-phone preference, then the dialog closes; on failure the server's msg is toasted
 * and the dialog stays open.
 */
package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.qc.qcloginsdk.db.UserDao;
import com.qc.qcloginsdk.utils.CommonUtil;
import com.qc.qcloginsdk.utils.UserInfoUtils;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.small.Constant;

import java.util.HashMap;

/**
 * Binds a phone number to the logged-in account: the server sends a code to the number, the
 * code typed here proves it.
 */
public class BindPhoneDialog extends BaseFloatDialog {

    public BindPhoneDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void loadLayout() {
        setContentView("lr_bind_phone");
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {
        findViewById("tv_close").setOnClickListener(v -> dismiss());
        findViewById("tv_send_code").setOnClickListener(v -> sendCode(text("et_phone"), "bind"));
        findViewById("tv_confirm").setOnClickListener(v -> {
            String phone = text("et_phone");
            String code = text("et_code");
            // Both the number and a non-empty code are checked here before any request; sendCode
            // checks only the number.
            if (!CommonUtil.isValidChinesePhoneNumber(phone) || code.isEmpty()) {
                Toast.makeText(activity, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, Object> p = new HashMap<>();
            p.put("phone", phone);
            p.put("code", code);
            request(Constant.URL_BIND_PHONE, p, jo -> {
                if (succeeded(jo, "绑定成功")) {
                    LoginModel.userInfo.setPhone(phone);
                    // Saving through UserDao makes the saved user, which quickLogin and logout
                    // read, carry the new number.
                    UserDao.getInstance(activity).save(LoginModel.userInfo);
                    UserInfoUtils.saveUserNameAndIsBindPhone(LoginModel.userInfo.getUser_account(), phone);
                    dismiss();
                }
            });
        });
    }
}
