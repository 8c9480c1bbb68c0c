/*
 * Stand-in for the carrier one-key-login SDK's auth page settings (vendor aar, not available here).
 * Keeps what the stand-in page draws; the pure placement setters (offsets, margins, sizes) are
 * accepted and not used by its plain layout.
 */
package com.rich.oauth.core;

import android.graphics.Color;
import android.view.View;

public class UIConfigBuild {
    final Builder b;

    private UIConfigBuild(Builder b) {
        this.b = b;
    }

    public static class Builder {
        View contentView;
        int numberColor = Color.BLACK;
        int numberSize = 20;
        int loginBtnBg;
        String loginBtnText = "一键登录";
        boolean protocolSelected = true;
        int unCheckWay;
        String checkTipText = "";
        String privacyText = "";
        String protocolName = "";
        String protocolUrl = "";
        int themeId;
        boolean backButton = true;

        public Builder setAuthContentView(View v) { contentView = v; return this; }
        public Builder setNumberColor(int c) { numberColor = c; return this; }
        public Builder setNumberSize(int size, boolean bold) { numberSize = size; return this; }
        public Builder setNumFieldOffsetY_B(int y) { return this; }
        public Builder setLoginBtnBg(int res) { loginBtnBg = res; return this; }
        public Builder setLoginBtnText(String t) { loginBtnText = t; return this; }
        public Builder setLoginBtnTextBold(boolean bold) { return this; }
        public Builder setLoginBtnWidth(int w) { return this; }
        public Builder setLoginBtnHight(int h) { return this; }
        public Builder setLogBtnOffsetY_B(int y) { return this; }
        public Builder setProtocolSelected(boolean s) { protocolSelected = s; return this; }
        public Builder setUnCheckWay(int way) { unCheckWay = way; return this; }
        public Builder setCheckTipText(String t) { checkTipText = t; return this; }
        public Builder setProtocol(String name, String url) { protocolName = name; protocolUrl = url; return this; }
        public Builder setSecondProtocol(String name, String url) { return this; }
        public Builder setThirdProtocol(String name, String url) { return this; }
        public Builder setPrivacyContentText(String t) { privacyText = t; return this; }
        public Builder setPrivacyBookSymbol(boolean b) { return this; }
        public Builder setPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyOffsetY_B(int y) { return this; }
        public Builder setPrivacyMarginLeft(int m) { return this; }
        public Builder setPrivacyMarginRight(int m) { return this; }
        public Builder setCheckBoxLocation(int l) { return this; }
        public Builder setPrivacyNavBgColor(int c) { return this; }
        public Builder setPrivacyNavTextColor(int c) { return this; }
        public Builder setPrivacyTextSize(int s) { return this; }
        public Builder setAppLanguageType(int t) { return this; }
        public Builder setAuthPageWindowMode(boolean w) { return this; }
        public Builder setAuthPageWindowWith(int w) { return this; }
        public Builder setAuthPageWindowHight(int h) { return this; }
        public Builder setAuthPageWindowOffsetX(int x) { return this; }
        public Builder setAuthPageWindowOffsetY(int y) { return this; }
        public Builder setAuthPageWindowThemeId(int id) { themeId = id; return this; }
        public Builder setAuthPageWindowBottom(int b) { return this; }
        public Builder setBackButton(boolean b) { backButton = b; return this; }

        public UIConfigBuild build() {
            return new UIConfigBuild(this);
        }
    }
}
