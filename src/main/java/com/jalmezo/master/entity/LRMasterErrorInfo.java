package com.jalmezo.master.entity;

/**
 * A failure handed to the game: -100000 network, -100101 cancelled, -100102 in progress,
 * -100103 login failed.
 */
public class LRMasterErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public LRMasterErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
