/*
 * Runs the gesture lock screen: the drawn pattern is compared with the gesture saved in prefs, and
 * a shared attempt counter in prefs goes down on each miss. A match resets the counter. It then
 * either finishes to return to the previous screen or opens MainActivity. Running out of attempts
 * sends the user to login. "Forget gesture" checks the account password and then opens gesture
 * setup in its find mode. EventBus events let other screens close this one (Options) or send it to
 * main after a login (LoginEvent). GestureLockManager.isShowingGestureVerify is true for the life
 * of this screen.
 */
package com.platform.jhj.featrue.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.R;
import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.activity.dialog.PasswordDialog;
import com.platform.jhj.activity.model.Options;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;
import com.platform.jhj.bean.GestureInfo;
import com.platform.jhj.components.GestureLockManager;
import com.platform.jhj.featrue.msg.MsgEvent;
import com.platform.jhj.module.login.LoginEvent;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.lockview.PatternLockListener;
import com.platform.jhj.view.lockview.PatternLockUtils;
import com.platform.jhj.view.lockview.PatternLockView;
import com.platform.jhj.view.lockview.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手势密码验证
 */
public class GestureVerifyActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView helloView;
    private TextView tipView;
    private TextView forgetView;
    private TextView otherAccountView;
    private PatternLockView patternLockView;
    /**
     * Created on the first "forget" click and reused after that.
     */
    private PasswordDialog forgetDialog;
    private LoginService loginService;
    /**
     * Starts at 0, so the first back press always shows the exit hint instead of leaving.
     */
    private long lastBackTime = 0;
    /**
     * Chances in all; the count left is kept in prefs across screens and set back to this after a
     * correct pattern.
     */
    private int maxAttempts = 5;
    /**
     * Set only by the forget-password login, so a LoginEvent from that login does not open main
     * and the flow goes to gesture setup instead.
     */
    private boolean loggingIn;
    /**
     * Read once from the intent; only the exact value "BackToBefore" makes a correct pattern just
     * finish this screen.
     */
    private String backTarget;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black), 0);
        setContentView(R.layout.activity_gesture_verify);
        loginService = new LoginService();
        readIntent();
        bindViews();
        bindClicks();

        // The registration here is undone in onDestroy, so the Options and LoginEvent subscribers
        // are active only while this screen exists.
        EventBus.getDefault().register(this);
        // Set on creation and cleared both in onDestroy and on the double-back exit.
        GestureLockManager.isShowingGestureVerify = true;
    }

    private void readIntent() {
        backTarget = getIntent().getStringExtra("BackToBefore");
    }

    private void bindViews() {
        helloView = (TextView) this.findViewById(R.id.hello);
        tipView = (TextView) this.findViewById(R.id.text_tip);
        forgetView = (TextView) this.findViewById(R.id.text_forget_gesture);
        otherAccountView = (TextView) this.findViewById(R.id.text_other_account);
        patternLockView = (PatternLockView) findViewById(R.id.patter_lock_view);
        patternLockView.setNormalStateColor(ResourceUtils.getColor(GestureVerifyActivity.this, R.color.project_color_basic_bg_gray_divid));

        // The counter is not reset here, so failures carry over into a new instance. The stored
        // gesture is read once, and the listener compares against this snapshot.
        User user = UserSession.getInstance().getUser();
        final GestureInfo gestureInfo = PrefsManager.getInstance().loadGesture();
        // The greeting uses the session user's mobile number, so a session user must exist before
        // this screen opens.
        helloView.setText("您好，" + user.getMobile());

        patternLockView.addPatternLockListener(new PatternLockListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> list) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> list) {
                String pattern = PatternLockUtils.patternToString(patternLockView, list);
                // The drawn pattern must equal the stored code exactly, and a locked gesture (no
                // chances left) takes no pattern at all.
                if (PrefsManager.getInstance().getGestureCount() > 0 && pattern.equals(gestureInfo.getGestureCode())) {
                    patternLockView.clearPattern();
                    //保存密码次数
                    PrefsManager.getInstance().saveGestureCount(maxAttempts);
                    // A sticky post is kept by EventBus, so a subscriber that registers after this
                    // screen closes still receives the MsgEvent for the pending deep link.
                    if (!TextUtils.isEmpty(PlatformApplication.deepLinkUrl)) {
                        EventBus.getDefault().postSticky(new MsgEvent());
                    }
                    if (backTarget != null && "BackToBefore".equals(backTarget)) {
                        finish();
                    } else {
                        // With no back target, a correct pattern starts MainActivity and then
                        // closes this screen.
                        Intent intent = new Intent(GestureVerifyActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Each miss lowers the stored count by one, never below 0. From 5, the first
                    // miss shows 4 chances left and the fifth reaches 0 and opens login.
                    int count = Math.max(PrefsManager.getInstance().getGestureCount() - 1, 0);
                    PrefsManager.getInstance().saveGestureCount(count);
                    patternLockView.clearPattern();
                    // When the count reaches 0 the login screen is started, but this screen is not
                    // finished here. Later drawings still fail, because the check above needs a
                    // count above 0.
                    if (count <= 0) {
                        ToastUtils.showLong(GestureVerifyActivity.this, "您的手势密码已被锁定，如要使用请登录后，重新设置手势密码！");
                        Navigator.startLogin(GestureVerifyActivity.this);
                    } else {
                        //弹出提示，显示红色字体
                        tipView.setVisibility(View.VISIBLE);
                        tipView.setText(Html.fromHtml("<font color='#c70c1e'>密码错误,还有" + count + "次机会</font>"));
                        //抖动动画
                        Animation shake = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                        tipView.startAnimation(shake);
                    }
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    private void bindClicks() {
        forgetView.setOnClickListener(GestureVerifyActivity.this);
        otherAccountView.setOnClickListener(GestureVerifyActivity.this);
    }


    /**
     * Only the forget and other-account views get this listener in bindClicks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_forget_gesture:
                if (forgetDialog == null) {
                    forgetDialog = new PasswordDialog(GestureVerifyActivity.this, new ForgetClickListener());
                }
                forgetDialog.getDialog().show();
                break;
            case R.id.text_other_account:
                // Clearing the flag lets a later successful login from the login screen reach main
                // through onEventLoginState.
                loggingIn = false;
                Navigator.startLogin(GestureVerifyActivity.this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms to exit. A press at 0 ms shows the hint; a second
        // press at 1500 ms exits. If the second press comes at 2500 ms instead, it shows the hint
        // again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackTime) > 2 * 1000) {
                ToastUtils.show(this, "再按一次退出");
                lastBackTime = System.currentTimeMillis();
            } else {
                // Exiting closes every activity in this task with finishAffinity and clears the
                // app-running and verify-showing flags first.
                PlatformApplication.isAppRunning = false;
                GestureLockManager.isShowingGestureVerify = false;
                finishAffinity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here covers every way the screen can close, including finish after a
        // correct pattern.
        GestureLockManager.isShowingGestureVerify = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventFinishActivity(Options options) {
        // GestureEditActivity posts an enabled Options after a successful setup from login or the
        // find flow, and that closes this screen.
        if (options.enabled) {
            finish();
        }
    }

    // 用户是否登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginState(LoginEvent event) {
        // Main is opened only after a login that succeeds with code 200, is not the
        // forget-password login, and passes GestureLockManager.verifyGestureLogin.
        if (event.code == 200 && !loggingIn && GestureLockManager.verifyGestureLogin(this)) {
            Navigator.startMain(this, true);
        }
    }

    /**
     * Handles the password check for a forgotten gesture, using the mobile number of the session
     * user rather than a typed account name.
     */
    class ForgetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final String username = UserSession.getInstance().getUser().getMobile();
            final String password = forgetDialog.getInput();
            if (password.isEmpty()) {
                ToastUtils.show(GestureVerifyActivity.this, "密码不能为空");
                return;
            }
            // The flag is set before the request, so a LoginEvent produced by this login is
            // ignored by onEventLoginState.
            loggingIn = true;
            loginService.loginWithPassword(username, password, PlatformApplication.channel, new LoginService.LoginCallback() {
                @Override
                public void onSuccess() {
                    // On success the dialog is closed and gesture setup opens with
                    // "from_lgoin_find_gesture_pwd". That setup posts Options and starts main when
                    // the new gesture is confirmed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //Dialog消失、跳转
                            forgetDialog.getDialog().dismiss();
                            // 启动手势密码修改入口
                            Navigator.startGestureEdit(GestureVerifyActivity.this, username, "from_lgoin_find_gesture_pwd", false);
                        }
                    });
                }

                @Override
                public void onFailure(final String cause) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(GestureVerifyActivity.this, cause);
                        }
                    });
                }
            });
        }
    }
}
