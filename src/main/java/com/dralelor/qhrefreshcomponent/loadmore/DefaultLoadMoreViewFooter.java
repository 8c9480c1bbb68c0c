/*
 * Builds a new centred text view on each call, padded by 12dp on every side and showing the
 * load-more prompt.
 */
package com.dralelor.qhrefreshcomponent.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The plain load-more footer: one centred line of text.
 */
public class DefaultLoadMoreViewFooter implements ILoadMoreViewFactory {

    @Override
    public View madeLoadMoreView(Context context) {
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // 12dp in pixels, truncated; at a density of 3.0 this is 36px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("加载更多");
        return footer;
    }
}
