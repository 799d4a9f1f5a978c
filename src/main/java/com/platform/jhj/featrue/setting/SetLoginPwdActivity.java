/*
 * Sets a first login password for the signed-in account, confirmed by an SMS code. The code button
 * runs sendVerifyCode, which posts the signed mobile number, and starts a 60-second
 * CodeCountDownTimer that keeps the button unclickable. The confirm button runs submitLoginPwd,
 * which validates the input, shows a loading dialog and sends uid, the MD5 of the new password,
 * the code, the token and a signature. On success it saves the password, marks the session user as
 * having one, stores that user and returns RESULT_OK to the caller. The request uses the user from
 * DataCenter, while sendVerifyCode reads the mobile from UserSession.
 */
package com.platform.jhj.featrue.setting;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhi.api.service.LoginApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.SignUtil;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.HashMap;
import java.util.Map;

public class SetLoginPwdActivity extends BaseActivity {

    private HeadView headView;
    private ClearEditText newPwdInput;
    private ImageButton newPwdEye;
    private ClearEditText newPwdConfirmInput;
    private ImageButton newPwdConfirmEye;
    private ClearEditText codeInput;
    private TextView verifyCodeBtn;
    private Button confirmBtn;
    private boolean codeVisible = true;
    // true while the matching input still masks its text
    private boolean newPwdHidden = true;
    private boolean newPwdConfirmHidden = true;

    /**
     * User from DataCenter whose uid and token go into the request, and whose password flag is
     * updated on success.
     */
    private User user;
    private LoadingHelper loadingHelper;
    /**
     * Latest countdown; each tap on the code button replaces it with a new one.
     */
    private CodeCountDownTimer countDownTimer;

    private HuijialicaiApi accountApi;
    private LoginApi loginApi;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_set_login_pwd);
    }

    @Override
    public void initView() {
        headView = (HeadView) findViewById(R.id.head_view);
        newPwdInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.new_pwd_input);
        newPwdEye = (ImageButton) findViewById(R.id.new_pwd_eye);
        newPwdConfirmInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.new_pwd_confirm_input);
        newPwdConfirmEye = (ImageButton) findViewById(R.id.new_pwd_confirm_eye);
        codeInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.code_input);
        verifyCodeBtn = (TextView) findViewById(R.id.verify_code_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        headView.setTitle("设置登录密码", true, true);

        newPwdEye.setOnClickListener(this);
        newPwdConfirmEye.setOnClickListener(this);
        verifyCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        loadingHelper = new LoadingHelper(this);
    }

    @Override
    public void initData() {

        accountApi = ServiceLocator.getInstance().create(HuijialicaiApi.class);
        loginApi = ServiceLocator.getInstance().create(LoginApi.class);

        user = DataCenter.getInstance().getUser();
    }

    @Override
    public void initOnClick(View v) {
        switch (v.getId()) {
            case R.id.new_pwd_eye:
                toggleNewPwd();
                break;
            case R.id.new_pwd_confirm_eye:
                toggleNewPwdConfirm();
                break;
            case R.id.confirm_btn:
                submitLoginPwd();
                break;
            case R.id.verify_code_btn:
                onVerifyCodeClick();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, each with its own toast: empty fields, then mismatch, then the password
     * rule tied to the user's mobile. Example: "pass12" against "pass13" stops at the mismatch
     * toast. Inputs are trimmed before comparing.
     */
    private void submitLoginPwd() {
        String new_pwd = newPwdInput.getText().toString().trim();
        String new_pwd_confirm = newPwdConfirmInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        if (new_pwd.isEmpty() || new_pwd_confirm.isEmpty() || code.isEmpty()) {
            ToastUtils.show(SetLoginPwdActivity.this, "输入框不能为空");
        } else {
            if (new_pwd.equals(new_pwd_confirm) == false) {
                ToastUtils.show(SetLoginPwdActivity.this, "两次输入新密码不一致");
            } else {

                if (!Validator.isValidPassword(DataCenter.getInstance().getUser().getMobile(), new_pwd_confirm)) {
                    ToastUtils.show(SetLoginPwdActivity.this, "请输入正确的密码格式!");
                    newPwdConfirmInput.setError(getString(R.string.validate_input_pwd_validate_tip));
                } else {

                    //展示dialog
                    loadingHelper.getDialog().show();
                    // The code is sent as typed; only the password is hashed.
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", user.getUid());
                    map.put("loginPwd", Md5Signer.md5Hex(new_pwd));
                    map.put("code", code);
                    map.put("token", user.getToken());
                    // The signature covers the four entries above and is added last, so any new
                    // key must go before this line to be signed.
                    map.put("sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));

                    loginApi.setPassword(map).enqueue(new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(PlatformBaseResponse<String> response) {
                            //隐藏dialog
                            loadingHelper.getDialog().dismiss();
                            // Any non-empty data counts as success here, with no check for a
                            // literal "true".
                            if (!TextUtils.isEmpty(response.data)) {
                                ToastUtils.show(SetLoginPwdActivity.this, "设置成功!");
                                PrefsManager.getInstance().saveLoginPassword(new_pwd);
                                // The flag and the saved session copy record that the account now
                                // has a password.
                                user.setExistPassord("true");
                                UserSession.getInstance().saveUser(user);
                                // RESULT_OK lets the activity that started this screen know the
                                // password was set.
                                SetLoginPwdActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, PlatformBaseResponse<String> response) {
                            // Each of the three callbacks dismisses the dialog, so it never stays
                            // open after a reply or an error.
                            loadingHelper.getDialog().dismiss();
                            ToastUtils.show(SetLoginPwdActivity.this, response.msg);
                        }

                        @Override
                        public void onError(Throwable error) {
                            //隐藏dialog
                            loadingHelper.getDialog().dismiss();
                        }
                    });
                }
            }
        }
    }

    private void toggleNewPwd() {
        if (newPwdHidden) {
            newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPwdEye.setSelected(true);
        } else {
            newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPwdEye.setSelected(false);
        }
        newPwdHidden = !newPwdHidden;
    }

    private void toggleNewPwdConfirm() {
        if (newPwdConfirmHidden) {
            newPwdConfirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPwdConfirmEye.setSelected(true);
        } else {
            newPwdConfirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPwdConfirmEye.setSelected(false);
        }
        newPwdConfirmHidden = !newPwdConfirmHidden;
    }

    private void onVerifyCodeClick() {
        sendVerifyCode();
        startCountdown();
    }


    /**
     * No request is sent when the mobile is null, empty or fails Validator.isMobile. The signature
     * covers only the mobile.
     */
    public void sendVerifyCode() {
        String mobile = UserSession.getInstance().getUser().getMobile();
        if (mobile != null && !mobile.isEmpty()) {
            if (Validator.isMobile(mobile)) {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));

                loginApi.setLoginPassword(map).enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(PlatformBaseResponse<String> response) {
                        if (!TextUtils.isEmpty(response.data)) {
                            ToastUtils.show(SetLoginPwdActivity.this, "验证码将会以短信方式发送到手机");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, PlatformBaseResponse<String> response) {
                        // Server-side rejections show the server's message.
                        ToastUtils.show(SetLoginPwdActivity.this, response.msg);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }

        }
    }

    /**
     * onTick runs as soon as the timer starts, so the button becomes unclickable almost at once.
     */
    private void startCountdown() {
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    /**
     * Drives the code button's label through the countdown and makes it clickable again at the
     * end.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            verifyCodeBtn.setText("重新获取");
            verifyCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            verifyCodeBtn.setClickable(false);
            // Whole seconds left, rounded down by integer division: 30500 ms shows "30s".
            verifyCodeBtn.setText((millisUntilFinished / 1000) + "s");
        }
    }


}
