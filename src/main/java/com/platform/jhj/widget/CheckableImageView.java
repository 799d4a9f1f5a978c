/*
 * Image view that carries a checked flag and exposes it as the android state_checked drawable
 * state, so that state-list drawables can react to it. setChecked and toggle change the flag and
 * call refreshDrawableState, which rebuilds the state through onCreateDrawableState.
 */
package com.platform.jhj.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    private static final int[] checkedStateSet = new int[]{
            android.R.attr.state_checked
    };

    private boolean checked;

    public CheckableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Asks the parent for one extra slot so that mergeDrawableStates has room to append
        // state_checked to the returned array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }

        return drawableState;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        // Unchanged values return early, so no drawable refresh runs for them.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }
}
