package com.jalmezo.master.entity;

import java.util.Properties;

/**
 * The parsed assets/sdk.properties. The error code is 0 when the file was read with every key
 * the channel asks for, 1 when the file is missing, 2 when a key is missing.
 */
public class LRMasterSDKConfigInfo {
    private final int errorCode;
    private final Properties properties;

    public LRMasterSDKConfigInfo(int errorCode, Properties properties) {
        this.errorCode = errorCode;
        this.properties = properties;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The value of a key, or null. */
    public String get(String key) {
        return properties.getProperty(key);
    }
}
