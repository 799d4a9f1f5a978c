/*
 * Gives typed access to the toolbar, TabLayout and ViewPager of the activity_my_coupons layout,
 * plus its private LinearLayout root. The constructor asks mapBindings for a four-slot array and
 * casts each slot to its field type. If a view in the layout has a different type, construction
 * fails there with a ClassCastException. No variables or observable fields are declared, so the
 * dirty flag only records whether a rebind has been requested and not yet executed.
 */
package com.platform.jhj.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.titlebar.AppToolbar;

public class ActivityMyCouponsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppToolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The head_view id fills the toolbar field at slot 1, and the tab and pager ids fill slots
        // 2 and 3.
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.vp_FindFragment_pager, 3);
    }

    public ActivityMyCouponsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, and invalidateAll() at the end of the constructor narrows it to 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.toolbar = (AppToolbar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind() tests, so the same view
        // cannot pass bind() again.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * A null view throws NullPointerException at getTag(). Any other tag, including null, leads to
     * the RuntimeException.
     */
    public static ActivityMyCouponsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_my_coupons_0".equals(view.getTag())) {
            return new ActivityMyCouponsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
