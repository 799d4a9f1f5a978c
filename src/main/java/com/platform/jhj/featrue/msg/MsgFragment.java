/*
 * Shows one category of messages as a paged list with pull-to-refresh and load-more. The category
 * string from the arguments set by newInstance is sent with every page request. refresh resets the
 * PageManager, clears the adapter and requests the first page; scrolling to the end requests the
 * next page while the manager reports one, and each loaded page is appended. Tapping a row asks
 * the server to mark it read, which on success hides its dot, and opens either the coupons screen
 * or MsgDetailsActivity depending on the message's business type. onLazyLoad only switches the
 * refresh indicator on.
 */
package com.platform.jhj.featrue.msg;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.base.v2.PageManager;
import com.platform.jhi.api.bean.platform.jhj.MsgPageInfo;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.query.ListParams;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.AppBaseLazyFragment;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.databinding.FragmentMsgBinding;
import com.platform.jhj.databinding.FragmentMsgItemBinding;
import com.platform.jhj.view.refresh.PullRefreshLayout;
import com.platform.jhj.view.refresh.loadmore.LoadMore;
import com.platform.jhj.view.refresh.loadmore.LoadMoreHelper;
import com.platform.jhj.view.widget.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends AppBaseLazyFragment {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private String msgType;
	private FragmentMsgBinding binding;
	private MsgAdapter adapter;
	/**
	 * Tracks paging state and is updated from each successful response that carries items.
	 */
	private PageManager pageManager = new PageManager();
	private HomeApi messageService;
	/**
	 * Kept from onCreateView so the adapter can inflate row views.
	 */
	private LayoutInflater inflater;

	public static MsgFragment newInstance(String dataType) {
		MsgFragment fragment = new MsgFragment();
		Bundle args = new Bundle();
		// Stored in the arguments so the category survives the system recreating the fragment.
		args.putString("msgType", dataType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null) {
			msgType = getArguments().getString("msgType");
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// The service and binding are created here, so refresh and loadPage can only run once the
		// view exists.
		messageService = ServiceLocator.getInstance().create(HomeApi.class);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_msg,container,false);
		return binding.getRoot();
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.msgType = getArguments().getString("msgType");
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		binding.recyclerView.setLayoutManager(layoutManager);
		adapter = new MsgAdapter();
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
		final LoadMoreHelper loadMoreHelper = LoadMoreHelper.with(adapter);

		binding.refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				refresh();
				// Load-more is switched back on after each pull so a list that reached its last
				// page can page again.
				loadMoreHelper.setLoadMoreEnabled(true);
			}
		});

		loadMoreHelper.setLoadMoreEnabled(true)
				.setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
					@Override
					public void onLoadMore(LoadMore.LoadMoreCallback callback) {
						// When canPage is false, neither a load nor setHasMore happens.
						if (pageManager != null && pageManager.canPage()) {
							if (pageManager.hasNextPage()) {
								// The next page is appended to the rows already shown, not swapped
								// in.
								loadPage(pageManager.nextPageNum(), true);
							} else {
								callback.setHasMore(false);
							}
						}
					}
				})
				.into(binding.recyclerView);
	}

	@Override public void onLazyLoad() {
		binding.refreshLayout.setRefreshing(true);
	}

	public void refresh() {
		// The page number sent comes from nextPageNum after the reset, so it follows PageManager's
		// own counting; clearing first makes the reloaded page replace the old rows.
		pageManager.resetPageNum(1);
		adapter.clear();
		loadPage(pageManager.nextPageNum(),true);
	}

	private void loadPage(int pageNum, final boolean updatePage){
		// The category is the only filter in the map; the page number is passed separately.
		ListParams listParams = new ListParams.ListParamsBuilder().withCategory(msgType).build();
		messageService.getMsgList(pageNum,listParams.toMap()).enqueue(new BaseV2ResponseCallback<MsgPageInfo>() {
			@Override
			public void onSuccess(BaseResponseV2<MsgPageInfo> response) {
				hideRefreshing();
				// A null or empty page changes nothing, so paging info stays as it was and no rows
				// are added, leaving the list empty right after a refresh.
				if(response.body.content.data != null && response.body.content.data.size() > 0){
					// Every call site passes true, so paging info is always taken from a non-empty
					// response.
					if(updatePage){
						pageManager.setPage(response.body.content.page);
					}
					adapter.addItems(response.body.content.data);
				}
			}
			@Override public void onFailure(int status,BaseResponseV2<MsgPageInfo> response) {
				hideRefreshing();
			}
			@Override public void onError(Throwable t) {
				hideRefreshing();
			}
		});
	}

	private void hideRefreshing() {
		binding.refreshLayout.setRefreshing(false);
	}

	/**
	 * position is the row captured at tap time; on success, only that row is redrawn.
	 */
	private void markRead(String msgId, final int position){
		messageService.markMsgRead(msgId,msgType).enqueue(new BaseV2ResponseCallback<Boolean>() {
			@Override public void onSuccess(BaseResponseV2<Boolean> response) {
				if(response.body.content){
					adapter.markAsRead(position);
				}
			}
			@Override public void onFailure(int status,BaseResponseV2<Boolean> response) {
			}
			@Override public void onError(Throwable t) {
			}
		});
	}

	/**
	 * Holds the loaded messages in arrival order; clear and addItems redraw the whole list, while
	 * markAsRead redraws one row.
	 */
	class MsgAdapter extends RecyclerView.Adapter {

		private List<MsgPageInfo.MsgInfo> items = new ArrayList<>();

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindMsgViewHolder((MsgViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createMsgViewHolder(parent, viewType);
		}

		public MsgAdapter() {
		}

		public void clear(){
			items.clear();
			notifyDataSetChanged();
		}

		public void addItems(List<MsgPageInfo.MsgInfo> items) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		public void markAsRead(int position) {
			MsgPageInfo.MsgInfo msgInfo = items.get(position);
			// bindData hides the dot for any status other than New, so setting Received is enough
			// to clear it.
			msgInfo.currentStatus = "Received";
			items.set(position, msgInfo);
			notifyItemChanged(position);
		}

		public MsgViewHolder createMsgViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.fragment_msg_item, parent, false);
			return new MsgViewHolder(view);
		}

		public void bindMsgViewHolder(MsgViewHolder holder, int position) {
			holder.bindData();
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		class MsgViewHolder extends BaseViewHolder {

			FragmentMsgItemBinding binding;

			public MsgViewHolder(View itemView) {
				super(itemView);
				binding = DataBindingUtil.bind(itemView);
			}

			@Override
			public void bindData() {
				// During binding, getAdapterPosition matches the position being bound.
				final MsgPageInfo.MsgInfo msgInfo = items.get(getAdapterPosition());
				binding.titleView.setText(msgInfo.subject);
				binding.dateView.setText(msgInfo.sendTime);
				if("New".equals(msgInfo.currentStatus)){
					binding.dotView.setVisibility(View.VISIBLE);
				} else {
					binding.dotView.setVisibility(View.INVISIBLE);
				}
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Looked up again at click time, since the row may have moved after it was
						// bound.
						MsgPageInfo.MsgInfo msgInfo = items.get(getAdapterPosition());
						markRead(msgInfo.id,getAdapterPosition());
						// FV messages open the coupons screen instead of the detail view; in both
						// cases markRead has already been sent.
						if("FV".equals(msgInfo.businessType)){
							Navigator.startMyCoupons(activity);
						} else {
							Intent intent = new Intent(getActivity(),MsgDetailsActivity.class);
							intent.putExtra("id",msgInfo.id);
							startActivity(intent);
						}
					}
				});
			}
		}
	}
}
