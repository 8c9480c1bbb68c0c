/*
 * Shows the coupon centre: a tip line hidden when the tip is empty, and, only when
 * setSubContentView asked for it and a user is logged in, a balance line filled in once
 * CouponUtils answers for that account.
 */
package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.utils.CouponUtils;

/**
 * The coupon centre: an optional tip line and, when asked for, the account's coupon balance.
 */
public class CouponCenterDialog extends BaseFloatDialog {
    private String tip = "";
    private boolean showBalance;

    public CouponCenterDialog(Activity activity) {
        super(activity);
    }

    /**
     * processLogic reads both values, so set them before the view is built.
     */
    public void setSubContentView(String tip, boolean showBalance) {
        this.tip = tip;
        this.showBalance = showBalance;
    }

    @Override
    protected void loadLayout() {
        setContentView("lr_coupon_center");
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void processLogic() {
        TextView tvTip = (TextView) findViewById("tv_coupon_tip");
        tvTip.setText(tip);
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        TextView tvBalance = (TextView) findViewById("tv_coupon_amount");
        // Hidden until CouponUtils answers, so no empty line shows while it loads or when no
        // balance was asked for.
        tvBalance.setVisibility(View.GONE);
        if (showBalance && LoginModel.userInfo != null) {
            CouponUtils.showCoupon(activity, LoginModel.userInfo.getUser_account(), "", info -> {
                // Shows the remaining amount divided by 100, or a no-coupon text when isShow is
                // false.
                tvBalance.setText(info.isShow() ? "余额：" + info.getRemainAmount() / 100 + "元" : "暂无可用优惠券");
                tvBalance.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    protected void setListener() {
        findViewById("tv_close").setOnClickListener(v -> dismiss());
    }
}
