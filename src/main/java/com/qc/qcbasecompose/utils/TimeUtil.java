package com.qc.qcbasecompose.utils;

public class TimeUtil {
    /** Seconds since the epoch, as text. */
    public static String unixTimeString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
