/*
 * Shows the signed-in user's referral summary: level badge, name, masked mobile, invite count,
 * pending reward and balance. Each row opens its own detail screen. initView sets the layout and
 * creates the API service, and initData, which needs that layout, finds the views and wires the
 * clicks. initListener then reads the user from UserSession and binds it. A user id of -1 shows
 * zeros; any other id, when a network is available, has getAgentBaseInfo fill the three figures
 * asynchronously.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.AgentBaseInfo;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.NetworkState;
import com.platform.jhj.view.widget.LoadingHelper;

/**
 * 推荐有奖活动页面
 */
public class PlayRecommendActivity extends BaseActivity {
	private ImageView vipLevelIcon;
	private ImageView vipLevelBgView;
	private TextView  realNameView;
	private TextView  mobileView;

	private RelativeLayout inviteLayout;     //邀请好友
	private RelativeLayout myInvitesLayout;  //我邀请的好友
	private RelativeLayout rewardLayout;     //我的奖励
	private RelativeLayout balancesLayout;   //我的结余(进账)

	private TextView myInvitesValue;    //我邀请的人数
	private TextView rewardValue;    //我的奖励数值
	private TextView balancesValue;  //我的结余(进账)

	private HuijialicaiApi   agentService;
	private HeadView         headView;
	private LoadingHelper    tipDialog;
	private int              pageSize          = 10;
	private int              pageIndex         = 1;
	/**
	 * Two days in milliseconds: 2*24*60*60*1000 = 172,800,000, which fits in an int, so the int
	 * arithmetic does not overflow.
	 */
	private long             rewardPeriodMillis = 2 * 24 * 60 * 60 * 1000;
	private HjlcUserInfo userInfo;

	@Override
	public void initView() {
		setContentView( R.layout.activity_play_recommend );
		// Created here so that loadAgentInfo, reached later through initListener and bindUserInfo,
		// has a service to call.
		agentService = ServiceLocator.getInstance().create( HuijialicaiApi.class );
	}

	@Override
	public void initData() {
		headView = findViewById( R.id.head_view );
		vipLevelIcon = findViewById( R.id.vip_level );
		vipLevelBgView = findViewById( R.id.vip_level_bg );

		realNameView = findViewById( R.id.user_real_name );
		mobileView = findViewById( R.id.user_mobile );

		inviteLayout = findViewById( R.id.invite_friends_layout );
		myInvitesLayout = findViewById( R.id.my_invites_layout );
		myInvitesValue = findViewById( R.id.my_invites_value );
		rewardLayout = findViewById( R.id.my_reward_layout );
		balancesLayout = findViewById( R.id.my_balances_layout );
		rewardValue = findViewById( R.id.reward_value );
		balancesValue = findViewById( R.id.balances_value );

		//初始化顶部内容
		headView.setTitle( "推荐有奖", true, false );

		// Each of the five views uses this activity as its click listener; initOnClick below
		// switches on the clicked view's id.
		vipLevelBgView.setOnClickListener( this );
		inviteLayout.setOnClickListener( this );
		myInvitesLayout.setOnClickListener( this );
		rewardLayout.setOnClickListener( this );

		balancesLayout.setOnClickListener( this );

		tipDialog = new LoadingHelper( this );
	}

	@Override
	public void initListener() {
		//显示基本信息
		userInfo = UserSession.getInstance().getHjlcUser();

		bindUserInfo();
	}

	@Override
	public void initOnClick( View v ) {
		// Every target screen slides in from the right, and ids not listed here are ignored.
		switch ( v.getId() ) {
			case R.id.vip_level_bg:
				startActivity( new Intent( this, VipLvActivity.class ) );
				overridePendingTransition( R.anim.slide_right_in, R.anim.slide_left_out );
				break;
			case R.id.invite_friends_layout:
				Navigator.startInviteFriends( this );
				overridePendingTransition( R.anim.slide_right_in, R.anim.slide_left_out );
				break;
			case R.id.my_invites_layout:     //我邀请的好友
				startActivity( new Intent( this, MyInvitationDetailsActivity.class ) );
				overridePendingTransition( R.anim.slide_right_in, R.anim.slide_left_out );
				break;
			case R.id.my_reward_layout:     //我的奖励
				startActivity( new Intent( this, AgentRewardsActivity.class ) );
				overridePendingTransition( R.anim.slide_right_in, R.anim.slide_left_out );
				break;
			case R.id.my_balances_layout:     //我的结余(进账)
				startActivity( new Intent( this, BalancesActivity.class ) );
				overridePendingTransition( R.anim.slide_right_in, R.anim.slide_left_out );
				break;
		}
	}

	private void bindUserInfo() {
		// Id -1 takes the else branch and shows zero values without sending any request.
		if ( userInfo.getId() != -1 ) {
			String userLevel = userInfo.getLevel();
			// Levels "0" to "6" choose the matching badge. Any other value, null included, leaves
			// the icon unchanged, because the constant is on the left of equals.
			if ( "0".equals( userLevel ) ) {
				vipLevelIcon.setImageResource( R.drawable.v0 );
			} else if ( "1".equals( userLevel ) ) {
				vipLevelIcon.setImageResource( R.drawable.v1 );
			} else if ( "2".equals( userLevel ) ) {
				vipLevelIcon.setImageResource( R.drawable.v2 );
			} else if ( "3".equals( userLevel ) ) {
				vipLevelIcon.setImageResource( R.drawable.v3 );
			} else if ( "4".equals( userLevel ) ) {
				vipLevelIcon.setImageResource( R.drawable.v4 );
			} else if ( "5".equals( userLevel ) ) {
				vipLevelIcon.setImageResource( R.drawable.v5 );
			} else if ( "6".equals( userLevel ) ) {
				vipLevelIcon.setImageResource( R.drawable.v6 );
			}

			realNameView.setText( userInfo.getRealityName() );
			mobileView.setText( Validator.maskMobile( userInfo.getMobile() ) );

			// With no network, the three figures keep whatever they already show, and nothing in
			// this class retries later.
			if ( NetworkState.isNetworkReady( this ) ) {
				//加载服务
				loadAgentInfo();
			}
		} else {
			vipLevelIcon.setImageResource( R.drawable.v0 );
			realNameView.setText( "" );
			mobileView.setText( "" );

			myInvitesValue.setText( "0人" );
			rewardValue.setText( "0.00元" );
			balancesValue.setText( "0.00元" );
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 加载推荐信息
	 */
	private void loadAgentInfo() {
		// The token and id come from the same user object. The callback fills the views only on a
		// success that carries data; failures and errors leave them as they are.
		agentService.getAgentBaseInfo( userInfo.getToken(), userInfo.getId() ).enqueue( new ResponseCallback<AgentBaseInfo>() {
			@Override
			public void onSuccess( PlatformBaseResponse<AgentBaseInfo> result ) {
				if ( result.data != null ) {
					// Amounts pass through MoneyFormatter and get the 元 suffix, and the invite
					// count gets 人, matching the zero texts in bindUserInfo.
					rewardValue.setText( MoneyFormatter.format( result.data.getUnfinishedReward() ) + "元" );
					balancesValue.setText( MoneyFormatter.format( result.data.getBalances() ) + "元" );

					myInvitesValue.setText( result.data.inviteCount + "人" );
				}
			}

			@Override
			public void onError( Throwable t ) {
			}

			@Override
			public void onFailure( int code, PlatformBaseResponse<AgentBaseInfo> errorResponse ) {
			}
		} );
	}
}
