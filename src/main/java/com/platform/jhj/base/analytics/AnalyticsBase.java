/*
 * Static switch behind the analytics classes: init turns recording on and chooses the log
 * priority, and record writes each message to Logcat under the tag Analytics.
 */
package com.platform.jhj.base.analytics;

import android.content.Context;
import android.util.Log;

/**
 * 统计：只在本机日志中记录页面与事件，不上传任何数据。init之前不记录
 */
public class AnalyticsBase {

    private static boolean initialized;
    private static boolean debug;

    /**
     * @param debug true时以debug级别记录，否则以verbose级别记录
     */
    public static void init(Context context, boolean debug) {
        // The context is not used; only the two flags are set.
        AnalyticsBase.initialized = true;
        AnalyticsBase.debug = debug;
    }

    static void record(String what) {
        if (initialized) {
            Log.println(debug ? Log.DEBUG : Log.VERBOSE, "Analytics", what);
        }
    }
}
