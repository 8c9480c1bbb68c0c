/*
 * Demo game screen that drives every call it makes to the SDK singleton through one activity.
 * onCreate inflates the layout, wires the buttons, hands this activity to the SDK, registers the
 * account-switch listener and starts SDK init, which only logs its outcome. A single onClick
 * routes the buttons to login, payment, logout and reward-video load and show. A successful login
 * stores the auth code and openId, reports the verify response and submits role data. Back either
 * uses the platform quit UI or a local dialog, and every lifecycle callback is forwarded to the
 * SDK after the framework's own handling.
 */
package com.demo.master.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.master.sdk.LRMasterSDK;
import com.jalmezo.master.callback.LRMasterCallBack;
import com.jalmezo.master.callback.LRMasterInitCallBack;
import com.jalmezo.master.callback.LRMasterQuitCallBack;
import com.jalmezo.master.callback.LRMasterSwitchAccountCallback;
import com.jalmezo.master.callback.LRVideoCallBack;
import com.jalmezo.master.entity.LRMasterErrorInfo;
import com.jalmezo.master.entity.pay.LRMasterCpPayInfo;
import com.jalmezo.master.entity.user.LRMasterCpUserInfo;
import com.jalmezo.master.entity.user.LRMasterGotUserInfo;
import com.jalmezo.master.entity.user.LRMasterPlatformSubUserInfo;
import com.jalmezo.master.enums.LRMasterGameAction;
import com.jalmezo.master.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {

    private Button bt_login;
    private Button bt_pay;
    private Button btnLogout;
    private TextView tv_username;
    private EditText et_amount;
    /**
     * Assigned in onCreate from the singleton; every click handler, callback and lifecycle forward
     * below dereferences it, and only the login case checks it for null first.
     */
    private LRMasterSDK masterSDK;
    private Button btnLoadVideo;
    private Button btnShowVideo;
    private WebView webView;
    private LRMasterGotUserInfo userInfo;
    /**
     * auth_code and openId are null until the first successful login, and each later login success
     * overwrites them.
     */
    private String auth_code;
    private String openId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is resolved by name at runtime; findViewId must come after setContentView,
        // because before it findViewById returns null and the setOnClickListener calls would
        // throw.
        setContentView(ResourceUtil.getLayoutId(this,"activity_main"));
        findViewId();


        //获取单例对象
        masterSDK = LRMasterSDK.getInstance();
        //设置sdk使用的activity
        masterSDK.initGameActivity(this);
        //sdk接口onCreate方法调用
        masterSDK.onCreate(this);
        //注册悬浮窗口监听
        masterSDK.setFloatViewSwitchAccountListener(MainActivity.this,switchAccountCallback);
        //SDK 初始化（入参：Activity ，初始化的回调接口）
        masterSDK.initSDK(MainActivity.this, new LRMasterInitCallBack() {
            @Override
            public void onInitSuccess() {
                Log.e("tag","rhsdk初始化成功");
            }

            @Override
            public void onInitFail() {
                Log.e("tag","rhsdk初始化失败");
            }
        });
    }

    /**
     * Turns on JavaScript and DOM storage for the page, then installs a client that sends links
     * out of the view before loading the start page.
     */
    private void loadWebview(Activity activity) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation the page starts is handed to whatever app answers ACTION_VIEW
                // for that URI, and returning true keeps the WebView from loading it; if no
                // installed app handles the URI, startActivity throws ActivityNotFoundException.
                Log.e("tag","拦截链接：" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        String url = "https://mp.weixin.qq.com/mp/profile_ext?action=home&__biz=YOUR_BIZ_ID#wechat_redirect";
        webView.loadUrl(url);
    }

    /**
     * Ids are looked up here by name at runtime, while onClick matches R.id constants, so both
     * must resolve to the same ids.
     */
    private void findViewId() {
        btnLogout = findViewById(ResourceUtil.getId(this,"btn_logout"));
        bt_login = findViewById(ResourceUtil.getId(this,"bt_login"));
        bt_pay = findViewById(ResourceUtil.getId(this,"bt_pay"));
        tv_username = findViewById(ResourceUtil.getId(this,"tv_username"));
        et_amount = findViewById(ResourceUtil.getId(this,"et_amount"));
        btnLoadVideo = findViewById(ResourceUtil.getId(this,"btn_loadVideo"));
        btnShowVideo = findViewById(ResourceUtil.getId(this,"btn_showVideo"));
        webView = findViewById(ResourceUtil.getId(this,"wv_webview"));


        // Only these five buttons report clicks; the username text, amount field and WebView are
        // looked up but get no listener.
        btnLogout.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        bt_pay.setOnClickListener(this);
        btnLoadVideo.setOnClickListener(this);
        btnShowVideo.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        // A view whose id matches none of the cases falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.bt_login:
                if(masterSDK != null){
                    masterSDK.login(this,loginCallBack);
                }
                break;
            case R.id.bt_pay:
                //支付
                LRMasterCpPayInfo cpPayInfo = new LRMasterCpPayInfo();
                // The role data attached to the order is built first and passed in as one object
                // through setCpUserInfo.
                LRMasterCpUserInfo.Builder cpUserInfoBuilder =new LRMasterCpUserInfo.Builder();
                cpUserInfoBuilder.setRoleName("mmm").setRoleId("1234560").setGameLevel("10")
                        .setVipLevel("6").setBalance("0").setZoneId("1").setCpTimestamp(String.valueOf(System.currentTimeMillis()));
                cpPayInfo.setCpUserInfo(cpUserInfoBuilder.build());
                cpPayInfo.setDeveloperUrl("https://www.test_notifyUrl.com");//回调地址
                cpPayInfo.setAmount("10");
                cpPayInfo.setProductName("圣增仙途");//商品名称
                cpPayInfo.setProductDesc("10钻石玩具");//商品描述
                cpPayInfo.setProductId("001");//商品id
                cpPayInfo.setAppName("测试游戏01");
                cpPayInfo.setZoneId("1");
                cpPayInfo.setZoneName("测试一区");//服务器名
                // The order id and the role timestamp both come from the clock in milliseconds, so
                // two taps in the same millisecond produce the same id, e.g. 1700000000000 twice.
                cpPayInfo.setCpOrderId(String.valueOf(System.currentTimeMillis()));
                cpPayInfo.setExtraData("test333");
                cpPayInfo.setProductNameNoCount("钻石");
                cpPayInfo.setCount(60);
                cpPayInfo.setProductDesc("6元商品");//商品描述
                cpPayInfo.setExtend("");//透传字段
                // The result arrives asynchronously in this callback; on success the toast reads
                // key_order_id from the bundle, and if that key is absent Bundle.get returns null
                // and the toast shows "null".
                masterSDK.doPayBySDK(this, cpPayInfo, new LRMasterCallBack<Bundle>() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        Toast.makeText(MainActivity.this, "支付成功:"+bundle.get("key_order_id"), Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onFailed(LRMasterErrorInfo masterErrorInfo) {
                        Toast.makeText(MainActivity.this, "支付失败:"+masterErrorInfo.getErrorMsg(), Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.btn_logout:
                // Both results are ignored here, and neither callback touches auth_code or openId,
                // so they keep the last login's values after logout.
                masterSDK.logout(MainActivity.this, new LRMasterCallBack<String>() {
                    @Override
                    public void onFailed(LRMasterErrorInfo masterErrorInfo) {

                    }
                    @Override
                    public void onSuccess(String s) {
                    }
                });
                break;
            case R.id.btn_loadVideo:
                //激励视频按钮
                masterSDK.loadRewardVideoAd(this, "xxx", new LRVideoCallBack() {
                    @Override
                    public void callback(int code, JSONObject object) {
                        if (code == 200) {
                            Toast.makeText(MainActivity.this,"视频加载成功",Toast.LENGTH_LONG).show();
                        } else if (code == -1) {
                            Toast.makeText(MainActivity.this,"视频加载失败",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                break;
            case R.id.btn_showVideo:
                //激励视频按钮
                masterSDK.showRewardVideoAd(this, "xxx", new LRVideoCallBack() {
                    @Override
                    public void callback(int code, JSONObject object) {
                        if (code == 200) {
                            Toast.makeText(MainActivity.this,"展示加载成功",Toast.LENGTH_LONG).show();
                        } else if (code == -1) {
                            Toast.makeText(MainActivity.this,"播放失败",Toast.LENGTH_LONG).show();
                        } else if (code == 204) {
                            Toast.makeText(MainActivity.this,"激励视频奖励发放",Toast.LENGTH_LONG).show();
                        } else if (code == 207) {
                            Toast.makeText(MainActivity.this,"广告播放开始",Toast.LENGTH_LONG).show();
                        } else if (code == 205) {
                            Toast.makeText(MainActivity.this,"视频播放开始",Toast.LENGTH_LONG).show();
                        } else if (code == 206) {
                            Toast.makeText(MainActivity.this,"视频播放完毕",Toast.LENGTH_LONG).show();
                        } else if (code == 202) {
                            Toast.makeText(MainActivity.this,"广告点击",Toast.LENGTH_LONG).show();
                        } else if (code == 201) {
                            Toast.makeText(MainActivity.this,"广告关闭",Toast.LENGTH_LONG).show();
                        }
                    }
                });
                break;
        }
    }


    /**
     * super.onBackPressed is never called, so Back alone never closes the activity; it closes only
     * through the SDK's quit() or the dialog's positive button, each calling destroySDK before
     * finish.
     */
    @Override
    public void onBackPressed() {
        // 当 hadPlatformQuitUI() 返回true时使用平台的退出UI，否则使用游戏自己的退出UI
        if (masterSDK.hadPlatformQuitUI()) {
            masterSDK.quit(this, new LRMasterQuitCallBack() {
                @Override
                public void quit() {
                    masterSDK.destroySDK(MainActivity.this);
                    MainActivity.this.finish();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            // The toast and the dialog appear together, and dismissing the dialog with the
            // negative button changes nothing.
            Toast.makeText(this, "使用游戏的退出UI", Toast.LENGTH_LONG).show();
            new AlertDialog.Builder(this)
                    .setTitle("确认退出游戏？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            masterSDK.destroySDK(MainActivity.this);
                            MainActivity.this.finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //取消
                        }
                    }).show();
        }
    }

    //TODO 悬浮窗前往登录页面
    private LRMasterSwitchAccountCallback switchAccountCallback = new LRMasterSwitchAccountCallback() {
        // Field initializers run when the activity is constructed, so this object already exists
        // when onCreate registers it. loginCallBack is read only when this method runs, which
        // makes its later declaration harmless.
        @Override
        public void onSwitchSuccess() {
            Toast.makeText(MainActivity.this, "悬浮窗失效", Toast.LENGTH_LONG).show();
            // A successful switch immediately starts a new login with the shared callback.
            masterSDK.login(MainActivity.this,loginCallBack);
        }
    };

    int i = 0;

    //TODO 登录回调
    private LRMasterCallBack<LRMasterGotUserInfo> loginCallBack = new LRMasterCallBack<LRMasterGotUserInfo>() {
        // Runs on every successful login, including the one started after an account switch, so
        // verification and role submission repeat each time.
        @Override
        public void onSuccess(LRMasterGotUserInfo lrMasterGotUserInfo) {
            Toast.makeText(MainActivity.this, "登录成功：" + lrMasterGotUserInfo.getAuthCode(), Toast.LENGTH_LONG).show();
            auth_code = lrMasterGotUserInfo.getAuthCode();
            openId = lrMasterGotUserInfo.getOpenid();
            Log.e("tag","openId:" + lrMasterGotUserInfo.getOpenid());

            Log.e("tag", lrMasterGotUserInfo.toString());

            //TODO 检测玩家账号 账号信息
            String gScoUinStr = "123";
            // The fixed string is reported as the verify response before role data is sent, and
            // subUserInfo runs only after this call returns.
            masterSDK.onLoginVerifyResponse(MainActivity.this, gScoUinStr);
            subUserInfo();
        }

        @Override
        public void onFailed(LRMasterErrorInfo errorInfo) {
            // A failed login only shows the SDK's message; auth_code and openId keep whatever an
            // earlier login stored.
            Toast.makeText(MainActivity.this, errorInfo.getErrorMsg(), Toast.LENGTH_LONG).show();
        }
    };


    //TODO 上报角色信息
    private void subUserInfo() {
        // Every role field is a fixed value, and each success submits the same data again.
        LRMasterPlatformSubUserInfo.Builder builder =
                new LRMasterPlatformSubUserInfo.Builder();
        //TODO 根据需求上报基本信息
        builder.setPower(444).setReincarnation(String.valueOf(1)).setExtrData("").setProfessionId(101)
                .setProfession("魔法师").setGuildName("第一公会")
                .setGuildId(1001).setGuildTitleId(1).setGuildTitleName("帮主")
                .setGender("男").setUserName("").setRoleName("测试角色")
                .setRoleId("123456789").setGameLevel("10").setZoneId("9001")
                .setZoneName("测试一区").setRoleCTime(1000000000L).setRoleFirstMoney("6")
                .setRoleTotalMoney("1000").setCpSign("").setCpSignMode("2").setCpTimestamp("7889999")
                .setRoleLevelMTime(123456789L).setVipLevel("6");


        // Each friend is a map of field name to value; the values mix String and Integer, hence
        // Object.
        ArrayList<Map<String, Object>> friendsList = new ArrayList<>();

        Map<String, Object> map = new HashMap<>();
        map.put("roleid", "123456790");
        map.put("intimacy", 1000);
        map.put("nexusid", 6);
        map.put("nexusname", "爱慕");
        friendsList.add(map);
        // The list holds one friend entry and goes out with the other role fields under
        // ENTER_SERVER in the submitUserInfo call below.
        builder.setFriendsList(friendsList);

        //调用sdk需要的接口
        masterSDK.submitUserInfo(this, LRMasterGameAction.ENTER_SERVER
                , builder.build());
    }

    /**
     * 生命周期方法转发给sdk
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each forward calls super first and then passes the same arguments on to the SDK. They
        // depend on masterSDK having been set in onCreate, which the framework always runs before
        // any of these callbacks.
        super.onActivityResult(requestCode, resultCode, data);
        masterSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        masterSDK.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        masterSDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        masterSDK.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        masterSDK.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        masterSDK.onResume(this);
        Log.e("tag", "触发到onResume了啊");
    }

    @Override
    protected void onPause() {
        super.onPause();
        masterSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        masterSDK.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        masterSDK.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the game quits, destroySDK runs first, and then finish() leads here, so the SDK
        // sees both calls in that order.
        masterSDK.onDestroy(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unlike the other forwards, this one passes no activity reference.
        masterSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
