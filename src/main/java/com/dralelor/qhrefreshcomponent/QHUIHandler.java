package com.dralelor.qhrefreshcomponent;

/**
 * Follows a QHFrameLayout's refresh to show it (e.g. the header): reset, pull started, position,
 * refresh started, refresh complete. status is one of QHFrameLayout.STATUS_*.
 */
public interface QHUIHandler {
    void onUIReset(QHFrameLayout frame);

    void onUIRefreshPrepare(QHFrameLayout frame);

    void onUIRefreshBegin(QHFrameLayout frame);

    void onUIRefreshComplete(QHFrameLayout frame);

    void onUIPositionChange(QHFrameLayout frame, boolean isUnderTouch, byte status, int offset, int headerHeight);
}
