/*
 * Wires up the home header: an ad banner, a horizontally scrolling menu holding a
 * HorizontalLayout, a divider line, a vertical MarqueeView and a message button, all under a
 * RelativeLayout root. The constructor maps the root and six views with ids into a seven-slot
 * array, assigns the fields, clears the root's layout tag and requests a rebind. No variables or
 * observed fields exist, so every later rebind just clears the dirty flags.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.linearlistview.HorizontalLayout;
import com.platform.jhj.R;
import com.platform.jhj.view.widget.banner.RecyclerViewBanner;
import com.platform.jhj.view.widget.banner.vertical.MarqueeView;

public class HomeHeaderItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final MarqueeView bannerVertical;
    public final RecyclerViewBanner homeAds;
    public final HorizontalLayout homeHeaderMenuGridView;
    public final ImageButton homeMsgBtn;
    public final View line;
    public final HorizontalScrollView menuScrollView;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeAds, 1);
        // The view with id menu fills slot 2 and becomes menuScrollView, so this field's name
        // differs from its id.
        sViewsWithIds.put(R.id.menu, 2);
        sViewsWithIds.put(R.id.home_header_menu_GridView, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.banner_vertical, 5);
        sViewsWithIds.put(R.id.home_msg_btn, 6);
    }

    public HomeHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding observes no local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bannerVertical = (MarqueeView) bindings[5];
        this.homeAds = (RecyclerViewBanner) bindings[1];
        this.homeHeaderMenuGridView = (HorizontalLayout) bindings[3];
        this.homeMsgBtn = (ImageButton) bindings[6];
        this.line = (View) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuScrollView = (HorizontalScrollView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then asks the base class to schedule a pass that
     * ends in executeBindings. Calling it again before that pass just rewrites the same flag
     * value.
     */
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts only a view whose tag equals this layout's own tag string. Any other tag, including
     * null, throws with that tag in the message.
     */
    public static HomeHeaderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_header_item_0".equals(view.getTag())) {
            return new HomeHeaderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
