/*
 * AppCompat text view whose start, top, end and bottom drawables come from custom attributes and
 * report taps; both constructors give the same attributes to one DrawableTouchHandler, which sets
 * the drawables and installs the touch listener.
 */
package com.platform.jhj.view.widget.textView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 点击 drawable 的textView
 */
public class ClickDrawableTextView extends AppCompatTextView {
    public DrawableTouchHandler touchHandler = new DrawableTouchHandler(this);

    public ClickDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHandler.initFromAttributes(context, attrs);
    }

    public ClickDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchHandler.initFromAttributes(context, attrs);
    }

    /**
     * Replaces any earlier listener; it is called from ACTION_UP after a short press on a
     * drawable.
     */
    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        touchHandler.setOnDrawableClickListener(listener);
    }
}
