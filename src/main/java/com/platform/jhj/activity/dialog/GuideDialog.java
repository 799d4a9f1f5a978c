/*
 * Shows a full-screen guide image in a transparent-themed dialog that closes when the image is
 * tapped. init builds the dialog, sets the translucent status bar flag on its window before the
 * content view is set, then wires the image click to hideGuide; callers show it through getDialog.
 */
package com.platform.jhj.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.platform.jhj.R;

public class GuideDialog {
    private ThemedDialog dialog;
    private ImageView guideImage;
    private Context context;

    public GuideDialog(Context context) {
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        dialog = new ThemedDialog(context, R.style.share_guide_transparent);
        applyStatusBarFlag();
        dialog.setContentView(R.layout.view_share_guide);
        guideImage = (ImageView) dialog.findViewById(R.id.share_guide);
        guideImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideGuide();
            }
        });
    }

    public ThemedDialog getDialog() {
        return dialog;
    }

    /**
     * Does nothing when the dialog is missing or not showing, so repeated taps close it only once.
     */
    public void hideGuide(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The flag is added only on API 19 and above, where FLAG_TRANSLUCENT_STATUS exists; older
     * devices keep the theme's status bar.
     */
    private void applyStatusBarFlag() {
        // 判断当前android版本，设置透明状态栏兼容4.4版本手机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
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
    }
}
