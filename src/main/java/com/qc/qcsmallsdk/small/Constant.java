/*
 * Builds the platform's endpoint URLs as string constants by appending fixed paths to one base
 * address. The base comes from the JVM property sdk.server, or the written default when that
 * property is unset. Every URL field is computed once, when the class is initialized, and callers
 * such as CouponUtils and LRSDK read these fixed strings.
 */
package com.qc.qcsmallsdk.small;

/**
 * The platform server's URLs. The JVM property "sdk.server" replaces the base address; unset, the
 * URLs stay as written.
 */
public class Constant {
    public static final String BASE_URL = System.getProperty("sdk.server", "https://sdk.example");

    public static final String URL_SDK_CONFIG = BASE_URL + "/sdk/config";
    public static final String URL_INIT = BASE_URL + "/sdk/init";

    public static final String URL_REGISTER = BASE_URL + "/user/register";
    public static final String URL_LOGIN = BASE_URL + "/user/login";
    public static final String URL_LOGIN_RSP = BASE_URL + "/user/login_rsp";
    public static final String URL_LOGOUT = BASE_URL + "/user/logout";
    public static final String URL_UNION_LOGIN = BASE_URL + "/user/union_login";
    public static final String URL_ONEKEYLOGIN_GETPHONENUM = BASE_URL + "/user/onekey_phone";
    public static final String URL_PHONE_LOGIN = BASE_URL + "/user/phone_login";
    public static final String URL_QUICK_LOGIN = BASE_URL + "/user/quick_login";
    public static final String URL_REAL_NAME_CHECK = BASE_URL + "/user/realname_check";
    public static final String URL_REAL_NAME = BASE_URL + "/user/realname";
    public static final String URL_SEND_CODE = BASE_URL + "/user/send_code";
    public static final String URL_BIND_PHONE = BASE_URL + "/user/bind_phone";
    public static final String URL_SET_PASSWORD = BASE_URL + "/user/set_password";
    public static final String URL_DEL_ACCOUNT = BASE_URL + "/user/delete";
    /**
     * Read by CouponUtils.showCoupon.
     */
    public static final String URL_COUPON = BASE_URL + "/coupon/balance";
    public static final String URL_PROTOCOL = BASE_URL + "/page/protocol";

    public static final String URL_ORDER_CREATE = BASE_URL + "/pay/create";
    public static final String URL_PAY_PAGE = BASE_URL + "/pay/page";
    public static final String URL_ORDER_QUERY = BASE_URL + "/pay/query";
    public static final String URL_ORDER_DELIVER = BASE_URL + "/pay/deliver";
    public static final String URL_ORDER_REPAIR = BASE_URL + "/pay/undelivered";

    /**
     * Read by LRSDK.callNoticeDialog.
     */
    public static final String URL_NOTICE = BASE_URL + "/notice/list";

    public static final String URL_LOG_TRACKING = BASE_URL + "/log/tracking";
    public static final String URL_LOG_COMMON = BASE_URL + "/log/common";
    public static final String URL_LOG_SERVER_ROLE = BASE_URL + "/log/server_role";
    public static final String URL_LOG_PUSH_REG = BASE_URL + "/log/push_reg";
    public static final String URL_LOG_AD = BASE_URL + "/log/ad";
}
