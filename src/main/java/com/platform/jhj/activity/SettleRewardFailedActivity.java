/*
 * Shows a settlement-failure screen. initData finds the header and text views, and initListener
 * fills them from the intent's failed_reason extra and wires the back and confirm buttons. Either
 * button just finishes the activity.
 */
package com.platform.jhj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.R;

/**
 * 结算失败
 */
public class SettleRewardFailedActivity extends BaseActivity {

	private ImageView backButton;
	private TextView  titleView;
	private TextView  reasonView;
	private TextView  reasonTipView;
	private Button    confirmButton;

	@Override
	public void initView() {
		setContentView( R.layout.activity_failed );
	}

	@Override
	public void initData() {
		backButton = findViewById( R.id.back );
		titleView = findViewById( R.id.title_name );

		reasonView = findViewById( R.id.reason );
		reasonTipView = findViewById( R.id.reason_tip );
		confirmButton = findViewById( R.id.confirm_btn );
	}

	@Override
	public void initListener() {
		// A missing extra gives null, which string concatenation shows as the text "null" after
		// the label.
		String failedReason = getIntent().getStringExtra( "failed_reason" );

		//初始化顶部内容
		backButton.setVisibility( View.VISIBLE );
		titleView.setText( "结算失败" );

		reasonView.setText( "失败原因：" + failedReason );
		reasonTipView.setText( "您的奖励佣金结算失败，点击确定返回我的奖励页面。" );

		backButton.setOnClickListener( this );
		confirmButton.setOnClickListener( this );
	}

	@Override
	public void initOnClick( View v ) {
		// Both ids finish the activity, returning to whichever screen started it.
		switch ( v.getId() ) {
			case R.id.back:
				finish();
				break;
			case R.id.confirm_btn:
				finish();
				break;
		}
	}
}
