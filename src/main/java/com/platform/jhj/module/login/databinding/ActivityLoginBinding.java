/*
 * Binds an inflated activity login layout: it looks up the toolbar and the content frame once by
 * resource id and keeps them in final fields for callers. The constructor maps the view tree into
 * a slot array, casts two slots to fields, attaches this binding to the root and requests a first
 * rebind. The layout declares no variables and observes no fields, so a rebind only clears
 * mDirtyFlags and never touches a view.
 */
package com.platform.jhj.module.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.platform.jhj.module.login.R;
import com.platform.jhj.view.widget.titlebar.AppToolbar;

public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the array that mapBindings returns; slot 0 is the
     * root, so these two ids take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // This id comes from the app-wide R class rather than the module's R, so the content view
        // is defined outside this module.
        sViewsWithIds.put(com.platform.jhj.R.id.content, 2);
    }

    public final FrameLayout contentFrame;
    private final LinearLayout rootLayout;
    /**
     * Guarded by the instance lock in every method that reads or writes it; any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags;
    public final AppToolbar toolbar;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 3 covers the root slot plus the two mapped ids and must be larger than the
        // highest slot value in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker that bind checks, so a later
        // bind on this same view throws.
        this.rootLayout.setTag(null);
        this.toolbar = (AppToolbar) bindings[1];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_login_0" passes, so a view from another layout is
        // rejected before any cast can fail.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
