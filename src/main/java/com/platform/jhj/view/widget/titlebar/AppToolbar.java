/*
 * Adds end-aligned buttons to a support Toolbar on demand. Each public setter goes through a
 * private getter that creates and adds its view on first use, so a toolbar with no such calls has
 * neither view. The text button and the image button are separate views, and each can get its own
 * click listener.
 */
package com.platform.jhj.view.widget.titlebar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Toolbar with an optional text button and an optional image button at its end.
 */
public class AppToolbar extends Toolbar {
    private TextView rightText;
    private ImageView rightImage;

    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightText(String text) {
        rightText().setText(text);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightText().setOnClickListener(listener);
    }

    public void setToolbarRightImg(int resId) {
        rightImage().setImageResource(resId);
    }

    public void setToolbarRightImgClickListener(OnClickListener listener) {
        rightImage().setOnClickListener(listener);
    }

    /**
     * Created on the first call only; later calls return the same TextView, so text and listener
     * can be set in any order.
     */
    private TextView rightText() {
        if (rightText == null) {
            rightText = new TextView(getContext());
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            rightText.setTextColor(0xFF333333);
            rightText.setGravity(Gravity.CENTER);
            int padding = dp(12);
            rightText.setPadding(padding, padding, padding, padding);
            // Toolbar.LayoutParams with END | CENTER_VERTICAL places the view at the end edge,
            // centred in the bar's height.
            addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return rightText;
    }

    private ImageView rightImage() {
        if (rightImage == null) {
            rightImage = new ImageView(getContext());
            int padding = dp(12);
            rightImage.setPadding(padding, padding, padding, padding);
            // A fixed 48 dp square with 12 dp padding on every side leaves a 24 dp area for the
            // image.
            addView(rightImage, new LayoutParams(dp(48), dp(48), Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return rightImage;
    }

    private int dp(float value) {
        // Rounds dp to whole pixels: 12 dp at density 2.75 is 33.0, plus 0.5 gives 33.5, cast down
        // to 33 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
