/*
 * Reads the versionCode the package manager reports for the app's own package and returns 0 if
 * that lookup throws NameNotFoundException.
 */
package com.platform.jhj.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppVersionUtil {

    /**
     * @return manifest中的versionCode，取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
