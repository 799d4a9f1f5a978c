/*
 * Shows the 我的奖励 page with one confirm button, which opens the invite-friends flow through
 * Navigator and finishes this activity.
 */
package com.platform.jhj.activity;

import android.view.View;
import android.widget.Button;

import com.platform.jhj.R;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.activity.view.HeadView;

/**
 * 我的奖励（未邀请）
 */
public class RewardUnInviteActivity extends BaseActivity {
	private HeadView headView;
	private Button   confirmButton;

	@Override
	public void initView() {
		setContentView( R.layout.activity_reward_uninvite );
	}

	@Override
	public void initData() {
		headView = findViewById( R.id.head_view );
		confirmButton = findViewById( R.id.confirm_btn );

		//初始化顶部内容
		headView.setTitle( "我的奖励", true, false );

		confirmButton.setOnClickListener( this );
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initOnClick( View v ) {
		// No id check is needed, because the confirm button is the only view wired to this
		// listener.
		Navigator.startInviteFriends( this );
		finish();
		overridePendingTransition( R.anim.slide_right_in, R.anim.slide_left_out );
	}
}
