/*
 * Plain mutable holder of two flags, both false until set; nothing is validated and either setter
 * may be called at any time.
 */
package com.jalmezo.master.entity;

/**
 * The app-level config handed to initApplication.
 */
public class LRMasterConfig {
    private boolean landscape;
    private boolean debug;

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
