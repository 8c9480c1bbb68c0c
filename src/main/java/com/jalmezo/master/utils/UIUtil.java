/*
 * Shows the SDK's default exit confirmation as an alert and routes its two buttons to the game's
 * quit callback.
 */
package com.jalmezo.master.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalmezo.master.callback.LRMasterQuitCallBack;

public class UIUtil {

    /** The SDK's own exit dialog: "退出" calls quit(), "取消" calls cancel(). */
    public static void showDefaultQuit(Context context, final LRMasterQuitCallBack callBack) {
        // context must be an Activity, since a dialog cannot be shown from an application context.
        // Because the dialog is not cancelable, Back does nothing and the only ways out are the
        // two buttons. AlertDialog closes itself after either button's handler runs.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.quit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.cancel();
                    }
                }).show();
    }
}
