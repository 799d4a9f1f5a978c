/*
 * Gives typed access to the HeadView, the PDFView from the barteksc pdfviewer library and a
 * LoadingLayout inside the RelativeLayout root of the activity_pdf_viewer layout. The constructor
 * must receive the root of that layout. mapBindings fills a four-slot array with slot 0 as the
 * root, and each slot is cast to its field's declared type. There are no variables to apply, so
 * executeBindings simply clears the flag that invalidateAll set.
 */
package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.platform.jhj.R;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.widget.LoadingLayout;

public class ActivityPdfViewerBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final HeadView headerView;
    public final LoadingLayout loading;
    public final PDFView pdfView;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.pdfView, 2);
        // loading takes slot 3 even though it is second among the fields, and its cast in the
        // constructor reads bindings[3].
        sViewsWithIds.put(R.id.loading, 3);
    }

    public ActivityPdfViewerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.headerView = (HeadView) bindings[1];
        this.loading = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the tag cleared, calling bind() on this root again falls through to the
        // RuntimeException.
        this.rootLayout.setTag(null);
        this.pdfView = (PDFView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Construction and invalidateAll() both leave the flags at 1, so hasPendingBindings() stays true until executeBindings() runs.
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
     * Throws for a view with a null or foreign tag, and the exception message includes the tag
     * that was found.
     */
    public static ActivityPdfViewerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_pdf_viewer_0".equals(view.getTag())) {
            return new ActivityPdfViewerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
