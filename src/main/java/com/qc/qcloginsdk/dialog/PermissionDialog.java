package com.qc.qcloginsdk.dialog;

import android.app.Activity;

/**
 * Tells what the game's permissions are for: "determine" when confirmed, "not_use" when declined.
 */
public class PermissionDialog extends InitDialog {

    public PermissionDialog(Activity activity) {
        super(activity, false, "暂不", "not_use", "确定", "determine");
        message = "权限说明\n\n为了正常运行游戏，我们需要以下权限：\n"
                + "存储：保存游戏资源和截图\n电话状态：识别设备，保障账号安全\n您可以随时在系统设置中关闭。";
    }

    public void show(Callable callable) {
        open(callable);
    }
}
