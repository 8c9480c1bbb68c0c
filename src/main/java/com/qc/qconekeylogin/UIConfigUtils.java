/*
 * Builds the one-tap login authorization page by filling the UIConfigBuild.Builder that callers
 * pass in. setCustomUITheme styles the number field, login button and protocol bar, then hands off
 * to setWindowTheme to show the page as a dialog-sized window whose width depends on orientation.
 * getContentView inflates the custom layout the page hosts: tappable protocol titles, an operator
 * label, and an "other login" link. That link closes the auth page and opens a channel login
 * dialog whose results go to the IQcCallback and IoneKeyLoginCallBack given to setCustomUITheme.
 * The screen-size helpers only feed a log line.
 */
package com.qc.qconekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcloginsdk.dialog.BaseDialogStack;
import com.qc.qcloginsdk.dialog.BnLoginIndexDialog;
import com.qc.qcloginsdk.dialog.CommonViewUtil;
import com.qc.qcloginsdk.dialog.DialogStack;
import com.qc.qcloginsdk.dialog.NewChannelLoginDialog;
import com.qc.qcloginsdk.dialog.PrivacyProtocolDialog;
import com.qc.qcloginsdk.utils.ResourceUtil;
import com.qc.qcloginsdk.widget.FloatViewManager;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.res.UIManager;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;

import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state of its own; the shared state it touches is the
 * INAPI.floatViewManager static field and the RichAuth singleton.
 */
public class UIConfigUtils {

    /**
     * 设置授权页面样式
     */
    public static void setCustomUITheme(Activity context, String sdkType, UIConfigBuild.Builder configBuild, IQcCallback iCallback, IoneKeyLoginCallBack callBack) {

        // The custom content view is built first, so its click handlers capture context, sdkType
        // and both callbacks before any styling is applied; the builder is mutated in place and
        // nothing is returned.
        configBuild
                /*-----------------自定义布局------------------------*/
                .setAuthContentView(getContentView(context, sdkType, ResourceUtil.getLayoutId(context, "onekey_login_ui"), iCallback, callBack, configBuild))

                /*-----------------手机号码栏------------------------*/
                .setNumberColor(Color.parseColor("#212121"))
                .setNumberSize(25, false)
                .setNumFieldOffsetY_B(150)

                /*-----------------登录按钮------------------------*/
                .setLoginBtnBg(ResourceUtil.getDrawableId(context, "ic_login_btn_bg"));

        // Logs the builder's toString between the two chains; it has no effect on the
        // configuration.
        Log.e("tag", "选择了====:" + configBuild);
        // Second chain: login button text and size, then the protocol bar; with
        // setProtocolSelected(false) the box starts unticked, and the toast uncheck way shows the
        // check tip text when login is tried without ticking.
        configBuild
                .setLoginBtnText("手机号一键登录")
                //字体是否加粗
                .setLoginBtnTextBold(true)
                //登录按钮宽度
                .setLoginBtnWidth(300)
                //登录按钮高度
                .setLoginBtnHight(35)
                //登录按钮位置
                .setLogBtnOffsetY_B(90)

                /*-----------------协议栏------------------------*/
                //协议是否默认选择
                .setProtocolSelected(false)
                //协议没勾选时Toast提示文字
                .setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_TOAST)
                .setCheckTipText("请勾选并同意服务条款")
                //运营商条款
                .setProtocol("运营商条款", "http://www.baidu.com")
                //隐私协议
                .setSecondProtocol("隐私协议", "http://www.baidu.com")
                //自定义协议
                .setThirdProtocol("儿童个人信息保护政策", "http://www.baidu.com")
                //协议文案
                .setPrivacyContentText("我已阅读并同意$$运营商条款$$")
                .setPrivacyBookSymbol(true)
                //协议未点击颜色字体《》内字体颜色
                .setPrivacyColor(Color.parseColor("#9C9C9C"), Color.parseColor("#9C9C9C"))
                //协议和勾选框距离屏幕底部距离
                .setPrivacyOffsetY_B(50)
                .setPrivacyMarginLeft(0)
                .setPrivacyMarginRight(0)
                //设置勾选框位置
                .setCheckBoxLocation(0)
                //协议页面状态栏颜色
                .setPrivacyNavBgColor(Color.BLUE)
                .setPrivacyNavTextColor(Color.BLUE);

        // Logs the device model and default-display pixel size only; the values are not used for
        // layout.
        Log.e("tag", "型号：" + Build.MODEL + ",屏幕分辨率:高：" + getScreenHeight(context) + ",宽：" + getScreenWidth(context));
        configBuild.setPrivacyTextSize(10);
        // Only ORIENTATION_PORTRAIT gets the 330 window width; landscape, and any undefined or
        // square orientation value, takes the else branch and gets 360.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            setWindowTheme(context, configBuild, 330);
        } else {
            // 横屏
            setWindowTheme(context, configBuild, 360);
        }
        configBuild.setAppLanguageType(0);
    }


    /**
     * 设置window弹窗授权页面样式
     *
     * @param width 弹窗宽度
     */
    private static void setWindowTheme(Activity context, UIConfigBuild.Builder configBuild, int width) {
        // Switches the auth page to window mode with the given width and a fixed height of 290, no
        // X or Y offset, the "loginDialog" style looked up by name, and the back button disabled.
        configBuild
                .setAuthPageWindowMode(true)
                //弹窗宽度
                .setAuthPageWindowWith(width)
                //弹窗高度
                .setAuthPageWindowHight(290)
                .setAuthPageWindowOffsetX(0)
                .setAuthPageWindowOffsetY(0)
                .setAuthPageWindowThemeId(ResourceUtil.getStyleId(context, "loginDialog"))
                .setAuthPageWindowBottom(2)
                .setBackButton(false);
    }

    /**
     * 自定义其他布局设置
     *
     * @return 授权页自定义布局
     */
    private static View getContentView(Activity context, String sdkType, int layoutId, IQcCallback iCallback, IoneKeyLoginCallBack callBack, UIConfigBuild.Builder configBuild) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Used only as the inflation parent below and never returned or attached; its own params
        // are wrap_content.
        RelativeLayout wrapper = new RelativeLayout(context); // 解决layout_width和layout_height无效的问题
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapper.setLayoutParams(lp);
        // Passing wrapper as the parent with attachToRoot false lets LayoutInflater build
        // RelativeLayout params from the root's layout_width and layout_height; with a null parent
        // those attributes would be dropped. The cast requires the layout's root to be a
        // RelativeLayout.
        RelativeLayout rl = (RelativeLayout) inflater.inflate(layoutId, wrapper, false);

        // The title view's ids are resolved through UIManager while other ids below use
        // ResourceUtil; rl_bg is searched inside the title view, not the whole layout.
        View commonTitle = rl.findViewById(UIManager.getID(context, "common_top_title"));
        RelativeLayout rl_BG = commonTitle.findViewById(UIManager.getID(context, "rl_bg"));
        rl_BG.setBackgroundResource(UIManager.getDrawable(context, "ic_onekeylogin_bg"));

        // Passes null as the third argument, so the title is set up with nothing supplied for it.
        CommonViewUtil.setCommonTitle(context, commonTitle, null);
        // One NoUnderlineSpan per title; each is laid over exactly the same range as the matching
        // ClickableSpan below.
        NoUnderlineSpan span1 = new NoUnderlineSpan();
        NoUnderlineSpan span2 = new NoUnderlineSpan();
        NoUnderlineSpan span3 = new NoUnderlineSpan();
        TextView protocolText = rl.findViewById(ResourceUtil.getId(context, "tv_protocol"));
        protocolText.setTextSize(10);
        // Sets the color LinkMovementMethod paints behind a link while it is pressed.
        protocolText.setHighlightColor(Color.WHITE);
        // The span offsets depend on this exact text: 《服务协议》 is 6 characters (0 to 6), 《隐私政策》 is 6
        // (6 to 12), 《儿童隐私保护指引》 is 10 (12 to 22), for 22 in total. Changing any title means
        // recomputing every range below.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("《服务协议》《隐私政策》《儿童隐私保护指引》");
        // Each title opens a PrivacyProtocolDialog with its own type argument (2, 1 and 3 in text
        // order) and then closes the auth page, so the dialog is left on screen without the
        // one-tap page behind it.
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new PrivacyProtocolDialog(context).show(false, 2, null);
                RichAuth.getInstance().closeOauthPage();
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new PrivacyProtocolDialog(context).show(false, 1, null);
                RichAuth.getInstance().closeOauthPage();
            }
        }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new PrivacyProtocolDialog(context).show(false, 3, null);
                RichAuth.getInstance().closeOauthPage();
            }
        }, 12, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These use INCLUSIVE_EXCLUSIVE, so text inserted at a range's start would extend them,
        // while the clickable spans above use EXCLUSIVE_EXCLUSIVE and would not.
        spanBuilder.setSpan(span1, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(span2, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(span3, 12, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolText.setText(spanBuilder);
        // Without a LinkMovementMethod the ClickableSpans never receive taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());

        TextView operatorText = rl.findViewById(ResourceUtil.getId(context, "cmcc_ouath_state_text"));
        // Operator codes "1", "2" and "3" each pick a carrier-specific label; any other value
        // matches no case, so the label keeps whatever text the layout gave it.
        String operator = RichAuth.getInstance().getOperatorType(context);
        switch (operator) {
            case "1":
                operatorText.setText("移动账号提供认证服务");
                break;
            case "2":
                operatorText.setText("联通账号提供认证服务");
                break;
            case "3":
                operatorText.setText("电信账号提供认证服务");
                break;
        }

        TextView otherWayText = rl.findViewById(ResourceUtil.getId(context, "cmcc_ouath_other_way"));
        // The underline range 0 to 4 covers all four characters of "其他登录".
        SpannableString ss = new SpannableString("其他登录");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ss.setSpan(underlineSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        otherWayText.setText(ss);
        // On tap, builds a login dialog for the recognised sdkType, then always closes the auth
        // page and replaces the floating view manager. An sdkType matching neither string opens no
        // dialog but still closes the page.
        otherWayText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sdkType.equals("taptap")) {
                    NewChannelLoginDialog dialog = new NewChannelLoginDialog(context);
                    dialog.setCallback(new ICallback() {
                        @Override
                        public void callback(int code, JSONObject jsonObject) {

                            // On success the result passes the real-name check and then goes to
                            // iCallback, and to callBack.success when the check passed. On failure
                            // iCallback always gets -1, whatever code came in.
                            if (code == 0) {
                                INAPI.getInstance().checkRealName(context, jsonObject, new ICallback() {
                                    @Override
                                    public void callback(int code, JSONObject jsonObject) {
                                        iCallback.callback(code, jsonObject);
                                        if (code == 0) {
                                            callBack.success(jsonObject);
                                        }
                                    }
                                });
                            } else {
                                INAPI.getInstance().callback(context, new ICallback() {
                                    @Override
                                    public void callback(int code, JSONObject jsonObject) {
                                        iCallback.callback(-1, jsonObject);
                                    }
                                }, code, jsonObject);
                            }
                        }
                    });
                    // The channel callback is forwarded to otherWayClickCallBack only for code 0;
                    // every other code is ignored.
                    dialog.setChannelCallBack(new ICallback() {
                        @Override
                        public void callback(int code, JSONObject jsonObject) {
                            if (code == 0) {
                                callBack.otherWayClickCallBack(code, jsonObject);
                            }
                        }

                    });
                    // This branch pushes onto BaseDialogStack, while the other branch below uses
                    // DialogStack.
                    BaseDialogStack.getInstance().push(dialog, context);
                } else if (sdkType.equals("bn")) { // BN
                    BnLoginIndexDialog dialog = new BnLoginIndexDialog(context);
                    dialog.setCallback(new ICallback() {
                        @Override
                        public void callback(int code, JSONObject jsonObject) {
                            // Unlike the first branch, both paths forward the received code
                            // unchanged to iCallback, and callBack.success is never called.
                            if (code == 0) {
                                INAPI.getInstance().checkRealName(context, jsonObject, new ICallback() {
                                    @Override
                                    public void callback(int code, JSONObject jsonObject) {
                                        iCallback.callback(code, jsonObject);
                                    }
                                });
                            } else {
                                INAPI.getInstance().callback(context, new ICallback() {
                                    @Override
                                    public void callback(int code, JSONObject jsonObject) {
                                        iCallback.callback(code, jsonObject);
                                    }
                                }, code, jsonObject);
                            }
                        }
                    });
                    DialogStack.getInstance().push(dialog, context);
                }

                // Runs after the dialog is pushed, for every sdkType.
                RichAuth.getInstance().closeOauthPage();
                // The old manager is released before the static field is overwritten, so only the
                // newly created one stays referenced there.
                if (INAPI.floatViewManager != null) {
                    INAPI.floatViewManager.release();
                }
                INAPI.floatViewManager = new FloatViewManager(context);
            }
        });
        // Returns the inflated root, not the wrapper; the root has its layout params but no
        // parent.
        return rl;
    }

    /**
     * 获取屏幕宽度，px
     *
     * @param context 上下文对象
     * @return 屏幕宽度，px
     */
    private static int getScreenWidth(Context context) {
        // Fills DisplayMetrics from the default display through the WindowManager service; on some
        // devices this area leaves out system decorations, so it can be smaller than the physical
        // panel.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度，px
     *
     * @param context 上下文对象
     * @return 屏幕高度，px
     */
    private static int getScreenHeight(Context context) {
        // Same lookup as the width helper but reads heightPixels.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取是否是横屏
     */
    private static boolean isLandscapeOrientation(Context context) {
        // Only ORIENTATION_LANDSCAPE returns true; portrait and undefined both return false.
        return context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }
}
