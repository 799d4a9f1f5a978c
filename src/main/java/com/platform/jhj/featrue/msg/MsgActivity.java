/*
 * Hosts a two-tab message screen in which a TabLayout drives a ViewPager whose adapter serves two
 * MsgFragment pages, each built with a different category string. The header's back action closes
 * the screen. Its right-hand action logs an analytics event, asks the server to mark every message
 * read and, on success, refreshes whichever page fragments the fields currently hold. initView
 * needs initContentView to have run first, because it uses the binding and service created there.
 * The pager adapter keeps the array and both fragment fields pointed at the instances actually
 * attached, so refreshes reach the pages on screen.
 */
package com.platform.jhj.featrue.msg;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.databinding.ActivityMsgBinding;

import java.util.HashMap;
import java.util.Map;

public class MsgActivity extends BaseActivity {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private HomeApi messageService;
	/**
	 * Page fragments indexed by tab position; the adapter both reads from and writes back into
	 * this array.
	 */
	private Fragment[] fragments;
	/**
	 * Tab labels at the same indices as fragments, also sent as the analytics Name when a tab is
	 * selected.
	 */
	private String[] titles;
	private ActivityMsgBinding binding;
	/**
	 * Read by the mark-all-read callback and reassigned in instantiateItem, so they track the
	 * attached instances rather than only the ones built in initView.
	 */
	private MsgFragment systemMessagesFragment;
	private MsgFragment myMessagesFragment;
	// -------------------------------------------------------------------------
	// Override
	// -------------------------------------------------------------------------
	@Override public void initContentView() {
		// Every view access in initView goes through this binding, so it must exist before that
		// method runs.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_msg);
		messageService = ServiceLocator.getInstance().create(HomeApi.class);
	}

	@Override public void initView() {
		binding.headView.setTitle("消息中心");
		binding.headView.setRightText("全部已读");
		binding.headView.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		binding.headView.setNavigationIcon(R.drawable.view_head_btn_back_bg_selector);
		binding.headView.setOnRightClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Map<String,String> map = new HashMap<>();
				map.put("Name","全部已读");
				AnalyticsEvent.onEventWithMap(MsgActivity.this,"100026",map);
				// Both pages reload from the server after the change so the list reflects it; a
				// failure status is ignored and only a thrown error shows a toast.
				messageService.markAllMsgRead()
						.enqueue(new BaseV2ResponseCallback<Boolean>() {
							@Override
							public void onSuccess(BaseResponseV2<Boolean> response) {
								if(systemMessagesFragment != null){
									systemMessagesFragment.refresh();
								}
								if(myMessagesFragment != null){
									myMessagesFragment.refresh();
								}
							}
							@Override public void onFailure(int status,BaseResponseV2<Boolean> response) {
							}
							@Override public void onError(Throwable t) {
								ToastUtils.show(MsgActivity.this,"提交失败,请重试");
							}
						});
			}
		});

		// Fixed mode shows both tabs at once across the full width instead of letting them scroll.
		binding.tab.setTabMode(TabLayout.MODE_FIXED);
		fragments = new Fragment[2];
		titles = new String[2];

		// The two pages differ only in the category string, which MsgFragment sends with each list
		// request.
		systemMessagesFragment = MsgFragment.newInstance("G");
		myMessagesFragment = MsgFragment.newInstance("P");
		titles[0] = "系统消息";
		fragments[0] = systemMessagesFragment;

		titles[1] = "我的消息";
		fragments[1] = myMessagesFragment;

		final MsgPagerAdapter adapter = new MsgPagerAdapter(getSupportFragmentManager());
		binding.vpFindFragmentPager.setAdapter(adapter);
		// The tabs take their labels from getPageTitle, so titles must be filled before this call.
		binding.tab.setupWithViewPager(binding.vpFindFragmentPager);
		// One map is shared by every selection and its Name entry is overwritten each time; for
		// example, selecting position 1 sends titles[1].
		final Map<String,String> params = new HashMap<>();
		binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				params.put("Name",titles[tab.getPosition()]);
				AnalyticsEvent.onEventWithMap(MsgActivity.this,"100026",params);
			}
			@Override public void onTabUnselected(TabLayout.Tab tab) {

			}
			@Override public void onTabReselected(TabLayout.Tab tab) {

			}
		});

	}

	@Override public void initData() {

	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The binding is released after the base teardown has run.
		binding.unbind();
	}

	@Override public void initOnClick(View view) {

	}

	/**
	 * Serves the two fixed arrays; the count comes from fragments.length, so a new page means
	 * growing fragments and titles together.
	 */
	class MsgPagerAdapter extends FragmentPagerAdapter {

		public MsgPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override public Fragment getItem(int position) {
			return fragments[position];
		}

		/**
		 * After a restore the manager hands back its own fragments, not those built in initView, so
		 * the fields follow the fragments actually shown.
		 */
		@Override public Object instantiateItem(ViewGroup container, int position) {
			// Both fields are re-read from the array on every call, so whichever position is
			// instantiated, each field ends up at the current occupant of its slot.
			fragments[position] = (Fragment) super.instantiateItem(container, position);
			systemMessagesFragment = (MsgFragment) fragments[0];
			myMessagesFragment = (MsgFragment) fragments[1];
			return fragments[position];
		}

		@Override public int getCount() {
			return fragments.length;
		}

		@Override public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
