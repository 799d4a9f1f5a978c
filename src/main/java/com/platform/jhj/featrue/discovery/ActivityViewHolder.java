/*
 * Shows one RecyclerView row as a titled grid of activity images, or collapses the row when there
 * is nothing to show. setActivities only records the list and a flag; bindView then applies that
 * state to the views, so setActivities must be called before each bindView. When visible, the
 * inner adapter fills the grid from the stored list, loads each image with ImageLoader, and opens
 * the item's page in WebActivity on tap. The grid's "more" button opens the full activities page
 * the same way.
 */
package com.platform.jhj.featrue.discovery;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.platform.jhi.api.bean.platform.jhj.ActvityInfo;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhj.R;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.base.utils.ImageLoader;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.databinding.FragmentMainTabDiscoveryItemBinding;
import com.platform.jhj.view.widget.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩活动
 */
public class ActivityViewHolder extends BaseViewHolder {

    private Activity activity;
    private FragmentMainTabDiscoveryItemBinding binding;
    private ActivityAdapter adapter;

    /**
     * True only when the last list given to setActivities was non-empty. bindView reads this flag
     * to choose between the shown and collapsed layouts.
     */
    private boolean hasData;
    private List<ActvityInfo> activities;

    public ActivityViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        binding = DataBindingUtil.bind(itemView);
        adapter = new ActivityAdapter();
        binding.gridItemView.setGridViewAdapter(adapter);
    }

    /**
     * Every tap, from the "more" button or from a grid image, goes through here. The URL is handed
     * to WebActivity under the ApiPaths.URL_PARAM extra.
     */
    private void openWebPage(final String pageUrl) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(ApiPaths.URL_PARAM, pageUrl);
        activity.startActivity(intent);
    }

    /**
     * A null or empty list only clears the flag and keeps the previous list reference. bindView
     * ignores that list while the flag is false.
     */
    public void setActivities(List<ActvityInfo> activities) {
        if (activities != null && activities.size() > 0) {
            hasData = true;
            this.activities = activities;
        } else {
            hasData = false;
        }
    }

    @Override
    public void bindView() {
        if (hasData) {
            // Full width and wrap-content height are set again here because the collapsed branch
            // sets the height to 0. Without this, a row that was once hidden would stay
            // zero-height after data arrives.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            itemView.setVisibility(View.VISIBLE);
            binding.gridItemView.setTitle("精彩活动");
            // The listener is set again on every bind, so the button always points at the current
            // holder.
            binding.gridItemView.setMoreBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebPage(UrlBuilder.getActivitiesUrl());
                }
            });
            // The adapter keeps this same list object and refreshes the grid through
            // notifyDataSetChanged.
            adapter.setItems(activities);
        } else {
            // Zero height together with GONE makes the row take no space in the list.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
            itemView.setLayoutParams(layoutParams);
            itemView.setVisibility(View.GONE);
        }
    }

    class ActivityAdapter extends BaseAdapter {
        /**
         * The list starts empty, so getCount returns 0 until setItems is called.
         */
        List<ActvityInfo> items = new ArrayList<>();

        private ActivityAdapter() {
        }

        private void setItems(List<ActvityInfo> items) {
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
            // A recycled item view is reused, and a layout is inflated only when none is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_main_discovery_activity_hot_item, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image2);
            // The item is captured per call, and the click listener is replaced each time. A
            // recycled view therefore never opens the previous item's URL.
            final ActvityInfo info = items.get(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items whose URL StringUtils.isEmpty rejects ignore taps.
                    if (!StringUtils.isEmpty(info.url)) {
                        openWebPage(info.url);
                    }
                }
            });
            ImageLoader.load(parent.getContext(),
                    imageView, info.imageUrl);
            return convertView;
        }
    }
}
