/*
 * Hosts the login screens in one content frame and lets them share one LoginService. initData
 * creates the service and, unless the FragmentManager has already restored a fragment, shows the
 * page chosen by the typeExtra intent extra. showFragment then replaces the page and pushes it
 * onto the back stack. The toolbar's back button calls onBackPressed, so it returns to the
 * previous page before leaving the activity. Fragments call back in to set the title, return to
 * password login, or finish with RESULT_OK. StepCallback gives every page the same loading-dialog
 * and toast handling for LoginService results.
 */
package com.platform.jhj.module.login;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.platform.jhj.base.AppBaseCompatActivity;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.view.widget.LoadingHelper;
import com.platform.jhj.module.login.databinding.ActivityLoginBinding;

/**
 * 登录容器页：按 typeExtra 显示密码登录、验证码登录、注册或忘记密码，页面间切换可返回。
 * 登录/注册成功后 setResult(RESULT_OK) 并关闭。
 */
public class LoginContentActivity extends AppBaseCompatActivity {

    /**
     * Intent extra key. A missing or unknown value falls back to password login through
     * createFragment's default.
     */
    public static final String typeExtra = "login_type";

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_LOGIN_BY_CODE = 2;
    public static final int TYPE_REGISTER = 3;
    public static final int TYPE_FORGET_PWD = 4;

    private ActivityLoginBinding binding;
    private LoginService loginService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initBinding(ViewDataBinding viewDataBinding) {
        binding = (ActivityLoginBinding) viewDataBinding;
        binding.toolbar.setNavigationIcon(R.drawable.view_head_btn_back_bg_selector);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // initData reads binding.contentFrame, so initBinding must have run before it.
        loginService = new LoginService();
        // 重建时 FragmentManager 已恢复页面
        if (getSupportFragmentManager().findFragmentById(binding.contentFrame.getId()) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.contentFrame.getId(), createFragment(getIntent().getIntExtra(typeExtra, TYPE_LOGIN)))
                    .commit();
        }
    }

    /**
     * For example, 2 gives LoginByCodeFragment, 4 gives StepOneForgetPwdFragment, and 1 or any
     * unlisted value gives LoginFragment.
     */
    private static Fragment createFragment(int type) {
        switch (type) {
            case TYPE_LOGIN_BY_CODE:
                return new LoginByCodeFragment();
            case TYPE_REGISTER:
                return new RegisterFragment();
            case TYPE_FORGET_PWD:
                return new StepOneForgetPwdFragment();
            default:
                return new LoginFragment();
        }
    }

    /**
     * 切换到指定类型的页面，返回键回到当前页
     */
    public void showFragment(int type) {
        showFragment(createFragment(type));
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.contentFrame.getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 找回密码完成后回到密码登录页
     */
    public void backToLogin() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every back-stack entry synchronously, so the check below sees the root fragment the
        // activity started with.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The root is not a LoginFragment when the activity was started with another type, for
        // example TYPE_FORGET_PWD. It is then replaced without a back-stack entry, so pressing
        // back leaves the activity.
        if (!(fragmentManager.findFragmentById(binding.contentFrame.getId()) instanceof LoginFragment)) {
            fragmentManager.beginTransaction()
                    .replace(binding.contentFrame.getId(), new LoginFragment())
                    .commit();
        }
    }

    public void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    public LoginService getLoginService() {
        return loginService;
    }

    /**
     * 登录或注册成功：结果交回启动方
     */
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 各页提交的回调：关闭加载框；页面仍在时，成功提示 doneTip（可为 null）后 onDone，失败提示原因
     */
    public abstract static class StepCallback implements LoginService.LoginCallback {
        private final Fragment fragment;
        private final LoadingHelper loadingHelper;
        private final String doneTip;

        public StepCallback(Fragment fragment, LoadingHelper loadingHelper, String doneTip) {
            this.fragment = fragment;
            this.loadingHelper = loadingHelper;
            this.doneTip = doneTip;
            // Constructing the callback shows the dialog, so it must be created exactly when the
            // request starts. Every outcome below dismisses it.
            loadingHelper.getDialog().show();
        }

        protected abstract void onDone(LoginContentActivity activity);

        @Override
        public void onSuccess() {
            loadingHelper.getDialog().dismiss();
            // Once the user has left the page, the fragment is no longer added and its activity
            // may be gone. The tip and onDone are then skipped, but the dialog is still dismissed.
            if (fragment.isAdded()) {
                if (doneTip != null) {
                    ToastUtils.show(fragment.getActivity(), doneTip);
                }
                onDone((LoginContentActivity) fragment.getActivity());
            }
        }

        @Override
        public void onFailure(String cause) {
            loadingHelper.getDialog().dismiss();
            if (fragment.isAdded()) {
                ToastUtils.show(fragment.getActivity(), cause);
            }
        }
    }
}
