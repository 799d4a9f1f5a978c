package com.platform.jhj.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.platform.jhj.R;
import com.platform.jhj.components.GridItemView;

public class FragmentMainTabDiscoveryItemBinding extends android.databinding.m {

    private static final android.databinding.m.b sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final GridItemView gridItemView;
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so e() is true from construction until c() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.grid_item_view, 1);
    }

    public FragmentMainTabDiscoveryItemBinding(android.databinding.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: 0 is the root LinearLayout, 1 is the GridItemView mapped above.
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gridItemView = (GridItemView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        // Called after both fields are assigned, so h() runs on a complete binding.
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        h();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentMainTabDiscoveryItemBinding bind(View view, android.databinding.d bindingComponent) {
        // A null or different tag throws RuntimeException before any slot is read.
        if (!"layout/fragment_main_tab_discovery_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainTabDiscoveryItemBinding(bindingComponent, view);
    }
}
