package com.platform.jhj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * No dim and vertical centring are set on innerDialog's window, not on this dialog's.
 */
public class LoadingDialog extends Dialog {

    private Dialog innerDialog;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        innerDialog = new Dialog(context, theme);
        WindowManager.LayoutParams lp = innerDialog.getWindow()
                .getAttributes();
        lp.dimAmount = 0.0f;// 去掉灰色背景
        lp.gravity = Gravity.CENTER_VERTICAL;
    }

}
