/*
 * Draws a corner tag on top of the layout's children. setLabelVisual and setLabelText store the
 * flag and the text and then invalidate, and dispatchDraw paints the tag after the children so it
 * stays above them. The tag's width is recomputed from the measured text on every draw, with the
 * tag sizes in dp and the text in sp.
 */
package com.platform.jhj.view.widget.coupon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Coupon card: a RelativeLayout that draws, over its children, a small red tag in its top-right
 * corner carrying the label text, while the label is visible and has text.
 */
public class CouponViewLayout extends RelativeLayout {
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF tag = new RectF();
    private boolean labelVisual = true;
    private String labelText;

    public CouponViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagPaint.setColor(0xFFC70C1E);
        textPaint.setColor(0xFFFFFFFF);
        // 11 sp: scaledDensity follows the user's font scale, unlike the dp sizes used in
        // dispatchDraw.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelVisual(boolean visual) {
        labelVisual = visual;
        invalidate();
    }

    public void setLabelText(String text) {
        labelText = text;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first; drawing the tag before them would let them cover it.
        super.dispatchDraw(canvas);
        if (!labelVisual || TextUtils.isEmpty(labelText)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Adds 6 dp of padding on each side of the text; at density 2 a text 40 px wide gives a
        // tag 64 px wide.
        float width = textPaint.measureText(labelText) + 12 * density;
        float height = 20 * density;
        float radius = 3 * density;
        // The right edge sits inside the right padding and the top at the top padding, so the tag
        // hugs the padded corner.
        tag.set(getWidth() - getPaddingRight() - width, getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + height);
        canvas.drawRoundRect(tag, radius, radius, tagPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The baseline is moved down by half of ascent plus descent (ascent is negative), which
        // centres the glyphs vertically in the tag.
        canvas.drawText(labelText, tag.centerX(), tag.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
