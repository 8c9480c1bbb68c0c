package com.jalmezo.master.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reaches the OAID module (com.draletec.MiitHelper, which the platform starts) by reflection, so
 * the SDK runs without it. The last OAID read is kept for the request builders (getPreOaid).
 */
public class OAIDReflexUtil {
    private static Object helper;
    private static Method read;
    private static String oaid = "";

    public interface OAIDCallBack {
        void valid(String oaid);
    }

    /** Looks the OAID module up once; without it every OAID is "". */
    public static void init(Context context) {
        try {
            Class<?> type = Class.forName("com.draletec.MiitHelper");
            helper = type.getMethod("getInstance").invoke(null);
            read = type.getMethod("getOaid");
        } catch (Throwable e) {
            LogUtil.i("no OAID module: " + e);
        }
    }

    /** Reads the OAID off the main thread and hands it ("" when unknown) to callBack there. */
    public static void getOaid(Activity activity, final OAIDCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Object value = read == null ? null : read.invoke(helper);
                    if (value != null) {
                        oaid = String.valueOf(value);
                    }
                } catch (Throwable e) {
                    LogUtil.i("OAID not read: " + e);
                }
                callBack.valid(oaid);
            }
        }).start();
    }

    /** The OAID last read, "" before any. */
    public static String getPreOaid(String channelName) {
        return oaid;
    }
}
