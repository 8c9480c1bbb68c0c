package com.qc.qcsmallsdk;

import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.demo.master.sdk.MainActivity;
import com.qc.qcloginsdk.dialog.BulletinDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test aid: runs the main looper while the AsyncTask requests are answered; reads the log. */
final class Settle {
    static void run() throws InterruptedException {
        until(() -> true);
    }

    /** Until the condition holds (at most ~8 s) and the requests have been quiet for 200 ms. */
    static void until(BooleanSupplier done) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int calm = 0, i = 0; calm < 10 && i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            boolean quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            calm = quiet && (i >= 400 || done.getAsBoolean()) ? calm + 1 : 0;
        }
    }

    /** The demo's MainActivity once the SDK init was answered. */
    static ActivityController<MainActivity> main() throws InterruptedException {
        int before = count("rhsdk初始化");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> count("rhsdk初始化") > before || ShadowDialog.getLatestDialog() instanceof BulletinDialog);
        return c;
    }

    static boolean logged(String text) {
        return count(text) > 0;
    }

    private static int count(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            n += item.type >= Log.INFO && item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }
}
