/*
 * Binds the final_share_dialog_layout layout: a LinearLayout root holding a GridView and a cancel
 * Button, exposed as shareItemView and btnCancel. mapBindings fills a three-slot array from the id
 * table, and the constructor casts slot 1 to GridView and slot 2 to Button. Like the other
 * bindings in this package it accepts no variables, so the dirty-flag methods only report and
 * clear whether a rebind is pending.
 */
package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.platform.jhj.R;

public class FinalShareDialogLayoutBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnCancel;
    public final GridView shareItemView;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // share_item_view maps to slot 1 and btn_cancel to slot 2, and the constructor must read
        // those same indices.
        sViewsWithIds.put(R.id.share_item_view, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
    }

    public FinalShareDialogLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is reset to null after the check in bind(), so that check fails for this
        // view from then on.
        this.rootLayout.setTag(null);
        this.shareItemView = (GridView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves the flags at 1, so hasPendingBindings() returns true until executeBindings() clears them.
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

    public static FinalShareDialogLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/final_share_dialog_layout_0".equals(view.getTag())) {
            return new FinalShareDialogLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
