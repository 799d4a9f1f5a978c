/*
 * Shows the user's referral team: a header with the total team size and yesterday's new members,
 * fetched once from the team-count API, above two tabs of MyInvitationDetailsFragment for direct
 * (level 1) and indirect (level 2) referrals. initView creates the binding, and initData wires the
 * toolbar, pager and tabs. initListener then issues the request whose callback writes into that
 * binding, so initView has to run first.
 */
package com.platform.jhj.activity;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.view.View;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.hjlc.TeamCount;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.fragment.MyInvitationDetailsFragment;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.databinding.ActivityMyInvitationDetailsBinding;
import com.platform.jhj.module.login.UserSession;

public class MyInvitationDetailsActivity extends BaseActivity {

    private ActivityMyInvitationDetailsBinding binding;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_invitation_details);
    }

    @Override
    public void initData() {
        binding.toolbar.setNavigationIcon(R.drawable.view_head_btn_back_bg_selector);
        binding.toolbar.setTitle("我的团队");
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setupWithViewPager creates the two tabs from this adapter and takes their labels from
        // getPageTitle.
        binding.viewPager.setAdapter(new InvitationPagerAdapter(getSupportFragmentManager()));
        binding.tab.setupWithViewPager(binding.viewPager);
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initListener() {
        // Reads the logged-in user from UserSession at call time. The request needs that user's
        // token and id, so a logged-in session is a precondition here.
        HuijialicaiApi api = ServiceLocator.getInstance().create(HuijialicaiApi.class);
        HjlcUserInfo userInfo = UserSession.getInstance().getHjlcUser();
        api.getTeamCount(userInfo.getToken(), userInfo.getId()).enqueue(new ResponseCallback<TeamCount>() {
            @Override
            public void onSuccess(PlatformBaseResponse<TeamCount> response) {
                // Both counts are substituted into string resources. The yesterday count's text
                // goes through Html.fromHtml, so any markup in that resource is rendered as
                // styling instead of being shown literally.
                binding.teamCountView.setText(getString(R.string.MyInvitationDetailsActivity_recommend_value, response.data.getTotal()));
                String html = getString(R.string.MyInvitationDetailsActivity_new_recommend_value, response.data.getYesterdayCount());
                binding.newAddCount.setText(Html.fromHtml(html));
            }

            // On a failed or errored request the header keeps whatever text the layout defines.
            @Override
            public void onFailure(int status, PlatformBaseResponse<TeamCount> errorResponse) {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    public void initOnClick(View v) {

    }

    /**
     * Fragments are created once in the constructor, with level 1 for the first tab and level 2
     * for the second. getCount follows the fragment array, so the titles array must have the same
     * length.
     */
    class InvitationPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments;
        private String[] titles;

        public InvitationPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new Fragment[2];
            titles = new String[2];

            titles[0] = "直接推荐";
            fragments[0] = MyInvitationDetailsFragment.newInstance(1);
            titles[1] = "间接推荐";
            fragments[1] = MyInvitationDetailsFragment.newInstance(2);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
