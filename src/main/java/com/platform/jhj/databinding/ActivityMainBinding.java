package com.platform.jhj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.view.widget.bottombar.BottomNavigationViewEx;

public class ActivityMainBinding extends android.databinding.m {

    private static final android.databinding.m.b sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final FrameLayout activityMainContent;
    public final BottomNavigationViewEx bottomBar;
    public final View divideLine;
    private final LinearLayout rootLayout;
    public final TextView testTag;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_main_content, 1);
        sViewsWithIds.put(R.id.divide_line, 2);
        sViewsWithIds.put(R.id.test_tag, 3);
        sViewsWithIds.put(R.id.bottomBar, 4);
    }

    public ActivityMainBinding(android.databinding.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root LinearLayout at 0, then content, divider, test tag and bottom bar at 1
        // to 4.
        final Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityMainContent = (FrameLayout) bindings[1];
        // Cast to BottomNavigationViewEx; if the layout declares another class at slot 4,
        // construction throws ClassCastException.
        this.bottomBar = (BottomNavigationViewEx) bindings[4];
        this.divideLine = (View) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.testTag = (TextView) bindings[3];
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
        // Pairs with e(): after this swap, e() is false until d() sets bit 1 again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ActivityMainBinding bind(View view, android.databinding.d bindingComponent) {
        // A null tag or any other string throws RuntimeException, naming the tag it found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
