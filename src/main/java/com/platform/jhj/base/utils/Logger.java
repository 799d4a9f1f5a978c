/*
 * Logs under one tag. A static flag that starts true gates debug output, while warn and error
 * always log. isDebug returns that same flag.
 */
package com.platform.jhj.base.utils;

import android.util.Log;

/**
 * 日志，setEnabled(false)后只输出warn与error
 */
public class Logger {

    private static final String TAG = "JHJ";
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
