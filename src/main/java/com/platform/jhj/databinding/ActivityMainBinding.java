/*
 * Wraps a layout with a content FrameLayout, a divider, a TextView and a BottomNavigationViewEx,
 * so callers use typed fields instead of view lookups. bind() checks the root tag, and the
 * constructor casts the array filled by mapBindings() into fields. mDirtyFlags is guarded by the
 * instance lock; invalidateAll() sets it and executeBindings() clears it. Nothing is bound, so
 * clearing it is all a rebind does.
 */
package com.platform.jhj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.bottombar.BottomNavigationViewEx;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with four ids in slots 1 to 4; slot 0 is kept for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final FrameLayout activityMainContent;
    public final BottomNavigationViewEx bottomBar;
    public final View divideLine;
    private final LinearLayout rootLayout;
    public final TextView testTag;
    /**
     * Starts nonzero. The constructor's invalidateAll() replaces -1 with 1, so
     * hasPendingBindings() stays true until executeBindings() zeroes it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_main_content, 1);
        sViewsWithIds.put(R.id.divide_line, 2);
        sViewsWithIds.put(R.id.test_tag, 3);
        sViewsWithIds.put(R.id.bottomBar, 4);
    }

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 plus the four registered ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityMainContent = (FrameLayout) bindings[1];
        this.bottomBar = (BottomNavigationViewEx) bindings[4];
        this.divideLine = (View) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that bind() required, now that the array has been built.
        this.rootLayout.setTag(null);
        this.testTag = (TextView) bindings[3];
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
        // Every variable id is refused, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Pairs with hasPendingBindings(): after this swap, hasPendingBindings() is false until invalidateAll() sets bit 1 again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws, so a view inflated from a different layout is
        // never wrapped.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
