package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.platform.jhj.view.widget.titlebar.AppToolbar;

/**
 * Binding for app_action_bar, whose root view is itself the AppToolbar.
 */
public class AppActionBarBinding extends android.databinding.m {
    private static final android.databinding.m.b sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppToolbar toolbar;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // No ids are mapped, so the array holds only the root.
        sViewsWithIds = null;
    }

    public AppActionBarBinding(android.databinding.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Length 1 holds just slot 0, the root, which must be an AppToolbar or the cast fails.
        Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbar = (AppToolbar) bindings[0];
        // Clears the marker tag on the toolbar, which is also the root.
        this.toolbar.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        h();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static AppActionBarBinding bind(View view, android.databinding.d bindingComponent) {
        // Only a view tagged as app_action_bar is accepted. A null or different tag throws.
        if ("layout/app_action_bar_0".equals(view.getTag())) {
            return new AppActionBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
