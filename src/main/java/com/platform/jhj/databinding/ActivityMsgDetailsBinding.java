/*
 * Holds direct references to the LinearLayout root, the HeadView and the content TextView of the
 * activity_msg_details layout, gathered in one walk over the view tree instead of repeated
 * lookups. The static id table maps each view id to a slot in the array that mapBindings returns,
 * and slot 0 is the root. The binding declares no variables, so setVariable refuses every id.
 * executeBindings only resets the dirty flag that the constructor and invalidateAll set.
 */
package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.activity.view.HeadView;

public class ActivityMsgDetailsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView contentView;
    public final HeadView headView;
    private long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Slots 1 and 2 are used, so the array passed to mapBindings needs length 3: these two
        // plus slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.content_view, 2);
    }

    public ActivityMsgDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (TextView) bindings[2];
        this.headView = (HeadView) bindings[1];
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

    public static ActivityMsgDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this string passes. The constructor then sets the
        // root's tag to null, so a second bind() on the same view throws.
        if ("layout/activity_msg_details_0".equals(view.getTag())) {
            return new ActivityMsgDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
