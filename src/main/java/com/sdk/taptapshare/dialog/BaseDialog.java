/*
 * Base for the SDK's dialogs: subclasses supply the layout and views through four hooks, and this
 * class sizes and positions the window. On creation, onCreate removes the title and runs
 * loadLayout, findViewById, processLogic and setListener in that order. It then sets a transparent
 * background and sizes the window from what the chosen constructor stored. A match-parent request
 * makes the window full-screen, a nonzero mScale scales it for portrait or landscape, and
 * otherwise the style's own size is kept. Style, layout and view names are resolved to ids through
 * ResourceUtil.
 */
package com.sdk.taptapshare.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sdk.taptapshare.utils.CommonUtil;
import com.sdk.taptapshare.utils.ResourceUtil;

/**
 *
 * 说明: 自定义基础弹框类
 */
public abstract class BaseDialog extends Dialog {
    // 缩放
    private float mScale;
    // 是否全屏填充
    private boolean mMatchParent = false ;

    /**
     * Only the gravity constructor changes this; every other path leaves the window centered.
     */
    private int gravity_direction  = Gravity.CENTER;

    private Boolean mIsNew = false;

    /**
     * 默认构造函数
     * @param context
     */
    public BaseDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "CustomDialogStyle"));
    }

    /**
     * 设置缩放构造函数
     * @param context
     * @param scale
     */
    public BaseDialog(Context context, float scale) {
        super(context, ResourceUtil.getStyleId(context, "CustomDialogStyle"));
        mScale = scale;
    }

    public BaseDialog(Context context, float scale,int gravity) {
        super(context, ResourceUtil.getStyleId(context, "CustomDialogStyle"));
        mScale = scale;
        gravity_direction = gravity ;
    }

    public BaseDialog(Context context, float scale,String style) {
        super(context, ResourceUtil.getStyleId(context, style));
        mScale = scale;
    }

    /*公告弹框样式, 竖屏时使用固定缩放*/
    public BaseDialog(Context context, float scale,Boolean isNew) {

        super(context, ResourceUtil.getStyleId(context, "NoticeDialogStyle"));
        mIsNew = isNew ;
        // Portrait ignores the passed scale and uses 1.4f; any other orientation value leaves
        // mScale at 0, so onCreate skips sizing.
        final int orientation = context. getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            mScale = scale ;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            mScale = 1.4f ;
        }

    }

    /**
     * 是否设置界面布局大小构造函数
     * @param context
     * @param isMatchParent
     */
    public BaseDialog(Context context, boolean isMatchParent) {
        super(context, ResourceUtil.getStyleId(context, "CustomDialogStyle"));
        mMatchParent = isMatchParent ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate and initView, because a window feature can't be
        // requested once loadLayout has set the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // setCanceledOnTouchOutside(true) at the end also makes the dialog cancelable, so after
        // onCreate both the back key and outside touches close it.
        setCancelable(false);
        if (mMatchParent) { // 如果弹框需要全屏填充
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lp.width = CommonUtil.getWidthMetrics(getContext());
            lp.height = CommonUtil.getHeightMetrics(getContext());
        } else if (mScale != 0){ // 如果设置了缩放值
            if (CommonUtil.getScreenDirection(getContext()) == Configuration.ORIENTATION_PORTRAIT){ // 竖屏
                int screenWidth = CommonUtil.getScreenWidth(getContext());
                // In portrait the width steps by screen width, then the height follows it. With
                // mScale 0.9 on a screen of 720 or more, width is dip2px of 378, and height is
                // that width times about 0.96 (1.0666667 × 0.9).
                if (screenWidth >= 720){
                    lp.width = CommonUtil.dip2px(getContext(), 420 * mScale);
                } else if (screenWidth >= 480){
                    lp.width = CommonUtil.dip2px(getContext(), 380 * mScale);
                }else
                    lp.width = 9 * (CommonUtil.getWidthMetrics(getContext())) / 10;

               lp.height = (int) (lp.width * 1.0666667f * mScale);
            } else { // 横屏
                int screenHeight = CommonUtil.getScreenHeight(getContext());
                if (screenHeight >= 720){
                    lp.height = CommonUtil.dip2px(getContext(), 420 * mScale);
                } else if (screenHeight >= 480){
                    lp.height = CommonUtil.dip2px(getContext(), 380 * mScale);
                } else {
                    lp.height =  (int) (0.88f * CommonUtil.getHeightMetrics(getContext()) * mScale);
                }

                // Multiplying before dividing keeps integer math from truncating: a metrics width
                // of 1920 gives 1440 for notice dialogs and 1066 otherwise.
                if (mIsNew){
                    lp.width =12 * CommonUtil.getWidthMetrics(getContext())/16;
                }else {
                    lp.width =10 * CommonUtil.getWidthMetrics(getContext())/18;
                }

            }
        }

        lp.gravity = gravity_direction ;

        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Order matters: views exist only after loadLayout, and setListener uses the fields that
     * findViewById filled.
     */
    private void initView() {
        loadLayout();
        findViewById();
        processLogic();
        setListener();
    }

    /**
     * 说明: 加载布局
     */
    protected abstract void loadLayout();

    /**
     * 说明: 查找控件
     */
    protected abstract void findViewById();

    /**
     * 说明: 加载业务代码
     */
    protected abstract void processLogic();

    /**
     * 说明: 设置控件点击事件
     */
    protected abstract void setListener();

    /**
     * Looks up a layout by resource name, so subclasses pass names rather than ids.
     */
    public void setContentView(String layoutId){
        super.setContentView(ResourceUtil.getLayoutId(getContext(), layoutId));
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
    }

    public View findViewById(String id) {
        return super.findViewById(ResourceUtil.getId(getContext(), id));
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
