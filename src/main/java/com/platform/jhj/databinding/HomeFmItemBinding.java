/*
 * Exposes the views of the fragment_home_fm_item layout: a title row with a 'more' text, a
 * divider, and a content area of three text views beside a PercentCircleView. mapBindings fills an
 * eight-slot array once in the constructor, and each field is read from a fixed slot. No binding
 * variables exist, so setVariable rejects every id and executeBindings only resets the dirty
 * flags.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.view.percentview.PercentCircleView;

public class HomeFmItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final View divideLine;
    public final PercentCircleView homeFmContentChartView;
    public final TextView homeFmContentDatevalueTv;
    public final TextView homeFmContentTitleTv;
    public final TextView homeFmContentValueTv;
    public final TextView homeFmTitleMoreTv;
    public final TextView homeFmTitleTv;
    private final RelativeLayout rootLayout;

    /**
     * -1L sets every bit, so the binding counts as pending from the moment it is constructed.
     * invalidateAll then narrows the value to the single bit 1, and only executeBindings brings it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_fm_title_tv, 1);
        sViewsWithIds.put(R.id.home_fm_title_more_tv, 2);
        sViewsWithIds.put(R.id.divide_line, 3);
        sViewsWithIds.put(R.id.home_fm_content_title_tv, 4);
        sViewsWithIds.put(R.id.home_fm_content_value_tv, 5);
        sViewsWithIds.put(R.id.home_fm_content_datevalue_tv, 6);
        // The home_fm_content_chart_tv id maps to slot 7, which is cast to PercentCircleView, not
        // to a TextView.
        sViewsWithIds.put(R.id.home_fm_content_chart_tv, 7);
    }

    public HomeFmItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.divideLine = (View) bindings[3];
        this.homeFmContentChartView = (PercentCircleView) bindings[7];
        this.homeFmContentDatevalueTv = (TextView) bindings[6];
        this.homeFmContentTitleTv = (TextView) bindings[4];
        this.homeFmContentValueTv = (TextView) bindings[5];
        this.homeFmTitleMoreTv = (TextView) bindings[2];
        this.homeFmTitleTv = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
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

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so it sees
     * their latest write. Any nonzero value, including the initial -1, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for every id, telling the caller that this layout declares no variable to set.
     */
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

    public static HomeFmItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_fm_item_0".equals(view.getTag())) {
            return new HomeFmItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
