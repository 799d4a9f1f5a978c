/*
 * Shows a settlement-success screen with the back arrow hidden, so the confirm button, which
 * finishes the activity, is the on-screen way out.
 */
package com.platform.jhj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.R;

/**
 * 结算成功
 */
public class SettleRewardSuccessActivity extends BaseActivity {

	private ImageView backButton;
	private TextView  titleView;
	private TextView  reasonView;
	private TextView  reasonTipView;
	private Button    confirmButton;

	@Override
	public void initView() {
		setContentView( R.layout.activity_successed );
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
		//初始化顶部内容
		backButton.setVisibility( View.GONE );
		titleView.setText( "结算成功" );

		reasonView.setText( "奖励佣金结算成功" );
		confirmButton.setOnClickListener( this );
	}

	@Override
	public void initOnClick( View v ) {
		// Only confirm_btn is handled, and it finishes back to the caller.
		switch ( v.getId() ) {
			case R.id.confirm_btn:
				finish();
				break;
		}
	}
}
