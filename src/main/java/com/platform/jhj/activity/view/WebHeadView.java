package com.platform.jhj.activity.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Title bar of the web screens. Besides the HeadView parts it has a "关闭" button beside back
 * (shown once a close listener is set) and a right button that shows either "分享" or a given
 * subtitle. With the close tip on, back and close first ask whether to leave the page.
 */
public class WebHeadView extends HeadView {
    private TextView closeButton;
    private OnClickListener backListener;
    private OnClickListener closeListener;
    private boolean closeTip;

    public WebHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeButton = newButton("关闭", 15);
        closeButton.setPadding(0, 0, dp(8), 0);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RIGHT_OF, backButton.getId());
        closeParams.addRule(CENTER_VERTICAL);
        addView(closeButton, closeParams);
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                confirmLeave(new Runnable() {
                    @Override
                    public void run() {
                        closeListener.onClick(v);
                    }
                });
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        rightButton.setText("分享");
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backListener = listener;
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        closeListener = listener;
        closeButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /**
     * The right button turns into "分享", or disappears.
     */
    public void setRightButtonShare(boolean share) {
        rightButton.setText("分享");
        rightButton.setVisibility(share ? VISIBLE : GONE);
    }

    /**
     * Like setTitle, with the subtitle shown on the right button.
     */
    public void setTitleWithSubtitle(String title, String subtitle, boolean showBack, boolean showRight) {
        setTitle(title, showBack, showRight);
        rightButton.setText(subtitle);
    }

    public void setCloseTip(boolean closeTip) {
        this.closeTip = closeTip;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * What the back button does: the screen's back listener, or finishing the activity when
     * there is none; asked first when the close tip is on.
     */
    public void handleBack() {
        confirmLeave(new Runnable() {
            @Override
            public void run() {
                if (backListener != null) {
                    backListener.onClick(backButton);
                } else {
                    Activity activity = findActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    private void confirmLeave(final Runnable leave) {
        if (!closeTip) {
            leave.run();
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage("确定要离开当前页面吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leave.run();
                    }
                })
                .show();
    }
}
