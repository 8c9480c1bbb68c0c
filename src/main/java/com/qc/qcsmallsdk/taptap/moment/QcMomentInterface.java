package com.qc.qcsmallsdk.taptap.moment;

import android.app.Activity;

/**
 * The TapTap moment module (com.qc.tapmoment), reached by name through LogicTapTap.
 */
public interface QcMomentInterface {
    void initMoment(Activity activity);

    void setMomentCallBack(MomentCallBack momentCallBack);

    void fetchNotification();

    void oneKeyPublish(String content, String[] imagePaths);

    void openMoment(Activity activity);

    void directlyOpen();

    void closeMoment();
}
