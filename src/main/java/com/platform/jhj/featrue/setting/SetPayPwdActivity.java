/*
 * Screen where a signed-in user creates a six-digit trading password. The confirm button leads to
 * submitNewPwd, which checks the inputs locally and then calls checkPayPwdNotSet to ask the server
 * whether a password may be created. Only a "true" reply to that check goes on to setPayPwd, which
 * sends the MD5-hashed password. Both requests put their parameters in a TreeMap and add a "sign"
 * entry computed over the entries already there, so every other key must be added before signing.
 * On success the screen returns result code 100 and closes. The header's right button asks for the
 * phone-call permission through a PermissionRequester set up in initListener.
 */
package com.platform.jhj.featrue.setting;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.app.permission.helper.core.PermissionRequester;
import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.activity.permission.CallPhonePermission;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.TreeMap;

/**
 * 设置交易密码
 */

public class SetPayPwdActivity extends BaseActivity {
    private HeadView headView;

    private ClearEditText newPwdInput;
    private ClearEditText confirmPwdInput;

    private ImageButton newPwdEye;
    private ImageButton confirmPwdEye;

    /**
     * Whether each field currently masks its text. Both start true, so the first tap on an eye
     * button reveals the text, and each toggle flips only its own flag after swapping the
     * transformation.
     */
    private boolean newPwdHidden = true;
    private boolean confirmPwdHidden = true;

    private Button confirmButton;

    private LoadingHelper loadingDialog;

    /**
     * Signed-in user whose id and token feed both requests; an id of -1 makes submitNewPwd stop
     * before any network call.
     */
    private HjlcUserInfo userInfo;

    /**
     * 申请打电话权限
     */
    private PermissionRequester permissionRequester;
    private CallPhonePermission callPhonePermission;

    private HuijialicaiApi apiService;

    @Override
    public void initListener() {
        userInfo = UserSession.getInstance().getHjlcUser();
        permissionRequester = new PermissionRequester();
        // The permission helper gets the phone number from resources and is registered as the
        // requester's phone callback, which RightButtonClickListener triggers later.
        callPhonePermission = new CallPhonePermission(this, permissionRequester,
                this.getResources().getString(R.string.hjlc_phone_number));
        permissionRequester.setPhoneCallback(callPhonePermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the requester can act on the outcome of the permission
        // request it made.
        permissionRequester.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_setpaypwd);
        // API client shared by both requests below.
        apiService = ServiceLocator.getInstance().create(HuijialicaiApi.class);
    }

    @Override
    public void initData() {
        headView = (HeadView) findViewById(R.id.head_view);
        newPwdInput = (ClearEditText) findViewById(R.id.new_pwd_input);
        confirmPwdInput = (ClearEditText) findViewById(R.id.new_pwd_confirm_input);
        newPwdEye = (ImageButton) findViewById(R.id.new_pwd_eye);
        confirmPwdEye = (ImageButton) findViewById(R.id.new_pwd_confirm_eye);

        confirmButton = (Button) findViewById(R.id.confirm_btn);

        headView.setTitle("设置交易密码", true, true);
        headView.setOnRightButtonClickListener(new RightButtonClickListener());

        newPwdEye.setOnClickListener(this);
        confirmPwdEye.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Shown while the availability check runs and dismissed first thing in each of that
        // request's callbacks.
        loadingDialog = new LoadingHelper(this);

    }

    @Override
    public void initOnClick(View v) {
        switch (v.getId()) {
            case R.id.new_pwd_eye:
                //显示新密码
                toggleNewPwdVisibility();
                break;
            case R.id.new_pwd_confirm_eye:
                //显示确认密码
                toggleConfirmPwdVisibility();
                break;

            case R.id.confirm_btn:
                //确认修改
                submitNewPwd();
                break;
            default:
                break;
        }
    }


    /**
     * 显示新密码
     */
    private void toggleNewPwdVisibility() {
        // When the text is hidden, switch to a transformation that shows plain text and mark the
        // eye selected; otherwise mask the text again and clear the selection.
        if (newPwdHidden) {
            newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPwdEye.setSelected(true);
        } else {
            newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPwdEye.setSelected(false);
        }
        newPwdHidden = !newPwdHidden;

    }

    /**
     * 显示确认密码
     */
    private void toggleConfirmPwdVisibility() {
        if (confirmPwdHidden) {
            confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPwdEye.setSelected(true);
        } else {
            confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPwdEye.setSelected(false);
        }
        confirmPwdHidden = !confirmPwdHidden;
    }


    /**
     * 输入校验
     */
    private void submitNewPwd() {
        // Both values are trimmed, so surrounding spaces do not count toward the length: " 123456
        // " becomes "123456" and passes the six-character check.
        String pwd = newPwdInput.getText().toString().trim();
        String confirmPwd = confirmPwdInput.getText().toString().trim();

        // The checks run in a fixed order: empty fields first, then the length of the new password
        // only, then equality. A confirm value of the wrong length is therefore caught by the
        // equality check.
        if (pwd.isEmpty() || confirmPwd.isEmpty()) {
            ToastUtils.show(this, "输入框不能为空");
        } else if (pwd.length() != 6) {
            ToastUtils.show(this, "支付密码为六位");
        } else if (!pwd.equals(confirmPwd)) {
            ToastUtils.show(this, "两次输入新密码不一致");
        } else {
            // An id of -1 ends the flow silently. Note that checkPayPwdNotSet takes (userId,
            // token, password), while setPayPwd takes (userId, payPassword, token).
            if (userInfo.getId() != -1) {
                checkPayPwdNotSet(String.valueOf(userInfo.getId()),
                        userInfo.getToken(), pwd);
            }
        }

    }


    /**
     * 交易类  创建交易密码
     */
    private void setPayPwd(String userId, final String payPassword, String token) {
        // A TreeMap iterates its keys in sorted order (payPassword, token, userId), and the sign
        // is computed over those three entries before "sign" itself is added.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("userId", userId);
        // Only the MD5 hex digest of the password is sent, never the raw digits.
        map.put("payPassword", Md5Signer.md5Hex(payPassword));

        map.put("token", token);
        map.put("sign", Md5Signer.sign(map));
        apiService.createPayPassword(map)
                .enqueue(new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(PlatformBaseResponse<String> result) {
                        // Only the exact string "true" counts as success; any other data leaves
                        // the screen open with no message.
                        if (!TextUtils.isEmpty(result.data) && result.data.equals("true")) {
                            ToastUtils.show(SetPayPwdActivity.this, "设置成功!");
                            // Result code 100 goes back to the caller before this screen closes.
                            setResult(100);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int httpCode,
                                          PlatformBaseResponse<String> result) {
                        // Server-side failures show the msg text from the response body.
                        ToastUtils.show(SetPayPwdActivity.this, result.msg);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtils.show(SetPayPwdActivity.this, getString(R.string.network_connect_exception_tip));
                    }

                });

    }

    /**
     * @param userId   用户Id
     * @param password 密码
     * @desc 验证是否设置支付密码
     */
    private void checkPayPwdNotSet(String userId, final String token, final String password) {
        // The dialog goes up before the request and is dismissed at the start of every callback,
        // so a reply, a failure or an error all take it down.
        loadingDialog.getDialog().show();
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("userId", userId);
        map.put("token", token);
        // This sign covers only userId and token.
        map.put("sign", Md5Signer.sign(map));
        apiService.checkPayPwdSet(map)
                .enqueue(new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(PlatformBaseResponse<String> result) {
                        loadingDialog.getDialog().dismiss();
                        // "true" lets creation proceed and "false" means a password already
                        // exists; any other value only closes the dialog. setPayPwd rereads the id
                        // and token from userInfo, which are the same values submitNewPwd passed
                        // in here.
                        if (!TextUtils.isEmpty(result.data) && result.data.equals("true")) {
                            setPayPwd(String.valueOf(userInfo.getId()), password, userInfo.getToken());
                        } else if (!TextUtils.isEmpty(result.data) && result.data.equals("false")) {
                            ToastUtils.show(SetPayPwdActivity.this, "您已经设置过交易密码!");
                        }
                    }

                    @Override
                    public void onFailure(int httpCode,
                                          PlatformBaseResponse<String> result) {
                        loadingDialog.getDialog().dismiss();
                        ToastUtils.show(SetPayPwdActivity.this, result.msg);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        loadingDialog.getDialog().dismiss();
                    }

                });

    }

    /**
     * Header right button: asks for the phone-call permission through the requester configured in
     * initListener.
     */
    class RightButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            permissionRequester.requestPhonePermission(SetPayPwdActivity.this);
        }
    }
}
