/*
 * Wraps a layout whose root is a PullRefreshLayout with a RecyclerView. bind() checks the root
 * tag, then the constructor maps 2 slots and casts them. mDirtyFlags, kept under the instance
 * lock, records pending rebinds: invalidateAll() sets it and executeBindings() clears it without
 * touching any view.
 */
package com.platform.jhj.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.platform.jhj.R;
import com.platform.jhj.view.refresh.PullRefreshLayout;

public class FragmentMsgBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerView;
    public final PullRefreshLayout refreshLayout;
    /**
     * Starts nonzero, and the constructor's invalidateAll() sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView needs an entry; the root refreshLayout comes from slot 0.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FragmentMsgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        // This is the root itself, so the cast fails if the layout's root is not a
        // PullRefreshLayout.
        this.refreshLayout = (PullRefreshLayout) bindings[0];
        // Clears the layout tag that bind() matched.
        this.refreshLayout.setTag(null);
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
        // Rejects every variable id, because none are declared.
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
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentMsgBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Other tags, including null, throw a RuntimeException.
        if (!"layout/fragment_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMsgBinding(bindingComponent, view);
    }
}
