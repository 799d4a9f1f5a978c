/*
 * Password login screen inside LoginContentActivity. It prefills the number from LoginManager, and
 * its links push the code-login, forgot-password or register page onto the activity's back stack.
 * Login trims both fields, requires them to be non-empty and the number to pass
 * Validator.isMobile. It then calls loginWithPassword on the activity's LoginService, with
 * PlatformApplication.channel as the mac argument. The password's format is not checked here; the
 * service hashes it before sending. On success, StepCallback's onDone calls onLoginSuccess.
 */
package com.platform.jhj.module.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhj.PlatformApplication;
import com.platform.jhj.base.AppBaseFragment;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.module.login.databinding.FragmentLoginBinding;
import com.platform.jhj.view.widget.LoadingHelper;

/**
 * 手机号 + 登录密码登录
 */
public class LoginFragment extends AppBaseFragment implements View.OnClickListener {

    private FragmentLoginBinding binding;
    private LoadingHelper loadingHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        // Input types are set in code on the custom input views: a phone keypad for the number and
        // masked text for the password.
        binding.nameInput.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // 上次登录的账号
        binding.nameInput.setInputViewText(LoginManager.getInstance().getAccount());
        binding.loginBtn.setOnClickListener(this);
        binding.codeLoginTv.setOnClickListener(this);
        binding.forgetPwdTv.setOnClickListener(this);
        binding.registerTv.setOnClickListener(this);
        loadingHelper = new LoadingHelper(getActivity());
        return binding.getRoot();
    }

    /**
     * Resets the title on every resume, so returning from a pushed page restores it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LoginContentActivity) getActivity()).setToolbarTitle("登录");
    }

    @Override
    public void onClick(View v) {
        // Each link calls showFragment, which adds a back-stack entry, so pressing back returns to
        // this page.
        LoginContentActivity activity = (LoginContentActivity) getActivity();
        if (v == binding.loginBtn) {
            login();
        } else if (v == binding.codeLoginTv) {
            activity.showFragment(LoginContentActivity.TYPE_LOGIN_BY_CODE);
        } else if (v == binding.forgetPwdTv) {
            activity.showFragment(LoginContentActivity.TYPE_FORGET_PWD);
        } else if (v == binding.registerTv) {
            activity.showFragment(LoginContentActivity.TYPE_REGISTER);
        }
    }

    private void login() {
        String mobile = binding.nameInput.getInputViewText().trim();
        String password = binding.pwdInput.getInputViewText().trim();
        // Whitespace-only input counts as empty after trim; for example, "  " shows the
        // validate_input_null message.
        if (mobile.isEmpty() || password.isEmpty()) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_null));
            return;
        }
        if (!Validator.isMobile(mobile)) {
            ToastUtils.show(getActivity(), "请输入正确的手机号码");
            return;
        }
        ((LoginContentActivity) getActivity()).getLoginService().loginWithPassword(mobile, password, PlatformApplication.channel, new LoginContentActivity.StepCallback(this, loadingHelper, null) {
            @Override
            protected void onDone(LoginContentActivity activity) {
                activity.onLoginSuccess();
            }
        });
    }
}
