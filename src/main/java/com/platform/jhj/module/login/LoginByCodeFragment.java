/*
 * Screen for logging in with a phone number and SMS code inside LoginContentActivity, using the
 * activity's LoginService. The code button first checks the number with Validator.isMobile, and
 * only then has the button request an SMS of type SMS_TYPE_LOGIN. The login button requires both
 * fields to be non-empty and the number to be valid, then calls loginByCode with
 * PlatformApplication.channel as the mac argument. A StepCallback shows the loading dialog while
 * the request runs and, on success, calls onLoginSuccess, which returns RESULT_OK and closes the
 * activity.
 */
package com.platform.jhj.module.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhj.PlatformApplication;
import com.platform.jhj.base.AppBaseFragment;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.module.login.databinding.FragmentLoginByCodeBinding;
import com.platform.jhj.view.widget.LoadingHelper;

/**
 * 手机号 + 短信验证码登录
 */
public class LoginByCodeFragment extends AppBaseFragment implements View.OnClickListener {

    private FragmentLoginByCodeBinding binding;
    private LoadingHelper loadingHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_by_code, container, false);
        // The cast means this fragment only works when hosted in LoginContentActivity. The button
        // receives the same LoginService instance the activity holds.
        binding.verifyCodeButton.setLoginService(((LoginContentActivity) getActivity()).getLoginService());
        binding.verifyCodeButton.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.registerTv.setOnClickListener(this);
        loadingHelper = new LoadingHelper(getActivity());
        return binding.getRoot();
    }

    /**
     * Resets the title on every resume, so returning here from the back stack restores it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LoginContentActivity) getActivity()).setToolbarTitle("验证码登录");
    }

    @Override
    public void onClick(View v) {
        if (v == binding.verifyCodeButton) {
            String mobile = binding.nameInput.getText().toString().trim();
            if (!Validator.isMobile(mobile)) {
                ToastUtils.show(getActivity(), "请输入正确的手机号码");
                return;
            }
            binding.verifyCodeButton.requestSmsCode(LoginService.SMS_TYPE_LOGIN, mobile);
        } else if (v == binding.loginBtn) {
            login();
        } else if (v == binding.registerTv) {
            ((LoginContentActivity) getActivity()).showFragment(LoginContentActivity.TYPE_REGISTER);
        }
    }

    private void login() {
        String mobile = binding.nameInput.getText().toString().trim();
        String code = binding.pwdInput.getText().toString().trim();
        // Input is trimmed, so whitespace-only fields count as empty. The code's format is not
        // checked here.
        if (mobile.isEmpty() || code.isEmpty()) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_null));
            return;
        }
        if (!Validator.isMobile(mobile)) {
            ToastUtils.show(getActivity(), "请输入正确的手机号码");
            return;
        }
        ((LoginContentActivity) getActivity()).getLoginService().loginByCode(mobile, code, PlatformApplication.channel, new LoginContentActivity.StepCallback(this, loadingHelper, null) {
            @Override
            protected void onDone(LoginContentActivity activity) {
                // Runs only while the fragment is still added, as StepCallback checks;
                // onLoginSuccess sets RESULT_OK and finishes the activity.
                activity.onLoginSuccess();
            }
        });
    }
}
