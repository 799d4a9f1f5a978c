/*
 * Binds the views of the fragment_home_fm_imge_item layout to public fields so callers can reach
 * them without looking them up: a RelativeLayout root holding two text views, a divider and an
 * image view. The constructor maps the view tree once, marks the binding dirty and requests a
 * rebind. The layout declares no variables, so executeBindings only clears the dirty flags and
 * sets no view values.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class HomeFmImageItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final View divideLine;
    public final ImageView fmImageView;
    public final TextView homeFmTitleMoreTv;
    public final TextView homeFmTitleTv;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is
        // kept for the root, so these start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_fm_title_tv, 1);
        sViewsWithIds.put(R.id.home_fm_title_more_tv, 2);
        sViewsWithIds.put(R.id.divide_line, 3);
        sViewsWithIds.put(R.id.fm_imageview, 4);
    }

    public HomeFmImageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers slot 0 plus the four id slots above. Each cast below must match the view
        // type in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divideLine = (View) bindings[3];
        this.fmImageView = (ImageView) bindings[4];
        this.homeFmTitleMoreTv = (TextView) bindings[2];
        this.homeFmTitleTv = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checks, so a second bind() on this same view throws.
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HomeFmImageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_fm_imge_item_0".equals(view.getTag())) {
            return new HomeFmImageItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
