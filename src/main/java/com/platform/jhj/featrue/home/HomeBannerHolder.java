/*
 * Renders one home-page row from a RecommendInfo picked out of a shared list by this holder's
 * adapter position. The row has an optional header (divider, title, icon, "more" link) and a
 * RecyclerViewBanner fed with the row's detailList. The constructor wires the two banner listeners
 * once. They look the row up again each time they fire, so they read whatever list and position
 * the holder has at that moment. setRecommendList must run before bindData or any banner event,
 * and setFragment before any click, because every link is launched through that fragment.
 */
package com.platform.jhj.featrue.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.jhj.RecommendInfo;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.utils.ImageLoader;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.databinding.HomeWelfareItemBinding;
import com.platform.jhj.util.WebUtil;
import com.platform.jhj.view.widget.banner.RecyclerViewBanner;
import com.platform.jhj.view.widget.holder.BaseViewHolder;
import com.squareup.picasso.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomeBannerHolder extends BaseViewHolder {
    private HomeWelfareItemBinding binding;
    private List<RecommendInfo> recommendList;
    private Fragment fragment;
    /**
     * Reused for every analytics event from this row. Only the "Name" key is ever written, so each
     * put replaces the previous name and each event carries just the latest one.
     */
    private Map<String, String> trackParams = new HashMap<>();

    HomeBannerHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.homeNavigationViewPager.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchBannerListener() {
            @Override
            public void onSwitch(int position, final AppCompatImageView imageView) {
                // Negative banner positions are skipped: no lookup and no image load happens for
                // them.
                if (position >= 0) {
                    // Two-level lookup: the holder's adapter position picks the RecommendInfo row,
                    // then the banner position picks the entry in that row's detailList.
                    final RecommendInfo.RecommendDetail recommendDetail = recommendList.get(getAdapterPosition()).detailList.get(position);
                    ImageLoader.load(HomeBannerHolder.this.itemView.getContext(), imageView, recommendDetail.avatarImg, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The cast assumes the loaded drawable is a BitmapDrawable; the
                            // bitmap's own pixel size drives the height below.
                            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Keeps the image's aspect ratio at full screen width. For example, on
                            // a 1080 px screen with no horizontal padding and a 540 x 300 bitmap,
                            // the ratio is 1080 / 540 = 2.0, so the height is round(2.0 * 300) =
                            // 600 plus the top and bottom padding.
                            params.height = Math.round(((float) (HomeBannerHolder.this.itemView.getContext().getResources().getDisplayMetrics().widthPixels - imageView.getPaddingLeft() - imageView.getPaddingRight()) / bitmap.getWidth()) * bitmap.getHeight()) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
        binding.homeNavigationViewPager.setOnRvBannerClickListener(new RecyclerViewBanner.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Same two-level lookup as in onSwitch, done at click time.
                final RecommendInfo.RecommendDetail recommendDetail = recommendList.get(getAdapterPosition()).detailList.get(position);
                // Unlike openLink, this path first runs the URL through WebUtil.appendSignature.
                // It always starts WebActivity directly and forwards bussinessContent under
                // "type_sgin" even when that is empty.
                String url = WebUtil.appendSignature(HomeBannerHolder.this.itemView.getContext(), recommendDetail.url);
                trackParams.put("Name", recommendDetail.name);
                AnalyticsEvent.onEventWithMap(HomeBannerHolder.this.itemView.getContext(), "100022", trackParams);
                Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
                intent.putExtra(ApiPaths.URL_PARAM, url);
                intent.putExtra("type_sgin", recommendDetail.bussinessContent);
                fragment.startActivity(intent);
            }
        });
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindData() {
        final RecommendInfo info = recommendList.get(getAdapterPosition());
        // showTitle switches the whole header together; the banner data below is set either way.
        if (info.showTitle) {
            binding.divideLine.setVisibility(View.VISIBLE);
            binding.homeWelfareTitleTv.setVisibility(View.VISIBLE);
            binding.homeWelfareIconIv.setVisibility(View.VISIBLE);
            binding.homeWelfareTitleTv.setText(info.name);
            ImageLoader.load(itemView.getContext(), binding.homeWelfareIconIv, info.avatarImg);
            // "More" appears only when the row has a URL, so a visible header can still have no
            // link.
            if (!StringUtils.isEmpty(info.url)) {
                binding.homeWelfareMoreTv.setVisibility(View.VISIBLE);
                // A new listener is set on each bind, so the click uses the info of the row
                // currently bound.
                binding.homeWelfareMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackParams.put("Name", info.name);
                        AnalyticsEvent.onEventWithMap(itemView.getContext(), "100022", trackParams);
                        openLink(info.url, info.bussinessContent);
                    }
                });
            } else {
                binding.homeWelfareMoreTv.setVisibility(View.GONE);
            }
        } else {
            binding.divideLine.setVisibility(View.GONE);
            binding.homeWelfareTitleTv.setVisibility(View.GONE);
            binding.homeWelfareIconIv.setVisibility(View.GONE);
            binding.homeWelfareMoreTv.setVisibility(View.GONE);
        }
        binding.homeNavigationViewPager.setRvBannerData(info.detailList);
    }

    public void setRecommendList(List<RecommendInfo> recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public void onViewAttached(BaseViewHolder holder) {
        super.onViewAttached(holder);
    }

    @Override
    public void onViewDetached(BaseViewHolder holder) {
        super.onViewDetached(holder);
    }

    /**
     * An empty URL does nothing. With bussinessContent, the link is handed to
     * WebUtil.openWebActivity; otherwise WebActivity opens with only the URL extra.
     */
    private void openLink(String url, String bussinessContent) {
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(bussinessContent)) {
                WebUtil.openWebActivity(fragment.getActivity(), url, bussinessContent);
            } else {
                Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
                intent.putExtra(ApiPaths.URL_PARAM, url);
                fragment.startActivity(intent);
            }
        }
    }
}
