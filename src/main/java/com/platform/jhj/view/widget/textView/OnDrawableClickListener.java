/*
 * Callback receiving the text view and which side's drawable was tapped.
 */
package com.platform.jhj.view.widget.textView;

import android.view.View;

public interface OnDrawableClickListener {
    void onDrawableClick(View view, DrawablePosition dPosition);
}
