/*
 * Builds a themed tip dialog with a title, a content area whose height can be changed, a body text
 * and a bottom button that closes it. The constructor runs init at once, which creates the dialog,
 * sets its layout and looks up every view that the setters write to, so the setters depend on
 * construction having finished. Pressing the button dismisses the dialog only while it is showing.
 * When finishOnClose was true, it also finishes the context as an Activity. Callers show or
 * inspect the dialog through getDialog().
 */
package com.platform.jhj.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class ExplainDialog {
    private FullScreenDialog dialog;
    private TextView titleView;
    private RelativeLayout contentLayout;
    private TextView contentView;
    private TextView bottomButton;

    public ExplainDialog(Context context, boolean isFinish) {
        init(context, isFinish);
    }

    public FullScreenDialog getDialog() {
        return dialog;
    }

    public void init(final Context context, final boolean finishOnClose) {

       // The inner FullScreenDialog is created with the TipDialog style. Each call to init
       // replaces the dialog and view fields.
       dialog = new FullScreenDialog(context, R.style.TipDialog);

       dialog.setContentView(R.layout.view_tip1);

        titleView = (TextView) dialog.findViewById(R.id.title);

        contentLayout = (RelativeLayout) dialog.findViewById(R.id.content_RL);

        contentView = (TextView) dialog.findViewById(R.id.content1);


        bottomButton = (TextView) dialog.findViewById(R.id.bottom_btn);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a click on a dialog that is already closed do nothing,
                // including not finishing the Activity.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // When finishOnClose is true, context must be an Activity, or the cast throws
                    // after the dialog is dismissed.
                    if (finishOnClose)
                        ((Activity)context).finish();
                }
            }

        });
    }

    public void setTitle(String  title) {
        titleView.setText(title);
    }

    /**
     * Writes the height, in pixels as LayoutParams expects, into the content layout's existing
     * params object, and forces the width to fill the parent.
     */
    public void setContentHeight(int height) {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

    }

    /**
     * The parameter is named title, but it sets the body text view content1.
     */
    public void setContent(String title) {
        contentView.setText(title);
    }

    /**
     * A Dialog built with the given theme. Its constructor also creates a second Dialog,
     * dimDialog, with the same theme and sets that window's attributes to no dimming, vertical
     * centring and full width and height.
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
