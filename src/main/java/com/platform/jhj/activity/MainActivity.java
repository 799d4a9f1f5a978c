/*
 * Main screen: a bottom navigation bar switches between tab fragments, and the screen also shows
 * ad popups, splash dialogs and EventBus-driven navigation. initBinding registers with EventBus
 * and builds the tabs, from PlatformApplication.menuList when present or else a fixed set of four.
 * initData refreshes the HJLC user in UserSession and creates adService, which initListener then
 * uses to request the popup ad and splash screens, so initData has to run first. The EventBus
 * subscribers react to login, pending message deep links and splash labels. Back must be pressed
 * twice within two seconds to exit, and onDestroy undoes the EventBus and lifecycle registration.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.jhj.ADBannerInfo;
import com.platform.jhi.api.bean.platform.jhj.MenuIndex;
import com.platform.jhi.api.bean.platform.jhj.SplashScreenBean;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.R;
import com.platform.jhj.activity.model.Label;
import com.platform.jhj.activity.fragment.GuaranteeFragment;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.AppBaseCompatActivity;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.anim.Direction;
import com.platform.jhj.base.anim.StaggerAnimator;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.fragment.FragmentProvider;
import com.platform.jhj.base.fragment.FragmentSwitcher;
import com.platform.jhj.base.utils.ImageLoader;
import com.platform.jhj.base.utils.Logger;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.components.GestureLockManager;
import com.platform.jhj.databinding.ActivityMainBinding;
import com.platform.jhj.featrue.discovery.NewDiscoveryFragment;
import com.platform.jhj.featrue.home.NewHomeFragment;
import com.platform.jhj.featrue.msg.MsgPlaceholder;
import com.platform.jhj.featrue.profile.MyFragment;
import com.platform.jhj.module.login.LoginEvent;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.module.push.AppPushManager;
import com.platform.jhj.module.push.PushIntentService;
import com.platform.jhj.util.NetworkState;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.util.WebUtil;
import com.platform.jhj.view.widget.SplashDialog;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppBaseCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Switches fragments in R.id.activity_main_content; select(n) picks position n of the
     * fragments list.
     */
    private FragmentSwitcher pagerAdapter;
    /**
     * Tab order is the order fragments are added in setupTabs or setupDefaultTabs; TabPagerSource
     * reads this same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private HomeApi adService;
    /**
     * Starts at 0, so the first Back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private long lastBackPressedTime = 0L;
    /**
     * Stays null when menuList has no "Index" entry; refreshHomeFragment checks for that.
     */
    private NewHomeFragment homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Data Binding Library.
     */
    @Override
    public void initBinding(ViewDataBinding dataBinding) {
        ((PlatformApplication) getApplicationContext()).registerLifecycle();
        // Matched by the unregister in onDestroy. It must come before any sticky events are
        // delivered to the subscribers below.
        EventBus.getDefault().register(this);
        binding = (ActivityMainBinding) dataBinding;
        initNavigation();
    }

    @Override
    public void initData() {
        /******刷新用户信息********/
        refreshUserInfo();
        adService = ServiceLocator.getInstance().create(HomeApi.class);
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    public void initListener() {

        // When started with FROM_TYPE "FROM_GESTURE_VERIFY", the activity finishes and stops the
        // process before any ad requests.
        String extra = getIntent().getStringExtra("FROM_TYPE");
        if (extra != null && "FROM_GESTURE_VERIFY".equals(extra)) {
            finish();
            System.exit(0);
        }
        // The same uid, channel code and user type go to both the popup and splash requests.
        User user = DataCenter.getInstance().getUser();
        adService.getPopup(String.valueOf(user.getUid()), user.getChannelCode(), user.getUserType()).enqueue(new BaseV2ResponseCallback<ADBannerInfo>() {
            @Override
            public void onSuccess(BaseResponseV2<ADBannerInfo> bean) {
                // The popup shows only when saveAdId returns true for this ad's id; failures and
                // errors show nothing.
                if(PrefsManager.getInstance().saveAdId(bean.body.content.id)) {
                    showPopupAd(bean);
                }
            }

            @Override
            public void onFailure(int status, BaseResponseV2<ADBannerInfo> bean) {

            }

            @Override
            public void onError(Throwable t) {

            }
        });

        adService.getSplashScreens(String.valueOf(user.getUid()), user.getChannelCode(), user.getUserType()).enqueue(new BaseV2ResponseCallback<List<SplashScreenBean>>() {
            @Override
            public void onSuccess(BaseResponseV2<List<SplashScreenBean>> splashResponse) {
                // Only the first splash entry is used. An empty list or a failed request falls
                // back to the default splash.
                if(splashResponse.body.content.size() > 0){
                    String imageUrl = splashResponse.body.content.get(0).imageUrl;
                    SplashDialog.show(MainActivity.this, imageUrl, splashResponse.body.content.get(0).url);
                }else {
                    SplashDialog.showDefault(MainActivity.this);
                }

            }

            @Override
            public void onFailure(int status, BaseResponseV2<List<SplashScreenBean>> bean) {
                SplashDialog.showDefault(MainActivity.this);
            }
        });
    }

    private void setupTabs() {
        // Menu items are filled by position i, so menuList entry i sets the icon and title of
        // bottom bar item i. A fragment is added only for the codes "Index", "Find", "Security"
        // and "Mine", in menu order. An entry with another code adds no fragment, which moves
        // later fragments to lower positions.
        if (null != PlatformApplication.menuList) {
            // A null tint list keeps the bitmaps' own colors instead of tinting them.
            binding.bottomBar.setItemIconTintList(null);

            for (int i = 0; i < PlatformApplication.menuList.size(); i++) {
                MenuIndex menuIndex = PlatformApplication.menuList.get(i);
                MenuItem menuItem = binding.bottomBar.getMenu().getItem(i);
                menuItem.setIcon(menuIndex.getSelectedBitmap(getResources()));
                menuItem.setTitle(menuIndex.name);
                if ("Index".equals(menuIndex.code)) {
                    homeFragment = NewHomeFragment.newInstance(new Bundle());
                    fragments.add(homeFragment);
                }
                if ("Find".equals(menuIndex.code)) {
                    fragments.add(NewDiscoveryFragment.newInstance("NewDiscoveryFragment"));
                }
                if ("Security".equals(menuIndex.code)) {
                    fragments.add(new GuaranteeFragment());
                }
                if ("Mine".equals(menuIndex.code)) {
                    fragments.add(new MyFragment());
                }
            }
            pagerAdapter = new FragmentSwitcher(getSupportFragmentManager(), new TabPagerSource(getSupportFragmentManager(), fragments), R.id.activity_main_content);
        } else {
            setupDefaultTabs();
        }
        // Both branches create pagerAdapter first, so position 0 (the first fragment added) is
        // always shown at start.
        pagerAdapter.select(0);
    }

    private void setupDefaultTabs() {
        homeFragment = NewHomeFragment.newInstance(new Bundle());
        fragments.add(homeFragment);
        fragments.add(NewDiscoveryFragment.newInstance("NewDiscoveryFragment"));
        fragments.add(new GuaranteeFragment());
        fragments.add(new MyFragment());
        pagerAdapter = new FragmentSwitcher(getSupportFragmentManager(), new TabPagerSource(getSupportFragmentManager(), fragments), R.id.activity_main_content);
    }

    /***************************************
     * 初始化主界面（主要包括底部导航栏）
     *******************************************/
    public void initNavigation() {
        setStatusBarMode(true);
        setupTabs();
        binding.bottomBar.setIconSize(20.0F, 20.0F);
        binding.bottomBar.enableAnimation(false);
        binding.bottomBar.enableShiftingMode(false);
        // Returns true, which marks the tapped item as selected even when the "my" tab opens login
        // instead of switching.
        binding.bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                onNavigationTabSelected(item.getItemId(), item);
                return true;
            }
        });

        // When ApiConfig.enabled is false, a tag with a fixed version text is shown.
        if (!ApiConfig.enabled) {
            TextView tvTag = (TextView) findViewById(R.id.test_tag);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(String.format("v%s", "2.8.3.6"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in initBinding, so a destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
        ((PlatformApplication) getApplicationContext()).unregisterLifecycle();
    }

    @Override
    public boolean shouldTrackPage() {
        return false;
    }

    private void onNavigationTabSelected(int resId, MenuItem item) {
        switch (resId) {
            case R.id.action_home:
                AnalyticsEvent.onEvent(this, "100027");
                pagerAdapter.select(0);
                break;
            case R.id.action_discovery:
                AnalyticsEvent.onEvent(this, "100028");
                pagerAdapter.select(1);
                break;
            case R.id.action_guarantee:
                AnalyticsEvent.onEvent(this, "100029");
                pagerAdapter.select(2);
                break;
            case R.id.action_my:
                AnalyticsEvent.onEvent(this, "100030");
                // When not logged in, login is started with request 103 and the tab content stays
                // as it was; onActivityResult then selects the home tab for any result.
                if (!DataCenter.getInstance().isLogin(this)) {
                    Navigator.startLoginForResult(this, 103);
                } else {
                    pagerAdapter.select(3);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t=50000 ms shows the toast and stores 50000. A press at 51500
        // differs by 1500, which is not over 2000, so the app exits. A press at 53000 differs by
        // 3000 and only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //与上次点击返回键时刻作差
            if ((System.currentTimeMillis() - lastBackPressedTime) > 2000) {
                //大于2000ms则认为是误操作，使用Toast进行提示
                ToastUtils.show(this, "再按一次退出");
                //并记录下本次点击“返回键”的时刻，以便下次进行判断
                lastBackPressedTime = System.currentTimeMillis();
            } else {
                //小于2000ms则认为是用户确实希望退出程序
                if (GestureLockManager.isGestureDisabled()) {
                    // The session is cleared on exit only when gesture lock is disabled.
                    UserSession.getInstance().clear();
                }
                // 退出APP将标签设置成false
                PlatformApplication.isAppRunning = false;
                ((PlatformApplication) getApplicationContext()).unregisterLifecycle();
                finish();
            }
            // Both branches use up the key, so the superclass never closes the activity on Back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void selectHomeTab(){
        // Sets the highlighted item and also shows position 0, so the bar and the content stay in
        // step.
        binding.bottomBar.setSelectedItemId(R.id.action_home);
        pagerAdapter.select(0);
    }

    public class TabPagerSource implements FragmentProvider {

        /**
         * Stores the given list in the activity field, so both refer to one list; the
         * fragmentManager argument is not kept.
         */
        public TabPagerSource(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            MainActivity.this.fragments = fragments;
        }

        @Override
        public Fragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public String getTag(int position) {
            // Tags "tab0", "tab1" and so on name the fragments by position.
            return "tab" + position;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 刷新用户数据
     */
    private void refreshUserInfo() {
        // Only a non-empty mobile number triggers the fetch. On success the HJLC user is saved to
        // UserSession, where HjlcWebActivity reads it.
        String userName = UserSession.getInstance().getUser().getMobile();
        if (userName != null && !userName.equals("")) {
            LoginService.fetchHjlcUserInfo(new ResponseCallback<HjlcUserInfo>() {
                @Override
                public void onSuccess(PlatformBaseResponse<HjlcUserInfo> bean) {
                    UserSession.getInstance().saveHjlcUser(bean.data);
                }

                @Override
                public void onFailure(int status, PlatformBaseResponse<HjlcUserInfo> bean) {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }

    }
    /**
     * 监听登录回调
     *
     * @param loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginState(LoginEvent loginEvent) {
        if (loginEvent.code == 200) {
            // Only code 200 runs these steps; other login codes are ignored.
            GestureLockManager.verifyGestureLogin(this);
            //上传用户信息和开启推送
            User user = UserSession.getInstance().getUser();
            if (user != null && DataCenter.getInstance().isLogin()) {
                //注册推送
                AppPushManager.getInstance().register(this, PushIntentService.class);
                //绑定信息
                AppPushManager.getInstance().bindAlias(this, String.valueOf(user.getUid()));
                //上传个推标签
                String orgId = String.valueOf(user.getPlatformOrgId());
                // Push tag is orgId and user type joined with "_", for example orgId 12 and type 3
                // give "12_3"; orgId is also passed on its own.
                String tag = orgId + "_" + user.getUserType();
                AppPushManager.getInstance().setTags(this, tag, orgId);
            }
            // A pending deep link opens after login; this handler does not clear it.
            if (!StringUtils.isEmpty(PlatformApplication.deepLinkUrl)) {
                Navigator.startWeb(this, PlatformApplication.deepLinkUrl, "2");
            }
        }
    }

    /**
     * Sticky: the event is delivered on register as well as when posted. It is removed only after
     * the deep link opens, so while logged out it stays pending and sends the user to login again
     * on each delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventSmsInfo(MsgPlaceholder placeholder) {
        if (!DataCenter.getInstance().isLogin()) {
            Navigator.startLogin(this);
        } else if (!StringUtils.isEmpty(PlatformApplication.deepLinkUrl)) {
            Navigator.startWeb(this, PlatformApplication.deepLinkUrl, "2");
            EventBus.getDefault().removeStickyEvent(placeholder);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventShowSplashAD(Label label) {
        // While PlatformApplication.isActive is false, the label stays sticky and is handled on a
        // later delivery.
        if(PlatformApplication.isActive) {
            Navigator.startWeb(this, WebUtil.appendSignature(this, label.text),"");
            EventBus.getDefault().removeStickyEvent(label);
        }
    }



    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        Logger.debug("=====onNewIntent======");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, so the badge count follows network and login changes
        // made elsewhere.
        refreshHomeFragment();
    }

    public void refreshHomeFragment() {
        // With network and login the home fragment loads its badge count; otherwise the count is
        // cleared.
        if(NetworkState.isNetworkReady(this) && DataCenter.getInstance().isLogin(this)){
            if(null != homeFragment){
                homeFragment.loadBadgeCount();
            }
        }else{
            if (null != homeFragment) {
                homeFragment.clearBadgeCount();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the login request from the "my" tab; home is selected whatever the result.
        if (103 == requestCode){
            selectHomeTab();
        }
    }

    private void showPopupAd(final BaseResponseV2<ADBannerInfo> bean) {
        final View popupView = getLayoutInflater().inflate(R.layout.main_popup_adview, null);
        // Added over the whole content area; addContentView puts it under android.R.id.content,
        // which is why the click handlers remove it from that view.
        addContentView(popupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        StaggerAnimator.from((ViewGroup) popupView).duration(500).stagger(100).startDelay(200).direction(Direction.FORWARD).animation(this, R.anim.fadeup).start();

        // 显示图片
        ImageLoader.load(MainActivity.this, (ImageView) popupView.findViewById(R.id.main_popup_adimg), bean.body.content.getImage(), 3);

        popupView.findViewById(R.id.main_popup_close_adimg).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 隐藏弹框
            ViewGroup rootView = (ViewGroup)MainActivity.this.getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.removeView(popupView);
            }
        });
        // With no target URL the image gets no click handler and only the close button removes the
        // popup.
        if (StringUtils.isEmpty(bean.body.content.url)) {
            return;
        }
        // Tapping the image opens the ad URL with its memo and also removes the popup.
        popupView.findViewById(R.id.main_popup_adimg).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 跳转网页
            WebUtil.openWebActivity(MainActivity.this, bean.body.content.url, bean.body.content.memo);
            // 隐藏弹框
            ViewGroup rootView = (ViewGroup)MainActivity.this.getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.removeView(popupView);
            }
        });

    }
}
