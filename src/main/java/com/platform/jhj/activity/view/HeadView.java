/*
 * Builds its three children in code inside a RelativeLayout: back pinned left, title centred and
 * the right button pinned right, all vertically centred. setTitle then switches the buttons on or
 * off for each screen, and findActivity is shared with subclasses.
 */
package com.platform.jhj.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the native screens: a back button on the left, the title in the middle and a
 * "客服" button on the right. Back finishes the hosting activity; the right button does what the
 * screen hands to setOnRightButtonClickListener.
 */
public class HeadView extends RelativeLayout {
    protected TextView backButton;
    protected TextView titleView;
    protected TextView rightButton;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp minimum height; a background set in XML is kept, and white is only the fallback.
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        backButton = newButton("\u2039", 30);
        // The generated id lets a subclass place views relative to the back button, as WebHeadView
        // does with RIGHT_OF.
        backButton.setId(View.generateViewId());
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may wrap the activity, so findActivity unwraps it; if no
                // activity is found the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title at three fifths of the screen width so a long title ends in an ellipsis
        // instead of running under the buttons, e.g. 600 px gives 360.
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightButton = newButton("客服", 15);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightButton, rightParams);
        // Hidden until setTitle asks for it.
        rightButton.setVisibility(GONE);
    }

    /**
     * Shows the title and switches the back and right buttons on or off.
     */
    public void setTitle(String title, boolean showBack, boolean showRight) {
        titleView.setText(title);
        // Back uses INVISIBLE and keeps its space, while the right button uses GONE.
        backButton.setVisibility(showBack ? VISIBLE : INVISIBLE);
        rightButton.setVisibility(showRight ? VISIBLE : GONE);
    }

    public void setOnRightButtonClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    protected TextView newButton(String text, int textSizeSp) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(0xFF333333);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        button.setGravity(Gravity.CENTER);
        // 14dp side padding and a 48dp minimum height make each touch area larger than its text.
        button.setPadding(dp(14), 0, dp(14), 0);
        button.setMinHeight(dp(48));
        return button;
    }

    protected int dp(float value) {
        // Converts dp to pixels and rounds to the nearest by adding 0.5 before truncation, e.g.
        // 14dp at density 2.75 is 38.5 and becomes 39.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    static Activity findActivity(Context context) {
        // Walks down the chain of base contexts until it reaches an Activity; returns null when
        // the chain ends in a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
