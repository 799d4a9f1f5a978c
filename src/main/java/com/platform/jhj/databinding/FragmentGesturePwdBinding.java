/*
 * Exposes ten views of the fragment_gesture_pwd layout as public final fields under a private
 * RelativeLayout root: seven TextViews, a FrameLayout, a LinearLayout and a RelativeLayout. The
 * static table gives each id a slot from 1 to 10, and mapBindings fills an eleven-element array in
 * one pass. The constructor then casts each slot to its field's type. With no variables or
 * observable fields, invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear mDirtyFlags.
 */
package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class FragmentGesturePwdBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout gestureContainer;
    public final LinearLayout gestureTipLayout;
    public final TextView hello;
    public final TextView textCancel;
    public final TextView textForgetGesture;
    public final TextView textOtherAccount;
    public final TextView textPhoneNumber;
    public final TextView textTip;
    public final TextView textTitle;
    public final RelativeLayout topLayout;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Ids are numbered 1 to 10 with no gaps. Adding a view means adding its slot here, raising
        // the count passed to mapBindings and reading the new slot in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_cancel, 3);
        sViewsWithIds.put(R.id.gesture_tip_layout, 4);
        sViewsWithIds.put(R.id.hello, 5);
        sViewsWithIds.put(R.id.text_phone_number, 6);
        sViewsWithIds.put(R.id.text_tip, 7);
        sViewsWithIds.put(R.id.gesture_container, 8);
        sViewsWithIds.put(R.id.text_forget_gesture, 9);
        sViewsWithIds.put(R.id.text_other_account, 10);
    }

    public FragmentGesturePwdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Count 11 is the highest slot, 10 for text_other_account, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // gestureContainer reads slot 8 and is typed FrameLayout, so the view with id
        // gesture_container must be a FrameLayout or a subclass of it.
        this.gestureContainer = (FrameLayout) bindings[8];
        this.gestureTipLayout = (LinearLayout) bindings[4];
        this.hello = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textCancel = (TextView) bindings[3];
        this.textForgetGesture = (TextView) bindings[9];
        this.textOtherAccount = (TextView) bindings[10];
        this.textPhoneNumber = (TextView) bindings[6];
        this.textTip = (TextView) bindings[7];
        this.textTitle = (TextView) bindings[2];
        this.topLayout = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets flag 1 under the lock, then calls requestRebind() after releasing it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set at the start of
            // construction.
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

    public static FragmentGesturePwdBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in the RuntimeException below.
        if ("layout/fragment_gesture_pwd_0".equals(view.getTag())) {
            return new FragmentGesturePwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
