/*
 * Holds the views of a layout rooted in a RelativeLayout: an ImageView, two TextViews and a
 * divider View. bind() checks the root tag, and the constructor casts a 5-slot array from
 * mapBindings() into fields. mDirtyFlags, under the instance lock, is set by invalidateAll(), read
 * by hasPendingBindings() and cleared by executeBindings(). No variables or observables are bound,
 * so a rebind updates nothing.
 */
package com.platform.jhj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class FragmentMsgItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final TextView dateView;
    public final View divideLine2;
    public final ImageView dotView;
    private final RelativeLayout rootLayout;
    public final TextView titleView;
    /**
     * The constructor's invalidateAll() replaces -1 with 1; either value keeps
     * hasPendingBindings() true until the flags are cleared.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.dotview fills the dotView field. Slots 1 to 4 follow the root at 0, giving the 5
        // passed to mapBindings().
        sViewsWithIds.put(R.id.dotview, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.date_view, 3);
        sViewsWithIds.put(R.id.divide_line2, 4);
    }

    public FragmentMsgItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dateView = (TextView) bindings[3];
        this.divideLine2 = (View) bindings[4];
        this.dotView = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind() checked on this root.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        setRootTag(root);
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
        // Every variable id returns false, because none are declared.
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
            // Cleared under the lock, so hasPendingBindings() is false until the next
            // invalidateAll().
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentMsgItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Anything other than this exact tag, null included, throws.
        if (!"layout/fragment_msg_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMsgItemBinding(bindingComponent, view);
    }
}
