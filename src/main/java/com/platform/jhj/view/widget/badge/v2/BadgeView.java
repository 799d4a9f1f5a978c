package com.platform.jhj.view.widget.badge.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Red count bubble drawn over the top-right corner of a target view. It sits in the overlay of the
 * target's parent, so the target's layout is left as it is, and follows the target when that is
 * laid out again. Counts above 99 read "99+".
 */
public class BadgeView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private View target;

    private final OnLayoutChangeListener follow = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xFFF23030);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumWidth((int) (16 * density));
        setMinimumHeight((int) (16 * density));
    }

    public BadgeView setBadgeNumber(int number) {
        text = number > 99 ? "99+" : String.valueOf(number);
        setVisibility(number > 0 ? VISIBLE : GONE);
        place();
        invalidate();
        return this;
    }

    public BadgeView bindTarget(View view) {
        if (view != target && view.getParent() instanceof ViewGroup) {
            if (target != null) {
                target.removeOnLayoutChangeListener(follow);
            }
            target = view;
            ViewGroup parent = (ViewGroup) view.getParent();
            // Leaves the overlay of an earlier target's parent on the way.
            parent.getOverlay().add(this);
            // A parent that skips its own drawing would skip the overlay too when drawn in software.
            parent.setWillNotDraw(false);
            view.addOnLayoutChangeListener(follow);
        }
        place();
        return this;
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getSuggestedMinimumHeight();
        int width = Math.max(getSuggestedMinimumWidth(), (int) (textPaint.measureText(text) + height / 2));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, radius - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    private void place() {
        if (target == null) {
            return;
        }
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int right = target.getRight();
        int top = target.getTop();
        layout(right - getMeasuredWidth(), top, right, top + getMeasuredHeight());
    }
}
