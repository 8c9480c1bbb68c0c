/*
 * Sends the game script's calls through CocosStart to Cocos.receive and compares the
 * GNativeManager.onFunc scripts each line returns. login() runs the dialog login flow that the
 * payment, role and ad tests need first. Static state is shared across tests:
 * Global.isInitSuccess, CoreRoutes.failMsg and the server's request log. So each test puts back
 * what it changes, and the role test tells its own requests apart by a unique role id.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Vibrator;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import sdkserver.CoreRoutes;
import sdkserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game script's calls through Cocos.receive, handed over as the Cocos start does. */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeTest {
    private final CocosStart game = new CocosStart();

    @BeforeClass
    public static void server() {
        LocalServer.get();
    }

    /**
     * Global.isInitSuccess is static, so restoring it keeps a failed start in one test from
     * changing the next test's init reply.
     */
    @After
    public void initSuccessAgain() {
        Global.isInitSuccess = true;
    }

    private static String reply(String status, String params) {
        // The match must be exact, space before ");" included. For example,
        // reply("isInitOkCallback", "1") gives
        // GNativeManager.onFunc({"status":"isInitOkCallback","cocosParams":"1"} );
        return "GNativeManager.onFunc({\"status\":\"" + status + "\",\"cocosParams\":\"" + params + "\"} );";
    }

    /** The sample file's line of that type. */
    private static String sample(String type) throws Exception {
        // The path is relative to the working directory, and get() throws NoSuchElementException
        // when no line starts with that type and a tab.
        return Files.readAllLines(Paths.get("src/test/resources/cocos-sample.txt")).stream().filter(l -> l.startsWith(type + "\t")).findFirst().get();
    }

    private void login() throws Exception {
        game.start();
        game.line("login");
        game.line("click\tbtn_qc_taptap");
        String script = game.line("click\t授权").get(0);
        // The quotes appear escaped because the login JSON travels inside the cocosParams string.
        assertTrue(script, script.contains("LoginCallback") && script.contains("\\\"UID\\\":\\\"op") && script.contains("\\\"token\\\":\\\""));
    }

    @Test
    public void initPackageShakeMomentAndAnalytics() throws Exception {
        game.start();
        assertEquals(reply("isInitOkCallback", "1"), game.line("isInitOkCallback").get(0));
        assertEquals(reply("packageName", "com.demo.master.sdk"), game.line("getPackageName").get(0));
        game.line("shake");
        assertEquals(1, shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        game.line("onEvent\t{\"eventId\":\"e1\"}");
        assertTrue(TalkingDataSdk.events.contains("{\"eventId\":\"e1\"}"));
        game.line("openTaptapMoment");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        game.line("click\t关闭");
    }

    @Test
    public void failedInitSaysZero() throws Exception {
        CoreRoutes.failMsg = "停服维护";
        try {
            game.start();
        } finally {
            CoreRoutes.failMsg = null;
        }
        assertEquals(reply("isInitOkCallback", "0"), game.line("isInitOkCallback").get(0));
    }

    @Test
    public void roleInfoIsSubmittedWithItsAction() throws Exception {
        login();
        // Index i sends action i+1, so actions 1 to 4 expect one /log/common request with those
        // events. Action 5 (i=4) and the line with no action (i=5) expect none. Each pass uses the
        // id role-i, so requests from earlier passes or tests are not counted.
        String[] events = {"roleLogin", "enterServer", "createRole", "upgradeRole", null, null};
        for (int i = 0; i < 6; i++) {
            String id = "\"role-" + i + "\"";
            String line = sample("setGameRoleInfo").replace("\"r1001\"", id);
            game.line(i < 5 ? line.replace("\"action\":\"2\"", "\"action\":\"" + (i + 1) + "\"") : line.replace(",\"action\":\"2\"", ""));
            List<String> sent = LocalServer.get().requests("/log/common").stream().filter(l -> l.contains(id)).toList();
            assertEquals(id + sent, events[i] == null ? 0 : 1, sent.size());
            assertTrue(sent.isEmpty() || sent.get(0).contains("event=" + events[i]));
        }
    }

    @Test
    public void unpaidOrderRepliesZero() throws Exception {
        login();
        game.line(sample("pay"));
        assertEquals(reply("pay", "0"), game.line("click\tqc_pay_confirm").get(0));
    }

    @Test
    public void rewardVideoThenLogout() throws Exception {
        login();
        // showAd hands over several scripts, so the test only checks that the reward reply, with
        // empty params, is among them.
        assertTrue(game.line("showAd\t{\"extra\":\"x\"}").contains(reply("RewardVedioSuccessCallback", "")));
        assertEquals(reply("logoutCallBack", "1"), game.line("logout").get(0));
    }
}
