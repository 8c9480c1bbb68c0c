/* Stand-in for the Cocos engine's activity (the engine is not rebuilt): an Activity whose
 * runOnGLThread queues the work on the main looper, there being no GL thread here. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glQueue = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        glQueue.post(runnable);
    }
}
