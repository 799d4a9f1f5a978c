/*
 * Groups unrelated static helpers: money formatting, opening the dialer, reading the CHANNEL
 * manifest meta-data, and checking whether the app's main process is in the foreground. None of
 * them keeps state between calls.
 */
package com.platform.jhj.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 金额格式化及几个应用工具方法
 */
public class MoneyFormatter {

    /**
     * 金额保留两位小数，千分位分隔，如 1,234.50
     */
    public static String format(double amount) {
        // Creating a DecimalFormat per call avoids sharing one, since instances are not
        // thread-safe. Separators follow the default locale and rounding is HALF_EVEN. For
        // example, 1234.5 gives 1,234.50, 0.125 gives 0.12, and -5 gives -5.00.
        return new DecimalFormat("#,##0.00").format(amount);
    }

    /**
     * 打开拨号界面
     */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // This flag is required when the context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @return manifest中meta-data CHANNEL的值，没有时为空字符串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf also handles meta-data that is not a string, such as a number the
                // manifest stores as an Integer.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("" + e.getMessage());
        }
        // Reached when the meta-data or the key is missing, or when the package lookup failed.
        return "";
    }

    /**
     * @return 本应用进程是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package can match, so secondary processes
            // never count. Importance must equal IMPORTANCE_FOREGROUND; a process that is only
            // visible does not count.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
