/*
 * Holds direct references to the fragment_home_fund_item views under a PercentRelativeLayout root:
 * a title with an icon, a 'more' text, a divider and two image slots in one row. The static id
 * table decides which array slot each view lands in. The constructor copies those slots into the
 * final fields before requesting the first rebind, which has no values to apply.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.R;

public class HomeFundItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final View divideLine;
    public final TextView homeFundMoreTv;
    public final ImageView homeFundIconIv;
    public final TextView homeFundTitleTv;
    private final PercentRelativeLayout rootLayout;
    public final ImageView rowOneItemOne;
    public final ImageView rowOneItemTwo;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_fund_title_tv, 1);
        sViewsWithIds.put(R.id.home_fund_icon_iv, 2);
        // The home_fm_fund_more_tv id feeds slot 3, which is read below into homeFundMoreTv.
        sViewsWithIds.put(R.id.home_fm_fund_more_tv, 3);
        sViewsWithIds.put(R.id.divide_line, 4);
        sViewsWithIds.put(R.id.row_one_item_one, 5);
        sViewsWithIds.put(R.id.row_one_item_two, 6);
    }

    public HomeFundItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root in slot 0 plus the six ids above. An array slot that mapBindings
        // does not fill stays null, and so does the field read from it.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.divideLine = (View) bindings[4];
        this.homeFundMoreTv = (TextView) bindings[3];
        this.homeFundIconIv = (ImageView) bindings[2];
        this.homeFundTitleTv = (TextView) bindings[1];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowOneItemOne = (ImageView) bindings[5];
        this.rowOneItemTwo = (ImageView) bindings[6];
        // Tags the root with this binding before invalidateAll, so DataBindingUtil.getBinding on
        // the root view can return this object.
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
     * Zeroing the flags is the whole pass: with no variables there is nothing to write to the
     * views. hasPendingBindings turns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static HomeFundItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_fund_item_0".equals(view.getTag())) {
            return new HomeFundItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
