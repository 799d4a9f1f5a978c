package com.platform.jhj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * No dim and vertical centring are set on this dialog's own window.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.dimAmount = 0.0f;// 去掉灰色背景
        lp.gravity = Gravity.CENTER_VERTICAL;
    }

}
