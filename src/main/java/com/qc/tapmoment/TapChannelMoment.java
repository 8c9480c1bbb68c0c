/*
 * Connects the moment interface to the TapTap Moment SDK. initMoment only stores the activity.
 * setMomentCallBack registers one SDK callback that logs each known result code and passes it to
 * the matching MomentCallBack method. fetchNotification, openMoment and closeMoment call the SDK's
 * static methods directly, while oneKeyPublish and directlyOpen do nothing.
 */
package com.qc.tapmoment;

import android.app.Activity;
import android.util.Log;

import com.qc.qcsmallsdk.taptap.moment.MomentCallBack;
import com.qc.qcsmallsdk.taptap.moment.QcMomentInterface;
import com.taptap.sdk.moment.TapTapMoment;

public class TapChannelMoment implements QcMomentInterface {

    private Activity activity;

    @Override
    public void initMoment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setMomentCallBack(MomentCallBack momentCallBack) {
        // The anonymous class captures momentCallBack and uses it for each of the nine handled
        // codes, so a null callback fails only when one of those codes arrives.
        TapTapMoment.setCallback(new TapTapMoment.TapTapMomentCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // getNoticeFail, closePulish and closeMomentDisAppar take no argument, so for
                // codes 20100, 10200 and 30100 the msg text reaches only the log.
                switch (code) {
                    case 10000:
                        // 动态发布成功
                        Log.e("tag","动态发布成功： "+msg);
                        momentCallBack.publishSuccess(msg);
                        break;
                    case 10100:
                        // 动态发布失败
                        Log.e("tag","动态发布失败： "+msg);
                        momentCallBack.publishFail(msg);
                        break;

                    case 10200:
                        // 关闭动态发布页面
                        Log.e("tag","关闭动态发布页面： "+msg);
                        momentCallBack.closePulish();
                        break;

                    case 20000:
                        // 获取新消息
                        Log.e("tag","获取新消息成功： "+msg);
                        momentCallBack.getNoticeSuccess(msg);
                        break;
                    case 20100:
                        // 获取新消息失败
                        Log.e("tag","获取新消息失败： "+msg);
                        momentCallBack.getNoticeFail();
                        break;

                    case 30000:
                        // 动态页面打开
                        Log.e("tag","动态页面打开： "+msg);
                        momentCallBack.openMomentAppear(msg);
                        break;
                    case 30100:
                        // 动态页面关闭
                        Log.e("tag","动态页面关闭： "+msg);

                        momentCallBack.closeMomentDisAppar();
                        break;

                    case 60000:
                        // 动态页面内登录成功
                        Log.e("tag","动态页面内登录成功： "+msg);

                        momentCallBack.loginSuccess(msg);
                        break;

                    case 70000:
                        // 场景化入口回调
                        Log.e("tag","场景化入口回调： "+msg);

                       momentCallBack.sceneEvent(msg);
                        break;
                    // Any other code, 40000 for example, is neither logged nor forwarded.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void fetchNotification() {
        TapTapMoment.fetchNotification();
    }

    @Override
    public void oneKeyPublish(String content, String[] imagePaths) {
    }

    @Override
    public void openMoment(Activity activity) {
        // The SDK open call takes no argument, so the activity passed in is not forwarded.
        TapTapMoment.open();
    }

    @Override
    public void directlyOpen() {
    }

    @Override
    public void closeMoment() {
        Log.e("tag","TapChannelMoment："+"closeMoment");
        TapTapMoment.close();
    }


}
