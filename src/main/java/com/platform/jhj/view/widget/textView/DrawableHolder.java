/*
 * Wraps one compound drawable with a visibility flag; its bounds start at the intrinsic size and
 * can be overridden, and a hidden drawable is handed out as null so the text view drops it.
 */
package com.platform.jhj.view.widget.textView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 *  点击drawable 的holder
 */

public class DrawableHolder {
    private Drawable drawable;
    private boolean visible;
    private Context context;

    DrawableHolder(Context context, @NonNull Drawable drawable) {
        this.context = context.getApplicationContext();
        this.drawable = drawable;
        this.visible = true;
        applyIntrinsicBounds();
    }

    public boolean isVisible() { return this.visible; }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    public Drawable getVisibleDrawable() {
        return (visible ? drawable : null);
    }

    /**
     * Height comes first here, while setBounds takes width then height; setSize(24, 48) gives
     * bounds 48 wide and 24 tall.
     */
    void setSize(int height, int width) {
        drawable.setBounds(0, 0, width, height);
    }

    private void applyIntrinsicBounds() {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
