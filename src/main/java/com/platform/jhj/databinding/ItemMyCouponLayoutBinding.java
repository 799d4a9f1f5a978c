/*
 * Wraps a layout whose root is a CouponViewLayout with four TextViews and an ImageView. bind()
 * checks the root tag, and the constructor casts the 6-slot array from mapBindings() into fields.
 * mDirtyFlags, locked on the instance, is set by invalidateAll() and cleared by executeBindings().
 * No variables or observables are bound, so executeBindings() updates no view.
 */
package com.platform.jhj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.coupon.CouponViewLayout;

public class ItemMyCouponLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final TextView contentView;
    public final ImageView couponState;
    public final CouponViewLayout couponViewLayout;
    public final TextView dateView;
    public final TextView textView;
    public final TextView title;
    /**
     * Nonzero from the start; the constructor's invalidateAll() sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five ids in slots 1 to 5 plus the root at 0 give 6. R.id.dateview fills the dateView
        // field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.contentView, 3);
        sViewsWithIds.put(R.id.dateview, 4);
        sViewsWithIds.put(R.id.coupon_state, 5);
    }

    public ItemMyCouponLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentView = (TextView) bindings[3];
        this.couponState = (ImageView) bindings[5];
        // Slot 0 is the root, so this cast needs the layout's root to be a CouponViewLayout;
        // unlike most bindings here, the root is public.
        this.couponViewLayout = (CouponViewLayout) bindings[0];
        // Clears the layout tag that bind() checked.
        this.couponViewLayout.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.textView = (TextView) bindings[1];
        this.title = (TextView) bindings[2];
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
        // Every variable id is refused, because none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because reading and zeroing share one lock, an invalidateAll() that races with executeBindings() is either cleared
        // here or seen by the next hasPendingBindings().
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ItemMyCouponLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws before construction.
        if (!"layout/item_my_coupon_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyCouponLayoutBinding(bindingComponent, view);
    }
}
