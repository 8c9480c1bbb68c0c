/*
 * Drives the demo's reward video load and show buttons and checks the toast sequence and the
 * /log/ad entries for the demo code id. It also provides settle, which other test classes call to
 * wait for background requests. settle runs the paused main looper one task at a time and records
 * each new toast. It stops after three consecutive rounds in which the AsyncTask pool has no
 * active or queued work, or after 200 rounds. Other tests change the PLACEMENT_ID metadata to
 * check that loading fails.
 */
package com.qc.qcadsdk;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.demo.master.sdk.MainActivity;
import com.qc.qcloginsdk.utils.ResourceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import sdkserver.LocalServer;
import sdkserver.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demo's reward video buttons: TopOn module, ad service stand-in, ad log on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RewardVideoTest {
    private static SdkServer server;

    @BeforeClass
    public static void startServer() {
        server = LocalServer.get();
    }

    /** Runs the main looper task by task until the requests are answered; gives the toasts in order. */
    public static List<String> settle() throws InterruptedException {
        List<String> toasts = new ArrayList<>();
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // This runs at most 200 rounds of 20 ms, about four seconds. calm returns to 0 whenever
        // the pool is busy, so three quiet checks in a row are needed, because a finishing task
        // can post new work to the looper after a single quiet check.
        for (int calm = 0, i = 0; calm < 3 && i < 200; i++) {
            Thread.sleep(20);
            while (!looper.isIdle()) {
                int shown = ShadowToast.shownToastCount();
                // Tasks are run one at a time so that each toast can be recorded; idling the
                // looper in one call would leave only the latest toast text visible.
                looper.runOneTask();
                if (ShadowToast.shownToastCount() > shown) {
                    toasts.add(ShadowToast.getTextOfLatestToast());
                }
            }
            calm = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? calm + 1 : 0;
        }
        return toasts;
    }

    private static MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private static List<String> click(MainActivity main, String id) throws InterruptedException {
        // A toast shown synchronously by the click itself appears before settle starts, so it is
        // captured here first.
        int shown = ShadowToast.shownToastCount();
        main.findViewById(ResourceUtil.getId(main, id)).performClick();
        List<String> toasts = new ArrayList<>();
        if (ShadowToast.shownToastCount() > shown) {
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        toasts.addAll(settle());
        return toasts;
    }

    private static void setPlacement(String id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This changes the running app's metadata in place; the next load click reads the new
        // placement.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("PLACEMENT_ID", id);
    }

    private static long adLogs(String event) {
        // The "&" after the event value keeps event 3 from matching a longer event code that
        // starts with 3.
        return server.requests("/log/ad").stream().filter(l -> l.contains("event=" + event + "&")
                && l.contains("code_id=b_reward_demo") && l.contains("type=RewardedVideo")).count();
    }

    @Test
    public void loadThenShowPlaysTheVideoAndLogsItsEvents() throws Exception {
        MainActivity main = start();
        // Counting first lets the test require exactly one new click log and one new play log from
        // a single show.
        long clicks = adLogs("3"), plays = adLogs("4");
        assertEquals(Arrays.asList("视频加载成功"), click(main, "btn_loadVideo"));
        List<String> shown = click(main, "btn_showVideo");
        // The first five toasts must come in this order. The click toast can arrive at another
        // point, so it is only checked for presence.
        assertEquals(Arrays.asList("广告播放开始", "视频播放开始", "视频播放完毕", "激励视频奖励发放", "广告关闭"), shown.subList(0, 5));
        assertTrue(shown.contains("广告点击"));
        assertEquals(clicks + 1, adLogs("3"));
        assertEquals(plays + 1, adLogs("4"));
    }

    @Test
    public void emptyOrUnknownPlacementFailsToLoad() throws Exception {
        MainActivity main = start();
        // An empty placement and an unknown one must both give the failure toast.
        setPlacement("");
        assertEquals(Arrays.asList("视频加载失败"), click(main, "btn_loadVideo"));
        setPlacement("R1");
        assertEquals(Arrays.asList("视频加载失败"), click(main, "btn_loadVideo"));
    }
}
