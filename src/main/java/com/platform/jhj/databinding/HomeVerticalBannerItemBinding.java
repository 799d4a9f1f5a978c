/*
 * Maps the fragment_home_vertical_banner_item layout into fields: a LinearLayout row holding an
 * icon ImageView and a content TextView. The constructor fills a three-slot array, with the root
 * at 0, the icon at 1 and the text at 2, then requests the first rebind. executeBindings never
 * writes to these views.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class HomeVerticalBannerItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final ImageView appImgIcon;
    public final TextView content;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // app_img_icon and content take slots 1 and 2. These numbers must stay in step with the
        // indexes read in the constructor.
        sViewsWithIds.put(R.id.app_img_icon, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    public HomeVerticalBannerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Must be given this layout's root. bind() checks the view's tag first, but this public
        // constructor does not.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appImgIcon = (ImageView) bindings[1];
        this.content = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * Clears the pending state only. hasPendingBindings returns false after this until
     * invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HomeVerticalBannerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_vertical_banner_item_0".equals(view.getTag())) {
            return new HomeVerticalBannerItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
