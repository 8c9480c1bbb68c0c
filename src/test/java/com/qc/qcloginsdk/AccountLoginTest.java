/*
 * Tests account login against the local server from the demo MainActivity, which is launched after
 * the login flag is reset before each test. The tests use the LoginScreens helpers to click, type
 * and settle. Accounts are created on the server with unique names and driven through
 * NewChannelLoginDialog. Assertions read toasts, the openid held in LoginModel, the server's
 * request logs, and account fields such as token and notice. The tests cover registering, logging
 * out and logging in again, refusing empty and wrong passwords, the notice and expired-login
 * dialogs, role event logs, and logout from the Cocos AppActivity through LRSdk.
 */
package com.qc.qcloginsdk;

import android.app.AlertDialog;
import android.app.Dialog;

import com.demo.master.sdk.MainActivity;
import com.jalmezo.master.entity.user.LRMasterPlatformSubUserInfo;
import com.jalmezo.master.enums.LRMasterGameAction;
import com.lib.master.sdk.LRMasterSDK;
import com.qc.qcloginsdk.db.UserDao;
import com.qc.qcloginsdk.dialog.NewChannelLoginDialog;
import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.qcsmallsdk.login.LoginModel;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.LRSdk;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import sdkserver.LocalServer;
import sdkserver.SdkServer;

import static com.qc.qcloginsdk.LoginScreens.click;
import static com.qc.qcloginsdk.LoginScreens.settle;
import static com.qc.qcloginsdk.LoginScreens.shown;
import static com.qc.qcloginsdk.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account login on the taptap channel, from the demo app's Login and Logout buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AccountLoginTest {
    private static SdkServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.get();
    }

    @Before
    public void startGame() {
        INAPI.getInstance().setLogining(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private static boolean logged(String path, String event) {
        // An "&" is appended to each line so an event at the end of the query still matches, while
        // "event=x&" cannot match a longer event name that starts with x.
        return server.requests(path).stream().anyMatch(l -> (l + "&").contains("event=" + event + "&"));
    }

    /**
     * Opens the dialog from the Login button, fills both fields and presses the given button,
     * register or login. The dialog is returned so tests can check whether it is still showing or
     * type into it again.
     */
    private Dialog login(String account, String password, String button) {
        click(main, "bt_login");
        Dialog d = shown(NewChannelLoginDialog.class);
        type(d, "et_qc_account", account);
        type(d, "et_qc_password", password);
        click(d, button);
        return d;
    }

    private SdkServer.Account account(String password) {
        SdkServer.Account a = server.newAccount();
        // The account name comes from the server uid, so it does not collide with accounts made by
        // other tests.
        a.account = "acc" + a.uid;
        a.password = password;
        return a;
    }

    @Test
    public void registerLogoutAndLogInAgain() {
        // The name is built from nanoTime modulo 100000000 so that registering does not hit a name
        // already on the server.
        String name = "new" + System.nanoTime() % 100000000;
        Dialog d = login(name, "secret1", "btn_qc_register");
        SdkServer.Account a = server.find(x -> name.equals(x.account));
        assertFalse(d.isShowing());
        // The success toast carries the authCode the server stored for the newly registered
        // account.
        assertEquals("登录成功：" + a.authCode, ShadowToast.getTextOfLatestToast());
        assertEquals(a.openid, LoginModel.userInfo.getOpenid());
        assertTrue(logged("/log/tracking", "showLoginDialog") && logged("/log/tracking", "clickRegistBtn"));
        assertTrue(logged("/log/server_role", "enterServer"));
        // The server_role log for enterServer must end with this account's name, which ties the
        // event to the account just registered.
        assertTrue(server.said.stream()
                .anyMatch(l -> l.startsWith("/log/server_role") && l.endsWith("event=enterServer account=" + name)));
        assertFalse(server.requests("/user/login_rsp").isEmpty());

        click(main, "btn_logout");
        // Logging out must clear the account's token on the server as well as the locally stored
        // current user.
        assertNull(a.token);
        assertNull(UserDao.getInstance(main).getCurUser());
        assertEquals("悬浮窗失效", ShadowToast.getTextOfLatestToast());
        Dialog again = shown(NewChannelLoginDialog.class);
        // After logout a new login dialog instance must be shown, not the old one reopened.
        assertNotSame(d, again);
        type(again, "et_qc_account", name);
        type(again, "et_qc_password", "secret1");
        click(again, "btn_qc_login");
        assertEquals(a.openid, LoginModel.userInfo.getOpenid());
        assertEquals("登录成功：" + a.authCode, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() {
        SdkServer.Account a = account("right12");
        // The request count is unchanged after the empty-password attempt, which shows the check
        // happens before any request is sent.
        int before = server.requests("/user/login").size();
        Dialog d = login(a.account, "", "btn_qc_login");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests("/user/login").size());
        type(d, "et_qc_password", "wrong12");
        click(d, "btn_qc_login");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the dialog open so the user can try again.
        assertTrue(d.isShowing());
    }

    @Test
    public void loginNoticeAndInterceptMessage() {
        SdkServer.Account a = account("secret1");
        // A notice set on the server account must appear as an alert dialog after login.
        a.notice = "今晚十点停服维护";
        login(a.account, "secret1", "btn_qc_login");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("今晚十点停服维护", shadowOf(notice).getMessage().toString());

        // Clearing the token on the server makes the next verification fail, and a new alert must
        // then show the login-expired message.
        a.token = null;
        LRMasterSDK.getInstance().onLoginVerifyResponse(main, "123");
        settle();
        AlertDialog intercept = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(notice, intercept);
        assertEquals("登录已失效，请重新登录", shadowOf(intercept).getMessage().toString());
    }

    @Test
    public void roleEventsReachTheLogs() {
        LRMasterPlatformSubUserInfo role = new LRMasterPlatformSubUserInfo.Builder().setRoleId("r1").setRoleName("角色")
                .setGameLevel("3").setZoneId("9").setZoneName("九区").build();
        LRMasterSDK.getInstance().submitUserInfo(main, LRMasterGameAction.CREATE_ROLE, role);
        LRMasterSDK.getInstance().submitUserInfo(main, LRMasterGameAction.LOGIN, role);
        LRMasterSDK.getInstance().submitUserInfo(main, LRMasterGameAction.LEVEL_UP, role);
        settle();
        assertTrue(logged("/log/server_role", "createRole") && logged("/log/server_role", "roleLogin"));
        assertTrue(logged("/log/common", "upgradeRole"));
        // The values are Integer objects, so this checks that postEvent accepts numbers as well as
        // strings.
        Map<String, Object> numbers = new HashMap<>();
        numbers.put("server_id", 9);
        numbers.put("role_level", 3);
        QcSmallApi.postEvent(main, "roleInfo", numbers);
        settle();
        assertTrue(logged("/log/server_role", "roleInfo"));
    }

    @Test
    public void cocosLogoutSendsLogoutCallBack() {
        SdkServer.Account a = account("secret1");
        Robolectric.buildActivity(AppActivity.class).setup();
        LRSdk.login();
        settle();
        Dialog d = shown(NewChannelLoginDialog.class);
        type(d, "et_qc_account", a.account);
        type(d, "et_qc_password", "secret1");
        click(d, "btn_qc_login");
        // The script list is cleared after login so only scripts sent by logout are examined; the
        // list is printed if the assertion fails.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        LRSdk.logout();
        settle();
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.toString(),
                Cocos2dxJavascriptJavaBridge.scripts.stream().anyMatch(s -> s.contains("logoutCallBack")));
        assertNull(a.token);
    }
}
