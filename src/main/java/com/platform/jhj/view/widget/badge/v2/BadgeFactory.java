/*
 * Creates a new BadgeView for the context; its setters return it, so calls can be chained.
 */
package com.platform.jhj.view.widget.badge.v2;

import android.content.Context;

/**
 * Entry point for badges: BadgeFactory.create(context).setBadgeNumber(n).bindTarget(view).
 */
public class BadgeFactory {

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
