package com.dralelor.qhrefreshcomponent;

import android.view.View;

/**
 * What a QHFrameLayout asks its owner: whether a pull may start, and the start of a refresh (the
 * owner calls frame.refreshComplete() when done).
 */
public interface QHHandler {
    boolean checkCanDoRefresh(QHFrameLayout frame, View content, View header);

    void onRefreshBegin(QHFrameLayout frame);
}
