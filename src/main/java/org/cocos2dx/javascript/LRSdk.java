/*
 * Wraps the platform SDK held in Global.masterSDK for the game. Requests arrive from Cocos.receive
 * as JSON strings, and results return to script through Cocos.send as LoginCallback,
 * logoutCallBack, pay and the reward video callbacks. Calls share static state: the role info
 * builder reused by updateUserInfo, and the auth code and open id saved on login. login, role
 * updates, payment and screenshot sharing are posted to the UI thread. init, logout, ads, web,
 * moment and notice calls run on the caller's thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.jalmezo.master.callback.LRMasterCallBack;
import com.jalmezo.master.callback.LRMasterInitCallBack;
import com.jalmezo.master.callback.LRMasterSwitchAccountCallback;
import com.jalmezo.master.entity.LRMasterErrorInfo;
import com.jalmezo.master.entity.pay.LRMasterCpPayInfo;
import com.jalmezo.master.entity.user.LRMasterCpUserInfo;
import com.jalmezo.master.entity.user.LRMasterGotUserInfo;
import com.jalmezo.master.entity.user.LRMasterPlatformSubUserInfo;
import com.jalmezo.master.enums.LRMasterGameAction;

import org.json.JSONException;
import org.json.JSONObject;

public class LRSdk {

    /**
     * Created on first use and never reset, so each updateUserInfo call overwrites the fields it
     * sets on one shared builder.
     */
    private static LRMasterPlatformSubUserInfo.Builder userInfo;


    /**
     * Registers Global.App and forwards onCreate before initSDK. The float view listener is
     * installed here, so an account switch from it reaches script as logoutCallBack.
     */
    public static void init() {
        Global.masterSDK.initGameActivity(Global.App);// 设置当前Activity
        Global.masterSDK.onCreate(Global.App);
        Global.masterSDK.setFloatViewSwitchAccountListener(Global.App,switchAccountCallback);// 设置浮标切换账号的回调函数
        Global.masterSDK.initSDK(Global.App, new LRMasterInitCallBack() {
            @Override
            public void onInitSuccess() {
                Logs.d("tag", "rhsdk初始化成功");
                // Analytics start only after a successful init; success leaves
                // Global.isInitSuccess untouched.
                TalkingDataSdk.init();
            }

            @Override
            public void onInitFail() {
                Logs.d("tag", "rhsdk初始化失败");
                // Clearing the flag makes the isInitOkCallback query in Cocos answer 0.
                Global.isInitSuccess =false;
            }
        });
    }


    public static void login(){
        // The SDK login runs on the UI thread, and its outcome arrives in loginCallBack.
        Global.App.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Global.masterSDK.login(Global.App,loginCallBack);
            }
        });
    }


    /**
     * Both fields hold the values from the last successful login and are null until then.
     */
    public static String auth_code;
    public static String openId;


    private static  LRMasterCallBack<LRMasterGotUserInfo> loginCallBack = new LRMasterCallBack<LRMasterGotUserInfo>() {
        @Override
        public void onSuccess(LRMasterGotUserInfo gotUserInfo) {
            // Stores the credentials, then sends them to script as LoginCallback with keys token
            // and UID.
            auth_code = gotUserInfo.getAuthCode();
            openId =  gotUserInfo.getOpenid();
            Logs.d("tag", "openId:" + gotUserInfo.getOpenid());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", gotUserInfo.getAuthCode());
                jsonObject.put("UID", gotUserInfo.getOpenid());
                Cocos.send("LoginCallback", jsonObject.toString());
            } catch (JSONException e) {
                // A JSON failure is rethrown as unchecked, which also skips the ad preload below.
                throw new RuntimeException(e);
            }
            // Preloads a reward video after each successful login. Code 200 is logged as loaded
            // and -1 as failed; other codes are not logged.
            Global.masterSDK.loadRewardVideoAd(Global.App, "加载广告视频", (resultCode, data) -> {
                if (resultCode == 200) {
                    Logs.d("loginCallBack", "视频广告加载成功");
                } else if (resultCode == -1) {
                    Logs.d("loginCallBack", "视频广告加载失败:" + resultCode);
                }
            });

        }

        @Override
        public void onFailed(LRMasterErrorInfo errorInfo) {

            // Only three error codes are logged. No failure sends anything to script, so the game
            // gets no LoginCallback when login fails.
            switch (errorInfo.getErrorCode()) {
                case -100101:
                    Log.d("loginCallBack","登陆取消");
                    break;
                case -100102:
                    Log.d("loginCallBack","正在登陆");
                    break;
                case -100103:
                    Log.d("loginCallBack","code错误");
                    break;
            }
        }
    };

    public static void logout(){
        // Only success is reported to script, as logoutCallBack with 1; a failure is only logged.
        Global.masterSDK.logout(Global.App, new LRMasterCallBack<String>() {
            @Override
            public void onSuccess(String v) {
                Logs.d("logoutCallBack","登出成功");
                Cocos.send("logoutCallBack", "1");
            }
            @Override
            public void onFailed(LRMasterErrorInfo errorInfo) {
                Logs.d("logoutCallBack","登出失败");
            }
        });
    }


    /**
     * A switch from the float view sends the same logoutCallBack message as a logout, so script
     * cannot tell the two apart.
     */
    private static LRMasterSwitchAccountCallback switchAccountCallback = new LRMasterSwitchAccountCallback() {
        @Override
        public void onSwitchSuccess() {
            //切换账号成功
            Cocos.send("logoutCallBack", "1");
        }
    };


    //角色相关信息
    public static void updateUserInfo(String data){
        try {
            if (userInfo == null) {
                userInfo = new LRMasterPlatformSubUserInfo.Builder();
            }
            // Every listed key is required: getInt and getString throw JSONException on a missing
            // key, and the catch only logs it, so nothing is submitted. Because the builder is
            // shared, fields set before the failing key stay on it for the next call.
            JSONObject jsonObject = new JSONObject(data);
             userInfo
                    .setPower(jsonObject.getInt("Power"))  //战力
                    .setReincarnation(jsonObject.getString("Reincarnation")) //转身
                    .setExtrData(jsonObject.getString("ExtrData"))
                    .setProfessionId(jsonObject.getInt("ProfessionId"))
                    .setProfession(jsonObject.getString("Profession"))
                    .setGuildName(jsonObject.getString("GuildName"))
                    .setGuildId(jsonObject.getInt("GuildId"))
                    .setGuildTitleId(jsonObject.getInt("GuildTitleId"))
                    .setGuildTitleName(jsonObject.getString("GuildTitleName"))
                     .setGender(jsonObject.getString("Gender"))
                    .setUserName(jsonObject.getString("UserName"))
                    .setRoleName(jsonObject.getString("RoleName"))
                  .setRoleId(jsonObject.getString("RoleId"))
                  .setGameLevel(jsonObject.getString("GameLevel"))
                  .setZoneId(jsonObject.getString("ZoneId"))
                  .setZoneName(jsonObject.getString("ZoneName"))
                  .setRoleCTime(jsonObject.getInt("RoleCTime"))
                  .setCpTimestamp(jsonObject.getString("CpTimestamp"))
                  .setRoleLevelMTime(jsonObject.getInt("RoleLevelMTime"))
                    .setVipLevel(jsonObject.getString("VipLevel"));
            // The action key maps "1" to "5" onto game actions, and any other value keeps the
            // ROLE_LOGOUT default. For example, "3" submits CREATE_ROLE, while "9" submits
            // ROLE_LOGOUT.
            LRMasterGameAction action = LRMasterGameAction.ROLE_LOGOUT;

            switch (jsonObject.getString("action")) {
                case "1":
                    action = LRMasterGameAction.LOGIN;
                    break;
                case "2":
                    action = LRMasterGameAction.ENTER_SERVER;
                    break;
                case "3":
                    action = LRMasterGameAction.CREATE_ROLE;
                    break;
                case "4":
                    action = LRMasterGameAction.LEVEL_UP;
                    break;
                case "5":
                    action = LRMasterGameAction.ROLE_LOGOUT;
                    break;

            }
            // This copy is needed because the anonymous class can capture only an effectively
            // final local. build() runs here, so a later update does not change what this one
            // submits on the UI thread.
            LRMasterGameAction finalAction = action;
            LRMasterPlatformSubUserInfo subInfo = userInfo.build();
            Global.App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Global.masterSDK.submitUserInfo(Global.App, finalAction, subInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



   //支付信息
    public static void pay(String data){
        try {
            if (userInfo == null) {
                userInfo = new LRMasterPlatformSubUserInfo.Builder();
            }
            // All fields are read before anything is posted. A missing key ends in the catch, so
            // no payment starts and nothing is sent to script.
            JSONObject jsonObject = new JSONObject(data);

            LRMasterCpPayInfo cpPayInfo = new LRMasterCpPayInfo();
            // The payment uses only the fields read here.
            LRMasterCpUserInfo.Builder cpUserInfo = new LRMasterCpUserInfo.Builder();

            cpUserInfo
                    .setRoleName(jsonObject.getString("RoleName"))
                    .setRoleId(jsonObject.getString("RoleId"))
                   .setGameLevel(jsonObject.getString("GameLevel"))
                   .setVipLevel(jsonObject.getString("VipLevel"))
                   .setBalance(jsonObject.getString("Balance"))
                    .setZoneId(jsonObject.getString("ZoneId"))
                    .setUserName(jsonObject.getString("UserName"))
                    .setCpTimestamp(jsonObject.getString("CpTimestamp"));
            cpPayInfo.setCpUserInfo(cpUserInfo.build());//cp用户信息
            cpPayInfo.setDeveloperUrl(jsonObject.getString("DeveloperUrl"));
            cpPayInfo.setAmount(jsonObject.getString("Amount"));//订单金额
            // Ratio and Count are read as ints, while Amount stays a string.
            cpPayInfo.setRatio(jsonObject.getInt("Ratio"));
            cpPayInfo.setProductName(jsonObject.getString("ProductName"));//商品名称
            cpPayInfo.setProductDesc(jsonObject.getString("ProductDesc"));
            cpPayInfo.setProductId(jsonObject.getString("ProductId"));//商品id
            cpPayInfo.setAppName("彩色点点战争");
            cpPayInfo.setZoneId(jsonObject.getString("ZoneId"));//服务器id
            cpPayInfo.setZoneName(jsonObject.getString("ZoneName"));//服务器名称
            cpPayInfo.setCpOrderId(jsonObject.getString("CpOrderId"));//cp订单号
            cpPayInfo.setExtraData(jsonObject.getString("ExtraData"));
            cpPayInfo.setProductNameNoCount(jsonObject.getString("ProductNameNoCount"));
            cpPayInfo.setCount(jsonObject.getInt("Count"));
            cpPayInfo.setExtend(jsonObject.getString("Extend"));
            // The payment call is posted to the UI thread only after cpPayInfo is fully filled.
            Global.App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The outcome reaches script as type pay, with 1 on success and 0 on failure.
                    Global.masterSDK.doPayBySDK(Global.App, cpPayInfo, new LRMasterCallBack<Bundle>() {
                        @Override
                        public void onSuccess(Bundle data) {
                            Cocos.send("pay","1");
                        }

                        @Override
                        public void onFailed(LRMasterErrorInfo errorInfo) {
                            Cocos.send("pay","0");
                        }
                    });
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //展示激励视频广告
    public static void showRewardVideoAd(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only the extra field is read. Code 204 sends RewardVedioSuccessCallback and -1 sends
            // RewardVedioFailCallback, each with an empty payload; 200 and any other code send
            // nothing.
            Global.masterSDK.showRewardVideoAd(Global.App, jsonObject.getString("extra"), (resultCode, resultData) -> {
                if (resultCode == 200) {

                } else if (resultCode == -1) {
                    Cocos.send("RewardVedioFailCallback", "");

                } else if (resultCode == 204) {
                    Cocos.send("RewardVedioSuccessCallback", "");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //内置浏览器
   public static void goToWeb(String data){
    try {
     JSONObject json = new JSONObject(data);
     // Requires a url key; without one the catch logs the error and nothing opens.
     Global.masterSDK.goToWeb(Global.App,json.getString("url"));
        } catch (JSONException e) {
         e.printStackTrace();
     }
    }

    //截屏
    public static void screenToShare(String data){
        try {
            JSONObject json = new JSONObject(data);
            // All three keys are read before posting, so a missing key ends in the catch and
            // nothing is shared.
            String sort = json.getString("sort");
            String imgPath = json.getString("imgPath");
            Boolean isAutoScreenListener = json.getBoolean("isAutoScreenListener");
            Global.App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Global.masterSDK.screenToShare(Global.App, sort, imgPath,isAutoScreenListener );
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //打开taptap feed流
    public static void  openTaptapMoment(){
        // Runs on the calling thread, unlike the calls posted to the UI thread above.
        Global.masterSDK.openTaptapMoment();
    }

    public static void callNoticeDialog(){
        // Also runs on the calling thread and reports nothing back to script.
        Global.masterSDK.callNoticeDialog(Global.App);
    }


}
