/*
 * Static helpers behind the requester: whether permissions are granted, whether any of them needs
 * a rationale, whether every grant result succeeded, and the app's target SDK level. Grant checks
 * skip permissions the running device's SDK is too old to have. The target level is read once from
 * the package manager and cached for later calls.
 */
package com.app.permission.helper.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.util.SimpleArrayMap;

public final class PermissionUtils {

    /**
     * Maps a permission name to the lowest device SDK level on which it is checked; names not
     * listed are checked on every level.
     */
    private static final SimpleArrayMap<String, Integer> minSdkByPermission;

    /**
     * -1 means the target level has not been read yet; volatile so that a value stored on one
     * thread is seen by others.
     */
    private static volatile int cachedTargetSdk;

    static {
        minSdkByPermission = new SimpleArrayMap<>(8);
        minSdkByPermission.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        minSdkByPermission.put("android.permission.BODY_SENSORS", 20);
        minSdkByPermission.put("android.permission.READ_CALL_LOG", 16);
        minSdkByPermission.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        minSdkByPermission.put("android.permission.USE_SIP", 9);
        minSdkByPermission.put("android.permission.WRITE_CALL_LOG", 16);
        minSdkByPermission.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
        minSdkByPermission.put("android.permission.WRITE_SETTINGS", 23);
        minSdkByPermission.put("android.permission.ACCESS_FINE_LOCATION", 23);
        cachedTargetSdk = -1;
    }

    /**
     * True only when the array is non-empty and every entry equals PERMISSION_GRANTED; for
     * example, {0, -1} stops at the second entry and gives false.
     */
    public static boolean allGranted(int... grantResults){
        boolean result = false;

        if (grantResults.length == 0){
            return false;
        }

        for (int res : grantResults){
            //只要有一个没有授权，就返回false
            if (res != PackageManager.PERMISSION_GRANTED){
                result = false;
                break;
            }

            result = true;
        }

        return result;
    }

    private static boolean isSdkSupported(String permission) {
        Integer minSdk = minSdkByPermission.get(permission);
        // Example: READ_EXTERNAL_STORAGE maps to 16, so on a device with SDK_INT 15 it counts as
        // unsupported and hasPermissions ignores it.
        return minSdk == null || Build.VERSION.SDK_INT >= minSdk;
    }


    /**
     * True when no supported permission is missing, so an empty list, or one holding only
     * unsupported permissions, gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {

            if (isSdkSupported(perm) && !isPermissionGranted(context, perm)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPermissionGranted(Context context, String perm) {
        try {
            return PermissionChecker.checkSelfPermission(context, perm)
                    == PermissionChecker.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * 提醒用户对申请的访问权限进行开启
     *
     * @param perms 权限组
     * @return 是否有任一权限需要显示说明
     */
    public static boolean shouldShowRationale(Activity activity, String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Get the targetSdkVersion this app was compiled with, via the context.
     *
     * @param context the context to get the application info from
     * @return The targetSdkVersion the app was compiled with
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public static int getTargetSdkVersion(Context context) {
        // If the package lookup fails before anything is cached, -1 is returned, and comparisons
        // against M treat it as below.
        if (cachedTargetSdk != -1) {
            return cachedTargetSdk;
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo =
                        packageManager.getPackageInfo(context.getPackageName(), 0);
                cachedTargetSdk = packageInfo.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException exception) {
                // the cached value is returned unchanged
            }
            return cachedTargetSdk;
        }
    }
}
