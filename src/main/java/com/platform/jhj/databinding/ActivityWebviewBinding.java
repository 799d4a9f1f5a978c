/*
 * Gives typed access to the WebHeadView, a ProgressBar, a SwipeRefreshLayout and the WebView of
 * the activity_webview layout, under a private LinearLayout root. The constructor gets all five
 * views from one mapBindings pass into a five-slot array and casts them into final fields. It then
 * records the binding on the root with setRootTag and ends by requesting a rebind. The rebind
 * carries no data: executeBindings only sets mDirtyFlags back to 0, which is the value
 * hasPendingBindings tests.
 */
package com.platform.jhj.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.platform.jhj.R;
import com.platform.jhj.activity.view.WebHeadView;

public class ActivityWebviewBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ProgressBar adWebviewProgressBar;
    public final WebHeadView headView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.ad_webview_ProgressBar, 2);
        sViewsWithIds.put(R.id.id_swipe_ly, 3);
        sViewsWithIds.put(R.id.webview, 4);
    }

    public ActivityWebviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adWebviewProgressBar = (ProgressBar) bindings[2];
        // head_view is cast to WebHeadView here. Under the same id, other bindings in this package
        // cast it to HeadView or AppToolbar, so the type depends on the layout.
        this.headView = (WebHeadView) bindings[1];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is set before requestRebind() is called, and the lock is released before that call.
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
     * A view that passes the tag check but whose children have other types still fails later, in
     * the constructor's casts.
     */
    public static ActivityWebviewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_webview_0".equals(view.getTag())) {
            return new ActivityWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
