package com.qc.qcloginsdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qc.qcloginsdk.utils.ResourceUtil;

/**
 * A tip from the named layout, shown across the top of the screen; a touch outside closes it.
 */
public class PopWindowTopTipsUtil {

    private final PopupWindow popupWindow;

    public PopWindowTopTipsUtil(Activity activity, String layoutName) {
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, layoutName), null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
    }

    public void showPop(View parent) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }
}
