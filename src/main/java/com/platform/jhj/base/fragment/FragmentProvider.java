package com.platform.jhj.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Indices run from 0 to getCount()-1. getTag must stay the same for an index, because
 * FragmentSwitcher finds existing fragments by tag.
 */
public interface FragmentProvider {

    /**
     * Fragment数量，包括不显示的Fragment
     *
     * @return 总共Fragment数量
     */
    int getCount();

    /**
     * 获取下标为i的Fragment
     *
     * @param i Fragment的下标
     * @return Fragment对象
     */
    Fragment getFragment(int i);

    /**
     * 下标为i对应的Fragment的Tag
     *
     * @param i Fragment的下标
     * @return Fragment的Tag
     */
    String getTag(int i);
}
