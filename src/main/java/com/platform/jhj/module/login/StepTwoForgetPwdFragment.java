/*
 * Second step of password recovery. It receives the mobile number through the arguments that
 * newInstance sets, shows it masked, and requests a find-login-password SMS code once per fragment
 * instance when the view is first built. It also handles resending, toggling password visibility
 * and submitting the reset. smsRequested lives on the instance, so a rebuilt view does not send
 * again, and onCreate sets it from savedInstanceState, so a fragment recreated after state loss
 * does not send again either. resetPassword validates the three fields in the same order as
 * registration and calls findPassword, whose StepCallback returns to login through backToLogin.
 */
package com.platform.jhj.module.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhj.base.AppBaseFragment;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.module.login.components.LoginSmsCodeComponentView;
import com.platform.jhj.module.login.databinding.FragmentStepTwoForgetPwdBinding;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.LoadingHelper;

/**
 * 忘记登录密码第二步：进入即发送短信验证码（60秒后可重发），输入验证码和新密码后重置
 */
public class StepTwoForgetPwdFragment extends AppBaseFragment implements View.OnClickListener {

    /**
     * The same key is used by newInstance to store the value and by onCreate to read it back.
     */
    private static final String ARG_MOBILE = "mobile";

    private FragmentStepTwoForgetPwdBinding binding;
    private LoadingHelper loadingHelper;
    private String mobile;
    /**
     * Becomes true before the first request is made and is never reset, which gives at most one
     * automatic request per instance.
     */
    private boolean smsRequested;

    /**
     * The number travels in the arguments Bundle because the framework restores a fragment's
     * arguments when it recreates the fragment, whereas a constructor parameter would be lost.
     */
    public static StepTwoForgetPwdFragment newInstance(String mobile) {
        StepTwoForgetPwdFragment fragment = new StepTwoForgetPwdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only set when the fragment was made through newInstance; any other
        // construction leaves it null and this line throws.
        mobile = getArguments().getString(ARG_MOBILE);
        // 重建时不重复发送
        smsRequested = savedInstanceState != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_two_forget_pwd, container, false);
        binding.mobileTip.setText("短信验证码已发送至 " + Validator.maskMobile(mobile));
        // The login service must be set on the button before requestSmsCode, which is called a few
        // lines below.
        smsButton().setLoginService(((LoginContentActivity) getActivity()).getLoginService());
        binding.msgButton.setOnClickListener(this);
        binding.pwdEye.setOnClickListener(this);
        binding.pwdConfirmEye.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        loadingHelper = new LoadingHelper(getActivity());
        // On a first creation, the flag is raised and the request sent in the same step; when the
        // view is rebuilt from the back stack, the flag is already true and nothing is sent.
        if (!smsRequested) {
            smsRequested = true;
            smsButton().requestSmsCode(LoginService.SMS_TYPE_FIND_LOGIN_PWD, mobile);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginContentActivity) getActivity()).setToolbarTitle("重置登录密码");
    }

    /**
     * msgButton is cast, so the layout must declare a LoginSmsCodeComponentView there, or this
     * throws ClassCastException.
     */
    private LoginSmsCodeComponentView smsButton() {
        return (LoginSmsCodeComponentView) binding.msgButton;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.msgButton) {
            // Resending uses the same request as the automatic send; whether a tap is accepted is
            // left to the component.
            smsButton().requestSmsCode(LoginService.SMS_TYPE_FIND_LOGIN_PWD, mobile);
        } else if (v == binding.pwdEye) {
            togglePassword(binding.pwdInput, v);
        } else if (v == binding.pwdConfirmEye) {
            togglePassword(binding.pwdConfirmInput, v);
        } else if (v == binding.confirmButton) {
            resetPassword();
        }
    }

    /**
     * 眼睛按钮选中时明文显示
     */
    private void togglePassword(ClearEditText input, View eye) {
        // The eye view's selected state is the only record of the current mode, so each tap flips
        // both the display and that state together.
        if (!eye.isSelected()) {
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eye.setSelected(true);
        } else {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eye.setSelected(false);
        }
    }

    private void resetPassword() {
        // The SMS code is only checked for emptiness here; its correctness is left to the
        // findPassword request.
        String code = binding.msgInput.getText().toString().trim();
        String password = binding.pwdInput.getText().toString().trim();
        String passwordConfirm = binding.pwdConfirmInput.getText().toString().trim();
        if (code.isEmpty() || password.isEmpty() || passwordConfirm.isEmpty()) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_null));
            return;
        }
        if (!password.equals(passwordConfirm)) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_twice_pwd_not_equeal));
            return;
        }
        // The mobile number comes from the arguments, not from a field, so the rules are checked
        // against the number that received the code.
        if (!Validator.isValidPassword(mobile, password)) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_pwd_validate_tip));
            return;
        }
        ((LoginContentActivity) getActivity()).getLoginService().findPassword(mobile, code, password, new LoginContentActivity.StepCallback(this, loadingHelper, "密码重置成功，请重新登录") {
            @Override
            protected void onDone(LoginContentActivity activity) {
                activity.backToLogin();
            }
        });
    }
}
