/*
 * Builds one loading dialog with a fixed style and layout as soon as it is constructed, and hands
 * it out through the getter or the public field.
 */
package com.platform.jhj.view.widget;

import android.content.Context;

import com.platform.jhj.base.style.R;

/**
 * 包含请求Dilog的Loading
 */
public class LoadingHelper{
    public LoadingDialog dialog;

    public LoadingHelper(Context context){
        createDialog(context);
    }

    public LoadingDialog getDialog() {
        return dialog;
    }

    /**
     * Calling this again replaces the field with a new dialog.
     */
    public void createDialog(Context context) {
        dialog = new LoadingDialog(context, R.style.SettingDialog);
        dialog.setContentView(R.layout.view_page_loading);
        // Neither back press nor a touch outside closes it, so only code can dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
