package com.jalmezo.master.callback;

/**
 * The update check ended; hasUpdate is false when there is none.
 */
public interface LRMasterUpdateCallback {
    void checkFinish(boolean hasUpdate);
}
