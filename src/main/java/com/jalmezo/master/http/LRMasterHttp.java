/*
 * Holds the server endpoint URLs as static strings, built once at class load from base addresses
 * that the "sdk.server" system property can override. The isDebug flag chooses between the
 * production and test URLs for login and payment.
 */
package com.jalmezo.master.http;

public class LRMasterHttp {
    public static Boolean isDebug = true;
    public static String LR_URL_BASE = System.getProperty("sdk.server", "https://api.example");//正式环境
    /**
     * When "sdk.server" is set, both bases share its value and the test base differs only by its
     * "/v2" suffix.
     */
    public static String LR_TEST_URL_BASE = System.getProperty("sdk.server", "https://api-dev.example") + "/v2";//测试环境
    public static String URL_REPORT_ROLE = LR_URL_BASE + "/v1/server-role";//上报角色
    public static final String CONFIG_SETTING =LR_URL_BASE+"/v1/game-config";//获取配置
    public static final String CONFIG_INIT = LR_URL_BASE+"/v1/initial";
    public static String URL_COMMIT_LOG = LR_URL_BASE + "/gapi/pushClickLog";


    public static String URL_LOGIN_VERIFY = LR_URL_BASE + "/v2/union";//登录接口
    public static final String URL_PAY = LR_URL_BASE + "/v2/union_pay";//支付接口
    public static final String URL_GET_OAID_PEM = LR_URL_BASE + "/v1/getOaidPem";
    public static String URL_UPDATE_GAME = "";//更新




    /**
     * The test base already ends in "/v2", so this gives the same path as the production login
     * URL, on the test base.
     */
    public static String URL_TEST_LOGIN_VERIFY = LR_TEST_URL_BASE + "/union";//登录接口
    public static String URL_TEST_PAY = LR_TEST_URL_BASE + "/union_pay";//支付接口
    public static String TRANSFER_DOMAIN_NAME = "";
    /**
     * Built when the class loads, so assigning TRANSFER_DOMAIN_NAME later does not change it. With
     * the empty default it holds only the path.
     */
    public static String URL_SWITCH = TRANSFER_DOMAIN_NAME + "/api/gateway/android/cgi";






    public static Boolean getIsDebug() {
        return isDebug;
    }

    /**
     * Affects only getUrlLoginVerify and getUrlPay, which read the flag on every call, unlike the
     * URL fields that are fixed at class load.
     */
    public static void setIsDebug(Boolean isDebug) {
        LRMasterHttp.isDebug = isDebug;
    }



    // isDebug为true时返回正式环境地址
    public static String getUrlLoginVerify() {
        if (getIsDebug()) {
            return URL_LOGIN_VERIFY;
        }
        return URL_TEST_LOGIN_VERIFY;
    }
    public static String getUrlPay() {
        if (getIsDebug()) {
            return URL_PAY;
        }
        return URL_TEST_PAY;
    }
}
