package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.text.TextUtils;

/**
 * The update prompt: the new version's text (and its page when there is one); "download" or
 * "leave". Type 2 is a forced update: the prompt stays after "download".
 */
public class NewNoticeDialog extends InitDialog {

    public NewNoticeDialog(Activity activity, boolean cancelable) {
        super(activity, cancelable, "退出游戏", "leave", "立即下载", "download");
    }

    public void show(String updateUrl, String downloadUrl, String msg, int type, Callable callable) {
        message = "发现新版本\n\n" + msg + (TextUtils.isEmpty(downloadUrl) ? "" : "\n\n下载地址：" + downloadUrl);
        pageUrl = updateUrl;
        keepOnOk = type == 2;
        open(callable);
    }
}
