/*
 * Mutable login result with getters for openid and the auth code. status has only a setter and
 * shows up only in toString.
 */
package com.jalmezo.master.entity.user;

/**
 * The login result handed to the game: openid, auth code and status.
 */
public class LRMasterGotUserInfo {
    private String openid;
    private String authCode;
    private int status;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Unset fields print as null, and an unset status prints as 0.
        return "LRMasterGotUserInfo{openid=" + openid + ", authCode=" + authCode + ", status=" + status + "}";
    }
}
