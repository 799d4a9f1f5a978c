/*
 * Shows a fixed withdrawal-success message; the back arrow is hidden, so the confirm button is the
 * only on-screen exit and it simply finishes this activity.
 */
package com.platform.jhj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.R;

/**
 * 描述： 提现成功
 */
public class WithDrawCashSuccessedActivity extends BaseActivity {

    private ImageView backView;
    private TextView titleView;
    private TextView reasonView;
    private Button confirmButton;

    @Override
    public void initView() {
        setContentView(R.layout.activity_successed);
    }

    @Override
    public void initData() {
        backView = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title_name);
        reasonView = (TextView) findViewById(R.id.reason);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    public void initListener() {
        backView.setVisibility(View.GONE);
        titleView.setText("提现成功");
        reasonView.setText("账户余额提现成功");
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initOnClick(View currentClick) {
        switch (currentClick.getId()) {
            case R.id.confirm_btn:
                // The withdrawal form finished itself before opening this screen, so finishing
                // returns to whatever preceded that form.
                this.finish();
                break;
        }
    }
}
