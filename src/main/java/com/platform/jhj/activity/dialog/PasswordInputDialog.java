/*
 * Shows a password-entry dialog with an amount line and a close icon. Digits typed into the
 * GridPasswordView go to the callback given to the constructor. init builds the dialog, stops it
 * from closing on an outside touch, and keeps the context so that dismiss can clear the entered
 * password after hiding the dialog. Callers show it through getDialog() and reach the input
 * through getPasswordView().
 */
package com.platform.jhj.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.GridPasswordView;

/**
 * 自定义键盘输入窗口
 */

public class PasswordInputDialog {
    private FullScreenDialog dialog;
    private TextView titleView;
    private TextView amountView;
    private GridPasswordView passwordView;
    private ImageView closeView;
    private TextView typeView;
    /**
     * Kept only for the clearPassword call in dismiss.
     */
    private Context context;

    public PasswordInputDialog(Context context, final GridPasswordView.InputCallback inputCallback) {
        init(context, inputCallback);
    }

    public FullScreenDialog getDialog() {
        return dialog;
    }

    public void init(Context context, final GridPasswordView.InputCallback inputCallback) {
        this.context = context;
        dialog = new FullScreenDialog(context, R.style.TipDialog);
        // Outside touches are ignored, so the close icon, which runs dismiss, is the dialog's own
        // way to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.view_ordinary_pwd);
        closeView = (ImageView) (dialog.findViewById(R.id.close));
        titleView = (TextView) dialog.findViewById(R.id.title);
        amountView = (TextView) dialog.findViewById(R.id.amount);
        typeView = (TextView) dialog.findViewById(R.id.type);
        passwordView = (GridPasswordView) dialog.findViewById(R.id.gpv_customUi);
        // Each completed or changed entry is reported through this callback. The dialog does not
        // check the password itself.
        passwordView.setInputCallback(inputCallback);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
    }

    /**
     * Prefixes the given text with the settlement-amount label. The text is shown as given,
     * without formatting.
     */
    public void setAmount(String amount) {
        amountView.setText("结算金额(元):" + amount);
    }


    public GridPasswordView getPasswordView() {
        return passwordView;
    }

    /**
     * The password is cleared only when a showing dialog is dismissed, so calling this on a hidden
     * dialog changes nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            passwordView.clearPassword(context);
        }
    }

    public class FullScreenDialog extends Dialog {
        private Dialog dimDialog;

        /**
         * Besides this themed dialog, the constructor builds dimDialog with the same theme and
         * sets its window to no dimming, vertical centring and full width and height.
         */
        public FullScreenDialog(Context context, int theme) {
            super(context, theme);
            dimDialog = new Dialog(context, theme);
            WindowManager.LayoutParams params = dimDialog.getWindow().getAttributes();
            params.dimAmount = 0f;
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }
}
