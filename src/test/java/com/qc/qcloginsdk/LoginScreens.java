/*
 * Helpers shared by the login tests to click views by resource name, type into dialog fields, find
 * the latest dialog and search a dialog's view tree for exact text. Unlike RewardVideoTest.settle,
 * settle idles the whole main looper each round and records no toasts. It stops after three
 * consecutive quiet checks of the AsyncTask pool or after 200 rounds of 20 ms. Both click variants
 * settle after the click, so callers can assert on the result right away.
 */
package com.qc.qcloginsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qc.qcloginsdk.utils.ResourceUtil;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the login screens: idles until the AsyncTask requests are answered, finds views, types. */
class LoginScreens {

    static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int calm = 0, i = 0; calm < 3 && i < 200; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so that tests calling settle need no throws
                // clause.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            calm = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? calm + 1 : 0;
        }
    }

    static void click(Activity a, String id) {
        a.findViewById(ResourceUtil.getId(a, id)).performClick();
        settle();
    }

    static void click(Dialog d, String id) {
        // The id is resolved through the dialog's own context, which lets it be used without
        // holding the activity.
        d.findViewById(ResourceUtil.getId(d.getContext(), id)).performClick();
        settle();
    }

    static void type(Dialog d, String id, String text) {
        ((EditText) d.findViewById(ResourceUtil.getId(d.getContext(), id))).setText(text);
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T shown(Class<T> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked; an earlier dialog of the right type that is
        // still showing does not satisfy this.
        assertTrue("showing: " + d, type.isInstance(d) && d.isShowing());
        return (T) d;
    }

    /**
     * Collects views depth first, each parent before its children, into the given list.
     */
    static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    static TextView withText(Dialog d, String text) {
        for (View v : views(d.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                return (TextView) v;
            }
        }
        // Fails the test when no TextView, including buttons and checkboxes, shows exactly this
        // text.
        throw new AssertionError("no text " + text);
    }
}
