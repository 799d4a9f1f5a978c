/*
 * Shows the withdrawal failure screen with the reason passed in the "failed_reason" extra, and
 * lets the user go back to the withdrawal form or jump to the balances screen.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.R;

/**
 * 描述：提现失败
 */
public class WithDrawCashFailedActivity extends BaseActivity {

    private ImageView backView;
    private TextView titleView;
    private TextView reasonView, reasonTipView;
    private Button confirmButton;

    @Override
    public void initView() {
        setContentView(R.layout.activity_failed);
    }

    @Override
    public void initData() {
        backView = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title_name);
        reasonView = (TextView) findViewById(R.id.reason);
        reasonTipView = (TextView) findViewById(R.id.reason_tip);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    public void initListener() {
        // A missing extra yields null, which string concatenation shows as the text "null" after
        // the label.
        String failReason = getIntent().getStringExtra("failed_reason");

        backView.setVisibility(View.VISIBLE);
        titleView.setText("提现失败");
        reasonView.setText("失败原因：" + failReason);
        reasonTipView.setText("您的账户余额提现失败，点击确定返回账户余额页面。");
        backView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initOnClick(View currentClick) {
        switch (currentClick.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.confirm_btn:
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                // BalancesActivity in the task, so this screen and the withdrawal form close along
                // with it.
                Intent intent = new Intent(this, BalancesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
