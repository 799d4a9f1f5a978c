/*
 * Lists the logged-in user's team members of one type in a paged RecyclerView backed by
 * MyTeamAdapter. A page counter drives paging: refresh clears the adapter and requests page 1,
 * load-more requests the next page, and each page's rows are appended. An empty page turns
 * load-more off until the next pull-to-refresh, and each handled response hides the spinner 300 ms
 * later.
 */
package com.platform.jhj.activity.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.hjlc.MyteamItem;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.adapter.MyTeamAdapter;
import com.platform.jhj.base.AppBaseLazyFragment;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.databinding.FragmentMyInvitationDetailsBinding;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.view.refresh.PullRefreshLayout;
import com.platform.jhj.view.refresh.loadmore.LoadMore;
import com.platform.jhj.view.refresh.loadmore.LoadMoreHelper;

import java.util.List;

public class MyInvitationDetailsFragment extends AppBaseLazyFragment {

    private HuijialicaiApi api;

    private FragmentMyInvitationDetailsBinding binding;

    private MyTeamAdapter adapter;

    /**
     * Overwritten in onViewCreated from the arguments set by newInstance, and sent with every
     * getTeamList request.
     */
    private int type = 1;

    /**
     * Number of the last page requested. Only refresh and the load-more listener change it.
     */
    private int page = 1;

    private LoadMoreHelper loadMoreHelper;

    public static MyInvitationDetailsFragment newInstance(int type) {
        MyInvitationDetailsFragment fragment = new MyInvitationDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // api is created here, so loadTeam works only once the view has been created.
        api = ServiceLocator.getInstance().create(HuijialicaiApi.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_invitation_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("type");
        adapter = new MyTeamAdapter(getActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        // Kept in a field so that loadTeam's callback can switch load-more off.
        loadMoreHelper = LoadMoreHelper.with(adapter);
        binding.refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // Turns load-more back on after an empty page switched it off.
                loadMoreHelper.setLoadMoreEnabled(true);
            }
        });
        loadMoreHelper.setLoadMoreEnabled(true).setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final LoadMore.LoadMoreCallback callback) {
               // page is advanced before the request is sent, even if the request then fails.
               // A page with no rows switches load-more off until a pull-to-refresh.
               loadTeam(++page);
            }
        }).into(binding.recyclerView);
    }

    public void refresh() {
        page = 1;
        // Clearing before the request keeps the reloaded first page from being appended after the
        // old rows.
        adapter.clear();
        loadTeam(page);
    }

    /**
     * The parameter shadows the page field, and this method never changes the field.
     */
    private void loadTeam(int page) {
        // A logged-in user must be present, because a null user would throw on getToken.
        HjlcUserInfo user = UserSession.getInstance().getHjlcUser();
        api.getTeamList(user.getToken(), user.getId(), page, type).enqueue(new ResponseCallback<List<MyteamItem>>() {
            @Override
            public void onSuccess(PlatformBaseResponse<List<MyteamItem>> response) {
                // Called on each of the three outcomes handled here, so the spinner stops
                // whichever one arrives.
                hideRefreshing();
                if (response.data != null && response.data.size() > 0) {
                    showTeam(response.data);
                } else {
                    loadMoreHelper.setLoadMoreEnabled(false);
                }
            }

            @Override
            public void onFailure(int code, PlatformBaseResponse<List<MyteamItem>> response) {
                hideRefreshing();
            }

            @Override
            public void onError(Throwable t) {
                hideRefreshing();
            }
        });
    }

    private void showTeam(List<MyteamItem> items) {
        adapter.addItems(items);
    }

    private void hideRefreshing() {
        // The spinner stops 300 ms later, posted to the refresh layout's message queue.
        binding.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.refreshLayout.setRefreshing(false);
            }
        }, 300);
    }

    @Override
    public void onLazyLoad() {
        binding.refreshLayout.setRefreshing(true);
    }
}
