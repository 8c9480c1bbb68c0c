package org.cocos2dx.javascript;

import android.util.Log;

/**
 * The game's debug log.
 */
public class Logs {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
