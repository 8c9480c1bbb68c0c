/*
 * Tests the SplashActivity start flow against the local sdkserver. Before each test, the stored
 * first-run flags are cleared. launch() starts the splash in the manifest's orientation, checks
 * for a landscape image and no dialog at 1900 ms, then advances to 2000 ms. Each test then follows
 * what the stored flags and the button presses lead to: GuideDialog, PermissionDialog, and the
 * start of MainActivity with the splash finishing. One test leaves the splash out and waits for
 * the SDK config fetch, comparing the stored values with ConfigRoutes.CONFIG.
 */
package com.demo.master.sdk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.dialog.GuideDialog;
import com.qc.qcloginsdk.dialog.PermissionDialog;
import com.qc.qcloginsdk.utils.DataUtils;
import com.qc.qcloginsdk.utils.ResourceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import sdkserver.ConfigRoutes;
import sdkserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SplashStartTest {

    @BeforeClass
    public static void server() {
        LocalServer.get();
    }

    /**
     * SharePreUtils.init must come before the removals. Clearing both flags makes every test a
     * first install unless the test sets them again.
     */
    @Before
    public void firstInstall() {
        SharePreUtils.init(RuntimeEnvironment.getApplication());
        SharePreUtils.remove("firstInit");
        SharePreUtils.remove("firstInitPermission");
    }

    private SplashActivity launch() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity splash = controller.get();
        // Android applies the manifest's screenOrientation; Robolectric leaves it unspecified.
        splash.setRequestedOrientation(splash.getPackageManager().getActivityInfo(splash.getComponentName(), 0).screenOrientation);
        controller.setup();
        ImageView image = splash.findViewById(ResourceUtil.getId(splash, "iv_splash"));
        // The cast expects a BitmapDrawable, and width > height shows that the landscape art was
        // chosen.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertTrue("landscape image", bitmap.getWidth() > bitmap.getHeight());
        // At 1900 ms of fake time no dialog may be showing yet; the further 100 ms brings the
        // clock to 2000 ms, after which tests expect the next stage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return splash;
    }

    private static void click(Dialog dialog, String id) {
        // The id is looked up by name in the dialog's own context; idling afterward runs whatever
        // the click posted.
        dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchAgreeThenPermissionOpensMain() throws Exception {
        SplashActivity splash = launch();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog && guide.isShowing());
        click(guide, "btn_dialog_ok");
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission instanceof PermissionDialog && permission.isShowing());
        click(permission, "btn_dialog_ok");
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(SharePreUtils.getBoolean("firstInit") && SharePreUtils.getBoolean("firstInitPermission"));
    }

    @Test
    public void refusingPrivacyStopsThere() throws Exception {
        SplashActivity splash = launch();
        Dialog guide = ShadowDialog.getLatestDialog();
        click(guide, "btn_dialog_cancel");
        assertFalse(guide.isShowing());
        assertEquals(guide, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertFalse(SharePreUtils.getBoolean("firstInit"));
    }

    @Test
    public void secondLaunchGoesStraightOn() throws Exception {
        // With both flags stored, no dialog appears and MainActivity starts directly.
        SharePreUtils.putBoolean("firstInit", true);
        SharePreUtils.putBoolean("firstInitPermission", true);
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedPermissionAnswerWaitsForPrivacyAndOpensMainOnce() throws Exception {
        // With only the permission answer stored, the guide still shows and nothing starts yet.
        // After agreeing, MainActivity starts, and the second null read shows it started only
        // once.
        SharePreUtils.putBoolean("firstInitPermission", true);
        SplashActivity splash = launch();
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog(), "btn_dialog_ok");
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void otherChannelOpensMainAfterPrivacy() throws Exception {
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        // With channel "other", agreeing to the guide alone starts MainActivity. The finally block
        // puts "taptap" back so later tests see that channel.
        meta.putString("CHANNEL_NAME", "other");
        try {
            SplashActivity splash = launch();
            click(ShadowDialog.getLatestDialog(), "btn_dialog_ok");
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            meta.putString("CHANNEL_NAME", "taptap");
        }
    }

    @Test
    public void startFetchesSdkConfig() throws Exception {
        // No activity is launched here. The loop polls up to 100 rounds of 20 ms, idling the main
        // looper so the config response can be delivered.
        for (int i = 0; i < 100 && DataUtils.getSdkConfigData() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server must have recorded a /sdk/config request, and the web_question_url and
        // qq_group the app stored must equal the served config.
        assertFalse(LocalServer.get().requests("/sdk/config").isEmpty());
        assertEquals(ConfigRoutes.CONFIG.getString("web_question_url"), DataUtils.getSdkConfigData().getWebQuestionUrl());
        assertEquals(ConfigRoutes.CONFIG.getString("qq_group"), SharePreUtils.getString("qq_group"));
    }
}
