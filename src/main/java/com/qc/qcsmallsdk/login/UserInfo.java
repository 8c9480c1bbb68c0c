/*
 * The account that LoginModel reads with Gson from a login answer's content and then saves as the
 * current user. Gson fills the fields directly, and phone is the only field with a setter.
 */
package com.qc.qcsmallsdk.login;

/**
 * The logged-in account as the server's login answers give it (field names are the JSON keys).
 */
public class UserInfo {
    private String openid;
    private String user_account;
    private String token;
    private String auth_code;
    private String phone;
    private String notice;
    private String u;
    private int level;
    private int limit;
    private long expire_in;
    private boolean is_reg;

    public String getOpenid() {
        return openid;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getToken() {
        return token;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Never returns null: a missing notice reads as an empty string.
     */
    public String getNotice() {
        return notice == null ? "" : notice;
    }

    public String getU() {
        return u;
    }

    public int getLevel() {
        return level;
    }

    public int getLimit() {
        return limit;
    }

    public long getExpire_in() {
        return expire_in;
    }

    public boolean isIs_reg() {
        return is_reg;
    }

    @Override
    public String toString() {
        // Prints only openid, user_account and is_reg; token, auth_code and phone are left out.
        return "UserInfo{openid=" + openid + ", user_account=" + user_account + ", is_reg=" + is_reg + "}";
    }
}
