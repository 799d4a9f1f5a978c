/*
 * Binds the fragment_home_insurance_item layout, whose root is itself a GridItemView, and exposes
 * it as gridItem. With no id table the mapped array has a single slot, and the binding never
 * updates any view.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.platform.jhj.components.GridItemView;

public class HomeInsuranceItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final GridItemView gridItem;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Null because no view here is mapped by id; only the tagged root is collected, into slot
        // 0.
        sViewsWithIds = null;
    }

    public HomeInsuranceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.gridItem = (GridItemView) bindings[0];
        // The root is both gridItem and the view passed in. Clearing its tag means bind() on this
        // view would now throw.
        this.gridItem.setTag(null);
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
     * Only resets the dirty flags; nothing is written into gridItem here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HomeInsuranceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_insurance_item_0".equals(view.getTag())) {
            return new HomeInsuranceItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
