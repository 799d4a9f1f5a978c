/*
 * Runs the launch sequence: a splash dialog, a permission request, loading the home menu and its
 * icons, then one navigation to the guide, main or gesture-verify screen. A splash message or a
 * finish with isOut leads to requestAppPermissions. PermissMe reports back through the
 * PermissionCallback methods, and a grant or a permanent denial fetches the menu. The menu goes
 * into PlatformApplication.menuList with its icon bitmaps, and navigateOnLaunch runs once every
 * icon load ends or the request fails.
 */
package com.platform.jhj.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.jhj.MenuIndex;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.R;
import com.platform.jhj.activity.model.Label;
import com.platform.jhj.base.analytics.AnalyticsPage;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.permission.perm.PermissMe;
import com.platform.jhj.base.utils.Logger;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.components.GestureLockManager;
import com.platform.jhj.featrue.gesture.GestureVerifyActivity;
import com.platform.jhj.module.push.PushIntentService;
import com.platform.jhj.module.push.AppPushManager;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.widget.SplashDialog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SplashActivity extends AppCompatActivity implements PermissMe.PermissionCallback {
	public final String className     = getClass().getSimpleName();
	/**
	 * Several paths reach navigateOnLaunch; for example, both splash callbacks can request
	 * permissions, and each grant fetches the menu. This flag lets only the first call register
	 * push and start an activity.
	 */
	private boolean     hasNavigated  = false;       //标记是否完成第一次跳转;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		PlatformApplication.isAppRunning = true;

		//隐藏标题栏
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );

		SplashDialog.show( this, 3, true, new SplashDialog.SplashCallback() {
			@Override
			public void onMessage( String msg ) {
				onSplashResult( msg );
			}

			@Override
			public void onFinish( boolean isOut ) {
				if ( isOut ) {
					//申请权限
					requestAppPermissions();
				}
			}
		} );
	}

	/**
	 * 处理开屏页返回的消息
	 */
	private void onSplashResult( String msg ) {
		// An empty message does nothing here, so the launch then depends on onFinish with isOut. A
		// non-empty one is posted sticky, so a subscriber registered later still receives the
		// Label.
		if ( !StringUtils.isEmpty( msg ) ) {
			PlatformApplication.isActive = true;

			org.greenrobot.eventbus.EventBus.getDefault().postSticky( new Label( msg ) );

			//申请权限
			requestAppPermissions();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsPage.onPageStart( className );
		AnalyticsPage.onResume( this );
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsPage.onPageEnd( className );
		AnalyticsPage.onPause( this );
	}

	/**
	 * 请求所有权限
	 */
	private void requestAppPermissions() {
		// All five permissions are requested together, and the result arrives in one of the three
		// callbacks below.
		String[] permissions = {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION
		};

		PermissMe.with( this ).permissions( permissions ).listener( this ).request();
	}

	private void navigateOnLaunch() {
		if ( !hasNavigated ) {
			hasNavigated = true;

			AppPushManager.getInstance().register( this, PushIntentService.class );

			// A true result from saveVersion with this string sends the user to GuideActivity;
			// otherwise the login state decides.
			if ( PrefsManager.getInstance().saveVersion( "2.8.3.6" ) ) {
				startActivity( new Intent( this, GuideActivity.class ) );
				finish();
			} else {
				//判断登陆与进入首页
				navigateToMainOrLogin();
			}
		}
	}

	/**
	 * 跳转到首页或手势验证页面
	 */
	private void navigateToMainOrLogin() {
		// A user who is not logged in still goes to MainActivity. CLEAR_TOP removes any activities
		// above an existing MainActivity instance.
		if ( !DataCenter.getInstance().isLogin( this ) ) {//没登陆
			Intent intent = new Intent( this, MainActivity.class );
			intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			startActivity( intent );
			finish();
		} else {
			navigateAfterLogin();
		}
	}

	/**
	 * 已经登录
	 */
	private void navigateAfterLogin() {
		// The isLogin check repeats the caller's, so the gesture screen opens only when gestures
		// are enabled and the user is logged in. Otherwise MainActivity opens, as in
		// navigateToMainOrLogin.
		if ( !GestureLockManager.isGestureDisabled() && DataCenter.getInstance().isLogin( this ) ) {
			startActivity( new Intent( this, GestureVerifyActivity.class ) );
			finish();
		} else {
			Intent intent = new Intent( this, MainActivity.class );
			intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			startActivity( intent );
			finish();
		}
	}

	@Override
	public void onPermissionsGranted() {
		Logger.debug( "========onSplashViewDismiss===========" );
		ServiceLocator.getInstance().create( HomeApi.class ).getMenu().enqueue( new BaseV2ResponseCallback<List<MenuIndex>>() {
			@Override
			public void onSuccess( BaseResponseV2<List<MenuIndex>> menuList ) {
				// Navigation waits until every item's icons are in; with an empty menu list it runs
				// at once, and with a null content (no menu) at once too, main then using its
				// default tabs.
				PlatformApplication.menuList = menuList.body.content;
				if ( PlatformApplication.menuList == null ) {
					navigateOnLaunch();
					return;
				}
				// One count per menu item; for example, 4 items need 4 countDown calls before the
				// waiting thread continues.
				final CountDownLatch latch = new CountDownLatch( PlatformApplication.menuList.size() );
				for ( final MenuIndex menuIndex : PlatformApplication.menuList ) {
					// Picasso's get() blocks, so each item loads its two icons on its own thread.
					// countDown sits in finally, so an item whose load throws still releases the
					// latch and is left without its bitmaps.
					new Thread( new Runnable() {
						@Override
						public void run() {
							try {
								Bitmap selectBitmap = Picasso.with( SplashActivity.this ).load( menuIndex.selectedIcon ).get();
								Bitmap unSelectBitmap = Picasso.with( SplashActivity.this ).load( menuIndex.unselectedIcon ).get();
								menuIndex.setSelectedIconBitmap( selectBitmap );
								menuIndex.setUnselectedIconBitmap( unSelectBitmap );
							} catch ( IOException e ) {
								Logger.debug( "=======>" + e.getMessage() );
							} finally {
								latch.countDown();
							}
						}
					} ).start();
				}
				// Waits off the main thread, then returns through runOnUiThread, because
				// navigation starts activities and finishes this one. An interrupt still leads to
				// navigation.
				new Thread( new Runnable() {
					@Override
					public void run() {
						try {
							latch.await();
						} catch ( InterruptedException e ) {
							Logger.debug( "=======>" + e.getMessage() );
						}
						runOnUiThread( new Runnable() {
							@Override
							public void run() {
								navigateOnLaunch();
							}
						} );
					}
				} ).start();
			}

			@Override
			public void onFailure( int errorCode, BaseResponseV2<List<MenuIndex>> menuList ) {
				// Failures and errors skip the menu and navigate at once, leaving
				// PlatformApplication.menuList as it was.
				navigateOnLaunch();
			}

			@Override
			public void onError( Throwable e ) {
				navigateOnLaunch();
			}
		} );
	}


	@Override
	public void onPermissionsDenied( String[] permissions, boolean[] shouldShowRequestPermissionRationale ) {
		ToastUtils.show( getApplicationContext(), getResources().getString( R.string.default_permission_denied_msg ) );
		// The same denied set is requested again after the toast, so the launch waits here until
		// it is granted or denied for good.
		requestPermissions( permissions );
	}

	/**
	 * Permanent denial can't be asked again, so the launch goes on without those permissions,
	 * as after a grant.
	 */
	@Override
	public void onPermissionsDeniedForever( String[] permissions, boolean[] shouldShowRequestPermissionRationale ) {
		onPermissionsGranted();
	}

	private void requestPermissions( String[] permissions ) {
		PermissMe.with( this ).permissions( permissions ).listener( this ).request();
	}
}
