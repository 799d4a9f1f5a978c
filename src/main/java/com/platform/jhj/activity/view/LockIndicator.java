/*
 * Draws nine circles on a centred square grid sized from the smaller side, testing each index
 * against the digits in the path; setPath replaces the path and redraws.
 */
package com.platform.jhj.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of a gesture: the dots named in the path (digits 0 to 8, row by row) are
 * filled, the others only outlined.
 */
public class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setPath(String path) {
        // null becomes empty so onDraw can call indexOf without a check; an empty path draws every
        // dot as an outline.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // Asks for 36dp each way, but resolveSize lets an exact or smaller size from the parent
        // win.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a third of the smaller side, and the spare room on the longer side is split
        // evenly, e.g. 120 by 90 gives 30 px cells with left 15 and top 0.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        float radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            float cx = left + cell * (i % 3) + cell / 2;
            float cy = top + cell * (i / 3) + cell / 2;
            // Order and repeats in the path do not matter; only whether each digit occurs.
            boolean on = path.indexOf(Character.forDigit(i, 10)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? 0xFFC70C1E : 0xFFCCCCCC);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
