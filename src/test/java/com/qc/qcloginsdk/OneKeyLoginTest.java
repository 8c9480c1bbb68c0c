/*
 * Tests one-key phone login on the bn channel. Before each test the setup sets channel metadata,
 * grants phone-state permission, gives the emulated SIM a fresh number and operator, and launches
 * the demo activity. Tests walk the authorization page found by its masked number, the terms
 * checkbox and the real-name dialog. They also cover quick login on a second click, logging in
 * again after logout, the protocol page, the other-way switch to the account dialog, failure of
 * the phone lookup, parameter encoding in QcHttpAsyTask, and the fallback to account login.
 */
package com.qc.qcloginsdk;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.demo.master.sdk.MainActivity;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.dialog.NewChannelLoginDialog;
import com.qc.qcloginsdk.dialog.PrivacyProtocolDialog;
import com.qc.qcloginsdk.dialog.RealNameDialog;
import com.qc.qcloginsdk.utils.ResourceUtil;
import com.qc.qconekeylogin.IoneKeyLoginCallBack;
import com.qc.qconekeylogin.OneKeyLoginUtils;
import com.qc.qconekeylogin.QcHttpAsyTask;
import com.qc.qcsmallsdk.login.LoginModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sdkserver.LocalServer;
import sdkserver.SdkServer;

import static com.qc.qcloginsdk.LoginScreens.click;
import static com.qc.qcloginsdk.LoginScreens.settle;
import static com.qc.qcloginsdk.LoginScreens.shown;
import static com.qc.qcloginsdk.LoginScreens.type;
import static com.qc.qcloginsdk.LoginScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key phone login on the bn channel, from the demo app's Login button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class OneKeyLoginTest {
    private static SdkServer server;
    private MainActivity main;
    private String phone;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.get();
    }

    @Before
    public void startOnBn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The channel must be bn before launch, because the Login button's one-key path is chosen
        // from it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL_NAME", "bn");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The number is 139 followed by eight zero-padded digits, 11 digits in all; for example,
        // nanoTime ending in 12345 gives 13900012345. This keeps each test on a new server
        // account.
        phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM reports the number with a +86 prefix, while the page is expected to show the
        // bare number masked.
        shadowOf(tm).setLine1Number("+86" + phone);
        shadowOf(tm).setSimOperator("46000");
        INAPI.getInstance().setLogining(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        SharePreUtils.putBoolean("oneKeyLogin", false);
    }

    private Dialog authPage() {
        click(main, "bt_login");
        Dialog page = ShadowDialog.getLatestDialog();
        // The mask keeps the first three digits and the last four: 13900012345 shows as
        // 139****2345. Finding this text proves the page read this test's number.
        withText(page, phone.substring(0, 3) + "****" + phone.substring(7));
        withText(page, "移动账号提供认证服务");
        return page;
    }

    private void agreeAndLogin(Dialog page) {
        ((CheckBox) withText(page, "我已阅读并同意《运营商条款》")).setChecked(true);
        withText(page, "手机号一键登录").performClick();
        settle();
    }

    @Test
    public void oneKeyLoginRealNameOnceQuickLoginAndSamePhoneAgain() {
        Dialog page = authPage();
        // Clicking before agreeing must only give the toast and leave the page open.
        withText(page, "手机号一键登录").performClick();
        assertEquals("请勾选并同意服务条款", ShadowToast.getTextOfLatestToast());
        agreeAndLogin(page);
        assertFalse(page.isShowing());
        RealNameDialog realName = shown(RealNameDialog.class);
        // Submitting with empty fields is refused before the name and id are filled in.
        click(realName, "btn_qc_realname_submit");
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
        type(realName, "et_qc_real_name", "张三");
        type(realName, "et_qc_id_card", "11010519491231002X");
        click(realName, "btn_qc_realname_submit");
        SdkServer.Account a = server.find(x -> phone.equals(x.phone));
        assertEquals("张三", a.realName);
        assertEquals("登录成功：" + a.authCode, ShadowToast.getTextOfLatestToast());
        assertEquals(a.openid, LoginModel.userInfo.getOpenid());

        // A second Login click must make exactly one quick_login request. No new dialog may
        // appear, so the latest dialog is still the real-name one.
        int quick = server.requests("/user/quick_login").size();
        click(main, "bt_login");
        assertEquals(quick + 1, server.requests("/user/quick_login").size());
        assertEquals("登录成功：" + a.authCode, ShadowToast.getTextOfLatestToast());
        assertSame(realName, ShadowDialog.getLatestDialog());

        // After logout the one-key page returns. Logging in with the same phone gives the same
        // openid without a real-name dialog, because the latest dialog is still this page.
        click(main, "btn_logout");
        Dialog again = ShadowDialog.getLatestDialog();
        withText(again, "手机号一键登录");
        agreeAndLogin(again);
        assertSame(again, ShadowDialog.getLatestDialog());
        assertEquals(a.openid, LoginModel.userInfo.getOpenid());
        assertEquals("登录成功：" + a.authCode, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolLinksAndOtherWayToTapTap() {
        Dialog page = authPage();
        TextView protocol = page.findViewById(ResourceUtil.getId(main, "tv_protocol"));
        ((Spanned) protocol.getText()).getSpans(0, 6, ClickableSpan.class)[0].onClick(protocol);
        settle();
        assertFalse(page.isShowing());
        PrivacyProtocolDialog agreement = shown(PrivacyProtocolDialog.class);
        WebView web = agreement.findViewById(ResourceUtil.getId(main, "wv_protocol"));
        // The protocol web view must load a URL ending in the type=2 protocol path.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/protocol?type=2"));
        agreement.dismiss();

        page = authPage();
        // The other-way button leads to the account dialog. Its taptap button then shows an alert,
        // and its positive button completes the login.
        page.findViewById(ResourceUtil.getId(main, "cmcc_ouath_other_way")).performClick();
        settle();
        NewChannelLoginDialog accountDialog = shown(NewChannelLoginDialog.class);
        click(accountDialog, "btn_qc_taptap");
        AlertDialog tap = ShadowAlertDialog.getLatestAlertDialog();
        tap.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The account logged in through this channel is the one with a unionId whose openid
        // matches the current user.
        SdkServer.Account a = server.find(x -> x.unionId != null && x.openid.equals(LoginModel.userInfo.getOpenid()));
        assertEquals("登录成功：" + a.authCode, ShadowToast.getTextOfLatestToast());
        assertEquals("taptap", SharePreUtils.getString("channelLoginType"));
    }

    @Test
    public void phoneLookupFailureReachesTheListener() {
        // With this line number the lookup must fail: the listener gets exactly one fail call with
        // GET_PHONENUM_FAILE and no success.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        List<Integer> results = new ArrayList<>();
        // The two other callbacks are given empty lambdas because only the result listener is
        // checked.
        OneKeyLoginUtils.doOneKeyLogin(main, "bn", (c, j) -> { }, (c, j) -> { }, new IoneKeyLoginCallBack() {
            public void success(JSONObject j) {
                results.add(0);
            }

            public void fail(int code, String msg) {
                results.add(code);
            }

            public void otherWayClickCallBack(int code, JSONObject j) {
            }
        });
        agreeAndLogin(ShadowDialog.getLatestDialog());
        assertEquals(List.of(OneKeyLoginUtils.GET_PHONENUM_FAILE), results);
    }

    @Test
    public void requestsSendEachParameterIntactFromAnyMap() {
        Map<String, Object> p = new TreeMap<>(Map.of("note", "a+b&c"));
        // setAttempts(1) limits each call to one request, so each echo log must hold exactly one
        // entry.
        QcHttpAsyTask.newInstance().setAttempts(1).doPost(main, server.url() + "/echo/post", p, null);
        QcHttpAsyTask.newInstance().setAttempts(1).doGET(server.url() + "/echo/get", p, null);
        settle();
        assertEquals(List.of("/echo/post note=a+b&c"), server.requests("/echo/post"));
        assertEquals(List.of("/echo/get note=a+b&c"), server.requests("/echo/get"));
    }

    @Test
    public void preLoginFailureFallsBackToAccountLogin() {
        // With no line number, the Login button must fall back to the account dialog with its
        // taptap button visible.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(null);
        click(main, "bt_login");
        NewChannelLoginDialog d = shown(NewChannelLoginDialog.class);
        assertTrue(d.findViewById(ResourceUtil.getId(main, "btn_qc_taptap")).isShown());
    }
}
