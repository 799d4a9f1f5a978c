/*
 * Binds the home header, which holds a message button with a badge, a horizontal ad banner, a
 * navigation menu grid and a vertical marquee. The constructor wires every listener once, and
 * those listeners read the banners, navigations and fragment fields at event time. The adapter
 * replaces those fields through setters and then calls bindData, which pushes the banners into the
 * banner view, refreshes the menu and rebinds the message button. setMarqueeItems takes effect at
 * once instead of waiting for bindData. Clicks log analytics events through shared parameter maps
 * and open urls through openUrl.
 */
package com.platform.jhj.featrue.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.jhj.ADBannerInfo;
import com.platform.jhi.api.bean.platform.jhj.HomeMarqueeADBean;
import com.platform.jhi.api.bean.platform.jhj.Navigation;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.R;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.utils.ImageLoader;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.databinding.HomeHeaderItemBinding;
import com.platform.jhj.featrue.msg.MsgActivity;
import com.platform.jhj.module.push.PushIntentService;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.util.SignParams;
import com.platform.jhj.util.WebUtil;
import com.platform.jhj.view.widget.badge.v2.BadgeFactory;
import com.platform.jhj.view.widget.badge.v2.BadgeView;
import com.platform.jhj.view.widget.banner.RecyclerViewBanner;
import com.platform.jhj.view.widget.banner.vertical.VerticalBannerFactory;
import com.platform.jhj.view.widget.holder.BaseViewHolder;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomeHeaderViewHolder extends BaseViewHolder {
	private HomeHeaderItemBinding binding;
	private BadgeView badgeView;
	private LayoutInflater inflater;
	private List<Navigation> navigations = new ArrayList<>();
	private List<ADBannerInfo> banners = new ArrayList<>();
	private Fragment fragment;
	private int badgeCount;
	private MarqueeFactory marqueeFactory;
	private List<HomeMarqueeADBean> marqueeItems = new ArrayList<>();
	/**
	 * Reused for every menu click; the "ID" and "Name" keys are overwritten each time.
	 */
	private Map<String, String> menuParams = new HashMap<>();
	/**
	 * Reused for every banner click; only "Name" is overwritten.
	 */
	private Map<String, String> bannerParams = new HashMap<>();

	HomeHeaderViewHolder(final View rootView, LayoutInflater inflater) {
		super(rootView);
		this.inflater = inflater;
		binding = DataBindingUtil.bind(rootView);

		binding.homeAds.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchBannerListener() {
			@Override
			public void onSwitch(int position, final AppCompatImageView adsIv) {
				// The position indexes the current banners field, so it must be the same list last
				// given to the banner view in bindData.
				String url = banners.get(position).imageUrl;
				ImageLoader.load(rootView.getContext(), adsIv, url, new Callback() {
					@Override
					public void onSuccess() {
						// Scale the banner height to the image's aspect ratio at full screen width
						Bitmap bitmap = ((BitmapDrawable) adsIv.getDrawable()).getBitmap();
						ViewGroup.LayoutParams lp = adsIv.getLayoutParams();
						// Worked example: a 1080 px screen with no padding and a 720x360 bitmap
						// gives 1080 / 720 * 360 = 540 px of height.
						lp.height = Math.round(((float) (rootView.getContext().getResources().getDisplayMetrics().widthPixels - adsIv.getPaddingLeft() - adsIv.getPaddingRight())
								/ bitmap.getWidth())
								* bitmap.getHeight()) + adsIv.getPaddingTop() + adsIv.getPaddingBottom();
						adsIv.setLayoutParams(lp);
						adsIv.setImageBitmap(bitmap);
					}

					@Override
					public void onError() {
					}
				});
			}
		});
		binding.homeAds.setOnRvBannerClickListener(new RecyclerViewBanner.OnBannerClickListener() {
			@Override
			public void onBannerClick(int position) {
				ADBannerInfo ad = banners.get(position);
				// The activity url gets a signature appended, and the ad's source platform travels
				// in the "type_sgin" extra.
				String url = WebUtil.appendSignature(rootView.getContext(), ad.getActivityUrl());
				bannerParams.put("Name", ad.name);
				AnalyticsEvent.onEventWithMap(rootView.getContext(), "100022", bannerParams);
				Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
				intent.putExtra(ApiPaths.URL_PARAM, url);
				intent.putExtra("type_sgin", ad.getSourcePlatform());
				fragment.startActivity(intent);
			}
		});
		// One badge view per holder, reused across binds: it is either bound with a number or
		// hidden.
		badgeView = BadgeFactory.create(rootView.getContext());

		// Marquee items reach the factory only through setData in setMarqueeItems.
		marqueeFactory = new MarqueeFactory(rootView.getContext(), marqueeItems);
		binding.bannerVertical.setMarqueeFactory(marqueeFactory);
		marqueeFactory.setOnItemClickListener(new VerticalBannerFactory.OnItemClickListener<View, HomeMarqueeADBean>() {

			@Override
			public void onItemClick(VerticalBannerFactory.VerticalBannerItem<View, HomeMarqueeADBean> item) {
				HomeMarqueeADBean marqueeItem = item.data;
				openUrl(marqueeItem.url, marqueeItem.memo);
			}
		});
		// menuAdapter is a field initializer, so it is already assigned before this constructor
		// body runs.
		binding.homeHeaderMenuGridView.setContentAdapter(menuAdapter);
	}

	private class MarqueeFactory extends VerticalBannerFactory<View, HomeMarqueeADBean> {
		public MarqueeFactory(Context context, List<HomeMarqueeADBean> itemList) {
			super(context);
		}

		@Override
		public View createItemView(HomeMarqueeADBean marqueeItem) {
			View rowView = View.inflate(context, R.layout.fragment_home_vertical_banner_item, null);
			TextView content = (TextView) rowView.findViewById(R.id.content);
			ImageView icon = (ImageView) rowView.findViewById(R.id.app_img_icon);
			content.setText(marqueeItem.name);
			ImageLoader.load(rowView.getContext(), icon, marqueeItem.imageUrl);
			return rowView;
		}
	}

	public void setNavigations(List<Navigation> navigations) {
		this.navigations = navigations;
	}

	BaseAdapter menuAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			// Read live from the field, so setNavigations alone does not redraw the grid; bindData
			// calls notifyDataSetChanged.
			return navigations.size();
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
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_home_menu_item, parent, false);
			}
			// Set on every call, so a recycled view takes the width for the current list size.
			int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
			// Up to four items share the screen width; with more, each takes 2/9 of it
			int width = navigations.size() > 4 ? (screenWidth / 9 * 2) : (screenWidth / navigations.size());
			// For a 1080 px screen, 6 items give 1080 / 9 * 2 = 240 px each and 3 items give 360
			// px; integer division drops remainders.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(layoutParams);
			ImageView icon = (ImageView) convertView.findViewById(R.id.img);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			final Navigation navigation = navigations.get(position);
			// Reset on every getView, so a recycled cell always opens its current navigation.
			icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String name = navigation.getName();
					menuParams.put("ID", String.valueOf(navigation.getId()));
					menuParams.put("Name", name);
					AnalyticsEvent.onEventWithMap(itemView.getContext(), "100031", menuParams);
					String url = navigation.getUrl();
					// For the navigation whose name equals this literal, a time-based sign
					// parameter is added when the url lacks one: "a/b" becomes "a/b?sign=…" and
					// "a?x=1" becomes "a?x=1&sign=…". The url must be non-null here.
					if (navigation.getName().equals("理财") && !url.contains("sign=")) {
						url = !url.contains("?") ? url + "?sign=" + SignParams.buildTimeSign() : url + "&sign=" + SignParams.buildTimeSign();
					}
					openUrl(url, navigation.getMemo());
				}
			});
			ImageLoader.load(parent.getContext(), icon, navigation.getImageUrl());

			// A navigation whose memo is "3" has its url and memo saved to preferences each time
			// its cell is rendered.
			if ("3".equals(navigation.getMemo())) {
				String url = navigation.getUrl();

				PrefsManager.getInstance().saveFinanceData(url, navigation.getMemo());
			}

			title.setText(navigation.getName());
			return convertView;
		}
	};

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setBanners(List<ADBannerInfo> banners) {
		this.banners = banners;
	}

	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	/**
	 * An empty url does nothing; a non-empty memo goes through WebUtil, and otherwise WebActivity
	 * gets the url as an extra.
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

	@Override
	public void bindData() {
		// Alpha runs from 0 to 255, so 90 leaves the button background mostly transparent.
		binding.homeMsgBtn.getBackground().setAlpha(90);
		if (badgeCount > 0) {
			badgeView.setBadgeNumber(badgeCount).bindTarget(binding.homeMsgBtn);
		} else {
			badgeView.hide();
		}
		binding.homeAds.setRvBannerData(banners);
		menuAdapter.notifyDataSetChanged();
		// Set on each bind so the listener uses the fragment from the latest setFragment.
		binding.homeMsgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsEvent.onEvent(itemView.getContext(), "100026");
				// A uid of -1 sends the user to login; otherwise the push flag is cleared before
				// the message screen opens.
				if (DataCenter.getInstance().getUser().getUid() == -1) {
					Navigator.startLogin(fragment.getActivity());
				} else {
					PushIntentService.messageReceived = false;
					Intent intent = new Intent(fragment.getActivity(), MsgActivity.class);
					fragment.startActivity(intent);
				}
			}
		});
	}

	public void setMarqueeItems(List<HomeMarqueeADBean> marqueeItems) {
		this.marqueeItems = marqueeItems;
		// Null or empty hides the marquee and stops flipping; otherwise the factory gets the new
		// items and flipping restarts.
		if (hasMarqueeItems()) {
			binding.bannerVertical.setVisibility(View.VISIBLE);
			marqueeFactory.setData(marqueeItems);
			binding.bannerVertical.startFlipping();
		} else {
			binding.bannerVertical.setVisibility(View.GONE);
			binding.bannerVertical.stopFlipping();
		}
	}

	private boolean hasMarqueeItems() {
		return marqueeItems != null && marqueeItems.size() > 0;
	}

	@Override
	public void onViewAttached(BaseViewHolder holder) {
		super.onViewAttached(holder);
	}

	@Override
	public void onViewDetached(BaseViewHolder holder) {
		super.onViewDetached(holder);
	}
}
