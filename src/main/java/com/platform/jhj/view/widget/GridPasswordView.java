/*
 * Uses an EditText only for input: it keeps at most six digits and hides the cursor and the
 * default background. onDraw paints the grid and dots itself without calling the superclass, so
 * the digits are never drawn. A watcher hands the text to the callback whenever it reaches six
 * characters. A click focuses the field and asks for the keyboard; clearPassword empties it and
 * hides the keyboard.
 */
package com.platform.jhj.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Six-digit password field drawn as a row of boxes, one dot per digit typed. The sixth digit
 * hands the password to the input callback. A click opens the keyboard.
 */
public class GridPasswordView extends EditText {

    public interface InputCallback {
        void onInputFinished(String password);
    }

    /**
     * Number of boxes and the maximum input length.
     */
    private static final int LENGTH = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallback inputCallback;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Longer input is cut to six characters, so the finished length is reached exactly and
        // never passed.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        linePaint.setStyle(Paint.Style.STROKE);
        // Lines are one dp wide, e.g. 2 px at density 2.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again whenever a later edit brings the length back to six.
                if (s.length() == LENGTH && inputCallback != null) {
                    inputCallback.onInputFinished(s.toString());
                }
            }
        });
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    /**
     * Empties the field and puts the keyboard away.
     */
    public void clearPassword(Context context) {
        // Empty text reaches the watcher with length zero, so no callback follows.
        setText("");
        // The keyboard manager comes from the caller's context; the field's window token says
        // which window to hide it from.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public boolean performClick() {
        requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // An implicit request, which the system may choose not to honour.
            manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Square boxes unless the height is fixed.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The lines are inset by half the stroke on each side, so the outer lines fall fully
        // inside the view.
        float inset = linePaint.getStrokeWidth() / 2;
        // With a 2 px stroke and a width of 602 px, the inset is 1 and each box is 100 px wide.
        float box = (getWidth() - inset * 2) / LENGTH;
        float height = getHeight() - inset * 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(inset + box * i, inset, inset + box * i, inset + height, linePaint);
        }
        // Dots are an eighth of the smaller box side, 12.5 px for 100 by 100 boxes; one is drawn
        // per character typed, centred in its box.
        float radius = Math.min(box, height) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(inset + box * i + box / 2, inset + height / 2, radius, dotPaint);
        }
    }
}
