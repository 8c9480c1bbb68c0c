package com.qc.qcsmallsdk.buy.entity;

/**
 * The account's coupon balance: whether to show it, and the remaining amount in fen.
 */
public class CouponInfo {
    private final boolean show;
    private final double remainAmount;

    public CouponInfo(boolean show, double remainAmount) {
        this.show = show;
        this.remainAmount = remainAmount;
    }

    public boolean isShow() {
        return show;
    }

    public double getRemainAmount() {
        return remainAmount;
    }
}
