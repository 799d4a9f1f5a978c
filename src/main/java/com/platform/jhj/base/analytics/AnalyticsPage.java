/*
 * Forwards page and activity lifecycle marks to AnalyticsBase.record as one-line messages. Named
 * pages log the given string, while activities log only their simple class name, so resuming a
 * MainActivity logs "resume MainActivity" and two activities with the same simple name look the
 * same.
 */
package com.platform.jhj.base.analytics;

import android.app.Activity;

/**
 * 统计页面：onPageStart/onPageEnd按页面名，onResume/onPause按Activity
 */
public class AnalyticsPage {

    public static void onPageStart(String page) {
        AnalyticsBase.record("page start " + page);
    }

    public static void onPageEnd(String page) {
        AnalyticsBase.record("page end " + page);
    }

    public static void onResume(Activity activity) {
        AnalyticsBase.record("resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        AnalyticsBase.record("pause " + activity.getClass().getSimpleName());
    }
}
