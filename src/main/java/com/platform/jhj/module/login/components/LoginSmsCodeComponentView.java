/*
 * A text button that asks a LoginService for an SMS code and runs a 60-second countdown, showing
 * the seconds left and staying unclickable until the timer ends or the request fails, then showing
 * the retry text. setLoginService must be called before requestSmsCode.
 */
package com.platform.jhj.module.login.components;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.module.login.LoginService;

public class LoginSmsCodeComponentView extends AppCompatTextView {

    private SmsCountDownTimer countDownTimer;
    private LoginService loginService;

    /**
     * On success the callback only shows a toast. On failure it shows the message and resets the
     * button so the user can retry at once.
     */
    LoginService.SmsCodeCallback callback = new LoginService.SmsCodeCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.show(getContext(), "验证码将会以短信方式发送到手机");// 发送验证码
        }

        @Override
        public void onFailure(String message) {
            ToastUtils.show(getContext(), message);
            resetSendButton();
        }
    };

    public LoginSmsCodeComponentView(Context context) {
        super(context);
        initCountDownTimer();
    }

    public LoginSmsCodeComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCountDownTimer();
    }

    public LoginSmsCodeComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCountDownTimer();
    }

    private void initCountDownTimer() {
        // Runs 60000 ms in 1000 ms ticks. onTick floors to whole seconds, so 59400 ms left shows
        // "59s".
        countDownTimer = new SmsCountDownTimer(60000, 1000);
    }

    public void setLoginService(LoginService loginService) {
        this.loginService = loginService;
    }

    /**
     * 请求短信验证码
     */
    public void requestSmsCode(int businessType, String mob) {
        // The countdown starts before the request is sent, so the button is disabled at the first
        // tick even while the request is in flight.
        startCountDown();
        loginService.sendSmsCode(businessType, mob, callback);
    }

    /**
     * 开始验证码倒计时
     */
    private void startCountDown() {
        countDownTimer.start();
    }

    private void resetSendButton() {
        // Cancelling first stops later ticks from overwriting the retry text and disabling the
        // button again.
        countDownTimer.cancel();
        setText("重新获取");
        setClickable(true);
    }

    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setText("重新获取");
            setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set again on every tick, so the button stays unclickable for the whole countdown.
            setClickable(false);
            setText(millisUntilFinished / 1000 + "s");
        }
    }
}
