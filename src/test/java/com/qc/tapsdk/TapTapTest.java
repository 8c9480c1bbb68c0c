/*
 * Tests TapTap sign-in, logout, moments and the update path through the demo MainActivity against
 * the local server. Before each test, start() resets the CoreRoutes update fields, the log and the
 * shared login flag. launch() then builds a fresh activity, and settle() waits for its requests.
 * tapLogin walks the login dialog's TapTap button and the consent dialog. Tests then check the
 * logged openId, toasts, /user/union_login request counts, the stored channelLoginType, and that
 * no progress dialog is left showing.
 */
package com.qc.tapsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.demo.master.sdk.MainActivity;
import com.lib.master.sdk.LRMasterSDK;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.utils.ResourceUtil;
import com.taptap.sdk.core.TapTapSdk;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import sdkserver.CoreRoutes;
import sdkserver.LocalServer;
import sdkserver.SdkServer;

/** TapTap sign-in, logout, moment and update, from the demo's MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TapTapTest {
    private MainActivity activity;

    @BeforeClass
    public static void server() {
        LocalServer.get();
    }

    @Before
    public void start() {
        // channelDo stays off unless updateDownloadGoesToTheTapTapUpdate turns it on.
        CoreRoutes.upVersion = "";
        CoreRoutes.channelDo = false;
        ShadowLog.clear();
        // A cancelled sign-in leaves the login running (its dialog stays open); statics outlive a test.
        INAPI.getInstance().setLogining(false);
    }

    private void launch() throws Exception {
        // Kept apart from start() so a test can swap a route or install a package before the
        // activity exists.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Polls for at most 200 rounds of 20 ms and stops after three rounds in a row with no
        // active or queued AsyncTasks.
        for (int calm = 0, i = 0; calm < 3 && i < 200; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            calm = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? calm + 1 : 0;
        }
    }

    /**
     * Returns the rest of the last log message that starts with prefix, or null if there is none.
     * For example, "openId:abc" with the prefix "openId:" gives "abc".
     */
    private static String logged(String prefix) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(prefix)) {
                found = item.msg.substring(prefix.length());
            }
        }
        return found;
    }

    private void click(String id) throws Exception {
        // Unlike the click in FloatViewTest, this neither advances the clock first nor asserts
        // that a listener ran.
        activity.findViewById(ResourceUtil.getId(activity, id)).performClick();
        settle();
    }

    /** Login -> the dialog's TapTap choice -> the consent dialog's given button. */
    private void tapLogin(int consentButton) throws Exception {
        click("bt_login");
        // The TapTap button lives in the dialog that bt_login opened.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "btn_qc_taptap")).performClick();
        settle();
        // Consent is asked through an AlertDialog. BUTTON_POSITIVE accepts and BUTTON_NEGATIVE
        // cancels.
        ShadowAlertDialog.getLatestAlertDialog().getButton(consentButton).performClick();
        settle();
    }

    private static boolean progressShown() {
        // True if any shown dialog is a ProgressDialog that is still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tapLoginGivesTheSameOpenIdAndLogoutSignsOut() throws Exception {
        launch();
        // Counts the requests first, so only the ones this test makes are measured.
        int before = LocalServer.get().requests("/user/union_login").size();
        tapLogin(AlertDialog.BUTTON_POSITIVE);
        String openId = logged("openId:");
        assertNotNull(openId);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录成功："));
        assertEquals(1, LocalServer.get().requests("/user/union_login").size() - before);
        assertEquals("taptap", SharePreUtils.getString("channelLoginType"));
        assertFalse(progressShown());

        click("btn_logout");
        assertEquals("", SharePreUtils.getString("channelLoginType"));
        // The log is cleared so the second openId comes only from the second sign-in. Equal ids
        // show that the same account signs in again.
        ShadowLog.clear();
        tapLogin(AlertDialog.BUTTON_POSITIVE);
        assertEquals(openId, logged("openId:"));
    }

    @Test
    public void cancelHidesTheProgressAndReportsNothing() throws Exception {
        launch();
        int before = LocalServer.get().requests("/user/union_login").size();
        tapLogin(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(progressShown());
        assertEquals(before, LocalServer.get().requests("/user/union_login").size());
        assertEquals(null, logged("openId:"));
        // A cancelled sign-in shows no toast at all.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void failedAuthorizationHidesTheProgressAndReportsIt() throws Exception {
        launch();
        // TapTap refuses to sign in when its init did not take.
        Field options = TapTapSdk.class.getDeclaredField("options");
        options.setAccessible(true);
        // Nulls the static so that TapTap's authorization fails.
        options.set(null, null);
        click("bt_login");
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "btn_qc_taptap")).performClick();
        settle();
        assertFalse(progressShown());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedVerificationShowsTheServersMessage() throws Exception {
        SdkServer server = LocalServer.get();
        // Keeps the real route so the finally block can restore it for later tests.
        SdkServer.Route union = server.routes.get("/user/union_login");
        // Replaces the route with one answering failure code -1 and this message. The message is
        // expected back in an AlertDialog.
        server.routes.put("/user/union_login", (p, ex) -> SdkServer.fail(-1, "该TapTap账号已被封禁"));
        try {
            launch();
            tapLogin(AlertDialog.BUTTON_POSITIVE);
        } finally {
            server.routes.put("/user/union_login", union);
        }
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该TapTap账号已被封禁", shadowOf(shown).getMessage().toString());
        assertEquals(null, logged("openId:"));
        assertFalse(progressShown());
    }

    @Test
    public void initUsesTheManifestIdAndMomentEventsReachTheCallback() throws Exception {
        launch();
        // The client id comes from the manifest, and init logs both id and token.
        assertEquals("demo_client_id", TapTapSdk.clientId());
        assertNotNull(logged("init clientId=demo_client_id clientToken=demo_client_token"));

        // Opening the moment page shows a dialog. Its open and close events are logged after the
        // "moment " prefix.
        LRMasterSDK.getInstance().openTaptapMoment();
        settle();
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        assertEquals("open", logged("moment openMomentAppear "));
        find((ViewGroup) page.getWindow().getDecorView(), "关闭").performClick();
        settle();
        assertFalse(page.isShowing());
        assertNotNull(logged("moment closeMomentDisappear"));
    }

    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // Depth-first search for a Button whose text equals the given text exactly. Other
            // views are only descended into when they are groups.
            View hit = v instanceof Button && text.equals(((TextView) v).getText().toString()) ? v
                    : v instanceof ViewGroup ? find((ViewGroup) v, text) : null;
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    @Test
    public void updateDownloadGoesToTheTapTapUpdate() throws Exception {
        PackageInfo tap = new PackageInfo();
        tap.packageName = "com.taptap";
        // Installs a package named com.taptap so the update can be sent to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tap);
        CoreRoutes.upVersion = "2";
        // With channelDo on, the update confirmation leads to an intent addressed to com.taptap,
        // carrying a market URI for this app.
        CoreRoutes.channelDo = true;
        launch();
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "btn_dialog_ok")).performClick();
        settle();
        // Confirms the second dialog, which the OK button of the update dialog opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.taptap", store.getPackage());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }
}
