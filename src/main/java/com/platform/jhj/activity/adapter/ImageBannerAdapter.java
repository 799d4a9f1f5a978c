/*
 * Abstract pager adapter that keeps a private, initially empty list of items of type T.
 */
package com.platform.jhj.activity.adapter;

import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览适配器
 * @param <T>
 */
public abstract class ImageBannerAdapter<T> extends PagerAdapter {
    private List<T> items = new ArrayList<T>();


}
