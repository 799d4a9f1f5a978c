/*
 * Lets a user reset the payment password by proving identity with a name, an ID card number and a
 * mobile number. The inputs are checked locally, then sent with the session user's id and token in
 * a signed request. Only a server reply of "true" moves on to ResetPayPwdActivity. The header's
 * right button starts a phone-permission request handled by a CallPhonePermission tied to the
 * phone number resource.
 */
package com.platform.jhj.featrue.setting;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.TreeMap;

public class ForgetPayPwdActivity extends BaseActivity {

    private HuijialicaiApi payService;

    private HeadView headView;

    private ClearEditText nameInput;
    private ClearEditText idCardInput;
    private ClearEditText mobileInput;

    private Button confirmButton;

    private LoadingHelper loadingDialog;
    private PermissionRequester permissionRequester;
    private CallPhonePermission callPhonePermission;
    /**
     * Session user loaded in initListener. validateAndSubmit reads its id and token, so it must be
     * set before confirm can be tapped.
     */
    private HjlcUserInfo userInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_paypwd);

        payService = ServiceLocator.getInstance().create(HuijialicaiApi.class);
    }

    @Override
    public void initData() {
        // These lookups depend on the layout set in initView.
        headView = (HeadView) findViewById(R.id.head_view);
        nameInput = (ClearEditText) findViewById(R.id.name_input);
        // The ID card field is looked up under R.id.pwd_input.
        idCardInput = (ClearEditText) findViewById(R.id.pwd_input);
        mobileInput = (ClearEditText) findViewById(R.id.mobile_input);
        confirmButton = (Button) findViewById(R.id.confirm_btn);

        headView.setTitle("找回交易密码", true, true);
        headView.setOnRightButtonClickListener(new ForgetPayPwdRightClickListener());

        confirmButton.setOnClickListener(this);

        loadingDialog = new LoadingHelper(this);
    }

    @Override
    public void initListener() {
        userInfo = UserSession.getInstance().getHjlcUser();
        permissionRequester = new PermissionRequester();
        // Binds the phone-call permission handler to the number string and registers it on the
        // requester, so a granted request can go on to the call.
        callPhonePermission = new CallPhonePermission(
            this, permissionRequester, getResources().getString(R.string.hjlc_phone_number));
        permissionRequester.setPhoneCallback(callPhonePermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the requester can tell the registered CallPhonePermission the
        // outcome.
        permissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void initOnClick(View v) {
        switch (v.getId()) {
            // Only the confirm button is routed here; other ids are ignored.
            case R.id.confirm_btn:
                //验证输入框
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        final String name = nameInput.getText().toString().trim();
        final String idCard = idCardInput.getText().toString().trim();
        final String mobile = mobileInput.getText().toString().trim();

        // Checks run in this order and stop at the first failure with a toast: empty fields, ID
        // card format, then mobile format.
        if (name.isEmpty() || idCard.isEmpty() || mobile.isEmpty()) {
            ToastUtils.show(this, getString(R.string.validate_input_null));
            return;
        }

        if (!Validator.isIdCard(idCard)) {
            ToastUtils.show(this, "请输入正确的身份证号码");
            return;
        }

        if (!Validator.isMobile(mobile)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return;
        }

        // A session id of -1 stops the submit without any message.
        if (userInfo.getId() == -1) {
            return;
        }

        submitResetRequest(String.valueOf(userInfo.getId()), mobile, idCard, name, userInfo.getToken());
    }

    private void submitResetRequest(String userId, String mobile, String idCard, String name, String token) {
        // TreeMap keeps the keys sorted (idCard, mobile, realName, token, userId). The sign is
        // computed over those five entries before it is added, so it never covers itself.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("mobile", mobile);
        params.put("idCard", idCard);
        params.put("realName", name);
        params.put("token", token);
        params.put("sign", Md5Signer.sign(params));
        payService.checkFindPayPassword(params).enqueue(
            new ResponseCallback<String>() {
                @Override
                public void onSuccess(PlatformBaseResponse<String> object) {
                    // Any data other than "true", including empty, leaves the user on this screen
                    // with no message.
                    if (!TextUtils.isEmpty(object.data) && object.data.equals("true")) {
                        Intent intent = new Intent(ForgetPayPwdActivity.this, ResetPayPwdActivity.class);
                        startActivity(intent);
                        // Finishing here means Back from the reset screen skips this form.
                        finish();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    ToastUtils.show(ForgetPayPwdActivity.this, getString(R.string.network_connect_exception_tip));
                }

                @Override
                public void onFailure(int result, PlatformBaseResponse<String> object) {
                    // A failure with an empty message shows nothing.
                    if (!StringUtils.isEmpty(object.msg))
                        ToastUtils.show(ForgetPayPwdActivity.this, object.msg);
                }
            }
        );
    }

    /**
     * Handler for the header's right button; the permission outcome arrives later in
     * onRequestPermissionsResult.
     */
    class ForgetPayPwdRightClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // 申请电话权限
            permissionRequester.requestPhonePermission(ForgetPayPwdActivity.this);
        }
    }
}
