/*
 * Wraps a themed dialog with a title, body text and two buttons: cancel dismisses the dialog
 * itself, while confirm only runs the caller's listener, so closing after a confirm is up to that
 * listener. The dialog is built once in the constructor and exposed through getDialog for showing.
 */
package com.platform.jhj.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.platform.jhj.R;

public class ConfirmDialog {
    private ThemedDialog dialog;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton, confirmButton;

    public ConfirmDialog(Context context, View.OnClickListener clickListener) {
        init(context, clickListener);
    }

    public ThemedDialog getDialog() {
        return dialog;
    }

    public void init(Context context, View.OnClickListener clickListener) {
        dialog = new ThemedDialog(context, R.style.TipDialog);
        dialog.setContentView(R.layout.view_ordinary);
        titleView = (TextView) dialog.findViewById(R.id.title);
        contentView = (TextView) dialog.findViewById(R.id.content_tv);
        cancelButton = (TextView) dialog.findViewById(R.id.cancle_btn);
        confirmButton = (TextView) dialog.findViewById(R.id.confirm_btn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and showing checks skip dismiss when the dialog is already closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(clickListener);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Dialog built with the given theme; its constructor also creates a separate Dialog and sets
     * that one's window attributes to no dim, vertical centering and full width and height.
     */
    public class ThemedDialog extends Dialog {
        private Dialog innerDialog;

        public ThemedDialog(Context context, int theme) {
            super(context, theme);
            innerDialog = new Dialog(context, theme);
            WindowManager.LayoutParams localLayoutParams = innerDialog.getWindow().getAttributes();
            localLayoutParams.dimAmount = 0F;
            localLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }
}
