/*
 * Wraps a final_share_item_layout whose whole layout is one TextView, exposed as the public field
 * root. No id table is needed: mapBindings gets a count of 1 and null tables, and slot 0 holds the
 * TextView. As elsewhere in the package, the binding carries no variables and its rebinds only
 * clear mDirtyFlags.
 */
package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class FinalShareItemLayoutBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView root;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FinalShareItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // this.root is the TextView field, while the bare root used below is the constructor's
        // View parameter. Both refer to the same view, since slot 0 is the root.
        this.root = (TextView) bindings[0];
        this.root.setTag(null);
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
     * Only the item's TextView carries the checked tag, so that view must be passed directly.
     */
    public static FinalShareItemLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/final_share_item_layout_0".equals(view.getTag())) {
            return new FinalShareItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
