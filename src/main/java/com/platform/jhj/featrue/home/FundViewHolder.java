/*
 * Binds one recommendation card: an optional title row taken from the RecommendInfo at this
 * holder's adapter position, plus two image slots filled from that entry's detail list. The
 * adapter must call setRecommends and setFragment before bindData runs. bindData stores the row's
 * detail list in recommendDetails, and the slot click listeners read it when tapped. Each click,
 * on a slot or on the more link, logs an analytics event with the item name and then goes through
 * openUrl, which needs the fragment to start the web screen.
 */
package com.platform.jhj.featrue.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.platform.jhi.api.bean.platform.jhj.RecommendInfo;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.utils.ImageLoader;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.databinding.HomeFundItemBinding;
import com.platform.jhj.util.WebUtil;
import com.platform.jhj.view.widget.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FundViewHolder extends BaseViewHolder {
	private ImageView[] avatarViews = new ImageView[4];

	private HomeFundItemBinding binding;

	private Fragment fragment;
	/**
	 * Reused by every click on this holder; each click overwrites the "Name" key before sending,
	 * so the map carries one entry at a time.
	 */
	private Map<String, String> clickParams = new HashMap<>();
	/**
	 * Null until the first bindData, then replaced on every bind; the slot listeners read whatever
	 * list the latest bind left here.
	 */
	private List<RecommendInfo.RecommendDetail> recommendDetails;

	FundViewHolder(View itemView) {
		super(itemView);
		binding = DataBindingUtil.bind(itemView);
		avatarViews[0] = binding.rowOneItemOne;
		avatarViews[1] = binding.rowOneItemTwo;
		// Each listener captures only a slot index, so a tap resolves to the detail at that index
		// in the latest bound list, not the one present when the listener was made.
		binding.rowOneItemOne.setOnClickListener(new ItemClickListener(0));
		binding.rowOneItemTwo.setOnClickListener(new ItemClickListener(1));
	}

	private class ItemClickListener implements View.OnClickListener {
		private int position;

		private ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Slots beyond the detail count ignore taps: with one detail, tapping slot 1 does
			// nothing.
			if (position < recommendDetails.size()) {
				RecommendInfo.RecommendDetail recommendDetail = recommendDetails.get(position);
				clickParams.put("Name", recommendDetail.name);
				AnalyticsEvent.onEventWithMap(itemView.getContext(), "100022", clickParams);
				openUrl(recommendDetail.url, recommendDetail.bussinessContent);
			}
		}
	}

	private List<RecommendInfo> recommends;

	public void setRecommends(List<RecommendInfo> recommends) {
		this.recommends = recommends;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bindData() {
		// getAdapterPosition indexes the adapter's whole row list, including the header entry at
		// index 0, so the list passed to setRecommends must be that same list.
		final RecommendInfo recommend = recommends.get(getAdapterPosition());
		if (recommend.showTitle) {
			binding.homeFundTitleTv.setVisibility(View.VISIBLE);
			binding.homeFundIconIv.setVisibility(View.VISIBLE);
			binding.homeFundTitleTv.setText(recommend.name);
			ImageLoader.load(itemView.getContext(), binding.homeFundIconIv, recommend.avatarImg);
			if (!StringUtils.isEmpty(recommend.url)) {
				binding.homeFundMoreTv.setVisibility(View.VISIBLE);
				// A new listener is set on every bind and captures this bind's final recommend, so
				// a recycled holder never opens the previous row's url.
				binding.homeFundMoreTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clickParams.put("Name", recommend.name);
						AnalyticsEvent.onEventWithMap(itemView.getContext(), "100022", clickParams);
						openUrl(recommend.url, recommend.bussinessContent);
					}
				});
			} else {
				binding.homeFundMoreTv.setVisibility(View.GONE);
			}
		} else {
			binding.homeFundTitleTv.setVisibility(View.GONE);
			binding.homeFundIconIv.setVisibility(View.GONE);
			binding.homeFundMoreTv.setVisibility(View.GONE);
		}

		recommendDetails = recommend.detailList;
		// At most two detail images are shown; a slot with no detail is cleared (a null url
		// cancels the slot's pending load and empties it)
		for (int i = 0; i < 2; i++) {
			ImageLoader.load(itemView.getContext(), avatarViews[i], i < recommendDetails.size() ? recommendDetails.get(i).avatarImg : null);
		}
	}

	/**
	 * A null or empty url does nothing; a non-empty memo routes through WebUtil with that memo;
	 * otherwise WebActivity is started with the url as an extra.
	 */
	private void openUrl(String url, String memo) {
		if (!TextUtils.isEmpty(url)) {
			if (!TextUtils.isEmpty(memo)) {
				WebUtil.openWebActivity(fragment.getActivity(), url, memo);
			} else {
				Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
				intent.putExtra(ApiPaths.URL_PARAM, url);
				fragment.startActivity(intent);
			}
		}
	}

}
