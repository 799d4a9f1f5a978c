/*
 * First step of password recovery. It shows an image captcha from the shared CaptchaManager, and
 * the send button checks the mobile number and the typed captcha before it asks the activity to
 * show StepTwoForgetPwdFragment for that number. The typed code is compared with whatever
 * CaptchaManager.getCode returns at the moment of the tap. A fresh image is drawn when the view is
 * created, when the image is tapped, after a wrong entry and after a correct one.
 */
package com.platform.jhj.module.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhj.base.AppBaseFragment;
import com.platform.jhj.base.utils.CaptchaManager;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.module.login.databinding.FragmentStepOneForgetPwdBinding;

/**
 * 忘记登录密码第一步：手机号 + 图形验证码，通过后进入第二步发送短信验证码
 */
public class StepOneForgetPwdFragment extends AppBaseFragment implements View.OnClickListener {

    private FragmentStepOneForgetPwdBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_one_forget_pwd, container, false);
        binding.verifyCodeButton.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        binding.verifyCodeButton.setOnClickListener(this);
        binding.sendCodeButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginContentActivity) getActivity()).setToolbarTitle("找回登录密码");
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and an identity comparison with the bound views picks
        // the action.
        if (v == binding.verifyCodeButton) {
            binding.verifyCodeButton.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        } else if (v == binding.sendCodeButton) {
            next();
        }
    }

    private void next() {
        String mobile = binding.nameInput.getText().toString().trim();
        String code = binding.codeInput.getText().toString().trim();
        // Trimmed values are checked, so input that is only spaces counts as empty.
        if (mobile.isEmpty() || code.isEmpty()) {
            ToastUtils.show(getActivity(), getString(R.string.validate_input_null));
            return;
        }
        if (!Validator.isMobile(mobile)) {
            ToastUtils.show(getActivity(), "请输入正确的手机号码");
            return;
        }
        // The comparison ignores case, so "ab3D" matches "AB3d"; a wrong entry also redraws the
        // image, which limits each captcha image to one try.
        if (!code.equalsIgnoreCase(CaptchaManager.getInstance().getCode())) {
            ToastUtils.show(getActivity(), getString(R.string.validate_verify_wrong));
            binding.verifyCodeButton.setImageBitmap(CaptchaManager.getInstance().createBitmap());
            return;
        }
        // 用过的图形验证码作废
        binding.verifyCodeButton.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        // The code field is emptied so that returning to this step shows a blank field beside the
        // newly drawn image.
        binding.codeInput.setText("");
        ((LoginContentActivity) getActivity()).showFragment(StepTwoForgetPwdFragment.newInstance(mobile));
    }
}
