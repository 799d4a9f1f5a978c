/*
 * Draws an animated on/off toggle: a pill-shaped track filled with the on or off colour, a white
 * inner layer that grows or shrinks over it, and a shadowed knob that slides and stretches.
 * onSizeChanged derives all geometry from the view size, and onDraw relies on it. A tap on
 * ACTION_UP moves state through a pressed state to the opposite end state, sets both progress
 * counters to 1 and tells the listener. Each onDraw then lowers the counters by 0.1 and redraws
 * until both reach 0. The checked flag follows setState and is kept across recreation by
 * SavedState.
 */
package com.platform.jhj.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.platform.jhj.base.style.R;

public class SwitchView extends View {

    /**
     * Switched off.
     */
    private static final int STATE_CLOSE = 1;

    /**
     * Pressed while off, moving towards on.
     */
    private static final int STATE_HALF_OPEN = 2;

    /**
     * Pressed while on, moving towards off.
     */
    private static final int STATE_CLOSE_PRESS = 3;

    /**
     * Switched on.
     */
    private static final int STATE_OPEN = 4;

    /**
     * View width.
     */
    private int viewWidth;

    /**
     * View height.
     */
    private int viewHeight;

    /**
     * Track length.
     */
    private float trackWidth;

    /**
     * Track height.
     */
    private float trackHeight;

    /**
     * View top padding.
     */
    private float paddingTop;

    /**
     * View left padding.
     */
    private float paddingLeft;

    /**
     * View right bound.
     */
    private float rightBound;

    /**
     * View bottom bound.
     */
    private float bottomBound;

    /**
     * Center X.
     */
    private float centerX;

    /**
     * Center Y.
     */
    private float centerY;

    /**
     * Knob size.
     */
    private float knobSize;

    /**
     * Knob radius.
     */
    private float knobRadius;

    /**
     * Knob left coordinate.
     */
    private float knobLeft;

    /**
     * Knob right coordinate.
     */
    private float knobRight;

    /**
     * Knob top coordinate.
     */
    private float knobTop;

    /**
     * Knob bottom coordinate.
     */
    private float knobBottom;

    /**
     * Length the knob stretches by while pressed.
     */
    private float stretchOffset;

    /**
     * Button move distance.
     */
    private float maxTranslateX;

    /**
     * Knob offset one stretch length short of maxTranslateX; it is a start or end point for some
     * transitions in computeTranslateX.
     */
    private float partialTranslateX;

    /**
     * Intermediate knob offset, set to 0 in onSizeChanged, the same as minTranslateX.
     */
    private float halfTranslateX;

    private float minTranslateX;

    /**
     * Downward shift of the knob shadow, equal to the strip below the track (9% of the view
     * height).
     */
    private float translateY;

    /**
     * Ring between the track edge and the knob; it works out to 5% of trackHeight, e.g. 2.96 px
     * when trackHeight is 59.15.
     */
    private float borderWidth;

    /**
     * Full scale of the white inner layer. Because borderWidth is 5% of trackHeight, this is
     * always 0.95.
     */
    private float scaleRatio;

    /**
     * Counts down from 1 to 0 by 0.1 per frame and drives the white layer's grow or shrink.
     */
    private float animProgress;

    /**
     * Counts down from 1 to 0 by 0.1 per frame and drives the knob's slide and stretch.
     */
    private float pressProgress;

    private RadialGradient shadowGradient;

    private final int defaultColorOn = 0xFF53D769;

    private final int defaultColorOff = 0xFFE3E3E3;

    /**
     * Switch on color.
     */
    private int colorOn = defaultColorOn;

    /**
     * Switch off color.
     */
    private int colorOff = defaultColorOff;

    /**
     * Paint instance.
     */
    private final Paint paint = new Paint();

    /**
     * Track path.
     */
    private final Path trackPath = new Path();

    /**
     * Thumb path.
     */
    private final Path thumbPath = new Path();

    /**
     * Thumb rectangle.
     */
    private final RectF thumbRect = new RectF();


    /**
     * Receives the new checked value after each tap; setChecked does not call it.
     */
    private OnCheckedChangeListener listener;

    /**
     * Interpolator.
     */
    private final AccelerateInterpolator interpolator = new AccelerateInterpolator(2);

    /**
     * Current visual state; together with previousState it picks the knob formula in
     * computeTranslateX.
     */
    private int state = STATE_CLOSE;

    private int previousState = state;

    /**
     * Logical on/off value. It changes only when setState reaches STATE_OPEN or STATE_CLOSE, not
     * in the pressed states.
     */
    private boolean checked = false;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable
                .SwitchView);
        try {
            colorOn = typedArray.getColor(R.styleable.SwitchView_color_on, defaultColorOn);
            colorOff = typedArray.getColor(R.styleable.SwitchView_color_off, defaultColorOff);
            checked = typedArray.getBoolean(R.styleable.SwitchView_checked, false);
            // Starts straight in an end state, so no animation runs at first draw.
            state = checked ? STATE_OPEN : STATE_CLOSE;
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 65% of the width, and the height spec is ignored; a 100 px wide switch
        // is 65 px tall.
        int heightSize = (int) (widthSize * 0.65f);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        paddingTop = 0;
        paddingLeft = 0;
        rightBound = viewWidth;
        // The track takes the top 91% of the height, and the rest leaves room for the knob shadow;
        // with h = 65, bottomBound is 59.15.
        bottomBound = viewHeight * 0.91f;
        trackWidth = rightBound - paddingLeft;
        trackHeight = bottomBound - paddingTop;
        centerX = (rightBound + paddingLeft) / 2;
        centerY = (bottomBound + paddingTop) / 2;

        translateY = viewHeight - bottomBound;
        knobLeft = 0 ;
        knobTop = 0 ;
        // The knob is a square as tall as the track, resting at the left end.
        knobRight = bottomBound;
        knobBottom = bottomBound;

        knobSize = knobRight - knobLeft;
        // The knob radius is 95% of half the track height, which leaves a thin ring of track
        // colour around it.
        knobRadius = (bottomBound - paddingTop) / 2 * 0.95f;
        stretchOffset = knobRadius * 0.2f;
        borderWidth = ((bottomBound - paddingTop) / 2 - knobRadius) * 2;
        // Knob travel is track length minus knob width, e.g. 100 - 59.15 = 40.85 px.
        maxTranslateX = (trackWidth - knobSize);
        partialTranslateX = maxTranslateX - stretchOffset ;
        minTranslateX = 0;
        halfTranslateX = 0;
        scaleRatio = 1 - borderWidth / trackHeight;

        // A half-circle in a square at the left end, then another at the right end; arcTo joins
        // them with straight edges into a pill.
        RectF rect = new RectF(paddingLeft, paddingTop, bottomBound,  bottomBound);
        trackPath.reset();
        trackPath.arcTo(rect, 90, 180);
        rect.left = rightBound - bottomBound;
        rect.right = rightBound;
        trackPath.arcTo(rect, 270, 180);
        trackPath.close();

        thumbRect.left = knobLeft;
        thumbRect.right = knobRight;
        thumbRect.top = knobTop + borderWidth / 2;
        thumbRect.bottom = knobBottom - borderWidth / 2;

        shadowGradient = new RadialGradient(knobSize / 2, knobSize / 2,
                knobSize / 2, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    /**
     * The left half-circle stays put while the right one shifts right by stretchOffset times
     * progress, so progress 1 lengthens the knob by 20% of its radius.
     */
    private void buildThumbPath(float progress) {
        thumbPath.reset();
        thumbRect.left = knobLeft + borderWidth / 2;
        thumbRect.right = knobRight - borderWidth / 2;
        thumbPath.arcTo(thumbRect, 90, 180);
        thumbRect.left = knobLeft + stretchOffset * (progress) + borderWidth / 2;
        thumbRect.right = knobRight + stretchOffset * (progress) - borderWidth / 2;
        thumbPath.arcTo(thumbRect, 270, 180);
        thumbPath.close();
    }

    /**
     * Picks a formula by state minus previousState. Several state pairs share a difference, so the
     * inner checks on state tell them apart; a difference of 0 matches no case and gives 0.
     */
    private float computeTranslateX(float progress) {
        float translateX = 0;

        switch (state - previousState) {
            // A jump from on to off, e.g. setChecked(false). With pressProgress at 0, the knob
            // lands at minTranslateX.
            case STATE_CLOSE - STATE_OPEN:
                translateX = minTranslateX + (maxTranslateX - minTranslateX) * progress;
                break;
            // A tap from on goes OPEN to CLOSE_PRESS to CLOSE, giving 1 - 3 = -2. The knob runs
            // from partialTranslateX back to 0 as progress falls.
            case STATE_CLOSE - STATE_CLOSE_PRESS:
                if (state == STATE_CLOSE) {
                    translateX = minTranslateX + (partialTranslateX - minTranslateX) * progress;
                } else if (state == STATE_HALF_OPEN) {
                    translateX = halfTranslateX + (maxTranslateX - halfTranslateX) * progress;
                }
                break;
            case STATE_CLOSE - STATE_HALF_OPEN:
                if (state == STATE_CLOSE_PRESS) {
                    translateX = partialTranslateX + (maxTranslateX - partialTranslateX) * progress;
                } else if (state == STATE_CLOSE) {
                    translateX = minTranslateX + (halfTranslateX - minTranslateX) * progress;
                }
                break;
            case STATE_HALF_OPEN - STATE_CLOSE:
                if (state == STATE_HALF_OPEN) {
                    translateX = halfTranslateX - (halfTranslateX - minTranslateX) * progress;
                } else if (state == STATE_OPEN) {
                    translateX = maxTranslateX - (maxTranslateX - partialTranslateX) * progress;
                }
                break;
            // A tap from off goes CLOSE to HALF_OPEN to OPEN, giving 4 - 2 = 2. With
            // halfTranslateX at 0, the knob runs from 0 to maxTranslateX as progress falls from 1
            // to 0.
            case STATE_CLOSE_PRESS - STATE_CLOSE:
                if (state == STATE_OPEN) {
                    translateX = maxTranslateX - (maxTranslateX - halfTranslateX) * progress;
                } else if (state == STATE_OPEN) {
                    translateX = partialTranslateX - (partialTranslateX - minTranslateX) * progress;
                }
                break;
            // A jump from off to on; with progress 0 the knob sits at maxTranslateX.
            case STATE_OPEN - STATE_CLOSE:
                translateX = maxTranslateX - (maxTranslateX - minTranslateX) * progress;
                break;
        }

        return translateX - minTranslateX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        // The pressed-while-on state still counts as on for colours.
        boolean open = state == STATE_OPEN || state == STATE_CLOSE_PRESS;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(open ? colorOn : colorOff);
        canvas.drawPath(trackPath, paint);

        // Both counters drop by 0.1, clamped at 0, before use, so the first frame after a tap
        // already uses 0.9 and about ten frames finish.
        animProgress = animProgress - 0.1f > 0 ? animProgress - 0.1f : 0;
        pressProgress = pressProgress - 0.1f > 0 ? pressProgress - 0.1f : 0;

        // AccelerateInterpolator(2) gives t to the fourth power, e.g. 0.9 gives 0.656 and 0.5
        // gives 0.0625, so values drop fast at first and slowly near the end.
        float hiding = interpolator.getInterpolation(animProgress);
        float pressing = interpolator.getInterpolation(pressProgress);
        // Turning on, the white layer shrinks to nothing and exposes the on colour. Turning off,
        // it grows back to scaleRatio and leaves a 5% ring of the off colour.
        float layerFactor = open ? hiding : (1 - hiding);
        float layerScale = scaleRatio * layerFactor;
        // The scale pivot moves from centerX toward the knob centre at the on end: fully when on
        // and at rest, not at all when off and at rest.
        float layerTranslateX = (maxTranslateX + knobRadius - centerX) * (open ? (1 - hiding) : hiding);

        canvas.save();
        canvas.scale(layerScale, layerScale, centerX + layerTranslateX, centerY);
        paint.setColor(Color.WHITE);
        canvas.drawPath(trackPath, paint);
        canvas.restore();

        canvas.save();
        // The shadow is drawn first, pushed down by translateY so it shows below the knob.
        canvas.translate(computeTranslateX(pressing), translateY);
        // In the pressed states the stretch grows as pressing falls; in the end states it shrinks
        // to none.
        buildThumbPath((state == STATE_CLOSE_PRESS || state == STATE_HALF_OPEN) ?
                (1 - pressing) : pressing);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(thumbPath, paint);
        paint.setShader(null);

        // The shadow offset is undone, and the white knob is drawn at 98% around its centre so a
        // rim of shadow shows.
        canvas.translate(0, -translateY);
        canvas.scale(0.98f, 0.98f, knobSize / 2, knobSize / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(thumbPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth * 0.5f);
        paint.setColor(open ? 0xFF4ADA60 : 0xFFBFBFBF);
        canvas.drawPath(thumbPath, paint);
        canvas.restore();

        // Clears the shader, stroke and colour so they do not carry into the next frame;
        // anti-alias is set again at the top.
        paint.reset();

        // Keeps redrawing until both counters reach 0.
        if (animProgress > 0 || pressProgress > 0) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps count only in an end state and when at least one counter is 0, since the product is
        // 0 if either one is.
        if ((state == STATE_OPEN || state == STATE_CLOSE)
                && animProgress * pressProgress == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Taking DOWN is what makes the view receive the matching UP.
                    return true;
                case MotionEvent.ACTION_UP:
                    previousState = state;
                    if (state == STATE_CLOSE) {
                        setState(STATE_HALF_OPEN);
                    } else if (state == STATE_OPEN) {
                        setState(STATE_CLOSE_PRESS);
                    }
                    pressProgress = 1;
                    invalidate();
                    if (state == STATE_HALF_OPEN) {
                        // Moves on to the opposite end state at once; after this, previousState is
                        // the pressed state, which computeTranslateX relies on.
                        animateTo(STATE_OPEN);
                    } else if (state == STATE_CLOSE_PRESS) {
                        animateTo(STATE_CLOSE);
                    }
                    // Runs after animateTo, so it gets the new checked value.
                    if (listener != null) {
                        listener.onCheckedChanged(SwitchView.this, checked);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Stores the old state as previousState before switching, so two calls in a row leave the
     * pressed state there. postInvalidate also works off the UI thread.
     */
    private void setState(int state) {
        if (!checked && state == STATE_OPEN) {
            checked = true;
        } else if (checked && state == STATE_CLOSE) {
            checked = false;
        }
        this.previousState = this.state;
        this.state = state;
        postInvalidate();
    }

    /**
     * Jumps to the end state with no press animation and no listener call.
     */
    public void setChecked(boolean checked) {
        setState(checked ? STATE_OPEN : STATE_CLOSE);
    }

    /**
     * Accepts only end states. animProgress restarts only when the change crosses between the on
     * and off sides; pressProgress always restarts.
     */
    private synchronized void animateTo(int endState) {
        if ((endState != STATE_OPEN && endState != STATE_CLOSE)) {
            return;
        }

        if (endState == STATE_OPEN && (previousState == STATE_CLOSE
                || previousState == STATE_HALF_OPEN) || endState == STATE_CLOSE
                && (previousState == STATE_OPEN || previousState ==
                STATE_CLOSE_PRESS)) {
            animProgress = 1;
        }
        pressProgress = 1;
        setState(endState);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only the checked flag is saved; onSizeChanged rebuilds the geometry.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superData = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superData);
        savedState.isChecked = checked;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        checked = savedState.isChecked;
        // Restores straight to an end state with no animation; previousState is left unchanged.
        this.state = checked ? STATE_OPEN : STATE_CLOSE;
    }
    static final class SavedState extends BaseSavedState {
        private boolean isChecked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: superclass data first, then the flag as 1
         * or 0.
         */
        private SavedState(Parcel in) {
            super(in);
            isChecked = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isChecked ? 1 : 0);
        }

        /**
         * Lets the platform rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public interface OnCheckedChangeListener {

        /**
         * isOn is the checked value after the change.
         */
        void onCheckedChanged(SwitchView view, boolean isOn);

    }

}
