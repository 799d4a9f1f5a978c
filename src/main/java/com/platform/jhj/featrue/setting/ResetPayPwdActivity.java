/*
 * Resets the trade password using an SMS code sent to the account's mobile. The message button
 * runs requestMsgCode, which starts SendCodeTask, and starts a 60-second CodeCountDownTimer that
 * keeps the button unclickable. The confirm button runs resetPayPwd, which checks the fields and
 * starts ResetPayPwdTask. Each task builds its parameters in a TreeMap, signs them with Md5Signer
 * in its constructor and calls IRewardEngine in doInBackground. The reply or a NetException is
 * kept in fields that onPostExecute reads on the UI thread. hjlcUser, loaded in initData, supplies
 * mobile, id and token, and onDestroy cancels the timer.
 */
package com.platform.jhj.featrue.setting;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.permission.helper.core.PermissionRequester;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.activity.permission.CallPhonePermission;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.net.exception.NetException;
import com.platform.jhj.base.utils.AsyncBaseTask;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.engine.IRewardEngine;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.TreeMap;

public class ResetPayPwdActivity extends BaseActivity {
    private ClearEditText pwdInput;
    private ImageButton pwdEye;
    private ClearEditText pwdConfirmInput;
    private ImageButton pwdConfirmEye;
    private TextView msgBtn;
    private Button confirmBtn;
    /**
     * Cleared when a code is requested and set again in CodeCountDownTimer.onFinish.
     */
    private boolean msgBtnEnabled = true;
    // true while the matching input still masks its text
    private boolean pwdHidden = true;
    private boolean pwdConfirmHidden = true;
    private HeadView headView;
    private EditText msgInput;

    /**
     * Latest countdown; onDestroy cancels it so ticks stop updating the button once the activity
     * is gone.
     */
    private CodeCountDownTimer countDownTimer;
    private HjlcUserInfo hjlcUser;
    private LoadingHelper loadingHelper;
    private PermissionRequester permissionRequester;
    private CallPhonePermission callPhonePermission;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_resetpaypwd);
    }

    @Override
    public void initView() {
        headView = (HeadView) findViewById(R.id.head_view);
        pwdInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.pwd_input);
        pwdConfirmInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.pwd_confirm_input);
        msgInput = (EditText) findViewById(R.id.msg_input);
        pwdEye = (ImageButton) findViewById(R.id.pwd_eye);
        pwdConfirmEye = (ImageButton) findViewById(R.id.pwd_confirm_eye);
        msgBtn = (TextView) findViewById(R.id.msg_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        headView.setTitle("重置交易密码", true, true);
        headView.setOnRightButtonClickListener(new ServiceClickListener());

        pwdEye.setOnClickListener(this);
        pwdConfirmEye.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        loadingHelper = new LoadingHelper(this);

    }

    @Override
    public void initData() {

        // Account loaded from UserSession; its mobile, id and token feed both background tasks.
        hjlcUser = UserSession.getInstance().getHjlcUser();

        permissionRequester = new PermissionRequester();
        // The help line here is the hjlc phone number resource, not the one used by the
        // login-password screens.
        callPhonePermission = new CallPhonePermission(this, permissionRequester, this.getResources().getString(R.string.hjlc_phone_number));
        permissionRequester.setPhoneCallback(callPhonePermission);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void initOnClick(View v) {
        switch (v.getId()) {
            case R.id.pwd_eye:
                togglePwd();
                break;
            case R.id.pwd_confirm_eye:
                togglePwdConfirm();
                break;
            case R.id.msg_btn:
                onMsgBtnClick();
                break;
            case R.id.confirm_btn:
                resetPayPwd();
                break;
            default:
                break;
        }
    }

    /**
     * The request is queued first and the countdown starts right after it, so the button is locked
     * while the SMS is on its way.
     */
    private void onMsgBtnClick() {
        requestMsgCode();
        msgBtnEnabled = false;
        startCountdown();
    }

    private void togglePwdConfirm() {
        if (pwdConfirmHidden) {
            pwdConfirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdConfirmEye.setSelected(true);
        } else {
            pwdConfirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdConfirmEye.setSelected(false);
        }
        pwdConfirmHidden = !pwdConfirmHidden;
    }

    private void togglePwd() {
        if (pwdHidden) {
            pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdEye.setSelected(true);
        } else {
            pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdEye.setSelected(false);
        }
        pwdHidden = !pwdHidden;
    }


    private void requestMsgCode() {
        String phone_number = hjlcUser.getMobile();
        // With an empty mobile no task is started.
        if (!phone_number.isEmpty()) {
            new SendCodeTask(phone_number).execute(new Void[0]);
        }
    }

    private void startCountdown() {
        // Runs 60000 ms with a tick every 1000 ms; each tick rewrites the button label with the
        // whole seconds left.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }


    /**
     * Empty fields are rejected first, then a password length other than six (for example "12345"
     * gets the six-digit toast), then a mismatch with the confirm field. Only the first field's
     * length is checked, because the confirm field must equal it anyway.
     */
    private void resetPayPwd() {
        String msg = msgInput.getText().toString().trim();
        String pwd = pwdInput.getText().toString().trim();
        String pwd_confirm = pwdConfirmInput.getText().toString().trim();
        if (msg.isEmpty() || pwd.isEmpty() || pwd_confirm.isEmpty()) {
            ToastUtils.show(ResetPayPwdActivity.this, getString(R.string.validate_input_null));
        } else {
            if (pwd.length() != 6) {
                ToastUtils.show(ResetPayPwdActivity.this, "支付密码为六位");
            } else if (pwd.equals(pwd_confirm)) {
                // An id of -1 stops the request without any message.
                if (hjlcUser.getId() != -1) {
                    new ResetPayPwdTask(String.valueOf(hjlcUser.getId()), hjlcUser.getToken(), hjlcUser.getMobile(), msg, pwd).execute(new Void[0]);
                }
            } else {
                ToastUtils.show(ResetPayPwdActivity.this, getString(R.string.validate_input_twice_pwd_not_equeal));
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    class ServiceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            permissionRequester.requestPhonePermission(ResetPayPwdActivity.this);
        }
    }


    /**
     * Requests the SMS code. The module and type values are fixed, and the TreeMap hands its keys
     * to Md5Signer.sign in sorted order.
     */
    class SendCodeTask extends AsyncBaseTask {
        private String msgCode;
        private String mobile;
        private String module;
        private String type;
        private String signedParams;


        public SendCodeTask(String mobileNumber) {
            mobile = mobileNumber;
            module = String.valueOf(3);
            type = String.valueOf(4);

            TreeMap<String, Object> params = new TreeMap<String, Object>();
            params.put("mobile", mobile);
            params.put("module", module);
            params.put("type", type);

            // The signature is built in the constructor on the UI thread; the background step only
            // calls the engine.
            signedParams = Md5Signer.sign(params);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because execute is always called here with a Void array.
            return requestCodeInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showCodeSent((Void) result);
        }

        protected Void requestCodeInBackground(Void... params) {
            // If no engine is registered, msgCode stays null and the user sees no toast.
            IRewardEngine rewardEngine = ServiceLocator.getInstance().get(IRewardEngine.class);
            try {
                if (rewardEngine != null) {
                    msgCode = rewardEngine.getMsgCode(ResetPayPwdActivity.this, signedParams, mobile, module, type);
                }

            } catch (NetException e) {
                // The exception field comes from AsyncBaseTask, and hasError reads it after the
                // task ends.
                exception = e;
            }
            return null;
        }

        protected void showCodeSent(Void result) {
            super.onPostExecute(result);
            // The toast needs no recorded error and a non-empty code from the engine.
            if (hasError(ResetPayPwdActivity.this) == false && msgCode != null && !msgCode.equals("")) {
                ToastUtils.showLong(ResetPayPwdActivity.this, "验证码将会以短信方式发送到手机");
            }
        }
    }

    /**
     * Sends the reset. The new password is hashed once for the signed parameters and again for the
     * separate argument, so the signature covers the same hash the engine receives.
     */
    class ResetPayPwdTask extends AsyncBaseTask {
        private String result;
        private String signedQuery;
        private String userId;
        private String token;
        private String mobile;
        private String code;
        private String signedNewPwd;


        public ResetPayPwdTask(String userId, String token, String mobile, String code, String newPwd) {

            TreeMap<String, Object> params = new TreeMap<String, Object>();
            params.put("userId", userId);
            params.put("token", token);
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("newPassword", Md5Signer.md5Hex(newPwd));

            signedQuery = Md5Signer.sign(params);

            this.userId = userId;
            this.token = token;
            this.mobile = mobile;
            this.code = code;
            this.signedNewPwd = Md5Signer.md5Hex(newPwd);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return resetInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result1) {
            showResetResult((Void) result1);
        }

        @Override
        protected void onPreExecute() {
            // The loading dialog opens before the background work and is dismissed in
            // showResetResult whatever the outcome.
            loadingHelper.getDialog().show();
            super.onPreExecute();
        }

        protected Void resetInBackground(Void... params) {
            IRewardEngine rewardEngine = ServiceLocator.getInstance().get(IRewardEngine.class);
            try {
                if (rewardEngine != null) {
                    result = rewardEngine.findPayPwd(ResetPayPwdActivity.this, signedQuery, this.token, this.userId, this.mobile, this.code, signedNewPwd);
                }

            } catch (NetException e) {
                exception = e;
            }
            return null;
        }

        protected void showResetResult(Void result1) {
            loadingHelper.getDialog().dismiss();
            // Only a reply of exactly "true" shows success and closes the screen; any other reply
            // leaves the screen open with no message.
            if (hasError(ResetPayPwdActivity.this) == false && result != null && !result.isEmpty() && result.equals("true")) {
                ToastUtils.show(ResetPayPwdActivity.this, "重设成功!");
                finish();
            }
        }
    }

    /**
     * Locks the SMS button while counting down and unlocks it when the time runs out.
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
            msgBtn.setText("重新获取");
            msgBtn.setClickable(true);
            msgBtnEnabled = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            msgBtn.setClickable(false);
            // Integer division drops the remainder, so 45999 ms left shows "45s".
            msgBtn.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
