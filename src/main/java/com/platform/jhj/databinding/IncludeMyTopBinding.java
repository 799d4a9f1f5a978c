/*
 * Holds the views of a layout rooted in a RelativeLayout: two ImageViews and two TextViews. bind()
 * checks the root tag, and the constructor casts a 5-slot array from mapBindings() into fields.
 * mDirtyFlags, guarded by the instance lock, is set by invalidateAll() and cleared by
 * executeBindings(). With nothing bound, a rebind only clears the flags.
 */
package com.platform.jhj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class IncludeMyTopBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final ImageView civUserPhoto;
    public final ImageView ivSettings;
    private final RelativeLayout rootLayout;
    public final TextView tvMobile;
    public final TextView tvUserType;
    /**
     * Starts nonzero; the constructor's invalidateAll() leaves it at 1 until executeBindings()
     * zeroes it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four ids take slots 1 to 4 after the root at 0, giving the 5 passed to mapBindings().
        sViewsWithIds.put(R.id.civ_user_photo, 1);
        sViewsWithIds.put(R.id.tv_mobile, 2);
        sViewsWithIds.put(R.id.tv_user_type, 3);
        sViewsWithIds.put(R.id.iv_settings, 4);
    }

    public IncludeMyTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.civUserPhoto = (ImageView) bindings[1];
        this.ivSettings = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the tag that bind() required from the root.
        this.rootLayout.setTag(null);
        this.tvMobile = (TextView) bindings[2];
        this.tvUserType = (TextView) bindings[3];
        setRootTag(root);
        // Runs after all five fields are assigned, so requestRebind() sees a complete binding.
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
            // Zeroed under the lock that hasPendingBindings() reads, so it reports false right
            // after.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static IncludeMyTopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before construction.
        if (!"layout/include_my_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeMyTopBinding(bindingComponent, view);
    }
}
