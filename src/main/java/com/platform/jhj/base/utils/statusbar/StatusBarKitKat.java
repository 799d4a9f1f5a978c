/*
 * Colours the status bar on Android 4.4. It makes the bar translucent and adds a tagged, coloured
 * View to the decor view at status-bar height. The tag lets repeated calls find and reuse that
 * view, changing only its colour instead of stacking new views.
 */
package com.platform.jhj.base.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 4.4的状态栏设置：透明状态栏下放一个着色的View
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class StatusBarKitKat {

    private static final String TAG_STATUS_BAR_VIEW = "statusBarView";

    static void setStatusBarColor(Activity activity, int color) {
        // The translucent flag lets content draw under the status bar, so the added view shows
        // through it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = decor.findViewWithTag(TAG_STATUS_BAR_VIEW);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(TAG_STATUS_BAR_VIEW);
            decor.addView(statusBarView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        statusBarView.setBackgroundColor(color);
    }

    /**
     * 4.4不能改状态栏文字颜色，只设为半透明以便浅色背景下可读
     */
    static void setLightStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name. If it is not found, the view gets height 0 and
        // shows nothing.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
