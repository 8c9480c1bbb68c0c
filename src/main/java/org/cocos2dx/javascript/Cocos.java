/*
 * Bridges the JavaScript game layer and native Android code. receive dispatches a string command
 * from script to LRSdk, analytics or a vibration helper. send pushes each reply back by evaluating
 * a GNativeManager.onFunc call on the GL thread. Every reply is a JSON object whose status holds
 * the type and whose cocosParams holds the payload string, so script tells replies apart by
 * status. Several commands use Global.App and Global.masterSDK, which must be set before the first
 * call.
 */
package org.cocos2dx.javascript;

import android.os.Vibrator;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Cocos {
    /**
     * Unknown types match no case and do nothing, and a null type throws from the string switch.
     * jsonStr is passed on unparsed, so each handler reads its own fields.
     */
    public static void receive(String type, String jsonStr) {
        Logs.d("Cocos", "receive: " + type);
        Logs.d("Cocos", "jsonStr: " + jsonStr);
        switch (type) {
            case "isInitOkCallback":
                // Answers 1 or 0 from the init flag. The shown code only writes it in LRSdk's init
                // failure callback, where it is set to false.
                if (Global.isInitSuccess) {
                    send("isInitOkCallback", "1");
                } else {
                    send("isInitOkCallback", "0");
                }
                break;
            case "shake":
                shake(1);
                break;
            case "packageName":
            case "getPackageName":
                send("packageName", Global.App.getPackageName());
                break;
            case "goToWeb":
                Logs.d("Cocos", "调用了打开内置浏览器");
                LRSdk.goToWeb(jsonStr);
                break;
            case "screenToShare":
                LRSdk.screenToShare(jsonStr);
                break;
            case "loginToken":
                Logs.d("Cocos", "cp请求服务端接口返回的token");
                // The verify response is handed to the SDK on the UI thread, with jsonStr captured
                // unchanged.
                Global.App.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Global.masterSDK.onLoginVerifyResponse(Global.App, jsonStr);
                    }
                });
                break;
            case "login":
                Logs.d("Cocos", "调用了登录");
                LRSdk.login();
                break;
            case "logout":
                Logs.d("Cocos", "调用了登出");
                LRSdk.logout();
                break;
            case "setGameRoleInfo":
                Logs.d("Cocos", "调用了设置角色信息");
                LRSdk.updateUserInfo(jsonStr);
                break;
            case "pay":
                Logs.d("Cocos", "调用了支付");

                LRSdk.pay(jsonStr);
                break;
            case "showAd":
                Logs.d("Cocos", "调用了视频");
                LRSdk.showRewardVideoAd(jsonStr);
                break;
            case "callNoticeDialog":

                LRSdk.callNoticeDialog();
                break;
            case "onEvent":
                TalkingDataSdk.onEvent(jsonStr);
                break;
            case "openTaptapMoment":
                LRSdk.openTaptapMoment();
                break;
        }
    }

    public static void send(String type, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", type);
            jsonObject.put("cocosParams", jsonStr);
            String s = jsonObject.toString();

            // Script must be evaluated on the GL thread, where the engine's JavaScript runs. For
            // example, send("pay","1") evaluates onFunc with status pay and cocosParams "1".
            Global.App.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("GNativeManager.onFunc(" + s + " );");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void shake(long milliseconds) {
        // Vibrates for the given number of milliseconds; the shake command passes 1.
        Vibrator vib = (Vibrator) Global.App.getSystemService(AppActivity.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }
}
