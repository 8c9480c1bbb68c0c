/*
 * A span that draws text in a fixed color and turns off the underline that its UnderlineSpan
 * parent would draw.
 */
package com.qc.qconekeylogin;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

    public NoUnderlineSpan() {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#9C9C9C"));
        ds.setUnderlineText(false);
    }
}
