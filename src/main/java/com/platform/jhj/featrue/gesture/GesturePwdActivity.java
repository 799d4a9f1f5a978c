/*
 * Shows the gesture-lock settings: a switch turns the stored gesture on or off, and a row opens
 * gesture editing after the account password is checked again. Both the switch and the row lead to
 * GestureEditActivity with "from_gesture_modify" and request code 1. When that screen returns
 * RESULT_OK, the switch is set again from the saved gesture. The shared state is the GestureInfo
 * stored through PrefsManager, which is loaded, changed and saved on each change.
 */
package com.platform.jhj.featrue.gesture;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.platform.jhj.PlatformApplication;
import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.activity.dialog.PasswordDialog;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.bean.GestureInfo;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.widget.SwitchView;

/**
 * 手势密码
 */
public class GesturePwdActivity extends BaseActivity implements SwitchView.OnCheckedChangeListener {

    private SwitchView switchView;
    private RelativeLayout gestureLayout;
    /**
     * Created lazily on the first row click and reused afterwards, so typed input and the title
     * persist between openings.
     */
    private PasswordDialog dialog;
    private HeadView headView;
    private LoginService loginService;

    @Override
    public void initView() {
        setContentView(R.layout.activity_gesture_pwd);
    }

    @Override
    public void initData() {
        headView = (HeadView) findViewById(R.id.head_view);
        switchView = (SwitchView) findViewById(R.id.switchButton);
        gestureLayout = (RelativeLayout) findViewById(R.id.gesture2_pwd_rl);
        headView.setTitle("手势密码", true, false);
        switchView.setOnCheckedChangeListener(this);
        gestureLayout.setOnClickListener(this);
        loginService = new LoginService();
    }

    @Override
    public void initListener() {
        // The switch and the modify row both follow the stored hasGesture flag when the screen
        // starts.
        GestureInfo gestureInfo = PrefsManager.getInstance().loadGesture();
        switchView.setChecked(gestureInfo.isHasGesture());
        if (gestureInfo.isHasGesture()) {
            gestureLayout.setVisibility(View.VISIBLE);
        } else {
            gestureLayout.setVisibility(View.INVISIBLE);
        }
        // This check runs after the one above and overrides it, so the row ends up VISIBLE when a
        // gesture is stored and GONE otherwise.
        if (gestureInfo.isHasGesture()) {
            gestureLayout.setVisibility(View.VISIBLE);
        } else {
            gestureLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initOnClick(View view) {
        switch (view.getId()) {
            case R.id.gesture2_pwd_rl:
                // The dialog carries ConfirmClickListener, which checks the login password before
                // editing is allowed.
                if (dialog == null) {
                    dialog = new PasswordDialog(this, new ConfirmClickListener());
                    dialog.setTitle("修改手势密码");
                }
                dialog.getDialog().show();
                break;
        }
    }

    /**
     * Re-checks the account password for the saved login account before the gesture can be
     * changed.
     */
    private class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String username = PrefsManager.getInstance().getLoginAccount();
            String password = dialog.getInput();
            // An empty password stops here, before any login request is made.
            if (password.isEmpty()) {
                ToastUtils.show(GesturePwdActivity.this, "密码不能为空");
                return;
            }
            loginService.loginWithPasswordOption(username, password, PlatformApplication.channel, false, new LoginService.LoginCallback() {
                @Override
                public void onSuccess() {
                    // The dialog and activity start touch the UI, so the success and failure
                    // callbacks are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //Dialog消失、跳转
                            dialog.getDialog().dismiss();
                            // 启动手势密码修改入口
                            openGestureEdit();
                        }
                    });
                }

                @Override
                public void onFailure(final String cause) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(GesturePwdActivity.this, cause);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(SwitchView view, boolean isChecked) {
        // Each toggle loads the stored gesture and changes only its hasGesture flag; the code and
        // user fields are kept.
        GestureInfo gestureInfo = PrefsManager.getInstance().loadGesture();
        if (isChecked) {
            gestureInfo.setHasGesture(true);
            gestureLayout.setVisibility(View.VISIBLE);
            // startActivityForResult only queues the launch, so the save at the end of this method
            // happens before the edit screen runs.
            openGestureEdit();
        } else {
            gestureInfo.setHasGesture(false);
            gestureLayout.setVisibility(View.INVISIBLE);
        }
        // Like initListener, this final check leaves the row either VISIBLE or GONE; the INVISIBLE
        // set just above is always replaced.
        if (gestureInfo.isHasGesture()) {
            gestureLayout.setVisibility(View.VISIBLE);
        } else {
            gestureLayout.setVisibility(View.GONE);
        }
        PrefsManager.getInstance().saveGesture(gestureInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful edit (RESULT_OK for request code 1) updates the switch from prefs; any
        // other result leaves it as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                GestureInfo gestureInfo = PrefsManager.getInstance().loadGesture();
                switchView.setChecked(gestureInfo.isHasGesture());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openGestureEdit() {
        //跳转设置手势密码
        Intent intent = new Intent(this, GestureEditActivity.class);
        // With this extra, GestureEditActivity hides cancel, shows the modify title and finishes
        // with RESULT_OK after a matching pattern.
        intent.putExtra("type_from", "from_gesture_modify");
        startActivityForResult(intent, 1);
    }

}
