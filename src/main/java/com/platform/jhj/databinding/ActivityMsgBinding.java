/*
 * Gives typed access to an AppToolbar, a TabLayout, a divider and a ViewPager in one layout.
 * bind() checks the root tag, and the constructor fills the fields from a 5-slot array returned by
 * mapBindings(). mDirtyFlags, locked on the instance, links invalidateAll(), hasPendingBindings()
 * and executeBindings(). Nothing is bound, so a rebind only clears the flags.
 */
package com.platform.jhj.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.titlebar.AppToolbar;

public class ActivityMsgBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Public here, unlike the root field in the other bindings shown, so callers can use the root
     * LinearLayout directly as well as through getRoot().
     */
    public final LinearLayout rootLayout;
    public final View divideLine2;
    public final AppToolbar headView;
    public final TabLayout tab;
    public final ViewPager vpFindFragmentPager;
    /**
     * Nonzero from the start; the constructor's invalidateAll() sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.divide_line2, 3);
        sViewsWithIds.put(R.id.vp_FindFragment_pager, 4);
    }

    public ActivityMsgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the root's slot 0 plus the four ids in slots 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched.
        this.rootLayout.setTag(null);
        this.divideLine2 = (View) bindings[3];
        this.headView = (AppToolbar) bindings[1];
        this.tab = (TabLayout) bindings[2];
        this.vpFindFragmentPager = (ViewPager) bindings[4];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, matching the 0 passed to the base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock, so hasPendingBindings() reads false right after this.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ActivityMsgBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag from another layout, or no tag, ends in a RuntimeException that names the tag.
        if (!"layout/activity_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMsgBinding(bindingComponent, view);
    }
}
