/*
 * Exposes a FrameLayout root with a PullRefreshLayout, a RecyclerView and a LinearLayout as typed
 * fields. bind() checks the root tag, and the constructor casts the 4-slot array from
 * mapBindings() into fields. mDirtyFlags, locked on the instance, is set by invalidateAll() and
 * cleared by executeBindings(). No variables or observables are bound, so clearing the flags is
 * all a rebind does.
 */
package com.platform.jhj.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.platform.jhj.R;
import com.platform.jhj.view.refresh.PullRefreshLayout;

public class FragmentMyCouponBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final LinearLayout errorLog;
    private final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    public final PullRefreshLayout refreshLayout;
    /**
     * Nonzero at construction, then set to 1 by invalidateAll(), so a new binding reports pending
     * work.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three ids in slots 1 to 3 plus the root at 0 give the 4 passed to mapBindings().
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.error_log, 3);
    }

    public FragmentMyCouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.errorLog = (LinearLayout) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the layout tag that bind() matched.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.refreshLayout = (PullRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings() stays false until invalidateAll() sets the flags
            // again.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentMyCouponBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or null, throws before a binding is built.
        if (!"layout/fragment_my_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyCouponBinding(bindingComponent, view);
    }
}
