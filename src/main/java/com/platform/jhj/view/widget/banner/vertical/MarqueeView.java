package com.platform.jhj.view.widget.banner.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical news ticker: shows the rows of its factory one at a time, each sliding up out of view
 * as the next comes in, every three seconds while flipping.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setMarqueeFactory(VerticalBannerFactory<?, ?> factory) {
        factory.attach(this);
    }

    void showRows(VerticalBannerFactory<?, ?> factory) {
        removeAllViews();
        for (VerticalBannerFactory.VerticalBannerItem<?, ?> item : factory.getItems()) {
            addView(item.view);
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
