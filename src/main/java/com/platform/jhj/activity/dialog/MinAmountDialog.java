/*
 * Builds a themed tip dialog with two body lines and a bottom button. Pressing the button
 * dismisses the dialog and, when the constructor's flag was true, also finishes the context as an
 * Activity. The constructor runs init at once, so the view fields exist before setContent1,
 * setContent2 or getDialog() is used.
 */
package com.platform.jhj.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.platform.jhj.R;

public class MinAmountDialog {
    private FullScreenDialog dialog;
    private TextView titleView;
    private TextView content1View;
    private TextView content2View;
    private TextView bottomButton;

    public MinAmountDialog(Context context, boolean isFinish) {
        init(context, isFinish);
    }

    public FullScreenDialog getDialog() {
        return dialog;
    }

    public void init(final Context context, final boolean finishOnClose) {

       dialog = new FullScreenDialog(context, R.style.TipDialog);

       dialog.setContentView(R.layout.view_tip);

        titleView = (TextView) dialog.findViewById(R.id.title);

        content1View = (TextView) dialog.findViewById(R.id.content1);
        content2View = (TextView) dialog.findViewById(R.id.content2);
        bottomButton = (TextView) dialog.findViewById(R.id.bottom_btn);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check means a click on a dialog that is already dismissed neither
                // dismisses again nor finishes the Activity.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // finishOnClose requires an Activity context, because the cast throws
                    // otherwise.
                    if (finishOnClose)
                        ((Activity)context).finish();
                }
            }

        });
    }

    /**
     * The parameter is named title, but it fills the first body line.
     */
    public void setContent1(String  title) {
        content1View.setText(title);
    }
    public void setContent2(String title) {
        content2View.setText(title);
    }

    /**
     * Dialog built with the given theme. Its constructor also creates dimDialog with the same
     * theme and sets that window to no dimming, vertical centring and full size.
     */
    public class FullScreenDialog extends Dialog {
        private Dialog dimDialog;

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
