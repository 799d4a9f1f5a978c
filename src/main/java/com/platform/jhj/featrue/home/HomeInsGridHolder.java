/*
 * Renders one home-page row as an optional header plus a grid of images, using the RecommendInfo
 * that the holder's adapter position picks from a shared list. bindData fills the header and hands
 * the row's detailList to the inner GridAdapter, which builds one clickable image cell per entry.
 * Every click, from the "more" button or from a cell, logs an analytics event with the item name
 * and then goes through openLink. For that reason setFragment must be called before any click, and
 * setRecommendList before bindData.
 */
package com.platform.jhj.featrue.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.platform.jhi.api.bean.platform.jhj.RecommendInfo;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.R;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.utils.ImageLoader;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.databinding.HomeInsuranceItemBinding;
import com.platform.jhj.util.WebUtil;
import com.platform.jhj.view.widget.holder.BaseViewHolder;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomeInsGridHolder extends BaseViewHolder {
    private HomeInsuranceItemBinding binding;
    private List<RecommendInfo> recommendList;
    private GridAdapter gridAdapter;
    private LayoutInflater inflater;
    private Fragment fragment;
    /**
     * Shared by every click in this row and its grid. Only "Name" is written, so each event
     * carries the most recent name.
     */
    private Map<String, String> trackParams = new HashMap<>();

    HomeInsGridHolder(View itemView, LayoutInflater inflater) {
        super(itemView);
        // Kept for GridAdapter, which inflates its cells with it.
        this.inflater = inflater;
        binding = DataBindingUtil.bind(itemView);
        gridAdapter = new GridAdapter();
        // One adapter per holder; later binds only swap its items.
        binding.gridItem.setGridViewAdapter(gridAdapter);
    }

    public void setRecommendList(List<RecommendInfo> recommendList) {
        this.recommendList = recommendList;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindData() {
        final RecommendInfo info = recommendList.get(getAdapterPosition());
        // showContent and hideContent toggle the header; the grid items are set in both cases.
        if (info.showTitle) {
            binding.gridItem.showContent();
            binding.gridItem.setTitle(info.name);
            ImageLoader.load(itemView.getContext(), binding.gridItem.getIconImageView(), info.avatarImg);
            // The "more" button shows only when the row has a URL.
            if (!StringUtils.isEmpty(info.url)) {
                binding.gridItem.setMoreBtnVisibility(View.VISIBLE);
                binding.gridItem.setMoreBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackParams.put("Name", info.name);
                        AnalyticsEvent.onEventWithMap(itemView.getContext(), "100022", trackParams);
                        openLink(info.url, info.bussinessContent);
                    }
                });
            } else {
                binding.gridItem.setMoreBtnVisibility(View.GONE);
            }
        } else {
            binding.gridItem.hideContent();
        }
        gridAdapter.setItems(info.detailList);
    }


    /**
     * An empty URL does nothing. With bussinessContent, the link goes to WebUtil.openWebActivity;
     * otherwise WebActivity starts with just the URL extra.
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

    /**
     * A non-static inner class, so it can use the holder's inflater, itemView, trackParams and
     * openLink.
     */
    class GridAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount returns 0 until setItems runs.
         */
        List<RecommendInfo.RecommendDetail> items = new ArrayList<>();

        private GridAdapter() {
        }

        private void setItems(List<RecommendInfo.RecommendDetail> items) {
            // Stores the caller's list itself rather than a copy, then notifies so the grid
            // redraws.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid passes one and inflates only when convertView
            // is null.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_home_ins_gird_item, parent, false);
            }
            final ImageView imageView = (ImageView) convertView.findViewById(R.id.image2);
            final RecommendInfo.RecommendDetail detail = items.get(position);
            // The listener is replaced on every call, so a recycled cell always opens the entry at
            // its current position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackParams.put("Name", detail.name);
                    AnalyticsEvent.onEventWithMap(itemView.getContext(), "100022", trackParams);
                    openLink(detail.url,detail.bussinessContent);
                }
            });
            ImageLoader.load(itemView.getContext(), imageView, detail.avatarImg, new Callback() {
                @Override
                public void onSuccess() {
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // Sizes the cell for half the screen width; the division runs before the
                    // subtractions. For example, on a 1080 px screen with 10 px left and right
                    // padding, the width is 540 - 20 = 520. A 260 x 150 bitmap then gives ratio
                    // 2.0 and height round(2.0 * 150) = 300, plus the top and bottom padding.
                    params.height = Math.round(((float) (itemView.getContext().getResources().getDisplayMetrics().widthPixels / 2 - imageView.getPaddingLeft() - imageView.getPaddingRight()) / bitmap.getWidth()) * bitmap.getHeight()) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onError() {

                }
            });

            return convertView;
        }
    }
}
