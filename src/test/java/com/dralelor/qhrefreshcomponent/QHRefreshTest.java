/*
 * Tests the pull-to-refresh frame with a 60-item ListView inside a QHClassicFrameLayout, whose
 * handler only counts onRefreshBegin calls. pull() sends a down, 20 evenly spaced moves and an up,
 * then idles the looper. One test pulls 2.5 header heights and checks one refresh with the header
 * held open until refreshComplete. After that, the header closes and the last update time is saved
 * and shown. The other test shows that a 0.8-header pull, or any pull with the list scrolled,
 * starts nothing.
 */
package com.dralelor.qhrefreshcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The README's example: a QHClassicFrameLayout around a list whose handler reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QHRefreshTest {
    private Activity activity;
    private QHClassicFrameLayout frame;
    private ListView list;
    private int refreshes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            items.add("item " + i);
        }
        frame = new QHClassicFrameLayout(activity);
        list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        frame.addView(list);
        // The relate object's class name becomes the key under which the update time is saved,
        // which the first test reads back.
        frame.setLastUpdateTimeRelateObject(this);
        frame.setPtrHandler(new QHDefaultHandler() {
            @Override
            public void onRefreshBegin(QHFrameLayout f) {
                refreshes++;
            }
        });
        activity.setContentView(frame);
        // One second of fake time lets layout finish, so the header has a measured height before
        // any pull.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        float x = 50, y = 100;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Moves are spaced by distance/20 and 10 ms apart: distance 300 gives y = 115, 130 …
            // 400, and the up event comes at 220 ms.
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + distance * i / 20, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + distance, 0));
        idle();
    }

    private String text(int child) {
        TextView view = (TextView) frame.getHeader().getChildAt(child);
        // Hidden text reads as "", so the asserts see only what is displayed.
        return view.getVisibility() == TextView.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void pullPastHeaderRefreshesUntilComplete() {
        int header = frame.getHeader().getHeight();
        assertTrue(header > 0);
        pull(header * 2.5f);
        assertEquals(1, refreshes);
        assertEquals("正在刷新...", text(0));
        // While refreshing, the list is pushed down by exactly one header height.
        assertEquals(header, list.getTop());

        frame.refreshComplete();
        idle();
        assertEquals(0, list.getTop());
        assertEquals("下拉刷新", text(0));
        // The time is saved in "qh_classic_header_last_update" under this test class's name, as
        // set by setLastUpdateTimeRelateObject(this).
        long saved = activity.getSharedPreferences("qh_classic_header_last_update", Context.MODE_PRIVATE)
                .getLong(getClass().getName(), 0);
        assertTrue(saved > 0);
        assertTrue(text(1), text(1).startsWith("上次更新："));
        assertEquals(1, refreshes);
    }

    @Test
    public void scrolledListOrShortPullDoesNotRefresh() {
        int header = frame.getHeader().getHeight();
        pull(header * 0.8f);
        assertEquals(0, refreshes);
        assertEquals(0, list.getTop());
        assertEquals("下拉刷新", text(0));

        // With the list scrolled to item 30 it is no longer at its top, so even a three-header
        // pull must not refresh or move the list.
        list.setSelection(30);
        idle();
        pull(header * 3);
        assertEquals(0, refreshes);
        assertEquals(0, list.getTop());
    }
}
