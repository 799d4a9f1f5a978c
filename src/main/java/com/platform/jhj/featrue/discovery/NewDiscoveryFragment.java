/*
 * Runs the discovery tab: a pull-to-refresh list showing banners, an activities section and paged
 * articles, all through DiscoveryAdapter. A refresh sends three independent asynchronous requests
 * and clears the adapter. Each reply updates only its own part, so they may finish in any order.
 * Articles are paged through the shared PageManager: page 1 replaces the list, later pages are
 * appended by the load-more listener, and the page number is taken from each successful article
 * reply. The view setup in setupViews must run before any load, because it creates the API and the
 * adapter.
 */
package com.platform.jhj.featrue.discovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.base.v2.PageManager;
import com.platform.jhi.api.bean.platform.jhj.ADBannerInfo;
import com.platform.jhi.api.bean.platform.jhj.ActvityInfo;
import com.platform.jhi.api.bean.platform.jhj.ArticleInfo;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.query.ListParams;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.R;
import com.platform.jhj.base.AppBaseLazyFragment;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.view.refresh.PullRefreshLayout;
import com.platform.jhj.view.refresh.loadmore.LoadMore;
import com.platform.jhj.view.refresh.loadmore.LoadMoreHelper;

import java.util.List;

public class NewDiscoveryFragment extends AppBaseLazyFragment {
    /**
     * The channel key is stored in the arguments under the key "NewDiscoveryFragment", which
     * onCreate reads back. It therefore survives recreation of the fragment.
     */
    public static NewDiscoveryFragment newInstance(String channelKey) {
        Bundle args = new Bundle();
        args.putString("NewDiscoveryFragment", channelKey);
        NewDiscoveryFragment fragment = new NewDiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    PullRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private DiscoveryAdapter adapter;
    private HomeApi discoveryApi;
    private String channelKey;

    /**
     * Holds the page state shared by article replies and the load-more listener.
     */
    private PageManager pageManager = new PageManager();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments, for example when built without newInstance, channelKey stays null.
        if (getArguments() != null) {
            channelKey = getArguments().getString("NewDiscoveryFragment");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_activity_tab_discovery_new, container, false);
        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_news);
        setupViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUserVisibleHint(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && activity != null) {
            StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.home_base_style_color));
            StatusBarUtils.setLightStatusBar(activity, true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupViews() {
        // discoveryApi and adapter are created here from onCreateView, so refresh and the load
        // methods must not run before the view exists.
        discoveryApi = ServiceLocator.getInstance().create(HomeApi.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // A change duration of zero makes updated items redraw in place instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);

        adapter = new DiscoveryAdapter(activity);
        recyclerView.setAdapter(adapter);

        // The helper wraps the adapter, and into(recyclerView) at the end attaches it to the list.
        final LoadMoreHelper helper = LoadMoreHelper.with(adapter);
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // Each pull switches load-more back on, so paging can resume after a new page 1.
                helper.setLoadMoreEnabled(true);
            }
        });

        helper.setLoadMoreEnabled(true).setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final LoadMore.LoadMoreCallback callback) {
                // When there is no manager or it cannot page, nothing is requested and the
                // callback is left as it is.
                if (pageManager != null && pageManager.canPage()) {
                    if (pageManager.hasNextPage()) {
                        // Here updatePage is true and clearBefore is false, so the reply advances
                        // pageManager and is appended below the existing articles.
                        loadArticles(pageManager.nextPageNum(), true, false);
                    } else {
                        callback.setHasMore(false);
                    }
                }
            }
        }).into(recyclerView);
    }

    private void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * All three requests are asynchronous. The adapter is cleared at once, while page 1 of the
     * articles later replaces the list through setArticles.
     */
    public void refresh() {
        // The number 5 is passed to getBannerList as the page type.
        loadBanners(5);
        adapter.clear();
        loadArticles(1, true, true);
        loadActivities();
    }

    @Override
    public void onLazyLoad() {
        // Only shows the refresh indicator and starts no request from this method.
        refreshLayout.setRefreshing(true);
    }

    /**
     * 加载广告
     *
     * @param pageType 页面类型
     */
    private void loadBanners(int pageType) {
        User user = DataCenter.getInstance().getUser();
        // Requires getUser() to return a user, because its fields are read here without a check.
        discoveryApi.getBannerList(pageType, String.valueOf(user.getUid()), user.getChannelCode(), user.getUserType()).enqueue(new BaseV2ResponseCallback<List<ADBannerInfo>>() {
            @Override
            public void onSuccess(BaseResponseV2<List<ADBannerInfo>> response) {
                // An empty or missing list keeps the banners already shown. Failures and errors are
                // ignored, so they also keep them.
                if (response.body != null && response.body.content != null && response.body.content.size() > 0) {
                    adapter.setBanners(response.body.content);
                }
            }

            @Override
            public void onFailure(int code, BaseResponseV2<List<ADBannerInfo>> response) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * @param page        加载页码
     * @param updatePage  是否用 page 更新分页
     * @param clearBefore 是否清空之前的数据
     */
    private void loadArticles(int page, final boolean updatePage, final boolean clearBefore) {
        // Every page request uses the same fixed category filter, which toMap turns into request
        // parameters.
        ListParams params = new ListParams.ListParamsBuilder().withCategory("100003").build();
        discoveryApi.getArticleList(page, params.toMap()).enqueue(new BaseV2ResponseCallback<ArticleInfo>() {

            @Override
            public void onSuccess(BaseResponseV2<ArticleInfo> response) {
                // The indicator is stopped on success, failure and error, so it never keeps
                // spinning after a reply.
                stopRefresh();
                // An empty or missing page leaves both the article list and pageManager unchanged.
                if (response.body != null && response.body.content != null && response.body.content.data != null && response.body.content.data.size() > 0) {
                    if (updatePage) {
                        // The page number comes from the reply's content, not from the page
                        // argument.
                        pageManager.setPage(response.body.content.page);
                    }
                    // Example: refresh calls with (1, true, true), so page 1 replaces the list.
                    // Load-more calls with (next, true, false), so the next page is appended.
                    if (clearBefore)
                        // refresh
                        adapter.setArticles(response.body.content.data);
                    else
                        // loadMore
                        adapter.appendArticles(response.body.content.data);
                }
            }

            @Override
            public void onFailure(int code, BaseResponseV2<ArticleInfo> response) {
                stopRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                stopRefresh();
            }
        });
    }

    /**
     * 加载精彩活动
     */
    private void loadActivities() {
        // The user is read without a check, as in loadBanners.
        User user = DataCenter.getInstance().getUser();
        discoveryApi.getHotActivities(String.valueOf(user.getUid()), user.getChannelCode(), user.getUserType()).enqueue(new BaseV2ResponseCallback<List<ActvityInfo>>() {
            @Override
            public void onSuccess(BaseResponseV2<List<ActvityInfo>> response) {
                // The reply's content is passed on exactly as received, including a null or empty
                // list.
                adapter.setActivities(response.body.content);
            }

            @Override
            public void onFailure(int code, BaseResponseV2<List<ActvityInfo>> response) {
                // A failed reply carries no activities to show, so the section is hidden.
                adapter.setActivities(null);
            }

        });
    }

}
