package com.qc.qcloginsdk.dialog;

import android.app.Activity;

/**
 * The privacy agreement of the first start: "not_use" when refused, "agree" when agreed.
 */
public class GuideDialog extends InitDialog {

    public GuideDialog(Activity activity) {
        super(activity, false, "不同意", "not_use", "同意", "agree");
        message = "用户协议与隐私政策\n\n欢迎来到游戏！我们依据《用户协议》和《隐私政策》处理您的个人信息："
                + "为提供账号登录、支付和游戏服务，我们会收集设备信息和账号信息。\n"
                + "请您仔细阅读，点击“同意”即表示您已阅读并同意上述协议。";
    }

    public void show(Callable callable) {
        open(callable);
    }
}
