package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The engine's part of the Cocos game: starts AppActivity with the server stand-in, hands each
 * "type<TAB>json" line of the file to Cocos.receive and prints every script the engine is handed,
 * with the toasts, dialogs and other apps the game opens. "${server}" is the server's address;
 * "click<TAB>name" taps a view (id name or text) of the top dialog as the player would; "#" lines wait.
 * mvn -q test -Dtest=CocosStart -Dscript=src/test/resources/cocos-sample.txt
 */
@RunWith(RobolectricTestRunner.class)
public class CocosStart {
    private int scripts, toasts, dialogs;
    private ActivityController<AppActivity> game;
    /** The other apps and pages the game opened. */
    public final List<Intent> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        sdkserver.LocalServer.get();
    }

    @Test
    public void run() throws Exception {
        start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "src/test/resources/cocos-sample.txt")))) {
            line(line);
        }
        System.out.println("analytics events: " + TalkingDataSdk.events);
    }

    public AppActivity start() throws Exception {
        scripts = Cocos2dxJavascriptJavaBridge.scripts.size();
        game = Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        return game.get();
    }

    /** Handles one line of the file; gives the scripts the engine was handed meanwhile. */
    public List<String> line(String line) throws Exception {
        int from = scripts;
        String[] a = line.replace("${server}", sdkserver.LocalServer.get().url()).split("\t", 2);
        String arg = a.length > 1 ? a[1] : "";
        if (!line.trim().isEmpty() && !line.startsWith("#")) {
            System.out.println("> " + a[0] + " " + arg);
        }
        if (a[0].equals("click")) {
            Dialog top = ShadowDialog.getLatestDialog();
            for (View v : top == null ? new ArrayList<View>() : views(top.getWindow().getDecorView(), new ArrayList<>())) {
                if (arg.equals(idName(v)) || v instanceof TextView && arg.equals(((TextView) v).getText().toString())) {
                    v.performClick();
                    break;
                }
            }
        } else if (!line.trim().isEmpty() && !line.startsWith("#")) {
            Cocos.receive(a[0], arg);
        }
        settle();
        return new ArrayList<>(Cocos2dxJavascriptJavaBridge.scripts.subList(from, scripts));
    }

    /** Lets the looper and the AsyncTask work run, then prints what is new. */
    private void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int calm = 0, i = 0; calm < 5 && i < 200; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            calm = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? calm + 1 : 0;
            Intent intent = shadowOf(game.get()).getNextStartedActivity();
            if (intent != null) {
                // Another app or page opens; the player comes back to the game.
                System.out.println("opens: " + intent + " " + intent.getExtras());
                opened.add(intent);
                game.pause().resume();
                calm = 0;
            }
        }
        for (; scripts < Cocos2dxJavascriptJavaBridge.scripts.size(); scripts++) {
            System.out.println("script: " + Cocos2dxJavascriptJavaBridge.scripts.get(scripts));
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
            Dialog d = ShadowDialog.getShownDialogs().get(dialogs);
            StringBuilder texts = new StringBuilder();
            for (View v : views(d.getWindow().getDecorView(), new ArrayList<>())) {
                texts.append(v instanceof TextView && ((TextView) v).length() > 0 ? " [" + ((TextView) v).getText() + "]" : "");
            }
            System.out.println("dialog " + d.getClass().getName() + (d.isShowing() ? ":" : " (closed):") + texts);
        }
    }

    private static List<View> views(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static String idName(View v) {
        return v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
    }
}
