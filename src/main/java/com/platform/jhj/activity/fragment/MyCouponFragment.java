/*
 * Lists the current user's coupons of one type in a paged RecyclerView with pull-to-refresh and
 * load-more. newInstance puts the type in the arguments, and onViewCreated reads it, attaches
 * CouponAdapter and wires both refresh and load-more to loadPage. loadPage requests 10 coupons per
 * page and keeps the request in call, so refresh and the teardown methods can cancel it. It stores
 * the returned page info in pageManager and appends the rows to the adapter. Each outcome goes
 * through showEmptyState, which stops the spinner and sets the errorLog view 300 ms later.
 */
package com.platform.jhj.activity.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.base.v2.PageManager;
import com.platform.jhi.api.bean.platform.jhj.CouponInfoBean;
import com.platform.jhi.api.bean.platform.jhj.CouponPageInfoBean;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.R;
import com.platform.jhj.base.AppBaseLazyFragment;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.net.DataCallAdapters;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.databinding.FragmentMyCouponBinding;
import com.platform.jhj.databinding.ItemMyCouponLayoutBinding;
import com.platform.jhj.view.refresh.PullRefreshLayout;
import com.platform.jhj.view.refresh.loadmore.LoadMore;
import com.platform.jhj.view.refresh.loadmore.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券会使用fragment
 */
public class MyCouponFragment extends AppBaseLazyFragment {

    private FragmentMyCouponBinding binding;

    private CouponAdapter adapter;

    private LayoutInflater inflater;

    /**
     * Created when the fragment object is constructed, before any lifecycle method runs.
     */
    private HomeApi couponApi = ServiceLocator.getInstance().create(HomeApi.class);

    private PageManager pageManager = new PageManager();

    private String couponType;//需要请求的优惠券类型

    /**
     * Holds only the most recent request. Each loadPage overwrites it, so a cancel reaches that
     * request alone.
     */
    private DataCallAdapters.DataCall<BaseResponseV2<CouponPageInfoBean>> call;


    public static MyCouponFragment newInstance(String couponType) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle data = new Bundle();
        // The key must match the one read back in onViewCreated.
        data.putString("key", couponType);
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept so that CouponAdapter.inflateHolder can inflate rows with the same inflater.
        this.inflater = inflater;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_coupon, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null when no arguments were set, and that would throw here.
        couponType = getArguments().getString("key");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new CouponAdapter();
        binding.recyclerView.setAdapter(adapter);
        final LoadMoreHelper loadMoreHelper = LoadMoreHelper.with(adapter);

        binding.refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // Load-more may have been switched off at the last page. A refresh starts over
                // from the first page, so it is turned back on.
                loadMoreHelper.setLoadMoreEnabled(true);
            }
        });

        loadMoreHelper.setLoadMoreEnabled(true).setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final LoadMore.LoadMoreCallback callback) {
                // No request is sent while pageManager reports it cannot page. When there is no
                // next page, load-more is switched off through the callback instead.
                if (pageManager == null || !pageManager.canPage()) {
                    return;
                }
                if (pageManager.hasNextPage()) {
                    // Passing true makes the response's page info replace pageManager's state,
                    // which the next nextPageNum call reads.
                    loadPage(pageManager.nextPageNum(), true);
                } else {
                    callback.setLoadMoreEnabled(false);
                }
            }
        }).into(binding.recyclerView);
    }

    @Override
    public void onLazyLoad() {
        binding.refreshLayout.setRefreshing(true);
    }

    public void refresh() {
        pageManager.resetPageNum(1);
        // The list is cleared before loading so that a refresh does not append duplicate coupons;
        // a load-more still pending is cancelled so that its page is not appended after the clear.
        if (call != null) {
            call.cancel();
        }
        adapter.clear();
        // nextPageNum is read after resetPageNum(1), so this request starts from the reset
        // position.
        loadPage(pageManager.nextPageNum(), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps a late response from updating the list and refresh views after the view
        // is destroyed.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (call != null) {
            call.cancel();
        }
    }

    private void loadPage(int page, final boolean userCall) {
        // A logged-in user must be in DataCenter, because a null user would throw on getUid.
        User user = DataCenter.getInstance().getUser();
        call = couponApi.getCouponList(String.valueOf(user.getUid()), couponType, page, 10);
        call.enqueue(new BaseV2ResponseCallback<CouponPageInfoBean>() {
            @Override
            public void onSuccess(BaseResponseV2<CouponPageInfoBean> response) {
                // An empty or missing page shows errorLog and returns before setPage. pageManager
                // keeps its previous state, and rows already listed stay.
                if (response.body.content.data == null || response.body.content.data.size() <= 0) {//没数据了
                    showEmptyState(true);
                    return;
                }
                // errorLog is hidden at once here, and again when the delayed
                // showEmptyState(false) runs.
                binding.errorLog.setVisibility(View.GONE);
                showEmptyState(false);
                if (userCall) {
                    pageManager.setPage(response.body.content.page);
                }
                adapter.addCoupons(response.body.content.data);
            }


            @Override
            public void onFailure(int code, BaseResponseV2<CouponPageInfoBean> response) {
                showEmptyState(true);
            }

            //http 状态的回调
            @Override
            public void onHttpError(int code) {
                super.onHttpError(code);
                // A 404 shows errorLog only while the list is empty. With rows already shown, or
                // for any other status, errorLog is hidden.
                if (code == 404) {
                    if (adapter.getItemCount() <= 0) {
                        showEmptyState(true);
                    } else {
                        showEmptyState(false);
                    }
                } else {
                    showEmptyState(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Transport errors only stop the spinner and hide errorLog, and the list stays as
                // it is.
                showEmptyState(false);
            }
        });
    }

    private void showEmptyState(final boolean show) {
        // The spinner stop and the errorLog change run 300 ms later, posted to the refresh
        // layout's message queue on the main thread.
        binding.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.refreshLayout.setRefreshing(false);
                if (show) {
                    binding.errorLog.setVisibility(View.VISIBLE);
                } else {
                    binding.errorLog.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    /**
     * Keeps the coupon rows in one list. clear and addCoupons change that list and call
     * notifyDataSetChanged, which rebinds every visible row.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        /**
         * Read when the adapter is built in onViewCreated, so the fragment must be attached at
         * that point.
         */
        private int color = ContextCompat.getColor(MyCouponFragment.this.getContext(), R.color.home_base_style_color);

        /**
         * The same color and size span objects are set on each row's new SpannableString.
         */
        private ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        /**
         * 26 with true is a size in dip, so it scales with screen density.
         */
        private AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(26, true);

        private List<CouponInfoBean> coupons = new ArrayList<>();

        public CouponAdapter() {
        }

        public void clear() {
            coupons.clear();
            notifyDataSetChanged();
        }

        public void addCoupons(List<CouponInfoBean> coupons) {
            this.coupons.addAll(coupons);
            notifyDataSetChanged();
        }


        public CouponViewHolder inflateHolder(ViewGroup parent, int viewType) {
            ItemMyCouponLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_my_coupon_layout, parent, false);
            return new CouponViewHolder(binding);
        }

        public void bindHolder(CouponViewHolder holder, int position) {
            CouponInfoBean couponInfoBean = coupons.get(position);
            // A recycled holder may still show another coupon's stamp; a valid coupon shows none.
            holder.binding.couponState.setImageDrawable(null);
            if (couponInfoBean.isExpire()) {
                holder.binding.couponState.setImageResource(R.drawable.ic_coupon_expire);
            }
            // The used stamp is set after the expire stamp, so a coupon that is both expired and
            // used or locked shows the used one.
            if (couponInfoBean.isUsedOrLocked()) {
                holder.binding.couponState.setImageResource(R.drawable.ic_coupon_used);
            }
            //设置默认的一些显示内容
            String interest = couponInfoBean.name;
            String pack = "满" + MoneyFormatter.format(couponInfoBean.minCharge) + "元投资额";
            // The label is shown only for a coupon that is neither expired nor used or locked.
            if (couponInfoBean.isExpire() || couponInfoBean.isUsedOrLocked()) {
                holder.binding.couponViewLayout.setLabelVisual(false);
            } else {
                holder.binding.couponViewLayout.setLabelVisual(true);
            }
            // Category 1 replaces the minimum-charge text with its interest period, so an
            // interestPeriod of 7 gives 体验期7天. Category 2 keeps the minimum-charge text and
            // changes only the label.
            if (couponInfoBean.category == 1) {
                pack = "体验期" + couponInfoBean.interestPeriod + "天";
                holder.binding.couponViewLayout.setLabelText("额外收益");
            }

            if (couponInfoBean.category == 2) {
                holder.binding.couponViewLayout.setLabelText("抵扣本金");
            }

            String dealMoney = MoneyFormatter.format(couponInfoBean.amount) + "元";

            // If format returns "100.00", dealMoney is "100.00元" and moneyEnd is 7. The
            // spans then cover the amount and 元 but not the newline or the name.
            int moneyEnd = dealMoney.length();

            //设置优惠券金额
            SpannableString spannableString = new SpannableString(dealMoney + "\n" + interest);
            spannableString.setSpan(colorSpan, 0, moneyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(sizeSpan, 0, moneyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.binding.title.setText(spannableString);

            //设置优惠券利息
            holder.binding.textView.setText(pack);

            //设置描述
            if (!StringUtils.isEmpty(couponInfoBean.content)) {
                holder.binding.contentView.setText("使用范围：" + couponInfoBean.content);
                holder.binding.contentView.setVisibility(View.VISIBLE);
            } else {
                holder.binding.contentView.setVisibility(View.GONE);
            }
            //设置优惠券日期
            holder.binding.dateView.setText("有效期至：" + couponInfoBean.validEndTime);

        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {

            ItemMyCouponLayoutBinding binding;

            public CouponViewHolder(ItemMyCouponLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
