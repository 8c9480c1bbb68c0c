/*
 * Hosts the Cocos game and ties it to the master SDK. onCreate stores the activity and the
 * LRMasterSDK singleton in Global, then starts the SDK through LRSdk.init. Each later callback
 * (activity results, new intents, configuration changes, state saving, lifecycle steps and
 * permission results) calls super first and then forwards the same arguments to Global.masterSDK.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lib.master.sdk.LRMasterSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The Cocos game's activity: hands itself and the SDK to Global, starts the SDK through LRSdk and
 * forwards its lifecycle to the SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both Global fields are set before LRSdk.init, so code reached from init can already read
        // Global.App and Global.masterSDK.
        Global.App = this;
        Global.masterSDK = LRMasterSDK.getInstance();
        LRSdk.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every forwarding override reads Global.masterSDK, which is assigned only in onCreate;
        // they rely on Android calling onCreate before any of these callbacks.
        Global.masterSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Global.masterSDK.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Global.masterSDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Global.masterSDK.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Global.masterSDK.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Global.masterSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Global.masterSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Global.masterSDK.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Global.masterSDK.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before the SDK sees the destroy, matching the super-then-SDK order
        // of every other override.
        Global.masterSDK.onDestroy(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unlike the other forwards, the permission result is passed without the activity.
        Global.masterSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
