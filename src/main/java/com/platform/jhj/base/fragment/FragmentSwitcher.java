/*
 * Switches which of the provider's fragments is visible inside one container, building a single
 * FragmentTransaction for each select call. The loop visits every index the provider reports. The
 * chosen fragment is shown, attached, added or re-added, and every other fragment already present
 * is hidden. Fragments are found in the FragmentManager by the provider's tag, so each index needs
 * a unique tag that stays the same across calls.
 */
package com.platform.jhj.base.fragment;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 该类是用于Activity中切换Fragment。
 */
public class FragmentSwitcher {

    /**
     * 当前显示的Fragment的位置索引
     */
    private int currentIndex = -1;

    /**
     * FragmentManager对象，这个是必须的，用于管理Fragment的hide/show/remove
     */
    private FragmentManager fragmentManager;

    /**
     * Fragment提供者对象，用于获取Fragment实例和Fragment的标签
     */
    private FragmentProvider provider;

    /**
     * Fragment的添加到的容器的ID
     */
    @IdRes
    private int containerId;

    public FragmentSwitcher(FragmentManager fragmentManager, FragmentProvider provider, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.provider = provider;
        this.containerId = containerId;
    }

    public void select(int index) {
        select(index, false);
    }

    public void select(int index, boolean recreate) {
        select(index, recreate, false);
    }

    public void select(int index, boolean recreate, boolean allowStateLoss) {
        currentIndex = index;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0, count = provider.getCount(); i < count; i++) {
            if (index == i) {
                // Recreate removes whatever fragment is registered under the tag and adds the
                // provider's instance again, all in the same transaction.
                if (recreate) {
                    removeFragment(index, ft);
                    addFragment(index, ft);
                } else {
                    showFragment(i, ft);
                }
            } else {
                hideFragment(i, ft);
            }
        }
        // commitAllowingStateLoss lets the switch proceed after the activity has saved its state,
        // at the risk of the change being lost on restore. Plain commit throws in that case.
        if (allowStateLoss) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    private void showFragment(int i, FragmentTransaction ft) {
        String tag = provider.getTag(i);
        //寻找存在的Fragment
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // No fragment is registered under the tag, because it was never added or was removed, so
        // it is added to the container.
        if (fragment == null) {
            addFragment(i, ft);
        } else if (fragment.isDetached()) {
            ft.attach(fragment);
        } else {
            ft.show(fragment);
        }
    }

    private void hideFragment(int i, FragmentTransaction ft) {
        String tag = provider.getTag(i);
        //寻找存在的Fragment
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Fragments that were never added, or are currently detached, are skipped because they
        // have no visible view to hide.
        if (fragment != null && !fragment.isDetached()) {
            ft.hide(fragment);
        }
    }

    private void addFragment(int i, FragmentTransaction ft) {
        Fragment fragment = provider.getFragment(i);
        String tag = provider.getTag(i);
        // If the provider returns an instance that is already added, it is removed first so the
        // following add does not fail on a fragment that is already added.
        if (fragment.isAdded()) {
            ft.remove(fragment);
        }
        ft.add(containerId, fragment, tag);
    }

    private void removeFragment(int i, FragmentTransaction ft) {
        String tag = provider.getTag(i);
        //寻找存在的Fragment
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
        }
    }

}
