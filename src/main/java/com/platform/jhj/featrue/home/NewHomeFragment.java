/*
 * Shows the home page as a pull-to-refresh RecyclerView driven by HomeAdapter. Each refresh runs
 * loadHomeData, which enqueues independent requests for the unread-message badge, banners,
 * navigation grid, marquee and recommend list. Each response fills only its own part of the
 * adapter. Only the recommend-list callbacks end the refresh indicator, so the spinner tracks that
 * request alone. The badge also reloads whenever the fragment is shown again after being hidden,
 * and clearBadgeCount resets it to zero from outside.
 */
package com.platform.jhj.featrue.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.jhj.ADBannerInfo;
import com.platform.jhi.api.bean.platform.jhj.HomeMarqueeADBean;
import com.platform.jhi.api.bean.platform.jhj.Navigation;
import com.platform.jhi.api.bean.platform.jhj.RecommendInfo;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.R;
import com.platform.jhj.base.AppBaseFragment;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.databinding.HomeLayoutBinding;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.view.decoration.ItemDividerDecoration;
import com.platform.jhj.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class NewHomeFragment extends AppBaseFragment {

    private HomeLayoutBinding binding;
    /**
     * Created along with the fragment object, before any view exists.
     */
    private HomeApi api = ServiceLocator.getInstance().create(HomeApi.class);
    /**
     * Null until onViewCreated; both badge methods check it before use.
     */
    private HomeAdapter adapter;

    /**
     * The given bundle becomes the fragment's arguments.
     */
    public static NewHomeFragment newInstance(Bundle bundle) {
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

public void loadBadgeCount() {
	// The badge request is sent only for a logged-in user; otherwise the current badge stays as it
	// is.
	if (DataCenter.getInstance().isLogin(activity)) {
		api.getNewMsgCount().enqueue(new BaseV2ResponseCallback<Integer>() {

			@Override
			public void onSuccess(BaseResponseV2<Integer> response) {
				// The response may arrive before the adapter is built, so the update is skipped
				// while it is null.
				if (adapter != null)
					adapter.setBadgeCount(response.body.content);
			}

			@Override
			public void onFailure(int code, BaseResponseV2<Integer> response) {
			}

			@Override
			public void onError(Throwable error) {
			}
		});
	}
}

    public void clearBadgeCount() {
        if (adapter != null) adapter.setBadgeCount(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible while attached to an activity: it restores
        // the light status bar and refreshes the badge.
        if (!hidden && activity != null) {
            StatusBarUtils.setLightStatusBar(activity, true);
            loadBadgeCount();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is added by the fragment
        // manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.homeLayoutRecyclerView.setLayoutManager(layoutManager);
        adapter = new HomeAdapter(this);
        binding.homeLayoutRecyclerView.setAdapter(adapter);
        binding.homeLayoutRecyclerView.addItemDecoration(new ItemDividerDecoration(activity, ContextCompat.getColor(activity, R.color.project_color_basic_white), 10.0F));
        // A zero change duration means rows re-bound by the adapter's setters update without a
        // change animation.
        binding.homeLayoutRecyclerView.getItemAnimator().setChangeDuration(0);
        binding.pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting defers loadHomeData to a later pass of the layout's message queue
                // instead of running it inside the refresh callback.
                binding.pullRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadHomeData();
                    }
                });
            }
        });
        // Shows the refresh indicator as soon as the list is set up.
        binding.pullRefreshLayout.setRefreshing(true);
    }

    private void loadHomeData() {
	    // The badge is refreshed along with the page content.
	    loadBadgeCount();
        // The user's uid as a string, channel code and user type go with the banner, navigation
        // and marquee requests; the recommend-list request takes no parameters.
        final User user = UserSession.getInstance().getUser();
        //获取banner
        api.getBanners(String.valueOf(user.getUid()), user.getChannelCode(), user.getUserType()).enqueue(new BaseV2ResponseCallback<List<ADBannerInfo>>() {
            @Override
            public void onSuccess(BaseResponseV2<List<ADBannerInfo>> response) {
                // Banner failures and errors are ignored, so the banners already shown stay in
                // place.
                adapter.setBanners(response.body.content);
            }

            @Override
            public void onFailure(int code, BaseResponseV2<List<ADBannerInfo>> response) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });

        //获取9宫格。
        api.getNavigation(String.valueOf(user.getUid()), user.getChannelCode(), user.getUserType()).enqueue(new BaseV2ResponseCallback<List<Navigation>>() {
            @Override
            public void onSuccess(BaseResponseV2<List<Navigation>> response) {
                adapter.setNavigations(response.body.content);
            }

            @Override
            public void onFailure(int code, BaseResponseV2<List<Navigation>> response) {
            }

            @Override
            public void onError(Throwable error) {
                // Navigation errors fall through to the base callback's handling.
                super.onError(error);
            }
        });
        // 获取跑马灯
        api.getMarquee(String.valueOf(user.getUid()), user.getChannelCode(), user.getUserType()).enqueue(new BaseV2ResponseCallback<List<HomeMarqueeADBean>>() {
            @Override
            public void onSuccess(BaseResponseV2<List<HomeMarqueeADBean>> response) {
                adapter.setMarqueeItems(response.body.content);
            }

            // Marquee does not override onError, so errors get the base callback's default
            // handling.
            @Override
            public void onFailure(int code, BaseResponseV2<List<HomeMarqueeADBean>> response) {

            }
        });
        //获取数据
        api.getRecommendList().enqueue(new BaseV2ResponseCallback<List<RecommendInfo>>() {
            @Override
            public void onSuccess(BaseResponseV2<List<RecommendInfo>> response) {
                // The indicator is stopped on every outcome of this request: success, failure and
                // error.
                stopRefresh();
                adapter.setRecommends(response.body.content);
            }

            @Override
            public void onFailure(int code, BaseResponseV2<List<RecommendInfo>> response) {
                stopRefresh();
                // A failure response clears the recommend rows with an empty list, while an error
                // below leaves the previous rows in place.
                adapter.setRecommends(new ArrayList<RecommendInfo>());
            }

            @Override
            public void onError(Throwable error) {
                stopRefresh();
            }
        });
    }

    /**
     * Hides the indicator 500 ms later rather than at once, through the layout's message queue.
     */
    private void stopRefresh() {
        binding.pullRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.pullRefreshLayout.setRefreshing(false);
            }
        }, 500);
    }
}
