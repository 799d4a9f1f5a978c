/*
 * Sets the activity's status bar color and light mode, choosing StatusBarLollipop on API 21 and
 * above or StatusBarKitKat on API 19 and 20; on older versions every call does nothing.
 * darkenColor lets the three-argument setStatusBarColor darken a color first and then pass it on
 * to the two-argument version.
 */
package com.platform.jhj.base.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

public class StatusBarUtils {

    /**
     * 将颜色按 fraction 加深（fraction 取值 0~255），结果为不透明颜色
     *
     */
    static int darkenColor(int color, int fraction) {
        // factor runs from 1.0 at fraction 0 (color unchanged) down to 0.0 at 255 (black); for
        // example, fraction 51 gives 0.8.
        float factor = 1.0f - fraction / 255.0f;

        // Each channel is scaled and then rounded by adding 0.5 before truncating; for example,
        // red 200 at factor 0.8 gives 160.5, which becomes 160. The input's alpha byte is never
        // read.
        int red = (int) (((color >> 16) & 0xff) * factor + 0.5);
        int green = (int) (((color >> 8) & 0xff) * factor + 0.5);
        int blue = (int) ((color & 0xff) * factor + 0.5);

        // Alpha is forced to 0xff, so the result is opaque whatever the input's alpha was.
        return (0xff << 24) | (red << 16) | (green << 8) | blue;
    }


    /**
     * 修改状态栏颜色 （包含加深处理）
     *
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color, int statusBarAlpha) {
        setStatusBarColor(activity, darkenColor(color, statusBarAlpha));
    }

    /**
     * 修改状态栏颜色,支持4.4以上版本
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        // Lollipop has to be tested first, because the KitKat test also holds on every newer
        // device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarLollipop.setStatusBarColor(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarKitKat.setStatusBarColor(activity, color);
        }
    }


    /**
     * 取消浅色主题白底
     *
     */
    public static void clearLightStatusBar(@NonNull Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * 设置浅色主题白底,浅色文字
     *
     */
    public static void setLightStatusBar(@NonNull Activity activity, boolean dark) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarLollipop.setLightStatusBar(activity, dark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The KitKat helper is not given the dark flag, so both values take the same path on
            // these versions.
            StatusBarKitKat.setLightStatusBar(activity);
        }

    }

}
