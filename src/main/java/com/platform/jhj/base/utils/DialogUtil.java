/*
 * Hides the soft keyboard for the activity's window by passing the decor view's window token to
 * InputMethodManager, and does nothing when that service is unavailable.
 */
package com.platform.jhj.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 对话框工具
 */
public class DialogUtil {

    /**
     * 对话框关闭后收起其输入框弹出的软键盘
     */
    public static void release(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
