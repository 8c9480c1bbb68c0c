package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qc.qcsmallsdk.res.UIManager;

/**
 * The shared title bar (layout common_top_title): the game's name, and a back button shown only
 * when a listener is given.
 */
public class CommonViewUtil {

    public static void setCommonTitle(Activity activity, View titleView, View.OnClickListener backListener) {
        TextView title = titleView.findViewById(UIManager.getID(activity, "tv_top_title"));
        title.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        View back = titleView.findViewById(UIManager.getID(activity, "tv_top_back"));
        back.setVisibility(backListener == null ? View.GONE : View.VISIBLE);
        back.setOnClickListener(backListener);
    }
}
