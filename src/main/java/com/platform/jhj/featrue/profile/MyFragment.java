/*
 * Drives the profile tab. It fills a data-bound layout with the masked mobile number, a coupon
 * count, three data items fed by one service, a set of menu rows and several web entries. It also
 * switches the header and promo card between agent and non-agent users. onCreateView must run
 * first, because it creates the binding and services that every other method uses. onLazyLoad does
 * the first full refresh, and onResume and onHiddenChanged repeat it through refreshIfVisible
 * whenever the tab is shown again. Account data is read from the DataCenter singleton at each
 * refresh and each click, not kept in fields.
 */
package com.platform.jhj.featrue.profile;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.R;
import com.platform.jhj.account.AccountItemMenuHelper;
import com.platform.jhj.account.AgentPanel;
import com.platform.jhj.account.InsuranceCountItem;
import com.platform.jhj.account.TotalAssetItem;
import com.platform.jhj.account.VehicleInsuranceItem;
import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.AppBaseLazyFragment;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.Validator;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.components.LayoutComponent;
import com.platform.jhj.databinding.MainActivityTabMyBinding;
import com.platform.jhj.featrue.setting.SettingActivity;
import com.platform.jhj.util.SignParams;

public class MyFragment extends AppBaseLazyFragment {

    private MainActivityTabMyBinding binding;
    /**
     * accountService and infoService are two instances created from the same API interface. Both
     * go to AgentPanel, and only infoService feeds the three data items.
     */
    private HuijialicaiApi accountService;
    private HuijialicaiApi infoService;
    private HomeApi rewardService;

    /**
     * Created on the first agent refresh and reused after that, so it stays null for a user who is
     * never an agent; the uses outside the agent branch check for null.
     */
    private AgentPanel headerComponent;
    private LayoutComponent vehicleInsuranceComponent;
    private LayoutComponent totalAssetComponent;
    private LayoutComponent insuranceCountComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached to the container by the
        // fragment framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_activity_tab_my, container, false);
        // The services must exist before initViews, because initComponents passes infoService to
        // the data items.
        accountService = ServiceLocator.getInstance().create(HuijialicaiApi.class);
        infoService = ServiceLocator.getInstance().create(HuijialicaiApi.class);
        rewardService = ServiceLocator.getInstance().create(HomeApi.class);

        setUserVisibleHint(true);
        initViews();

        return binding.getRoot();
    }

    @Override
    public void onLazyLoad() {
        // refreshAll already ends with refreshContent, so the agent/non-agent layout switch runs
        // twice on the first load.
        refreshAll();
        refreshContent();
        binding.quanbaoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startMyCoupons(activity);
            }
        });

        // Shows 0 as a placeholder; the coupon request enqueued by refreshAll replaces it only
        // when it succeeds.
        binding.quanbaoItem.setRightTitle("0");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.includeMyTop.ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFragment.this.getActivity(), SettingActivity.class);
                // Request code 104 is the only one onActivityResult acts on. A RESULT_OK from
                // settings clears the shown mobile number and switches to the home tab.
                startActivityForResult(intent, 104);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        initComponents();
        showMaskedMobile();
    }

    private void setupHeader() {
        // Builds the panel once and refreshes it on every call; the panel reads the root view, so
        // the binding must already be inflated.
        if (headerComponent == null) {
            headerComponent = new AgentPanel(binding.getRoot(), infoService, accountService, rewardService);
        }
        // Sets only the text; the non-agent branch hides this view, and nothing here makes it
        // visible again.
        binding.includeMyTop.tvUserType.setText(getString(R.string.jhj_my_frgment_top_head));
        headerComponent.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void refreshContent() {
        // Agent status counts only while logged in, so a logged-out user always takes the
        // non-agent branch.
        if (isAgentUser()) {
            setupHeader();
            headerComponent.show();
            hidePromoCard();
            setupRewardEntry();
        } else {
            hideEntries();
            showPromoCard();
            binding.includeMyTop.tvUserType.setVisibility(View.GONE);
            // The panel may never have been built if the user was never an agent.
            if (headerComponent != null) {
                headerComponent.hide();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showMaskedMobile() {
        String mobile = DataCenter.getInstance().getUser().getMobile();
        // A number of 6 characters or fewer, or an empty one, leaves the previous text in place.
        // An 11-digit number is masked by Validator.
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
            binding.includeMyTop.tvMobile.setText(Validator.maskMobile(mobile));
        }
    }

    private void setupRewardEntry() {
        binding.myReward.setLineviewVisibility(View.VISIBLE);
        binding.myReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reward page URL carries the user's uid and mobile as query parameters. It is
                // passed to WebActivity with the fixed type value 110, and the activity's context
                // starts it.
                User user = DataCenter.getInstance().getUser();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                String rewardUrl = "https://apps.rewards-host.example/myReward/html/main.html#/my-reward?memberPin=" + user.getUid();
                rewardUrl += "&mobile=" + user.getMobile();
                intent.putExtra("type_hjlc", 110);
                intent.putExtra(ApiPaths.URL_PARAM, rewardUrl);

                activity.startActivity(intent);
            }
        });
    }

    private void hideEntries() {
        // Non-agents lose the reward row and its divider; the agent branch sets only the row's
        // line view and click handler.
        binding.divider.setVisibility(View.GONE);
        binding.myReward.setVisibility(View.GONE);
    }

    private void showPromoCard() {
        binding.myFinancingCampaign.setVisibility(View.VISIBLE);
    }

    private void hidePromoCard() {
        binding.myFinancingCampaign.setVisibility(View.GONE);
    }

    private void initComponents() {
        // All three items share infoService, and refreshIfVisible refreshes them each time the tab
        // is shown.
        vehicleInsuranceComponent = new VehicleInsuranceItem(infoService);
        binding.myCarInsurance.setIComponent(vehicleInsuranceComponent);

        totalAssetComponent = new TotalAssetItem(infoService);
        binding.moivFinance.setIComponent(totalAssetComponent);

        insuranceCountComponent = new InsuranceCountItem(infoService);
        binding.moivInsurance.setIComponent(insuranceCountComponent);

        binding.moivMutualAid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each web entry logs an analytics event first, then opens a URL built from the
                // current mobile. The last argument differs per entry: "-1" here and "4" for the
                // loan row.
                AnalyticsEvent.onEvent(activity, "100044");
                User user = DataCenter.getInstance().getUser();
                Navigator.startWeb(activity, UrlBuilder.getEnterUrl(user.getMobile()), "-1");
            }
        });

        binding.moivLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvent.onEvent(activity, "100045");
                User user = DataCenter.getInstance().getUser();
                Navigator.startWeb(activity, UrlBuilder.getLoginUrl(user.getMobile(), PlatformApplication.channel), "4");
            }
        });

        binding.mybankCardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bank card URL is built from the uid with a time-based signature appended.
                // Request code 105 has no case in onActivityResult, so its result is ignored.
                String userId = String.valueOf(DataCenter.getInstance().getUser().getUid());
                Intent intent = new Intent(MyFragment.this.getActivity(), WebActivity.class);
                intent.putExtra("url", UrlBuilder.getBankCardUrl(userId) + "&sign=" + SignParams.buildTimeSign());
                startActivityForResult(intent, 105);
            }
        });

        // One helper instance is shared by all five menu rows.
        AccountItemMenuHelper menuHelper = new AccountItemMenuHelper();
        binding.myFinancingCampaign.setIComponent(menuHelper);
        binding.moivHelp.setIComponent(menuHelper);
        binding.moivAbout.setIComponent(menuHelper);
        binding.moivCustomService.setIComponent(menuHelper);
        binding.itemFeedback.setIComponent(menuHelper);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings result (104) is handled; other request codes fall through with no
        // action.
        switch (requestCode) {
            case 104:

                if (resultCode == Activity.RESULT_OK) {
                    binding.includeMyTop.tvMobile.setText("");
                    // The cast requires the host to be MainActivity; any other host throws
                    // ClassCastException here.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.selectHomeTab();
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadCouponCount() {
        User user = DataCenter.getInstance().getUser();
        // On success the right title shows the returned count. onFailure is empty, so the previous
        // title (for example the placeholder 0) stays.
        rewardService.getNewCouponCount(String.valueOf(user.getUid())).enqueue(new BaseV2ResponseCallback<Integer>() {
            @Override
            public void onSuccess(BaseResponseV2<Integer> response) {
                binding.quanbaoItem.setRightTitle(String.valueOf(response.body.content));
            }

            @Override
            public void onFailure(int code, BaseResponseV2<Integer> response) {
            }
        });
    }

    private boolean isAgentUser() {
        User user = DataCenter.getInstance().getUser();
        // Both conditions must hold: a logged-in user who is not an agent, or a logged-out one,
        // counts as non-agent.
        return DataCenter.getInstance().isLogin() && user.isAgent();
    }

    private void refreshAll() {
        // Order: mobile text, then the async coupon request, then the layout switch. The coupon
        // count arrives after this method returns.
        showMaskedMobile();
        loadCouponCount();
        refreshContent();
    }

    private void refreshIfVisible() {
        // Skips the refresh while the fragment is not added, is detached or is hidden, so a tab in
        // the background does not reload.
        if (isAdded() && !isDetached() && !isHidden()) {
            refreshAll();

            // These assume initComponents has run, which onCreateView guarantees before the view
            // can resume.
            vehicleInsuranceComponent.refresh();
            totalAssetComponent.refresh();
            insuranceCountComponent.refresh();

            if (headerComponent != null) {
                headerComponent.refresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes shown again and the fragment is attached with an
        // activity; hiding the tab does nothing.
        if (!hidden && isAdded() && isVisible() && activity != null) {
            refreshIfVisible();
            // Each time the tab is shown it sets the tab's status bar colour and light style,
            // because other tabs may have changed them.
            StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.home_base_style_color));
            StatusBarUtils.setLightStatusBar(activity, true);
        }
    }
}
