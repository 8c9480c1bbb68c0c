/*
 * Runs once per process before any activity starts: it runs the base class's onCreate, then builds
 * a landscape, debug-mode config and hands it to the SDK singleton.
 */
package com.demo.master.sdk;

import com.lib.master.sdk.LRMasterApplication;
import com.lib.master.sdk.LRMasterSDK;
import com.jalmezo.master.entity.LRMasterConfig;

/**
 * <p>说明:</p>
 * 初始化SDK<p/>
 */

public class MyApplication extends LRMasterApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 横屏、调试模式
        LRMasterConfig config=new LRMasterConfig();
        config.setLandscape(true);
        config.setDebug(true);
        //SDK 初始化
        LRMasterSDK.getInstance().initApplication(MyApplication.this,config);
    }

}
