/*
 * Binds the fragment_home_layout screen: a PullRefreshLayout root wrapping a RecyclerView, both
 * exposed as public fields. The two-slot map puts the root at 0 and the RecyclerView, found by its
 * id, at 1. There are no variables, so rebinding only clears the flags.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.platform.jhj.R;
import com.platform.jhj.view.refresh.PullRefreshLayout;

public class HomeLayoutBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final RecyclerView homeLayoutRecyclerView;
    public final PullRefreshLayout pullRefreshLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs an id entry; the root reaches slot 0 through its layout tag.
        sViewsWithIds.put(R.id.home_layout_RecyclerView, 1);
    }

    public HomeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.homeLayoutRecyclerView = (RecyclerView) bindings[1];
        this.pullRefreshLayout = (PullRefreshLayout) bindings[0];
        // Cleared after mapping so the layout tag is not left on the refresh view. bind() on that
        // view afterwards throws.
        this.pullRefreshLayout.setTag(null);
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

    /**
     * Runs on the pass that requestRebind schedules. Reading and zeroing the flags under the lock
     * keeps hasPendingBindings consistent with it.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HomeLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_layout_0".equals(view.getTag())) {
            return new HomeLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
