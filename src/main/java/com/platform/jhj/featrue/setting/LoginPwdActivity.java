/*
 * Shows the login-password menu with one row to set a password and one to change it. The set row
 * is hidden when the user record says a password exists. It is also hidden when
 * SetLoginPwdActivity returns RESULT_OK for request 104, without reloading the user.
 */
package com.platform.jhj.featrue.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.bean.DataCenter;

public class LoginPwdActivity extends BaseActivity {
    private HeadView headView;
    private RelativeLayout setPwdRow;
    private RelativeLayout modifyPwdRow;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_pwd);
    }

    @Override
    public void initData() {
        headView = (HeadView) findViewById(R.id.head_view);
        setPwdRow = (RelativeLayout) findViewById(R.id.set_pwd_rl);
        modifyPwdRow = (RelativeLayout) findViewById(R.id.modify_pwd_rl);

        headView.setTitle("登录密码", true, false);

        setPwdRow.setOnClickListener(this);
        modifyPwdRow.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        User user = DataCenter.getInstance().getUser();
        // The constant is on the left, so a null flag keeps the row visible, as does any value
        // other than "true".
        if ("true".equals(user.getExistPassord())) {
            setPwdRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void initOnClick(View v) {
        switch (v.getId()) {
            case R.id.set_pwd_rl:
                Intent setPwdIntent = new Intent(LoginPwdActivity.this, SetLoginPwdActivity.class);
                // 104 is the request code that onActivityResult checks before hiding this row.
                startActivityForResult(setPwdIntent, 104);
                break;
            case R.id.modify_pwd_rl:
                Intent modifyIntent = new Intent(LoginPwdActivity.this, ReSetLoginPwdActivity.class);
                // Started without a result, so changing the password does not alter this menu.
                startActivity(modifyIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (104 == requestCode && RESULT_OK == resultCode) {
            setPwdRow.setVisibility(View.GONE);
        }
    }
}
