/*
 * Drives the SDK's account centre through the demo MainActivity under Robolectric. Each test
 * registers and logs in, opens the centre through the float button, then clicks and types into
 * views found by resource name. It checks toasts, view text, started intents and the local
 * server's account records. The helpers click, type and openCentre idle the main looper and then
 * call settle, so server answers arrive before the next assertion. System.out is copied into OUT
 * once per class, which lets smsCode read the verification codes printed in the log.
 */
package com.qc.qcloginsdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.demo.master.sdk.MainActivity;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.utils.DataUtils;
import com.qc.qcloginsdk.utils.ResourceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdkserver.ConfigRoutes;
import sdkserver.LocalServer;
import sdkserver.SdkServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The account centre behind the float button, driven from the demo's MainActivity after a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class FloatViewTest {
    /**
     * Holds everything printed to System.out after startServer runs. Writers and smsCode both lock
     * on it, because printing can come from threads other than the test's.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static SdkServer server;
    /**
     * Counts the tests run in this JVM so startGame can move the clock one day further each time.
     * It is static so it outlives the per-test instances.
     */
    private static int runs;
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.get();
        final PrintStream console = System.out;
        // Replaces System.out with a tee: every byte still reaches the real console and is also
        // appended to OUT, and autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (OUT) {
                    OUT.write(b);
                }
            }
        }, true));
    }

    @Before
    public void startGame() throws Exception {
        // each test's clock starts over, later than the clicks of the tests before (click debounce)
        ShadowSystemClock.advanceBy(Duration.ofDays(++runs));
        // a new process: no login of an earlier test is running
        INAPI.getInstance().setLogining(false);
        // setup() runs create, start and resume. settle then lets the start-up requests finish
        // before a test clicks anything.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    @Test
    public void buttonOpensCentreWithMaskedNameAndLogoutRemovesIt() throws Exception {
        // Before any login there is no float button in the decor view.
        assertNull(floatButton());
        login("13712345678", "secret1");
        // The centre masks the phone-number account, keeping the first three and last four digits:
        // 13712345678 becomes 137****5678.
        assertEquals("用户名：137****5678", text("tv_account"));
        click("tv_account_logout");
        assertNull(floatButton());
        assertEquals("悬浮窗失效", ShadowToast.getTextOfLatestToast());
        assertTrue(view("btn_qc_login").isShown());
    }

    @Test
    public void bindPhoneWithCodeFromServerLogThenCouponBalance() throws Exception {
        // The nanoTime remainder gives a suffix from 0 to 99999, so repeated runs against the same
        // server register fresh names.
        String name = login("binder" + System.nanoTime() % 100000, "secret1");
        click("ll_bind_phone");
        type("et_phone", "13900001111");
        click("tv_send_code");
        // smsCode returns the last code the server printed for this phone.
        String code = smsCode("13900001111");
        // Picks a code that surely differs from the real one so the first confirm must fail. It
        // uses 000000 unless the real code is 000000, in which case it uses 111111.
        type("et_code", code.equals("000000") ? "111111" : "000000");
        click("tv_confirm");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type("et_code", code);
        click("tv_confirm");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        SdkServer.Account a = server.find(x -> name.equals(x.account));
        assertEquals("13900001111", a.phone);
        // Sets the balance directly on the server record, in fen. After the centre is reopened,
        // 1550 fen shows as 15.5.
        a.couponFen = 1550;
        // Reopening the centre reloads it, so the bound phone and the balance come from the server
        // record just changed.
        openCentre();
        assertEquals("已绑定手机号:139****1111", text("tv_show_bind_phone"));
        assertEquals("余额：15.5元", text("tv_coupon_amount"));
        // The bind-phone row is hidden once a phone is bound.
        assertFalse(view("ll_bind_phone").isShown());
    }

    @Test
    public void changedPasswordLogsInAndOldOneNoLonger() throws Exception {
        String name = login("pw" + System.nanoTime() % 100000, "oldpass1");
        assertEquals("设定密码", text("tv_modify_psw"));
        click("rl_modify_password");
        type("et_old_password", "wrongpw");
        type("et_new_password", "newpass1");
        click("tv_confirm");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type("et_old_password", "oldpass1");
        click("tv_confirm");
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        openCentre();
        assertEquals("修改密码", text("tv_modify_psw"));
        click("tv_account_logout");
        // After logout the login dialog is on top, and view() finds these fields in it.
        type("et_qc_account", name);
        type("et_qc_password", "oldpass1");
        click("btn_qc_login");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type("et_qc_password", "newpass1");
        click("btn_qc_login");
        assertNotNull(floatButton());
    }

    @Test
    public void deleteAccountRemovesItAtServerAndLogsOut() throws Exception {
        String name = login("del" + System.nanoTime() % 100000, "secret1");
        // The delete row opens a confirmation dialog, and its tv_confirm is found in the top-most
        // shown dialog.
        click("rl_delete_account");
        click("tv_confirm");
        assertNull(server.find(x -> name.equals(x.account)));
        assertNull(floatButton());
        assertTrue(view("btn_qc_login").isShown());
    }

    @Test
    public void protocolQqCommunityAndFeedbackRows() throws Exception {
        login("rows" + System.nanoTime() % 100000, "secret1");
        click("rl_user_protocol");
        // The user protocol loads type=2 and the private protocol loads type=1 into the same
        // WebView. tv_close shuts it before the next row opens it again.
        assertTrue(shadowOf((WebView) view("wv_protocol")).getLastLoadedUrl().endsWith("/page/protocol?type=2"));
        click("tv_close");
        click("rl_private_protocol");
        assertTrue(shadowOf((WebView) view("wv_protocol")).getLastLoadedUrl().endsWith("/page/protocol?type=1"));
        click("tv_close");
        click("ll_Connect_service");
        // The service row's intent is built from the qq_group value, 123456789, which
        // qqRowsAskForConfigWhenNoneIsSet restores.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", nextStarted().getDataString());
        click("ll_commuity_group");
        // The group row's URI ends with the URL-encoded form of k=demo_qq_group_key.
        assertTrue(nextStarted().getDataString().endsWith("k%3Ddemo_qq_group_key"));
        click("ll_question");
        Intent web = nextStarted();
        assertEquals("widget.WebviewActivity", web.getComponent().getClassName());
        // The question row starts a web activity whose url carries app_id=1001 and a token made of
        // word characters.
        assertTrue(web.getStringExtra("url").matches(".*/page/question\\?app_id=1001&token=\\w+"));
        click("ll_community");
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The community dialog is found by its visible text, because no id is used for it.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "TapTap 动态", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void qqRowsAskForConfigWhenNoneIsSet() throws Exception {
        // CONFIG is shared by every test, so it is locked while it is changed. The three entries
        // are emptied and then reloaded through getSDKConfig before login, so the centre sees no
        // values.
        synchronized (ConfigRoutes.CONFIG) {
            ConfigRoutes.CONFIG.put("qq_group", "").put("qq_group_key", "").put("web_question_url", "");
        }
        try {
            DataUtils.getSDKConfig(activity);
            login("noqq" + System.nanoTime() % 100000, "secret1");
            // With no web_question_url, the question row is hidden.
            assertFalse(view("ll_question").isShown());
            click("ll_Connect_service");
            assertEquals("请配置QQ号或QQ链接", ShadowToast.getTextOfLatestToast());
            click("ll_commuity_group");
            assertEquals("请配置社群Key", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (ConfigRoutes.CONFIG) {
                // Restores the values the other tests expect, even when an assertion above fails.
                ConfigRoutes.CONFIG.put("qq_group", "123456789").put("qq_group_key", "demo_qq_group_key")
                        .put("web_question_url", server.url() + "/page/question");
            }
        }
    }

    /** Registers through the game's login button and opens the centre; the account name. */
    private String login(String account, String password) throws Exception {
        // bt_login opens the login dialog. Registering also logs in, which leaves the float button
        // on the window.
        click("bt_login");
        type("et_qc_account", account);
        type("et_qc_password", password);
        click("btn_qc_register");
        openCentre();
        return account;
    }

    private void openCentre() throws Exception {
        assertNotNull("float button", floatButton());
        // Moving the clock one second lets delayed posts run and gets past the click debounce
        // before the button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        floatButton().performClick();
        settle();
    }

    private View floatButton() {
        // Searches the whole decor view and returns null once the button is removed. The tests use
        // that null as the sign of being logged out.
        return activity.getWindow().getDecorView().findViewById(ResourceUtil.getId(activity, "lr_float_button"));
    }

    private Intent nextStarted() throws Exception {
        // Each call takes the next started intent off the queue, so successive rows are checked in
        // the order they were clicked. It returns null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String smsCode(String phone) {
        Matcher m;
        synchronized (OUT) {
            // Reads the buffer under the same lock the writers use. The regex captures the six
            // digits printed after this phone.
            m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(OUT.toString());
        }
        String code = null;
        // Keeps the last match, so a code sent again replaces an earlier one.
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("code in the server log", code);
        return code;
    }

    /** The view of that id name in the top-most shown window that has it. */
    private View view(String idName) {
        int id = ResourceUtil.getId(activity, idName);
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog backwards and skips dialogs no longer showing. If no dialog
        // has the id, it falls back to the activity and fails when the view is absent there too.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        View v = activity.findViewById(id);
        assertNotNull("view " + idName, v);
        return v;
    }

    private String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    private void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    private void click(String idName) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails the test here.
        assertTrue(idName + " clickable", view(idName).performClick());
        settle();
    }

    /** Runs the main looper until the requests (AsyncTasks) are answered. */
    private static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Polls for at most 200 rounds of 20 ms, about 4 s. It stops after three quiet rounds in a
        // row, counting no active and no queued AsyncTasks. A busy round resets the count: quiet,
        // quiet, busy goes back to 0.
        for (int calm = 0, i = 0; calm < 3 && i < 200; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            calm = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? calm + 1 : 0;
        }
    }
}
