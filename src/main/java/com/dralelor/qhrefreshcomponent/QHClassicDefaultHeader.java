/*
 * Draws the refresh header as two stacked text lines and drives them from the frame's callbacks.
 * Reset and prepare show the pull prompt. Position changes during a touch switch between the pull
 * and release prompts. Begin shows the refreshing text, and complete writes the current time to
 * preferences and then shows it. The time line is read back from the private preferences file on
 * reset, prepare, complete and each key change, so it persists across process restarts.
 */
package com.dralelor.qhrefreshcomponent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic header: a state line (pull down / release / refreshing / done) and the time of the
 * last completed refresh, kept in preferences under the key set by setLastUpdateTimeKey or the
 * class name of setLastUpdateTimeRelateObject (no key: no time is kept or shown).
 */
public class QHClassicDefaultHeader extends LinearLayout implements QHUIHandler {
    private static final String PREFS = "qh_classic_header_last_update";
    private final TextView mTitle;
    private final TextView mLastUpdate;
    private String mLastUpdateTimeKey;

    public QHClassicDefaultHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels and truncated by the cast; at a density of 2.0 this is 24px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTitle = new TextView(context);
        mLastUpdate = new TextView(context);
        mLastUpdate.setTextSize(12);
        addView(mTitle);
        addView(mLastUpdate);
        // Sets the first title and fills or hides the time line before any frame callback arrives;
        // the null frame is never read.
        onUIReset(null);
    }

    public void setLastUpdateTimeKey(String key) {
        // Null or empty keys are ignored, so an earlier key stays in force.
        if (!TextUtils.isEmpty(key)) {
            mLastUpdateTimeKey = key;
            showLastUpdate();
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // All instances of the same class share one stored time; object must not be null.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    @Override
    public void onUIReset(QHFrameLayout frame) {
        mTitle.setText("下拉刷新");
        showLastUpdate();
    }

    @Override
    public void onUIRefreshPrepare(QHFrameLayout frame) {
        mTitle.setText("下拉刷新");
        showLastUpdate();
    }

    @Override
    public void onUIRefreshBegin(QHFrameLayout frame) {
        mTitle.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(QHFrameLayout frame) {
        mTitle.setText("刷新完成");
        // Without a key nothing is written, and showLastUpdate then keeps the time line hidden.
        if (mLastUpdateTimeKey != null) {
            prefs().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
        showLastUpdate();
    }

    @Override
    public void onUIPositionChange(QHFrameLayout frame, boolean isUnderTouch, byte status, int offset, int headerHeight) {
        // Reacts only while a finger is down before a refresh starts; in LOADING or COMPLETE the
        // title set by begin or complete stays.
        if (isUnderTouch && status == QHFrameLayout.STATUS_PREPARE) {
            // With headerHeight 120, an offset of 119 shows the pull prompt and 120 or more shows
            // the release prompt, which is the same threshold onRelease uses to start a refresh.
            mTitle.setText(offset >= headerHeight ? "松开刷新" : "下拉刷新");
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showLastUpdate() {
        // A stored 0 and a missing entry both count as no time.
        long time = mLastUpdateTimeKey == null ? 0 : prefs().getLong(mLastUpdateTimeKey, 0);
        if (time == 0) {
            mLastUpdate.setVisibility(GONE);
            return;
        }
        mLastUpdate.setVisibility(VISIBLE);
        // Month, day and time with no year, formatted in the device's default locale.
        mLastUpdate.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time)));
    }
}
