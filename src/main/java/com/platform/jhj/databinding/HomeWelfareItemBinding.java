/*
 * Exposes the welfare section views of fragment_home_welfare_item under a RelativeLayout root: a
 * title, an icon, a 'more' text, a divider and a RecyclerViewBanner. Static setup fixes which of
 * six array slots each view takes. The constructor reads those slots, clears the root tag and
 * requests a rebind that writes nothing, since the layout has no variables.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.banner.RecyclerViewBanner;

public class HomeWelfareItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final View divideLine;
    public final RecyclerViewBanner homeNavigationViewPager;
    public final ImageView homeWelfareIconIv;
    public final TextView homeWelfareMoreTv;
    public final TextView homeWelfareTitleTv;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_welfare_title_tv, 1);
        sViewsWithIds.put(R.id.home_welfare_icon_iv, 2);
        sViewsWithIds.put(R.id.home_welfare_more_tv, 3);
        sViewsWithIds.put(R.id.divide_line, 4);
        // The home_navigation_viewPager id holds a RecyclerViewBanner, which is stored in
        // homeNavigationViewPager from slot 5.
        sViewsWithIds.put(R.id.home_navigation_viewPager, 5);
    }

    public HomeWelfareItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five ids above at 1 to 5. For example, slot 4 is the
        // divider, read into divideLine below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.divideLine = (View) bindings[4];
        this.homeNavigationViewPager = (RecyclerViewBanner) bindings[5];
        this.homeWelfareIconIv = (ImageView) bindings[2];
        this.homeWelfareMoreTv = (TextView) bindings[3];
        this.homeWelfareTitleTv = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag before requestRebind, so hasPendingBindings already reports true by the time
     * the pass is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered (the 0 passed to super), so this callback has nothing to
     * react to and reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HomeWelfareItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_welfare_item_0".equals(view.getTag())) {
            return new HomeWelfareItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
