/*
 * Decides whether a touch falls on one of a text view's compound drawables. The constructor takes
 * a snapshot of the view's content size and scroll. Each check method then builds a box centred
 * where that side's drawable is drawn, sized by the drawable's bounds, and tests the event point
 * against it. One checker serves one event, and every check overwrites the centre and half-size
 * fields.
 */
package com.platform.jhj.view.widget.textView;

import android.view.MotionEvent;
import android.widget.TextView;

final class DrawableTouchChecker {
    private MotionEvent event;
    private TextView textView;
    private boolean reversed;

    private int scrollX;
    private int scrollY;

    private int contentHeight;
    private int contentWidth = -1;

    private int centerY;
    private int halfHeight;
    private int centerX = -1;
    private int halfWidth = -1;

    DrawableTouchChecker(MotionEvent event, TextView textView, boolean reversed) {
        this.event = event;
        this.textView = textView;
        this.reversed = reversed;

        // Content size is the view size minus compound padding, which includes the drawables and
        // their padding; start and end drawables are centred in this height, top and bottom ones
        // in this width.
        this.contentHeight = textView.getHeight() - textView.getCompoundPaddingBottom() - textView.getCompoundPaddingTop();
        this.contentWidth = textView.getWidth() - textView.getCompoundPaddingRight() - textView.getCompoundPaddingLeft();

        // Thrown when drawables and padding need more room than the view has.
        if ((contentWidth < 0) || (contentHeight < 0)) {
            throw new IllegalArgumentException(
                    "The size of one of your drawable is exceeding the calculated width or height of the view. " +
                            "In this case you should provide" + "a smaller drawable or provide a smaller dimension in XML or with the builder");
        }

        this.scrollX = textView.getScrollX();
        this.scrollY = textView.getScrollY();
    }

    private boolean isTouchInside() {
        // Bounds are inclusive, so a touch exactly on an edge of the box counts as inside.
        return ((event.getX() >= (centerX - halfWidth)) && (event.getX() <= (centerX + halfWidth)) && (event.getY() >= (centerY - halfHeight)) && (event.getY() <= (centerY + halfHeight)));
    }

    /**
     * With reversed set, START is tested in the end area and END in the start area.
     */
    boolean checkStart(DrawableHolder holder) {
        return reversed ? checkEndArea(holder) : checkStartArea(holder);
    }

    boolean checkTop(DrawableHolder holder) {
        halfHeight = holder.getDrawable().getBounds().height() / 2;
        halfWidth = holder.getDrawable().getBounds().width() / 2;
        // Top and bottom drawables are centred horizontally in the content width.
        centerX = scrollX + textView.getCompoundPaddingLeft() + (contentWidth / 2);
        centerY = scrollY + textView.getPaddingTop() + halfHeight;

        return isTouchInside();
    }

    boolean checkEnd(DrawableHolder holder) {
        return reversed ? checkStartArea(holder) : checkEndArea(holder);
    }

    boolean checkBottom(DrawableHolder holder) {
        halfHeight = holder.getDrawable().getBounds().height() / 2;
        halfWidth = holder.getDrawable().getBounds().width() / 2;
        centerX = scrollX + textView.getCompoundPaddingLeft() + (contentWidth / 2);
        centerY = scrollY + textView.getHeight() - textView.getPaddingBottom() - halfHeight;

        return isTouchInside();
    }

    private boolean checkStartArea(DrawableHolder holder) {
        halfHeight = holder.getDrawable().getBounds().height() / 2;
        halfWidth = holder.getDrawable().getBounds().width() / 2;
        centerX = scrollX + textView.getPaddingLeft() + halfWidth;
        centerY = scrollY + textView.getCompoundPaddingTop() + (contentHeight / 2);

        return isTouchInside();
    }

    private boolean checkEndArea(DrawableHolder holder) {
        halfHeight = holder.getDrawable().getBounds().height() / 2;
        halfWidth = holder.getDrawable().getBounds().width() / 2;
        // Example: width 300, right padding 10 and a drawable 40 wide give centre 270 and a hit
        // range of 250 to 290, shifted by the scroll.
        centerX = scrollX + textView.getWidth() - textView.getPaddingRight() - halfWidth;
        centerY = scrollY + textView.getCompoundPaddingTop() + (contentHeight / 2);

        return isTouchInside();
    }
}
