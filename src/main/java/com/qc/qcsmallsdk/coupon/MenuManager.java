package com.qc.qcsmallsdk.coupon;

import com.qc.qcsmallsdk.buy.entity.CouponInfo;
import com.qc.qcsmallsdk.utils.CouponUtils;

/**
 * Which entries the float menu offers; the coupon entry follows the last coupon answer.
 */
public class MenuManager {
    private static final MenuManager INSTANCE = new MenuManager();
    private final MenuEntity menuEntity = new MenuEntity();

    public static MenuManager getInstance() {
        return INSTANCE;
    }

    public MenuEntity getMenuEntity() {
        return menuEntity;
    }

    public static class MenuEntity {
        public boolean isCoupon() {
            CouponInfo info = CouponUtils.getCouponInfo();
            return info != null && info.isShow();
        }
    }
}
