/*
 * Gives a text view clickable compound drawables. initFromAttributes reads up to four drawables
 * with optional size and visibility, applies them to the view, then replaces its touch listener.
 * On ACTION_DOWN a DrawableTouchChecker finds which visible drawable was hit; ACTION_MOVE cancels
 * the click once the finger travels more than 15 dp; ACTION_UP calls the listener and performClick
 * if the press was short enough. pressedPosition, clickCandidate and the down coordinates carry
 * state from one event of a gesture to the next.
 */
package com.platform.jhj.view.widget.textView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.platform.jhj.base.style.R;

final class DrawableTouchHandler {
    private TextView textView;
    private Context context;
    private Configuration configuration;

    private OnDrawableClickListener listener;

    private DrawableHolder startDrawable;
    private DrawableHolder topDrawable;
    private DrawableHolder endDrawable;
    private DrawableHolder bottomDrawable;

    /**
     * Side hit on the last ACTION_DOWN, null when the press began elsewhere; cleared on UP and
     * before each new DOWN.
     */
    private DrawablePosition pressedPosition;
    /**
     * True from a drawable hit until the finger has moved too far.
     */
    private boolean clickCandidate;
    private float downX;
    private float downY;
    /**
     * Default true; the ACTION_DOWN branch shows how it treats touches outside the drawables.
     */
    private boolean consumeTouchOutside = true;

    /**
     * Longest press that still counts as a click: twice the system tap timeout.
     */
    private static final int clickTimeout = 2 * ViewConfiguration.getTapTimeout();
    /**
     * Static, so every handler shares it, holding the metrics from whichever handler last
     * initialised with attributes; distance needs it to convert pixels to dp.
     */
    private static DisplayMetrics displayMetrics;

    DrawableTouchHandler(TextView textView) {
        this.textView = textView;
    }

    /**
     * Must run before touches arrive, so both view constructors call it. With null attributes no
     * holders are created, so the view's compound drawables are set to none and touches fall
     * through to the text view.
     */
    void initFromAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        this.configuration = context.getResources().getConfiguration();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CsDrawableViewManager);
            displayMetrics = context.getResources().getDisplayMetrics();

            Drawable start = a.getDrawable(R.styleable.CsDrawableViewManager_csStartDrawable);
            if (start != null) {
                startDrawable = new DrawableHolder(context, start);

                int startHeight = a.getDimensionPixelSize(R.styleable.CsDrawableViewManager_csStartDrawableHeight, -1);
                int startWidth = a.getDimensionPixelSize(R.styleable.CsDrawableViewManager_csStartDrawableWidth, -1);
                // A custom size applies only when both height and width are given, -1 meaning
                // absent; otherwise the intrinsic bounds from DrawableHolder stay.
                if ((startHeight > -1) && (startWidth > -1)) {
                    startDrawable.setSize(startHeight, startWidth);
                }

                // Defaults to visible; a hidden drawable is kept but neither drawn nor hit-tested.
                boolean isVisible = a.getBoolean(R.styleable.CsDrawableViewManager_csStartDrawableVisible, true);
                startDrawable.setVisible(isVisible);
            }

            Drawable top = a.getDrawable(R.styleable.CsDrawableViewManager_csTopDrawable);
            if (top != null) {
                topDrawable = new DrawableHolder(context, top);

                int topHeight = a.getDimensionPixelSize(R.styleable.CsDrawableViewManager_csTopDrawableHeight, -1);
                int topWidth = a.getDimensionPixelSize(R.styleable.CsDrawableViewManager_csTopDrawableWidth, -1);
                if ((topHeight > -1) && (topWidth > -1)) {
                    topDrawable.setSize(topHeight, topWidth);
                }

                boolean isVisible = a.getBoolean(R.styleable.CsDrawableViewManager_csTopDrawableVisible, true);
                topDrawable.setVisible(isVisible);
            }

            Drawable end = a.getDrawable(R.styleable.CsDrawableViewManager_csEndDrawable);
            if (end != null) {
                endDrawable = new DrawableHolder(context, end);

                int endHeight = a.getDimensionPixelSize(R.styleable.CsDrawableViewManager_csEndDrawableHeight, -1);
                int endWidth = a.getDimensionPixelSize(R.styleable.CsDrawableViewManager_csEndDrawableWidth, -1);
                if ((endHeight > -1) && (endWidth > -1)) {
                    endDrawable.setSize(endHeight, endWidth);
                }

                boolean isVisible = a.getBoolean(R.styleable.CsDrawableViewManager_csEndDrawableVisible, true);
                endDrawable.setVisible(isVisible);
            }

            Drawable bottom = a.getDrawable(R.styleable.CsDrawableViewManager_csBottomDrawable);
            if (bottom != null) {
                bottomDrawable = new DrawableHolder(context, bottom);

                int bottomHeight = a.getDimensionPixelSize(R.styleable.CsDrawableViewManager_csBottomDrawableHeight, -1);
                int bottomWidth = a.getDimensionPixelSize(R.styleable.CsDrawableViewManager_csBottomDrawableWidth, -1);
                if ((bottomHeight > -1) && (bottomWidth > -1)) {
                    bottomDrawable.setSize(bottomHeight, bottomWidth);
                }

                boolean isVisible = a.getBoolean(R.styleable.CsDrawableViewManager_csBottomDrawableVisible, true);
                bottomDrawable.setVisible(isVisible);
            }
            a.recycle();
        }

        // Drawables are applied before the listener so the checker sees the compound padding they
        // create.
        updateDrawables();
        setupTouchListener();
    }

    private void updateDrawables() {
        applyCompoundDrawables();
    }

    private void applyCompoundDrawables() {
        Drawable start = (startDrawable != null ? startDrawable.getVisibleDrawable() : null);
        Drawable top = (topDrawable != null ? topDrawable.getVisibleDrawable() : null);
        Drawable end = (endDrawable != null ? endDrawable.getVisibleDrawable() : null);
        Drawable bottom = (bottomDrawable != null ? bottomDrawable.getVisibleDrawable() : null);

        // setCompoundDrawables uses the bounds already on each drawable and takes left, top,
        // right, bottom, so the start drawable is drawn on the left, matching the checker's start
        // area when reversed is false.
        textView.setCompoundDrawables(start, top, end, bottom);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A hit consumes the DOWN, so this listener also receives the rest of the
                    // gesture.
                    case MotionEvent.ACTION_DOWN:
                        if (updatePressedPosition(event)) {
                            downX = event.getX();
                            downY = event.getY();
                            clickCandidate = true;
                            return true;
                        } else if (!consumeTouchOutside) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: if the tap timeout were 100 ms the limit would be 200 ms, so a
                        // 150 ms press clicks and a 250 ms press does not.
                        long touchTime = event.getEventTime() - event.getDownTime();
                        if (pressedPosition != null) {
                            if ((touchTime < clickTimeout) && (clickCandidate)) {
                                notifyDrawableClick();
                                // The view's ordinary click handling runs too, after the drawable
                                // listener.
                                textView.performClick();
                            }
                            // Every UP after a drawable press is consumed, whether or not it was a
                            // click.
                            clearPressedPosition();
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (clickCandidate) {
                            // distance returns dp, so the 15 threshold scales with density: at
                            // density 2 a move of 31 px (15.5 dp) cancels the click.
                            if (distance(downX, downY, event.getX(), event.getY()) > 15) {
                                clickCandidate = false;
                            }
                        }
                }
                // MOVE events and touches not handled above fall through to the text view.
                return false;
            }
        });
    }

    /**
     * When hit areas overlap, priority is END, START, TOP, then BOTTOM. A press left by a gesture
     * that never ended in UP is cleared first.
     */
    private boolean updatePressedPosition(MotionEvent event) {
        clearPressedPosition();
        // reversed is false here, so start and end are tested on the left and right edges.
        DrawableTouchChecker drawableTouchChecker = new DrawableTouchChecker(event, textView, false);

        if (endDrawable != null && endDrawable.isVisible() && drawableTouchChecker.checkEnd(endDrawable)) {
            pressedPosition = DrawablePosition.END;
        } else if (startDrawable != null && startDrawable.isVisible() && drawableTouchChecker.checkStart(startDrawable)) {
            pressedPosition = DrawablePosition.START;
        } else if (topDrawable != null && topDrawable.isVisible() && drawableTouchChecker.checkTop(topDrawable)) {
            pressedPosition = DrawablePosition.TOP;
        } else if (bottomDrawable != null && bottomDrawable.isVisible() && drawableTouchChecker.checkBottom(bottomDrawable)) {
            pressedPosition = DrawablePosition.BOTTOM;
        }
        return (pressedPosition != null);
    }

    private void notifyDrawableClick() {
        // Without a listener the click is dropped.
        if (listener != null && pressedPosition != null) {
            listener.onDrawableClick(textView, pressedPosition);
        }
    }

    private void clearPressedPosition() {
        pressedPosition = null;
    }

    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        this.listener = listener;
    }

    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(textView, 0);
            }
        }
    };

    /**
     * Straight-line distance in pixels, returned in dp.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(distanceInPx);
    }

    private static float pxToDp(float px) {
        // Example: 30 px at density 2 is 15 dp.
        return px / displayMetrics.density;
    }
}
