/*
 * Builds a themed tip dialog with two lines of body text and a bottom button that closes it. The
 * constructor runs init at once, which creates the dialog, inflates its layout and looks up the
 * views that setContent1 and setContent2 write to. Callers show it through getDialog().
 */
package com.platform.jhj.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.platform.jhj.R;

public class ExplainDialog2 {
    private FullScreenDialog dialog;
    private TextView titleView;
    private TextView content1View;
    private TextView content2View;
    private TextView bottomButton;

    public ExplainDialog2(Context context) {
        init(context);
    }

    public FullScreenDialog getDialog() {
        return dialog;
    }

    public void init(final Context context) {
        dialog = new FullScreenDialog(context, R.style.TipDialog);
        dialog.setContentView(R.layout.view_tip);
        titleView = (TextView) dialog.findViewById(R.id.title);
        content1View = (TextView) dialog.findViewById(R.id.content1);
        content2View = (TextView) dialog.findViewById(R.id.content2);
        bottomButton = (TextView) dialog.findViewById(R.id.bottom_btn);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while showing, so extra clicks do nothing. Unlike the variants
                // with a finish flag, it never closes the hosting screen.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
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
     * Dialog built with the given theme. Its constructor also builds a separate dimDialog with the
     * same theme and sets that window to no dimming, vertical centring and full width and height.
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
