/*
 * Runs a two-step gesture setup screen: the first valid drawing is held in memory and shown on the
 * indicator, and the second must match it exactly. On a match it saves the gesture with the
 * current user's mobile number and resets the stored attempt count to 5. It then routes by the
 * "type_from" intent extra: it either opens the main screen after posting an enabled Options
 * event, or returns RESULT_OK to its caller. Cancel stores a disabled gesture, and reset sends the
 * user back to the first step.
 */
package com.platform.jhj.featrue.gesture;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.activity.model.Options;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.activity.view.LockIndicator;
import com.platform.jhj.base.utils.Logger;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.bean.GestureInfo;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.lockview.PatternLockListener;
import com.platform.jhj.view.lockview.PatternLockUtils;
import com.platform.jhj.view.lockview.PatternLockView;
import com.platform.jhj.view.lockview.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建手势密码
 */
public class GestureEditActivity extends BaseActivity implements View.OnClickListener {
    private TextView tipView;
    private TextView titleView;
    private TextView cancelView;
    private TextView resetView;
    private ImageView leftButtonIcon;
    private LockIndicator lockIndicator;
    private PatternLockView patternLockView;

    /**
     * True until the first valid drawing is accepted; the reset button sets it back to true.
     */
    private boolean firstStep = true;
    /**
     * Holds the first drawing as a string; the second drawing is compared with it using equals.
     */
    private String firstPattern = null;


    private PatternLockListener patternListener = new PatternLockListener() {
        @Override
        public void onStarted() {
            Logger.debug("Pattern drawing started");
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> list) {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> list) {
            String pattern = PatternLockUtils.patternToString(patternLockView, list);
            // An invalid drawing returns before firstStep is cleared, so a too-short first attempt
            // does not advance the flow.
            if (!isValidPattern(pattern)) {
                tipView.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
                patternLockView.clearPattern();
                return;
            }

            // On the first step only the candidate is remembered and nothing is saved; enabling
            // reset lets the user discard it.
            if (firstStep) {
                firstPattern = pattern;
                updateIndicator(pattern);
                patternLockView.clearPattern();
                resetView.setClickable(true);
                resetView.setText(getString(R.string.reset_gesture_code));
            } else {
                // Exact string equality is required, so the same dots in a different order count
                // as a mismatch.
                if (pattern.equals(firstPattern)) {
                    ToastUtils.show(GestureEditActivity.this, "设置成功");

                    //保存密码次数
                    PrefsManager.getInstance().saveGestureCount(5);
                    patternLockView.clearPattern();
                    // "from_Login" and "from_lgoin_find_gesture_pwd" take the same path, and
                    // "from_gesture_modify" hands control back to the caller. For any other value
                    // the gesture is saved but this screen stays open.
                    String typeFrom = getIntent().getStringExtra("type_from");
                    String userNumber = DataCenter.getInstance().getUser().getMobile();
                    GestureInfo gestureInfo = new GestureInfo(true, userNumber, pattern);
                    //保存GestureCode
                    PrefsManager.getInstance().saveGesture(gestureInfo);
                    if ("from_Login".equals(typeFrom)) {
                        // GestureVerifyActivity subscribes to Options and finishes itself when
                        // enabled is true, so the verify screen does not remain under the main
                        // screen.
                        Options options = Options.builder().setEnabled(true).build();
                        EventBus.getDefault().post(options);
                        Navigator.startMain(GestureEditActivity.this, true);
                    } else if ("from_gesture_modify".equals(typeFrom)) {
                        // GesturePwdActivity waits for this result with request code 1 and then
                        // re-reads the saved gesture.
                        setResult(RESULT_OK);
                        finish();
                    } else if ("from_lgoin_find_gesture_pwd".equals(typeFrom)) {
                        Options options = Options.builder().setEnabled(true).build();
                        EventBus.getDefault().post(options);
                        Navigator.startMain(GestureEditActivity.this, true);
                    }
                } else {
                    // On a mismatch firstPattern is kept, so every later drawing is checked
                    // against the same first pattern until the user presses reset.
                    tipView.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));

                    //抖动动画
                    Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                    tipView.startAnimation(shake);
                    patternLockView.clearPattern();
                }
            }
            // This line runs after both branches, so once a first pattern exists the screen stays
            // on the confirming step even after mismatches.
            firstStep = false;
        }

        @Override
        public void onCleared() {
            Logger.debug("Pattern has been cleared");
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_gesture_edit);
        bindViews();
        bindClicks();

        // The lock view is looked up here, after bindViews, and this listener is the only place
        // drawings are handled.
        patternLockView = (PatternLockView) this.findViewById(R.id.patter_lock_view);
        patternLockView.setNormalStateColor(ResourceUtils.getColor(this, R.color.project_color_basic_bg_gray_divid));
        patternLockView.addPatternLockListener(patternListener);
    }

    @Override
    public void initData() {
        String typeFrom = getIntent().getStringExtra("type_from");
        // For the modify and find flows the cancel button is hidden, so only other entry points
        // can disable the gesture from here.
        if ("from_gesture_modify".equals(typeFrom)) {
            cancelView.setVisibility(View.GONE);
            titleView.setText("修改手势密码");
        } else if ("from_lgoin_find_gesture_pwd".equals(typeFrom)) {
            cancelView.setVisibility(View.GONE);
            titleView.setText("找回手势密码");
        }
        StatusBarUtils.clearLightStatusBar(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initOnClick(View view) {
    }

    private void bindViews() {
        leftButtonIcon = (ImageView) findViewById(R.id.left_button_icon);
        titleView = (TextView) findViewById(R.id.text_title);
        cancelView = (TextView) findViewById(R.id.text_cancel);
        resetView = (TextView) findViewById(R.id.text_reset);
        // Reset stays disabled until a first pattern has been recorded in onComplete.
        resetView.setClickable(false);

        lockIndicator = (LockIndicator) this.findViewById(R.id.lock_indicator);
        tipView = (TextView) findViewById(R.id.text_tip);
        // An empty path leaves the indicator blank before anything is drawn.
        updateIndicator("");
    }

    private void bindClicks() {
        cancelView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        leftButtonIcon.setOnClickListener(this);
    }

    private void updateIndicator(String pattern) {
        lockIndicator.setPath(pattern);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button_icon:
                finish();
                break;
            case R.id.text_cancel:
                // Cancelling saves a gesture with the flag off and empty user and code, which
                // turns the gesture lock off.
                GestureInfo gestureInfo = new GestureInfo(false, "", "");
                //保存GestureCode
                PrefsManager.getInstance().saveGesture(gestureInfo);

                String typeFrom = getIntent().getStringExtra("type_from");
                if ("from_Login".equals(typeFrom)) {
                    Options options = Options.builder().setEnabled(true).build();
                    EventBus.getDefault().post(options);
                    Navigator.startMain(this, true);
                } else if ("from_gesture_modify".equals(typeFrom)) {
                    finish();
                }
                break;
            case R.id.text_reset:
                // firstPattern is not cleared; it is overwritten by the next valid drawing, which
                // runs the first-step branch again.
                firstStep = true;
                updateIndicator("");
                tipView.setText(getString(R.string.set_gesture_pattern));
                break;
        }
    }

    /**
     * Rejects a null or empty string and any string shorter than four characters, for example a
     * three-character pattern string.
     */
    private boolean isValidPattern(String pattern) {
        return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
    }
}
