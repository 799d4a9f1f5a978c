/*
 * Binds the activity_new_invite_friends_detail layout, a LinearLayoutCompat root holding a toolbar
 * and a WebView, to typed final fields. A three-slot array from mapBindings supplies the views:
 * slot 0 is the root, slot 1 the head_view toolbar and slot 2 the vw_webview WebView. Rebinding
 * carries no data here. The dirty flag is the only state that invalidateAll, hasPendingBindings
 * and executeBindings share, and those three methods read and write it under synchronized(this).
 */
package com.platform.jhj.databinding;

import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.titlebar.AppToolbar;

public class ActivityNewInviteFriendsDetailBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final WebView webView;
    public final AppToolbar toolbar;
    private long mDirtyFlags;
    private final LinearLayoutCompat rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.vw_webview, 2);
    }

    public ActivityNewInviteFriendsDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbar = (AppToolbar) bindings[1];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // With the tag cleared, a later bind() on this root sees null and throws instead of
        // building a second binding.
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[2];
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

    /**
     * True from construction until the first executeBindings(), and true again after each
     * invalidateAll().
     */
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
     * Any tag other than this exact string is rejected, including null.
     */
    public static ActivityNewInviteFriendsDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_new_invite_friends_detail_0".equals(view.getTag())) {
            return new ActivityNewInviteFriendsDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
