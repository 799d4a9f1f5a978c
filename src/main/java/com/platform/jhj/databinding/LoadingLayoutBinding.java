/*
 * Exposes the views of a layout rooted in a RelativeLayout: three inner RelativeLayouts, two
 * ImageViews, two TextViews and a ProgressBar. bind() checks the root tag, and the constructor
 * casts the 9-slot array from mapBindings() into fields. mDirtyFlags, guarded by the instance
 * lock, is set by invalidateAll() and cleared by executeBindings(). Nothing is bound, so a rebind
 * only clears the flags.
 */
package com.platform.jhj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class LoadingLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final ImageView emptyImageView;
    public final RelativeLayout emptyLayout;
    public final TextView emptyText;
    public final ImageView errorImageView;
    public final RelativeLayout errorLayout;
    public final RelativeLayout loadingLayout;
    public final TextView loadingText;
    private final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    /**
     * The constructor's invalidateAll() replaces -1 with 1; both values keep hasPendingBindings()
     * true until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight ids take slots 1 to 8 after the root at 0, hence the 9 passed to mapBindings().
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.loading_text, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.empty_imageView, 5);
        sViewsWithIds.put(R.id.emptyText, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
        sViewsWithIds.put(R.id.error_imageView, 8);
    }

    public LoadingLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable fields, consistent with onFieldChange() returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // An empty slot leaves the field null, and a view of the wrong type throws
        // ClassCastException.
        this.emptyImageView = (ImageView) bindings[5];
        this.emptyLayout = (RelativeLayout) bindings[4];
        this.emptyText = (TextView) bindings[6];
        this.errorImageView = (ImageView) bindings[8];
        this.errorLayout = (RelativeLayout) bindings[7];
        this.loadingLayout = (RelativeLayout) bindings[1];
        this.loadingText = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the tag that bind() matched from the root.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        setRootTag(root);
        // Placed after all nine fields are assigned, so requestRebind() runs with every view field set.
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
        // No variables are declared, so any id returns false.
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
            // Read and cleared in one lock, so an invalidateAll() in between is not lost.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static LoadingLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException naming it.
        if (!"layout/loading_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingLayoutBinding(bindingComponent, view);
    }
}
