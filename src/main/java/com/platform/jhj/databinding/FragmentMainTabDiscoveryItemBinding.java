/*
 * Wraps a layout whose root LinearLayout holds one GridItemView. bind() checks the root tag, and
 * the constructor reads a 2-slot array from mapBindings() into the two fields. mDirtyFlags,
 * guarded by the instance lock, is set by invalidateAll() and cleared by executeBindings(). With
 * no variables or observables, clearing the flags is the whole rebind.
 */
package com.platform.jhj.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.platform.jhj.R;
import com.platform.jhj.components.GridItemView;

public class FragmentMainTabDiscoveryItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final GridItemView gridItemView;
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The only id, in slot 1. Slot 0 belongs to the root, hence the 2 passed to mapBindings().
        sViewsWithIds.put(R.id.grid_item_view, 1);
    }

    public FragmentMainTabDiscoveryItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Becomes null if the slot is empty, and throws ClassCastException if the view there is
        // not a GridItemView.
        this.gridItemView = (GridItemView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that bind() checked from the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after both fields are assigned, so requestRebind() runs on a complete binding.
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
        // No variables are declared, so every id returns false.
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
            // Cleared under the same lock that hasPendingBindings() uses, so it reads false once
            // this returns.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentMainTabDiscoveryItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws before construction.
        if (!"layout/fragment_main_tab_discovery_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainTabDiscoveryItemBinding(bindingComponent, view);
    }
}
