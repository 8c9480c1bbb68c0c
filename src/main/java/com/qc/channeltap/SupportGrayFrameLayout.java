/*
 * A FrameLayout that can draw itself and its children in grayscale. It paints into an offscreen
 * layer whose paint carries a zero-saturation color filter. mNeedGray is assigned only in init, to
 * false, so the layout draws normally and the filter built by setGrayStatus is the identity.
 */
package com.qc.channeltap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SupportGrayFrameLayout extends FrameLayout {
    private final Paint mPaint = new Paint();

    //是否需要置灰的标志位
    private boolean mNeedGray;

    public SupportGrayFrameLayout(Context context) {
        super(context);
        init();
    }

    public SupportGrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mNeedGray = false;
        setGrayStatus();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // saveLayer sends drawing to an offscreen buffer, and restore composites it through
        // mPaint, so the color filter applies to everything drawn in between.
        if(mNeedGray) {
            //加了灰度滤镜就重写绘制方法
            canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if(mNeedGray) {
            //加了灰度滤镜就重写绘制方法
            canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    /**
     * 设置界面是否置灰的方法
     */
    public void setGrayStatus() {
        //获取颜色矩阵
        ColorMatrix cm = new ColorMatrix();
        // Must run again after mNeedGray changes, since the paint keeps the filter from the last
        // call.
        if (mNeedGray) {
            //矩阵饱和度设置为0，那么就是灰色的了
            cm.setSaturation(0);
        } else {
            cm.setSaturation(1);
        }
        //设置画笔的颜色滤镜
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }
}
