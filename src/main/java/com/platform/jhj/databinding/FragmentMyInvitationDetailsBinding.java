/*
 * Wraps a layout whose root is a PullRefreshLayout with a RecyclerView. bind() checks the root
 * tag, and the constructor maps 2 slots into the two fields. mDirtyFlags, under the instance lock,
 * is set by invalidateAll(), read by hasPendingBindings() and cleared by executeBindings(), which
 * changes no view.
 */
package com.platform.jhj.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.platform.jhj.R;
import com.platform.jhj.view.refresh.PullRefreshLayout;

public class FragmentMyInvitationDetailsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerView;
    public final PullRefreshLayout refreshLayout;
    /**
     * All bits are set at start, so hasPendingBindings() reports pending work until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView takes slot 1 and the root slot 0, hence the 2 below.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FragmentMyInvitationDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        // The root view; if it is not a PullRefreshLayout, this cast throws ClassCastException.
        this.refreshLayout = (PullRefreshLayout) bindings[0];
        // Clears the layout tag that bind() checked.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests a rebind, once both fields are set.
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
        // Every variable id returns false.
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
            // Copy and clear share one lock, so an invalidateAll() is either cleared here or still
            // pending afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentMyInvitationDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws a RuntimeException that names it.
        if (!"layout/fragment_my_invitation_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyInvitationDetailsBinding(bindingComponent, view);
    }
}
