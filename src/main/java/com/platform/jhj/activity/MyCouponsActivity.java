/*
 * Shows the user's coupons in three swipeable tabs, one MyCouponFragment per status key ("New",
 * "Used", "Expire"), under a toolbar whose right icon hands the voucher rule URL to
 * Navigator.startWeb and whose navigation icon closes the screen. initView must run before
 * initData, since initData reads the binding that initView creates.
 */
package com.platform.jhj.activity;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhj.R;
import com.platform.jhj.activity.fragment.MyCouponFragment;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.databinding.ActivityMyCouponsBinding;

public class MyCouponsActivity extends BaseActivity{
    private ActivityMyCouponsBinding binding;
    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_coupons);
    }

    @Override
    public void initData() {
        binding.toolbar.setTitle("我的券包");
        binding.toolbar.setToolbarRightImg(R.mipmap.activity_transfer_problems_explain);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so all
        // three coupon fragments stay alive while swiping instead of being rebuilt.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // Creates one tab per adapter page and labels it from getPageTitle, so the tab order
        // follows the adapter arrays.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        binding.toolbar.setToolbarRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty third argument is passed as given; only the rule URL comes from
                // UrlBuilder.
                Navigator.startWeb(MyCouponsActivity.this, UrlBuilder.getVoucherRuleUrl(), "");
            }
        });

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initOnClick(View v) {

    }

    /**
     * Builds its three fragments once, at construction, and returns the same instances by
     * position. Titles and fragments share indexes, and getCount reads only the fragment array, so
     * the two arrays must stay the same length.
     */
    class CouponPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragments;
        private String[] titles;
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new Fragment[3];
            titles = new String[3];
            titles[0] = "未使用";
            fragments[0] = MyCouponFragment.newInstance("New");
            titles[1] = "已使用";
            fragments[1] = MyCouponFragment.newInstance("Used");
            titles[2] = "已过期";
            fragments[2] = MyCouponFragment.newInstance("Expire");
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
