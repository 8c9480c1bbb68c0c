package com.qc.qcsmallsdk.taptap.moment;

/**
 * Moment events: 10000 published, 10100 publish failed, 10200 publish page closed, 20000 new
 * notices, 20100 notice fetch failed, 30000 moment page opened, 30100 moment page closed,
 * 60000 signed in on the page, 70000 scene entry event.
 */
public interface MomentCallBack {
    void publishSuccess(String msg);

    void publishFail(String msg);

    void closePulish();

    void getNoticeSuccess(String msg);

    void getNoticeFail();

    void openMomentAppear(String msg);

    void closeMomentDisAppar();

    void loginSuccess(String msg);

    void sceneEvent(String msg);
}
