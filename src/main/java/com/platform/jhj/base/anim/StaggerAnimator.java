/*
 * Builder that loads one animation resource for each child of a ViewGroup and starts them with
 * growing offsets. Chained calls collect the settings, and start() applies them. animation() has
 * to be called before start(), because start passes its context and resource to AnimationUtils.
 */
package com.platform.jhj.base.anim;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 让ViewGroup的子View依次播放同一个动画，相邻两个相差stagger毫秒
 */
public class StaggerAnimator {

    private final ViewGroup group;
    private long duration;
    private long stagger;
    private long startDelay;
    private Direction direction = Direction.FORWARD;
    private Context context;
    private int animRes;

    private StaggerAnimator(ViewGroup group) {
        this.group = group;
    }

    public static StaggerAnimator from(ViewGroup group) {
        return new StaggerAnimator(group);
    }

    public StaggerAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public StaggerAnimator stagger(long stagger) {
        this.stagger = stagger;
        return this;
    }

    public StaggerAnimator startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public StaggerAnimator direction(Direction direction) {
        this.direction = direction;
        return this;
    }

    public StaggerAnimator animation(Context context, @AnimRes int animRes) {
        this.context = context;
        this.animRes = animRes;
        return this;
    }

    /**
     * Works over the children present at call time; each child gets its own Animation instance,
     * because the offsets differ per child and one instance cannot hold several.
     */
    public void start() {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // FORWARD takes the children in index order.
            View child = group.getChildAt(direction == Direction.FORWARD ? i : count - 1 - i);
            Animation animation = AnimationUtils.loadAnimation(context, animRes);
            // This is always applied, so it replaces the resource's own duration; if duration()
            // was never called, the value is 0.
            animation.setDuration(duration);
            // Offsets grow linearly: with startDelay 100 and stagger 50, the third child (i = 2)
            // starts after 200 ms.
            animation.setStartOffset(startDelay + i * stagger);
            child.startAnimation(animation);
        }
    }
}
