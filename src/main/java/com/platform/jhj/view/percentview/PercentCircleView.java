/*
 * Draws one anti-aliased circle outline as a chart track, centred and as large as the view's
 * shorter side allows.
 */
package com.platform.jhj.view.percentview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round track of a percentage chart, centred in the view.
 */
public class PercentCircleView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PercentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp, turned into pixels by the density, e.g. 8 px at density 2.
        trackPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        trackPaint.setColor(0xFFEEEEEE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the radius, so half its width comes off each side to keep it
        // inside: a 200 by 300 view with an 8 px stroke gets radius 96.
        float radius = (Math.min(getWidth(), getHeight()) - trackPaint.getStrokeWidth()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, trackPaint);
    }
}
