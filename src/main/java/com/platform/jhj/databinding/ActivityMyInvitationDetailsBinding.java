/*
 * Exposes the toolbar, two count TextViews, the TabLayout and the ViewPager of the
 * activity_my_invitation_details layout as final fields filled once at construction. mapBindings
 * walks the root's view tree and puts each view whose id appears in sViewsWithIds into the
 * matching slot of a six-element array. After the fields are set, setRootTag ties the binding to
 * its root and invalidateAll marks it dirty and requests a rebind. For this class the rebind does
 * nothing but clear the flag.
 */
package com.platform.jhj.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.titlebar.AppToolbar;

public class ActivityMyInvitationDetailsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView newAddCount;
    public final TabLayout tab;
    public final TextView teamCountView;
    public final AppToolbar toolbar;
    public final ViewPager viewPager;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.team_count_view, 2);
        sViewsWithIds.put(R.id.new_add_count, 3);
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public ActivityMyInvitationDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Length 6 is the highest slot number, 5 for the pager, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.toolbar = (AppToolbar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newAddCount = (TextView) bindings[3];
        this.tab = (TabLayout) bindings[4];
        this.teamCountView = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[5];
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

    /**
     * Builds a new binding on every successful call and does not look for one already attached to
     * the view.
     */
    public static ActivityMyInvitationDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_my_invitation_details_0".equals(view.getTag())) {
            return new ActivityMyInvitationDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
