/*
 * Lets a signed-in user change the login password by typing the old password, the new one twice
 * and the code from an image captcha. initView routes the eye buttons, the captcha image and the
 * confirm button to initOnClick, which dispatches by view id. initData fetches the API proxies and
 * the session user, and links the header's right button to a phone-call permission flow.
 * modifyLoginPwd checks the input in a fixed order and only then sends MD5 hashes of both
 * passwords with uid, token and a signature. Each show/hide toggle keeps its own boolean in step
 * with the input's transformation method.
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
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhi.api.service.LoginApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.activity.permission.CallPhonePermission;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.CaptchaManager;
import com.platform.jhj.base.utils.SignUtil;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.HashMap;
import java.util.Map;

public class ReSetLoginPwdActivity extends BaseActivity {

    private HeadView headView;
    private ClearEditText oldPwdInput;
    private ClearEditText newPwdInput;
    private ImageButton oldPwdEye;
    private ImageButton newPwdEye;
    private ClearEditText newPwdConfirmInput;
    private ImageButton newPwdConfirmEye;
    private ClearEditText codeInput;
    private ImageButton verifyCodeBtn;
    private Button confirmBtn;
    // true while the matching input still masks its text
    private boolean oldPwdHidden = true;
    private boolean newPwdHidden = true;
    private boolean newPwdConfirmHidden = true;


    /**
     * Session user taken from DataCenter in initData; its uid and token identify the account in
     * the modify request.
     */
    private User user;
    private LoadingHelper loadingHelper;
    private PermissionRequester permissionRequester;
    /**
     * Built with the customer-service number string and registered as the requester's phone
     * callback, so a grant on the permission request leads to this object.
     */
    private CallPhonePermission callPhonePermission;

    private HuijialicaiApi accountApi;
    private LoginApi loginApi;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_reset_login_pwd);
    }

    @Override
    public void initView() {
        headView = (HeadView) findViewById(R.id.head_view);
        oldPwdInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.or_pwd_input);
        oldPwdEye = (ImageButton) findViewById(R.id.or_pwd_eye);
        newPwdInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.new_pwd_input);
        newPwdEye = (ImageButton) findViewById(R.id.new_pwd_eye);
        newPwdConfirmInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.new_pwd_confirm_input);
        newPwdConfirmEye = (ImageButton) findViewById(R.id.new_pwd_confirm_eye);
        codeInput = (com.platform.jhj.view.ClearEditText) findViewById(R.id.code_input);
        verifyCodeBtn = (ImageButton) findViewById(R.id.verify_code_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        headView.setTitle("修改密码", true, true);
        headView.setOnRightButtonClickListener(new ServiceClickListener());

        // A captcha image is drawn as soon as the view exists; both this image and the code
        // checked in modifyLoginPwd come from the CaptchaManager singleton.
        verifyCodeBtn.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        oldPwdEye.setOnClickListener(this);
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

        permissionRequester = new PermissionRequester();
        callPhonePermission = new CallPhonePermission(this, permissionRequester, this.getResources().getString(R.string.fragment_my_custom_service_mobile));
        // Without this link, requestPhonePermission from the header button and the result
        // forwarded in onRequestPermissionsResult would have no phone callback to reach.
        permissionRequester.setPhoneCallback(callPhonePermission);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the requester so the phone-call flow started from the header
        // button can go on after the system dialog closes.
        permissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void initOnClick(View v) {
        switch (v.getId()) {
            case R.id.or_pwd_eye:
                toggleOldPwd();
                break;
            case R.id.new_pwd_eye:
                toggleNewPwd();
                break;
            case R.id.new_pwd_confirm_eye:
                toggleNewPwdConfirm();
                break;
            case R.id.confirm_btn:
                modifyLoginPwd();
                break;
            case R.id.verify_code_btn:
                // Tapping the captcha image replaces it with a fresh one from the same manager.
                verifyCodeBtn.setImageBitmap(CaptchaManager.getInstance().createBitmap());
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure, each with its own toast: empty fields, then mismatch, then
     * captcha, then password rule. Inputs are trimmed, so " abc123" and "abc123" count as equal.
     * Example: new "abc123" and confirm "abc124" shows the mismatch toast and the captcha is never
     * checked.
     */
    private void modifyLoginPwd() {
        String or_pwd = oldPwdInput.getText().toString().trim();
        String new_pwd = newPwdInput.getText().toString().trim();
        String new_pwd_confirm = newPwdConfirmInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (or_pwd.isEmpty() || new_pwd.isEmpty() || new_pwd_confirm.isEmpty() || code.isEmpty()) {
            ToastUtils.show(ReSetLoginPwdActivity.this, "输入框不能为空");
        } else {
            if (new_pwd.equals(new_pwd_confirm) == false) {
                ToastUtils.show(ReSetLoginPwdActivity.this, "两次输入新密码不一致");
            } else {
                // The compare ignores case, so typing "ab3d" passes for a captcha code "AB3D".
                if (code.equalsIgnoreCase(CaptchaManager.getInstance().getCode()) == false) {
                    ToastUtils.show(ReSetLoginPwdActivity.this, getString(R.string.validate_verify_wrong));
                } else {
					// The rule is checked against the mobile number read from DataCenter at this
					// moment; on failure the confirm field also gets an inline error.
					if (!Validator.isValidPassword(DataCenter.getInstance().getUser().getMobile(), new_pwd_confirm)){
						ToastUtils.show(ReSetLoginPwdActivity.this, "请输入正确的密码格式!");
						newPwdConfirmInput.setError(getString(R.string.validate_input_pwd_validate_tip));
					} else {
						Map<String, Object> map = new HashMap<>();
						map.put("uid", user.getUid());
						// Both passwords leave the device only as MD5 hex strings.
						map.put("newLoginPwd", Md5Signer.md5Hex(new_pwd));
						map.put("oldLoginPwd", Md5Signer.md5Hex(or_pwd));
						map.put("token", user.getToken());
						// The signature is computed over the four entries already in the map and
						// then stored under "sign", so it has to stay the last entry added; a key
						// put after this line would not be covered.
						map.put("sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));

						loginApi.modifyPassword(map).enqueue(new ResponseCallback<String>() {
							@Override
							public void onSuccess(PlatformBaseResponse<String> response) {
								// Only a data value of exactly "true" counts as success; it saves
								// the new plain password in preferences and closes the screen. Any
								// other data leaves the screen open with no message.
								if (!TextUtils.isEmpty(response.data) && response.data.equals("true")) {
									ToastUtils.show(ReSetLoginPwdActivity.this, "修改成功!");
									PrefsManager.getInstance().saveLoginPassword(new_pwd);
									finish();
								}
							}

							@Override
							public void onFailure(int statusCode, PlatformBaseResponse<String> response) {
								// Server-side rejections show the message the server sent back.
								ToastUtils.show(ReSetLoginPwdActivity.this, response.msg);
							}

							@Override
							public void onError(Throwable error) {
								ToastUtils.show(ReSetLoginPwdActivity.this, getString(R.string.network_connect_exception_tip));
							}
						});
					}
                }
            }
        }
    }

    /**
     * When hidden, the text is shown by switching to HideReturnsTransformationMethod and the eye
     * is marked selected; the flag flips afterwards, so the next tap does the reverse.
     */
    private void toggleOldPwd() {
        if (oldPwdHidden) {
            oldPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            oldPwdEye.setSelected(true);
        } else {
            oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPwdEye.setSelected(false);
        }
        oldPwdHidden = !oldPwdHidden;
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

    /**
     * The header's right button asks for the phone-call permission through the shared requester.
     */
    class ServiceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            permissionRequester.requestPhonePermission(ReSetLoginPwdActivity.this);
        }
    }
}
