/*
 * Extends the SDK's splash activity. onSplashBefore only logs, while onSplashFinish opens
 * MainActivity and then finishes itself, so Back from the game never returns to the splash screen.
 */
package com.demo.master.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lib.master.sdk.LRMasterSplashActivity;

/**
 * 欢迎页面
 */
public class SplashActivity extends LRMasterSplashActivity {
    @Override
    public void onSplashBefore(Context context, Bundle bundle) {
        Log.e("tag","onCreate===onSplashBefore");
    }
    @Override
    public void onSplashFinish() {
        Log.e("tag","onCreate===onSplashFinish");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
