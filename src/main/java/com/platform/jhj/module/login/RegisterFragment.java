/*
 * Builds the registration form from a data-binding layout and connects two actions: the SMS button
 * inside the code field and the register button. The SMS button checks the typed mobile number
 * before it asks the activity's login service for a register-type code. register reads and trims
 * all four fields, checks them in a fixed order, stops with a toast at the first failure, and then
 * passes the request to the login service. Its StepCallback calls the activity's onLoginSuccess
 * when done. The fragment must be hosted by a LoginContentActivity, because onCreateView, onResume
 * and register all cast getActivity() to that type.
 */
package com.platform.jhj.module.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhj.base.AppBaseFragment;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.module.login.components.LoginSmsCodeComponentView;
import com.platform.jhj.module.login.databinding.FragmentRegisterBinding;
import com.platform.jhj.view.widget.LoadingHelper;

/**
 * 注册：手机号、短信验证码、登录密码及确认，须勾选注册协议
 */
public class RegisterFragment extends AppBaseFragment {

    private FragmentRegisterBinding binding;
    private LoadingHelper loadingHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        binding.nameInput.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The password variation only takes effect together with TYPE_CLASS_TEXT, so the two flags
        // are ORed to mask the typed characters.
        binding.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.pwdConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.codeInput.bindSmsService(((LoginContentActivity) getActivity()).getLoginService(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is read when the button is tapped, not during setup, so the
                // latest input is used; an invalid number returns here and no code is requested.
                String mobile = binding.nameInput.getInputViewText().trim();
                if (!Validator.isMobile(mobile)) {
                    ToastUtils.show(getActivity(), "请输入正确的手机号码");
                    return;
                }
                ((LoginSmsCodeComponentView) v).requestSmsCode(LoginService.SMS_TYPE_REGISTER, mobile);
            }
        });
        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        // Each new view gets its own LoadingHelper, which register hands to the StepCallback.
        loadingHelper = new LoadingHelper(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The title is set here rather than in onCreateView, so it is set again every time this
        // fragment resumes.
        super.onResume();
        ((LoginContentActivity) getActivity()).setToolbarTitle("注册");
    }

    private void register() {
        String mobile = binding.nameInput.getInputViewText().trim();
        String code = binding.codeInput.getInputViewText().trim();
        String password = binding.pwdInput.getInputViewText().trim();
        String passwordConfirm = binding.pwdConfirmInput.getInputViewText().trim();
        // Trimming comes first, so a field holding only spaces counts as empty and gets the
        // generic message.
        if (mobile.isEmpty() || code.isEmpty() || password.isEmpty() || passwordConfirm.isEmpty()) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_null));
            return;
        }
        if (!Validator.isMobile(mobile)) {
            ToastUtils.show(getActivity(), "请输入正确的手机号码");
            return;
        }
        // The match is checked before the password rules, so "abc123" against "abc124" reports a
        // mismatch even if both values would also fail the rules; both sides are trimmed, so " pw"
        // equals "pw".
        if (!password.equals(passwordConfirm)) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_twice_pwd_not_equeal));
            return;
        }
        if (!Validator.isValidPassword(mobile, password)) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_pwd_validate_tip));
            return;
        }
        // The agreement box is checked last, so its message only appears once every field has
        // passed.
        if (!binding.checkBox.isChecked()) {
            ToastUtils.show(getActivity(), "请阅读并同意用户注册协议");
            return;
        }
        ((LoginContentActivity) getActivity()).getLoginService().register(mobile, code, password, new LoginContentActivity.StepCallback(this, loadingHelper, "注册成功") {
            @Override
            protected void onDone(LoginContentActivity activity) {
                activity.onLoginSuccess();
            }
        });
    }
}
