/*
 * Gives the game one entry point to the optional TapTap modules. get builds the module's entry
 * object by class name on first use and keeps it. init and openMoment quietly do nothing when no
 * object could be made. init sets up the moment module, attaches a MomentLog so moment events are
 * written to the log, then sets up the float view and update modules. The loaded flag and the
 * instance are static state, and only get touches them, under the class lock.
 */
package com.qc.qcsmallsdk;

import android.app.Activity;

import com.qc.qcsmallsdk.taptap.ILibTapInterface;
import com.qc.qcsmallsdk.taptap.moment.MomentCallBack;
import com.qc.qcsmallsdk.utils.LogUtil;

/**
 * TapTap facade. The tap modules are optional, so their entry class is loaded by name once; when it
 * is absent every call is skipped.
 */
public class QcTaptapApi {
    /**
     * This class must have a public no-argument constructor and implement ILibTapInterface, or the
     * load fails and is only logged.
     */
    private static final String LOGIC_CLASS = "com.qc.tapsdk.LogicTapTap";
    private static ILibTapInterface tapInterface;
    private static boolean loaded;

    /**
     * loaded is set before the attempt, so a failed load is not retried: after one failure every
     * later call returns null without another lookup.
     */
    private static synchronized ILibTapInterface get() {
        if (!loaded) {
            loaded = true;
            try {
                // Any failure here, whether the class is absent, cannot be built or does not
                // implement the interface, is caught and leaves tapInterface null.
                tapInterface = (ILibTapInterface) Class.forName(LOGIC_CLASS).newInstance();
            } catch (Exception e) {
                LogUtil.e("QcTaptapApi: no tap module " + LOGIC_CLASS + ": " + e);
            }
        }
        return tapInterface;
    }

    /** Prepares the moment, float view and update modules; moment events go to the log. */
    public static void init(Activity activity) {
        ILibTapInterface tap = get();
        if (tap == null) {
            return;
        }
        tap.initMoment(activity);
        tap.setMomentCallBack(new MomentLog());
        tap.initFloatView(activity);
        tap.initTapUpdate(activity);
    }

    public static void openMoment(Activity activity) {
        ILibTapInterface tap = get();
        if (tap != null) {
            tap.openMoment(activity);
        }
    }

    /**
     * Turns each moment event into one log line: the two failure events at error level, the rest
     * at info.
     */
    private static class MomentLog implements MomentCallBack {
        @Override
        public void publishSuccess(String msg) {
            LogUtil.i("moment publishSuccess " + msg);
        }

        @Override
        public void publishFail(String msg) {
            LogUtil.e("moment publishFail " + msg);
        }

        @Override
        public void closePulish() {
            LogUtil.i("moment closePublish");
        }

        @Override
        public void getNoticeSuccess(String msg) {
            LogUtil.i("moment getNoticeSuccess " + msg);
        }

        @Override
        public void getNoticeFail() {
            LogUtil.e("moment getNoticeFail");
        }

        @Override
        public void openMomentAppear(String msg) {
            LogUtil.i("moment openMomentAppear " + msg);
        }

        @Override
        public void closeMomentDisAppar() {
            LogUtil.i("moment closeMomentDisappear");
        }

        @Override
        public void loginSuccess(String msg) {
            LogUtil.i("moment loginSuccess " + msg);
        }

        @Override
        public void sceneEvent(String msg) {
            LogUtil.i("moment sceneEvent " + msg);
        }
    }
}
