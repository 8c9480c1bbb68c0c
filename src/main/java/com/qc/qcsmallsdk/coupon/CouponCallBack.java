package com.qc.qcsmallsdk.coupon;

import com.qc.qcsmallsdk.buy.entity.CouponInfo;

/**
 * The answer of a coupon balance request.
 */
public interface CouponCallBack {
    void callback(CouponInfo couponInfo);
}
