/*
 * Settings menu for a signed-in user. It binds click handlers to the rows of the data-bound layout
 * and routes them to the password screens, the gesture-password screen, an update check, cache
 * clearing and logout. Cache clearing and logout each use a ConfirmDialog that is created on first
 * tap and reused afterwards, and the real action runs in the dialog's confirm listener. Logout, or
 * a result code of 100 from a started screen, closes this activity with a result for its own
 * caller.
 */
package com.platform.jhj.featrue.setting;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.platform.jhj.R;
import com.platform.jhj.activity.dialog.ConfirmDialog;
import com.platform.jhj.base.AppBaseCompatActivity;
import com.platform.jhj.base.utils.CacheUtils;
import com.platform.jhj.databinding.ActivityMoreBinding;
import com.platform.jhj.featrue.gesture.GesturePwdActivity;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.module.push.AppPushManager;
import com.platform.jhj.view.widget.LoadingHelper;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends AppBaseCompatActivity implements View.OnClickListener {
    private ActivityMoreBinding binding;
    
    /**
     * Guards the update check so that only the first tap on the update row runs it; nothing in
     * this class sets it back to false.
     */
    private boolean updateChecking;

    /**
     * 退出提示框
     */
    private ConfirmDialog logoutDialog;
    /**
     * 清除缓存提示框
     */
    private ConfirmDialog clearCacheDialog;

    private LoadingHelper loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (ActivityMoreBinding) binding;
        this.binding.headView.setTitle("设置", true, false);
        this.binding.logoutBtn.setOnClickListener(this);
        this.binding.payPwdRl.setOnClickListener(this);
        this.binding.gesturePwdRl.setOnClickListener(this);
        this.binding.checkUpdateRl.setOnClickListener(this);
        this.binding.modifyLoginPwdRl.setOnClickListener(this);
        this.binding.itemClearHis.setOnClickListener(this);

        // The update row shows the app version label on its right side.
        this.binding.checkUpdateRl.setRightTitle(getString(R.string.version_label, "2.8.3.6"));

        loadingDialog = new LoadingHelper(this);
        
        //计算缓存大小
        try {
            // Reading the cache size can throw. A failure is only logged and leaves the row's
            // right title as it was.
            String cacheSize = CacheUtils.getCacheSize(getApplicationContext());
            this.binding.itemClearHis.setRightTitle(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //支付密码
            case R.id.pay_pwd_rl:
                // Started for result with request code 1 so that onActivityResult can see the
                // screen's result code.
                startActivityForResult(new Intent(this, PayPwdActivity.class), 1);
                break;
            //修改登录密码
            case R.id.modify_login_pwd_rl:
                startActivity(new Intent(this, LoginPwdActivity.class));
                break;
            //手势密码设置
            case R.id.gesture_pwd_rl:
                startActivity(new Intent(SettingActivity.this, GesturePwdActivity.class));
                break;
            //版本更新
            case R.id.check_update_rl:
                this.checkUpdate();
                break;
            //清除缓存
            case R.id.item_clear_his:
                // The dialog and its listener are built once; later taps only reset the content
                // and show it again.
                if (clearCacheDialog == null) {
                    clearCacheDialog = new ConfirmDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCacheDialog.getDialog().dismiss();
                            CacheUtils.clearCache(getApplicationContext());
                            // After clearing, the size label is blanked rather than recomputed.
                            binding.itemClearHis.setRightTitle("");
                        }
                    });
                }
                clearCacheDialog.setContent("你确定需要清除缓存吗?");
                clearCacheDialog.getDialog().show();
                break;
            //退出登录
            case R.id.logout_btn:
                //弹出提示框
                if (logoutDialog == null) {
                    logoutDialog = new ConfirmDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //退出登录
                            logoutDialog.getDialog().dismiss();
                            //解绑推送
                            AppPushManager.getInstance().unbindAlias(
                                    SettingActivity.this, String.valueOf(UserSession.getInstance().getUser().getUid()));

                            // The session is cleared only after the push alias has been unbound
                            // using the current user's uid.
                            UserSession.getInstance().clear();
                            // RESULT_OK tells the caller that the user logged out.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
                logoutDialog.setContent("是否退出登录");
                logoutDialog.getDialog().show();
                break;
            default:
                break;
        }
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        if (!updateChecking) {
            updateChecking = true;
            // The library performs the check; this method only stops repeated calls.
            Beta.checkUpgrade(true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 100 from any screen started here is passed up unchanged and closes this
        // screen as well. The request code is not checked.
        if(resultCode == 100){
            setResult(100);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
