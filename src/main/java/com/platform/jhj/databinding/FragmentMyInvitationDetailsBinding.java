package com.platform.jhj.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.platform.jhj.R;
import com.platform.jhj.view.refresh.PullRefreshLayout;

public class FragmentMyInvitationDetailsBinding extends android.databinding.m {

    private static final android.databinding.m.b sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerView;
    public final PullRefreshLayout refreshLayout;
    /**
     * All bits are set at start, so e() reports pending work until c() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FragmentMyInvitationDetailsBinding(android.databinding.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: 0 is the PullRefreshLayout root, 1 is the RecyclerView.
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.refreshLayout = (PullRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        a(root);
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

    public static FragmentMyInvitationDetailsBinding bind(View view, android.databinding.d bindingComponent) {
        // Accepts only "layout/fragment_my_invitation_details_0"; a null tag also throws.
        if (!"layout/fragment_my_invitation_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyInvitationDetailsBinding(bindingComponent, view);
    }
}
