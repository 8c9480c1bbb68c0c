/*
 * Checks SDK start-up, init outcomes and exit through the demo MainActivity. Before each test,
 * defaults() resets the CoreRoutes answer fields, clears the log and sets the manifest
 * CHANNEL_NAME. Each test then changes some of those fields before main() starts an activity and
 * waits for init to be answered. Results are read from the Robolectric log through Settle.logged,
 * from shown dialogs and from started intents.
 */
package com.qc.qcsmallsdk;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.demo.master.sdk.MainActivity;
import com.qc.channeltap.TapBaseChannelApi;
import com.qc.qcloginsdk.dialog.BulletinDialog;
import com.qc.qcloginsdk.dialog.NewNoticeDialog;
import com.qc.qcloginsdk.utils.ResourceUtil;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.utils.ApplicationUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sdkserver.CoreRoutes;
import sdkserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, SDK init (update, bulletins, failure, bn channel) and exit, from the demo's MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PlatformCoreTest {
    /**
     * Base URL of the local server, used to build notice and download links.
     */
    private static String url;

    @BeforeClass
    public static void server() {
        url = LocalServer.get().url();
    }

    @Before
    public void defaults() {
        // These values are the ones under which initReachesOnInitSuccess expects a plain
        // successful init with no update dialog and no bulletins.
        CoreRoutes.notices = "";
        CoreRoutes.upVersion = "";
        CoreRoutes.upDownloadUrl = "";
        CoreRoutes.failMsg = null;
        ShadowLog.clear();
        channel("taptap");
    }

    private static MainActivity main() throws Exception {
        return Settle.main().get();
    }

    private static void channel(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the installed package's metadata in place, so it must run before main() for the
        // next activity to read the new channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL_NAME", name);
    }

    @Test
    public void startCreatesTheChannel() {
        // The channel is already set without launching any activity.
        assertTrue(QcSmallApi.channel instanceof TapBaseChannelApi);
        assertSame(RuntimeEnvironment.getApplication(), ApplicationUtils.getApplication());
    }

    @Test
    public void initReachesOnInitSuccess() throws Exception {
        main();
        assertTrue(Settle.logged("rhsdk初始化成功"));
        // A successful init leaves a non-empty uid in SmallManager.
        assertFalse(SmallManager.getInstance().getUid().isEmpty());
    }

    @Test
    public void newerVersionShowsUpdateAndDownloadOpensTheLink() throws Exception {
        // With upVersion "2" the update dialog is shown, and init still logs success alongside it.
        CoreRoutes.upVersion = "2";
        CoreRoutes.upDownloadUrl = url + "/download/demo.apk";
        MainActivity activity = main();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof NewNoticeDialog && update.isShowing());
        assertTrue(Settle.logged("rhsdk初始化成功"));
        update.findViewById(ResourceUtil.getId(activity, "btn_dialog_ok")).performClick();
        Settle.run();
        // The dialog's OK button starts an activity whose data is exactly upDownloadUrl.
        assertEquals(CoreRoutes.upDownloadUrl,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void bulletinsShowFirstAndInitReportsWhenClosed() throws Exception {
        // Two bulletins, separated by ';', each written as title|url.
        CoreRoutes.notices = "维护公告|" + url + "/notice/1;活动公告|" + url + "/notice/2";
        ActivityController<MainActivity> game = Settle.main();
        Dialog bulletin = ShadowDialog.getLatestDialog();
        assertTrue(bulletin instanceof BulletinDialog && bulletin.isShowing());
        // While the bulletin is open, init has not logged success. Dismissing it lets init report.
        assertFalse(Settle.logged("rhsdk初始化成功"));
        bulletin.dismiss();
        Settle.run();
        assertTrue(Settle.logged("rhsdk初始化成功"));

        // closed and opened again in the same process: the bulletins show on the new game screen
        game.get().finish();
        game.pause().stop().destroy();
        MainActivity again = main();
        // The new bulletin dialog's base context is the newly started activity, not the destroyed
        // one.
        assertSame(again, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void failingAnswerReachesOnInitFail() throws Exception {
        // A non-null failMsg makes init fail, and the message itself reaches the log.
        CoreRoutes.failMsg = "服务器维护中";
        main();
        assertTrue(Settle.logged("rhsdk初始化失败"));
        assertTrue(Settle.logged("服务器维护中"));
    }

    @Test
    public void bnChannelInitsThroughItsOwnPath() throws Exception {
        channel("bn");
        main();
        // The bn channel logs its own success line before the common one.
        assertTrue(Settle.logged("初始化成功jsonObject"));
        assertTrue(Settle.logged("rhsdk初始化成功"));
    }

    @Test
    public void backAsksToExitCancelStaysConfirmFinishes() throws Exception {
        MainActivity activity = main();
        activity.onBackPressed();
        // The negative button keeps the activity running. The positive one below finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Settle.run();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Settle.run();
        assertTrue(activity.isFinishing());
    }
}
