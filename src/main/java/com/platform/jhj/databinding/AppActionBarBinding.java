/*
 * Wraps an app_action_bar layout whose root is the AppToolbar itself, so the binding has a single
 * view and needs no id table. With sViewsWithIds null and a count of 1, mapBindings returns a
 * one-slot array holding only the root, which becomes the toolbar field. The rest of the class
 * only tracks a dirty flag for rebinds that write nothing.
 */
package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.platform.jhj.view.widget.titlebar.AppToolbar;

public class AppActionBarBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppToolbar toolbar;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AppActionBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbar = (AppToolbar) bindings[0];
        // Clears the toolbar's tag, which is also the root's tag, so bind() rejects this view if
        // it is called again.
        this.toolbar.setTag(null);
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
     * The caller must pass the toolbar view itself, not a parent containing it, because the tag is
     * read only from the given view.
     */
    public static AppActionBarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/app_action_bar_0".equals(view.getTag())) {
            return new AppActionBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
