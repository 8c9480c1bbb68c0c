/*
 * Drives the demo app in Robolectric like a scripted player. run() can override the channel
 * meta-data and the SIM's phone number, launches the package's launcher activity, then runs each
 * step from the steps property. After every step, settle() pumps the main looper until the
 * AsyncTask pool stays idle, starting requested activities and dropping finished ones. print()
 * then writes new log lines, the latest toast and the texts, images and web pages of each visible
 * window, and saves each window as a PNG. The activity stack and the counters live for the whole
 * run.
 */
package com.demo.master.sdk;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the demo app as Android would and prints each window's texts (PNGs under target/demo/).
 * mvn -q test -Dtest=DemoStart [-Dchannel=bn] [-Dphone=13800138000] [-Dsteps="click 同意;click btn_dialog_ok;wait 1000;back;launch"]
 * Steps: click id-name|text, type id-name text, back, wait ms, launch (the app's icon again).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class DemoStart {
    /**
     * Controllers of the running activities in start order; the last one is the top activity that
     * steps act on.
     */
    private final List<ActivityController<?>> stack = new ArrayList<>();
    /**
     * screen numbers each printout and its PNG names. toasts and logs count what was already
     * printed, so each print shows only new toasts and "tag" log lines.
     */
    private int screen, toasts, logs;
    /**
     * Kept so the "launch" step can start the same entry activity again.
     */
    private Intent launcher;

    /**
     * Gets the shared sdkserver.LocalServer once before the test, so it exists before the app
     * starts.
     */
    @BeforeClass
    public static void server() {
        sdkserver.LocalServer.get();
    }

    @Test
    public void run() throws Exception {
        // Deletes the previous run's PNGs so the folder holds only this run's screens; listFiles
        // returns null when the folder is missing, which the loop condition handles.
        File[] old = new File("target/demo").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Application app = RuntimeEnvironment.getApplication();
        // With -Dchannel, the CHANNEL_NAME meta-data is replaced in the package manager's copy
        // before launch, so the app reads that channel from its first start.
        if (System.getProperty("channel") != null) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("CHANNEL_NAME", System.getProperty("channel"));
        }
        if (System.getProperty("phone") != null) {
            // The device's own SIM, which the carrier's one-key login reads.
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
            android.telephony.TelephonyManager tm = app.getSystemService(android.telephony.TelephonyManager.class);
            shadowOf(tm).setLine1Number(System.getProperty("phone"));
            shadowOf(tm).setSimOperator("46000");
        }
        // The same launch intent Android uses for the app icon, so the manifest's launcher
        // activity is the first screen.
        launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
        print("start");
        // A fixed 2000 ms of looper time lets timed startup work run before the scripted steps
        // begin.
        step("wait 2000");
        // An unset property splits into one empty string, which the trim check skips. For example
        // "click 同意;back" runs two steps.
        for (String s : System.getProperty("steps", "").split(";")) {
            if (!s.trim().isEmpty()) step(s.trim());
        }
    }

    private void start(Intent intent) throws Exception {
        // Builds the activity class named by the intent's component, so only explicit intents get
        // here; settle() handles intents without a component separately.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // Android applies the manifest's screenOrientation; Robolectric leaves it unspecified.
        c.get().setRequestedOrientation(c.get().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation);
        // setup() drives the activity through create, start and resume, then pushes it as the new
        // top.
        stack.add(c.setup());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void step(String s) throws Exception {
        // The split limit of 3 keeps typed text whole: "type et_phone 138 000" gives ["type",
        // "et_phone", "138 000"].
        String[] a = s.split(" ", 3);
        if (a[0].equals("click")) {
            // substring(6) drops "click " so the key may contain spaces. The walk up stops at the
            // child of an AdapterView, if there is one, so that row can be found.
            View v = find(s.substring(6)), row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
            // A view inside a list row is clicked through performItemClick with the row's position
            // and id, which is how the list's item click listener is reached.
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            } else {
                v.performClick();
            }
        } else if (a[0].equals("type")) {
            ((EditText) find(a[1])).setText(a.length > 2 ? a[2] : "");
        } else if (a[0].equals("back")) {
            Dialog d = ShadowDialog.getLatestDialog();
            // Back goes to the newest dialog while it is showing, otherwise to the top activity.
            if (d != null && d.isShowing()) d.onBackPressed(); else top().onBackPressed();
        } else if (a[0].equals("launch")) {
            start(launcher);
        } else if (a[0].equals("wait")) {
            // idleFor advances the looper's fake clock, running every posted task that falls due
            // within that many milliseconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(a[1])));
        }
        // Every step settles and prints, including an unknown verb, which by itself changes
        // nothing.
        settle();
        print(s);
    }

    /** Runs the main looper until the AsyncTask work is done; follows started and finished activities. */
    private void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Stops after three quiet rounds in a row or after 100 rounds. calm goes back to 0
        // whenever the pool has work or a new activity starts.
        for (int calm = 0, i = 0; calm < 3 && i < 100; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            calm = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? calm + 1 : 0;
            // Each round takes at most one started intent, so several intents started together are
            // handled over several rounds.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                calm = 0;
            } else if (next != null) {
                System.out.println("opens: " + next.getAction() + " " + next.getDataString());
                // The player looks at the other app or page, then comes back to the game.
                if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop().restart().start().resume();
            }
            // Walks backward so that removing index k does not shift entries still to be checked.
            // Finishing activities finish their lifecycle and leave the stack.
            for (int k = stack.size() - 1; k >= 0; k--) {
                if (stack.get(k).get().isFinishing()) stack.remove(k).pause().stop().destroy();
            }
        }
    }

    /** The top activity's showing dialogs (last shown first), then its content. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // A dialog's context may wrap the activity, so it is unwrapped first. Only showing
            // dialogs of the top activity count, and each one is inserted at the front.
            if (d.isShowing() && !stack.isEmpty() && c == top()) roots.add(0, d.getWindow().getDecorView());
        }
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private View find(String key) {
        for (View root : windows()) {
            for (View v : views(root, new ArrayList<>())) {
                // The first match wins, and dialogs are searched before activity content. A key
                // matches a view's id entry name or the exact text of a TextView, which includes
                // buttons.
                if (key.equals(idName(v)) || v instanceof TextView && key.equals(((TextView) v).getText().toString())) return v;
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private List<View> views(View v, List<View> out) {
        // A view that is not shown is skipped with its whole subtree, so find and print see only
        // what is on screen, in pre-order.
        if (!v.isShown()) return out;
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private String idName(View v) {
        try {
            // Ids of 0 or below, such as View.NO_ID, have no name. An id without a resource entry
            // throws, and both cases give "".
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (Exception e) {
            return "";
        }
    }

    private void print(String step) throws Exception {
        screen++;
        System.out.println("==== " + screen + ". after: " + step + (stack.isEmpty() ? " (app closed)" : " [" + top().getClass().getSimpleName() + "]"));
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("tag");
        // logs moves past each printed entry, so every log line is printed once across the run.
        for (; logs < log.size(); logs++) System.out.println("log: " + log.get(logs).msg.trim().replace("\n", " / "));
        // Only the latest toast text is printed, even if several toasts appeared since the last
        // print.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<View> roots = windows();
        for (int w = 0; w < roots.size(); w++) {
            View root = roots.get(w);
            // windows() adds the activity content last, so the final root takes the activity's
            // name and the earlier roots are dialogs.
            String name = w == roots.size() - 1 ? top().getClass().getSimpleName() : "dialog";
            System.out.println("-- window " + w + ": " + name);
            for (View v : views(root, new ArrayList<>())) {
                String id = idName(v).isEmpty() ? "" : "#" + idName(v);
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                    System.out.println("  " + v.getClass().getSimpleName() + id + ": " + ((TextView) v).getText().toString().replace("\n", " / "));
                } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
                    Drawable d = ((ImageView) v).getDrawable();
                    System.out.println("  ImageView" + id + ": image " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight());
                } else if (v instanceof WebView) {
                    System.out.println("  WebView" + id + ": " + shadowOf((WebView) v).getLastLoadedUrl());
                }
            }
            // Each side is at least 1, because createBitmap rejects zero sizes and a window that
            // was never laid out measures 0. Files are named screen-window-name.png.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target/demo").mkdirs();
            try (OutputStream out = new FileOutputStream("target/demo/" + screen + "-" + w + "-" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
