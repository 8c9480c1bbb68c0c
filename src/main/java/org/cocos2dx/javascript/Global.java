package org.cocos2dx.javascript;

import com.lib.master.sdk.LRMasterSDK;

/**
 * The game's shared state: its running activity, the SDK, and whether the SDK's init went well
 * (true until a failed init clears it).
 */
public class Global {
    public static AppActivity App;
    public static LRMasterSDK masterSDK;
    public static boolean isInitSuccess = true;
}
