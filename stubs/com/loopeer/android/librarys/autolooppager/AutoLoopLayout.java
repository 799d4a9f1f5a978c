// Stands in for loopeer's AutoLoopLayout (com.loopeer.android.librarys.autolooppager), which isn't
// served: a pager over a list that moves to the next page every few seconds and from the last back to
// the first. Keeps the obfuscated names the app calls: a() clears it, a(items, index) shows the items
// from index and starts the loop, b() stops the loop. While detached, View.postDelayed holds the loop.
package com.loopeer.android.librarys.autolooppager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AutoLoopLayout<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final List<T> items = new ArrayList<>();
    private b<T> loopAdapter;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoLoopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loopAdapter == null ? 0 : items.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = loopAdapter.a(container, LayoutInflater.from(getContext()), getContext());
                loopAdapter.a(page, position, items.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }

            @Override
            public int getItemPosition(Object page) {
                return POSITION_NONE;
            }
        });
    }

    public void setILoopAdapter(b<T> loopAdapter) {
        this.loopAdapter = loopAdapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    /** Stops the loop and drops the pages. */
    public void a() {
        removeCallbacks(next);
        items.clear();
        pager.getAdapter().notifyDataSetChanged();
    }

    /** Shows items from the page at index and starts the loop. */
    public void a(List<T> items, int index) {
        a();
        this.items.addAll(items);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(index, false);
        postDelayed(next, INTERVAL_MS);
    }

    /** Stops the loop, keeping the pages (while a reload runs). */
    public void b() {
        removeCallbacks(next);
    }
}
