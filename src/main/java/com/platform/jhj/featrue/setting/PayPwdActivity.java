/*
 * Menu for the payment password with rows to set, change or recover it, each opening its own
 * screen. Only the set screen is started for a result. Whenever any returned result code is 100,
 * this screen passes 100 on to its own caller and closes.
 */
package com.platform.jhj.featrue.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.activity.view.HeadView;

public class PayPwdActivity extends BaseActivity {
    private HeadView headView;
    private RelativeLayout setPwdRow;
    private RelativeLayout modifyPwdRow;
    private RelativeLayout findBackPwdRow;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pay_pwd);
    }

    @Override
    public void initData() {
        headView = (HeadView) findViewById(R.id.head_view);
        setPwdRow = (RelativeLayout) findViewById(R.id.set_pwd_rl);
        modifyPwdRow = (RelativeLayout) findViewById(R.id.modify_pwd_rl);
        findBackPwdRow = (RelativeLayout) findViewById(R.id.find_back_pwd_rl);

        headView.setTitle("交易密码", true, false);

        setPwdRow.setOnClickListener(this);
        modifyPwdRow.setOnClickListener(this);
        findBackPwdRow.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initOnClick(View v) {
        switch (v.getId()) {
            case R.id.set_pwd_rl:
                Intent setPwdIntent = new Intent(PayPwdActivity.this, SetPayPwdActivity.class);
                // Request code 1 is not checked in onActivityResult; only the result code is.
                startActivityForResult(setPwdIntent, 1);
                break;
            case R.id.modify_pwd_rl:
                Intent modifyIntent = new Intent(PayPwdActivity.this, ModifyPayPwdActivity.class);
                startActivity(modifyIntent);
                break;
            case R.id.find_back_pwd_rl:
                Intent intent = new Intent(PayPwdActivity.this, ForgetPayPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks the result code alone, so a 100 from any child closes this menu. setResult runs
        // before finish so the caller receives 100.
        if (resultCode == 100) {
            setResult(100);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
