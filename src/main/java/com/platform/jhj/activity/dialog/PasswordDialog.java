/*
 * Builds a password-entry dialog for recovering the gesture password: the body is a string
 * resource followed by the session user's mobile number, cancel and outside taps close it, and
 * confirm hands control to the caller's listener, which reads getInput. Every dismissal calls
 * DialogUtil.release with the owning activity. The ThemedDialog subclass clears the input on each
 * show, so a reopened dialog never shows a previous entry.
 */
package com.platform.jhj.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.base.utils.DialogUtil;
import com.platform.jhj.module.login.UserSession;

public class PasswordDialog {
    private ThemedDialog dialog;
    private TextView titleView;
    private TextView contentView;
    private EditText pwdInput;
    private TextView cancelButton, confirmButton;

    public PasswordDialog(Activity activity, View.OnClickListener clickListener) {
        init(activity, clickListener);
    }

    public ThemedDialog getDialog() {
        return dialog;
    }

    /**
     * The mobile number is read from UserSession once, here, and is not refreshed on later shows.
     */
    public void init(final Activity context, View.OnClickListener clickListener) {
        dialog = new ThemedDialog(context, R.style.TipDialog);
        dialog.setContentView(R.layout.view_find_gesture_pwd);
        dialog.setCanceledOnTouchOutside(true);
        titleView = (TextView) dialog.findViewById(R.id.title);
        contentView = (TextView) dialog.findViewById(R.id.content_tv);
        pwdInput = (EditText) dialog.findViewById(R.id.pwd_input);
        cancelButton = (TextView) dialog.findViewById(R.id.cancle_btn);
        confirmButton = (TextView) dialog.findViewById(R.id.confirm_btn);

        String mobile = UserSession.getInstance().getUser().getMobile();
        contentView.setText(context.getString(R.string.gesture_find_back_gesture_pwd)+mobile);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(clickListener);
        // Runs on every dismissal, whether from cancel, an outside tap or the caller's code.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogUtil.release(context);
            }
        });
    }

    public void setTitle(String text) {
        this.titleView.setText(text);
    }

    /**
     * Returns the text untrimmed, so leading or trailing spaces reach the caller as typed.
     */
    public String getInput() {
        return pwdInput.getText().toString();
    }

    /**
     * The null check lets this run even if the field was not found in the layout.
     */
    public void clearInput() {
        if(pwdInput != null) {
            pwdInput.setText("");
        }
    }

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

        /**
         * Clearing after super.show leaves the field empty each time the dialog appears, even if
         * it was dismissed mid-entry.
         */
        @Override
        public void show() {
            super.show();
            clearInput();
        }
    }
}
