/*
 * Posts the account, role id and login token to the coupon endpoint through LoginModel.post. It
 * turns the answer into a CouponInfo, stores it as the latest balance and hands it to the caller's
 * callback.
 */
package com.qc.qcsmallsdk.utils;

import android.app.Activity;

import com.qc.qcsmallsdk.buy.entity.CouponInfo;
import com.qc.qcsmallsdk.coupon.CouponCallBack;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.small.Constant;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the server for the logged-in account's coupon balance and keeps the last answer.
 */
public class CouponUtils {
    /**
     * Null until the first answer arrives. Each answer, failed ones included, replaces it.
     */
    private static CouponInfo couponInfo;

    /** A failed request answers a hidden, empty balance. */
    public static void showCoupon(Activity activity, String account, String roleId, final CouponCallBack callBack) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("account", account);
        p.put("role_id", roleId);
        // When no user is logged in, the token is sent as "".
        p.put("token", LoginModel.userInfo == null ? "" : LoginModel.userInfo.getToken());
        LoginModel.post(activity, Constant.URL_COUPON, p, (ret, response) -> {
            // Only ret 1 counts as success. A success without a "content" object is treated the
            // same as a failure.
            JSONObject content = ret == 1 ? response.optJSONObject("content") : null;
            // {"is_show":true,"remain_amount":12.5} gives a shown balance of 12.5. A missing
            // is_show reads as false, and a missing remain_amount reads as 0.
            couponInfo = new CouponInfo(content != null && content.optBoolean("is_show"), content == null ? 0 : content.optDouble("remain_amount", 0));
            callBack.callback(couponInfo);
        });
    }

    public static CouponInfo getCouponInfo() {
        return couponInfo;
    }
}
