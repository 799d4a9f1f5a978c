/*
 * Feeds the home screen RecyclerView, where every row comes from the recommends list and position
 * 0 is always the header. setRecommends surrounds the caller's list with an empty entry at each
 * end and rebuilds everything. The other setters only store header data and refresh row 0. On
 * bind, the matching holder receives the fragment and the shared lists, then runs its own
 * bindData. Attach and detach events are forwarded to the holder's hooks.
 */
package com.platform.jhj.featrue.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.jhj.ADBannerInfo;
import com.platform.jhi.api.bean.platform.jhj.HomeMarqueeADBean;
import com.platform.jhi.api.bean.platform.jhj.Navigation;
import com.platform.jhi.api.bean.platform.jhj.RecommendInfo;
import com.platform.jhj.R;
import com.platform.jhj.view.widget.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

class HomeAdapter extends RecyclerView.Adapter {

    /**
     * These constants follow the showStyle mapping in getItemViewType: style 1 gives T_WELF, style
     * 2 gives T_COLUMN_CARD1 and style 3 gives T_COLUMN_CARD2; the header (0) and every other
     * style (5) use bare literals.
     */
    public static final int T_WELF = 1;
    public static final int T_COLUMN_CARD1 = 3;
    public static final int T_COLUMN_CARD2 = 4;


    private LayoutInflater inflater;
    private Fragment fragment;
    private List<ADBannerInfo> banners = new ArrayList<>();
    private List<Navigation> navigations = new ArrayList<>();
    private List<RecommendInfo> recommends = new ArrayList<>();
    private List<HomeMarqueeADBean> marqueeItems = new ArrayList<>();

    /**
     * Handed to the header holder on each bind; the header shows the badge only when the count is
     * above zero.
     */
    private int badgeCount;

    HomeAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    /**
     * Example: a list of 3 items becomes 5 rows; index 0 is the header entry, indexes 1 to 3 are
     * the input items and index 4 is the trailing entry.
     */
    void setRecommends(List<RecommendInfo> recommends) {
        this.recommends.clear();
        // Empty entries stand for the header row and the trailing invite row
        this.recommends.add(new RecommendInfo());
        // The argument must not be null, since addAll reads it; an empty argument still leaves two
        // rows.
        this.recommends.addAll(recommends);
        this.recommends.add(new RecommendInfo());
        notifyDataSetChanged();
    }

    void setMarqueeItems(List<HomeMarqueeADBean> marqueeItems) {
        // Stored by reference. The header holder sees the new value only on the rebind that
        // notifyItemChanged(0) triggers, which passes it through bindHolder.
        this.marqueeItems = marqueeItems;
        notifyItemChanged(0);
    }

    void setBanners(List<ADBannerInfo> banners) {
        this.banners = banners;
        notifyItemChanged(0);
    }

    void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        notifyItemChanged(0);
    }

    void setNavigations(List<Navigation> navigations) {
        this.navigations = navigations;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((BaseViewHolder) holder, position);
    }

    /**
     * Returns null for an unknown type; getItemViewType yields only 0, 1, 3, 4 or 5, and each of
     * those has a case here.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new HomeHeaderViewHolder(inflater.inflate(R.layout.fragment_home_header_item, parent, false), inflater);
                break;
            case T_WELF:
                viewHolder = new HomeBannerHolder(inflater.inflate(R.layout.fragment_home_welfare_item, parent, false));
                break;
            case T_COLUMN_CARD1:
                viewHolder = new HomeInsGridHolder(inflater.inflate(R.layout.fragment_home_insurance_item, parent, false), inflater);
                break;
            case T_COLUMN_CARD2:
                viewHolder = new FundViewHolder(inflater.inflate(R.layout.fragment_home_fund_item, parent, false));
                break;
            case 5:
                viewHolder = new InviteViewHolder(inflater.inflate(R.layout.fragment_home_invite_item, parent, false));
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    /**
     * Inputs are pushed before bindData because each holder's bindData reads them. The instanceof
     * checks are independent, and a holder matches at most one of them.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        if (holder instanceof HomeHeaderViewHolder) {
            ((HomeHeaderViewHolder) holder).setFragment(fragment);
            ((HomeHeaderViewHolder) holder).setBanners(banners);
            ((HomeHeaderViewHolder) holder).setNavigations(navigations);
            ((HomeHeaderViewHolder) holder).setBadgeCount(badgeCount);
            ((HomeHeaderViewHolder) holder).setMarqueeItems(marqueeItems);
        }

        if (holder instanceof FundViewHolder) {
            ((FundViewHolder) holder).setFragment(fragment);
            ((FundViewHolder) holder).setRecommends(recommends);
        }

        if (holder instanceof HomeInsGridHolder) {
            ((HomeInsGridHolder) holder).setFragment(fragment);
            ((HomeInsGridHolder) holder).setRecommendList(recommends);
        }

        if (holder instanceof HomeBannerHolder) {
            ((HomeBannerHolder) holder).setFragment(fragment);
            ((HomeBannerHolder) holder).setRecommendList(recommends);
        }

        // Guards against a null holder, which createHolder returns for an unmatched view type.
        if (holder != null)
            holder.bindData();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.attachHolder((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.detachHolder((BaseViewHolder) holder);
    }

    /**
     * Includes the two padding entries; it is 0 only before the first setRecommends, so
     * getItemViewType is never called on an empty list.
     */
    @Override
    public int getItemCount() {
        return recommends.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = position;
        if (position == 0) {
            type = 0;
        } else if (recommends != null && recommends.size() > 0) {
            RecommendInfo recommend = recommends.get(position);
            if (recommend.showStyle == 1) {
                type = T_WELF;
            } else if (recommend.showStyle == 2) {
                type = T_COLUMN_CARD1;
            } else if (recommend.showStyle == 3) {
                type = T_COLUMN_CARD2;
            } else {
                type = 5;
            }
        }
        return type;
    }


    /**
     * Runs the superclass hook first and then the holder's own hook, so holders can react to
     * attach.
     */
    public void attachHolder(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttached(holder);
    }

    /**
     * Mirrors attachHolder for detach, again superclass first and holder second.
     */
    public void detachHolder(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetached(holder);
    }
}
