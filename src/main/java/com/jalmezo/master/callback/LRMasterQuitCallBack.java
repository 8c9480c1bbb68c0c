package com.jalmezo.master.callback;

/**
 * The player confirmed the exit (quit) or stayed (cancel).
 */
public interface LRMasterQuitCallBack {
    void quit();

    void cancel();
}
