/*
 * Changes the payment password. The user enters the old password, the new one twice and a captcha
 * drawn locally, and each password field has an eye button that toggles masking. submitChange
 * validates every field, then requestChange sends MD5 hashes of both passwords, the session user
 * id and token, and a signature over them. A loading dialog covers the request and each callback
 * dismisses it. The header's right button requests phone permission through a CallPhonePermission,
 * and initListener must load the session user before confirm is tapped.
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
import com.platform.jhj.base.utils.CaptchaManager;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.TreeMap;

public class ModifyPayPwdActivity extends BaseActivity {

    private HuijialicaiApi payService;

    private HjlcUserInfo userInfo;

    private HeadView headView;

    private ClearEditText pwdInput;
    private ClearEditText newPwdInput;
    private ClearEditText newPwdConfirmInput;
    private ClearEditText codeInput;

    private ImageButton pwdEye;
    private ImageButton newPwdEye;
    private ImageButton newPwdConfirmEye;
    private ImageButton verifyCodeBtn;

    private Button confirmButton;

    private boolean defaultVisible = true;
    /**
     * These flags start true, which means masked. Each toggle swaps the field's transformation and
     * then flips its flag.
     */
    private boolean pwdHidden = true;
    private boolean newPwdHidden = true;
    private boolean newPwdConfirmHidden = true;

    private LoadingHelper loadingDialog;
    private PermissionRequester permissionRequester;
    private CallPhonePermission callPhonePermission;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modifypaypwd);

        payService = ServiceLocator.getInstance().create(HuijialicaiApi.class);
    }

    @Override
    public void initData() {
        headView = (HeadView) findViewById(R.id.head_view);
        pwdInput = (ClearEditText) findViewById(R.id.pwd_input);
        newPwdInput = (ClearEditText) findViewById(R.id.new_pwd_input);
        newPwdConfirmInput = (ClearEditText) findViewById(R.id.new_pwd_confirm_input);
        codeInput = (ClearEditText) findViewById(R.id.code_input);

        pwdEye = (ImageButton) findViewById(R.id.pwd_eye);
        newPwdEye = (ImageButton) findViewById(R.id.new_pwd_eye);
        newPwdConfirmEye = (ImageButton) findViewById(R.id.new_pwd_confirm_eye);
        verifyCodeBtn = (ImageButton) findViewById(R.id.verify_code_btn);

        confirmButton = (Button) findViewById(R.id.confirm_btn);

        headView.setTitle("修改交易密码", true, true);
        headView.setOnRightButtonClickListener(new ModifyPayPwdRightClickListener());

        // Draws the first captcha on open; tapping the image draws a new one. submitChange
        // compares the input with CaptchaManager's current code.
        verifyCodeBtn.setImageBitmap(CaptchaManager.getInstance().createBitmap());

        pwdEye.setOnClickListener(this);
        newPwdEye.setOnClickListener(this);
        newPwdConfirmEye.setOnClickListener(this);
        verifyCodeBtn.setOnClickListener(this);

        confirmButton.setOnClickListener(this);

        loadingDialog = new LoadingHelper(this);
    }

    @Override
    public void initListener() {
        userInfo = UserSession.getInstance().getHjlcUser();
        permissionRequester = new PermissionRequester();
        callPhonePermission = new CallPhonePermission(
            this, permissionRequester, getResources().getString(R.string.hjlc_phone_number));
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
            case R.id.confirm_btn:
                //验证输入框
                submitChange();
                break;
            case R.id.pwd_eye:
                togglePwdVisibility();
                break;
            case R.id.new_pwd_eye:
                toggleNewPwdVisibility();
                break;
            case R.id.new_pwd_confirm_eye:
                toggleNewPwdConfirmVisibility();
                break;
            case R.id.verify_code_btn:
                verifyCodeBtn.setImageBitmap(CaptchaManager.getInstance().createBitmap());
                break;
        }
    }

    /**
     * Trace: the flag starts true, so the first tap shows plain text, selects the eye and sets the
     * flag to false. A second tap masks the text again and clears the selection.
     */
    private void toggleNewPwdConfirmVisibility() {
        if (newPwdConfirmHidden) {
            newPwdConfirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPwdConfirmEye.setSelected(true);
        } else {
            newPwdConfirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPwdConfirmEye.setSelected(false);
        }
        newPwdConfirmHidden = !newPwdConfirmHidden;
    }

    private void toggleNewPwdVisibility() {
        if (newPwdHidden) {
            newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPwdEye.setSelected(true);
        } else {
            newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPwdEye.setSelected(false);
        }
        newPwdHidden = !newPwdHidden;
    }

    private void togglePwdVisibility() {
        if (pwdHidden) {
            pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdEye.setSelected(true);
        } else {
            pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdEye.setSelected(false);
        }
        pwdHidden = !pwdHidden;
    }

    private void submitChange() {
        final String oldPwd = pwdInput.getText().toString().trim();
        final String newPwd = newPwdInput.getText().toString().trim();
        final String newPwdConfirm = newPwdConfirmInput.getText().toString().trim();
        final String code = codeInput.getText().toString().trim();

        // Checks stop at the first failure with a toast: empty fields, old length, new length,
        // match, captcha, then session id.
        if (oldPwd.isEmpty() || newPwd.isEmpty() || newPwdConfirm.isEmpty() || code.isEmpty()) {
            ToastUtils.show(this, "输入框不能为空");
            return;
        }

        // Only the length is checked: "12345" is rejected, while "123456" and any other 6
        // characters pass.
        if (oldPwd.length() != 6) {
            ToastUtils.show(this, "支付密码为六位");
            return;
        }

        if (newPwd.length() != 6) {
            ToastUtils.show(this, "支付密码为六位");
            return;
        }

        if (!newPwd.equals(newPwdConfirm)) {
            ToastUtils.show(this, "两次输入新密码不一致");
            return;
        }

        // The comparison ignores case, so the input "ab3d" matches the code "AB3D".
        if (!code.equalsIgnoreCase(CaptchaManager.getInstance().getCode())) {
            ToastUtils.show(this, getString(R.string.validate_verify_wrong));
            return;
        }

        // A session id of -1 stops the submit silently, before the loading dialog is shown.
        if (userInfo.getId() == -1) {
            return;
        }

        requestChange(String.valueOf(userInfo.getId()), oldPwd, newPwd, userInfo.getToken());
    }

    private void requestChange(String userId, String oldPwd, String newPwd, String token) {
        // The dialog is shown before the request is built, and each of the three callbacks
        // dismisses it first.
        loadingDialog.getDialog().show();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userId", userId);
        // Only MD5 hex digests of the passwords go into the request; the typed text is not in the
        // map.
        params.put("oldPassword", Md5Signer.md5Hex(oldPwd));
        params.put("newPassword", Md5Signer.md5Hex(newPwd));
        params.put("token", token);
        // The TreeMap sorts the keys as newPassword, oldPassword, token, userId. The sign is
        // computed over those four entries and added last, so it does not cover itself.
        params.put("sign", Md5Signer.sign(params));

        payService.updatePayPassword(params).enqueue(
            new ResponseCallback<String>() {
                @Override
                public void onSuccess(PlatformBaseResponse<String> object) {
                    loadingDialog.getDialog().dismiss();
                    // Data other than "true" closes the dialog and keeps the form open with no
                    // message.
                    if (!TextUtils.isEmpty(object.data) && object.data.equals("true")) {
                        ToastUtils.show(ModifyPayPwdActivity.this, "设置成功!");
                        finish();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    loadingDialog.getDialog().dismiss();
                    ToastUtils.show(ModifyPayPwdActivity.this, getString(R.string.network_connect_exception_tip));
                }

                @Override
                public void onFailure(int result, PlatformBaseResponse<String> object) {
                    loadingDialog.getDialog().dismiss();
                    // The server message is shown as returned.
                    ToastUtils.show(ModifyPayPwdActivity.this, object.msg);
                }
            }
        );
    }

    /**
     * Handler for the header's right button; onRequestPermissionsResult passes the outcome to the
     * requester.
     */
    class ModifyPayPwdRightClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // 申请电话权限
            permissionRequester.requestPhonePermission(ModifyPayPwdActivity.this);
        }
    }
}
