/*
 * Binds the second step of the forgotten-password flow: it holds the mobile tip, the message-code
 * row with its button and clearable input, and the password and confirm-password rows with eye
 * buttons, icons and clearable inputs, plus the confirm button. The constructor maps the inflated
 * tree into sixteen slots, casts each slot to its field, removes the root's layout tag, attaches
 * this binding to the root and requests a first rebind. Because the layout has no variables and no
 * observed fields, that rebind only returns mDirtyFlags to zero and sets nothing on the views.
 */
package com.platform.jhj.module.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.module.login.R;
import com.platform.jhj.view.ClearEditText;

public class FragmentStepTwoForgetPwdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen ids map to slots 1 to 15. Slot 0 is the root, so the array passed back by
     * mapBindings holds 16 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mobile_tip, 1);
        sViewsWithIds.put(R.id.msg_LinearLayout, 2);
        // msg_btn, pwd_eye, pwd_confirm_eye and confirm_btn are resolved from the app-wide R
        // class; the other ids come from the module's R.
        sViewsWithIds.put(com.platform.jhj.R.id.msg_btn, 3);
        sViewsWithIds.put(R.id.line_virtical, 4);
        sViewsWithIds.put(R.id.name_icon, 5);
        sViewsWithIds.put(R.id.msg_input, 6);
        sViewsWithIds.put(R.id.pwd_LinearLayout, 7);
        sViewsWithIds.put(com.platform.jhj.R.id.pwd_eye, 8);
        sViewsWithIds.put(R.id.pwd_icon, 9);
        sViewsWithIds.put(R.id.pwd_input, 10);
        sViewsWithIds.put(R.id.pwd_confirm_LinearLayout, 11);
        sViewsWithIds.put(com.platform.jhj.R.id.pwd_confirm_eye, 12);
        sViewsWithIds.put(R.id.pwd_confirm_icon, 13);
        sViewsWithIds.put(R.id.pwd_confirm_input, 14);
        sViewsWithIds.put(com.platform.jhj.R.id.confirm_btn, 15);
    }

    public final Button confirmButton;
    public final View lineVertical;
    private final LinearLayout rootLayout;
    public final TextView mobileTip;
    /**
     * msg_btn is held as a TextView, so the view at that id only has to be a TextView or a
     * subclass for the cast to succeed.
     */
    public final TextView msgButton;
    public final ClearEditText msgInput;
    public final RelativeLayout msgLayout;
    public final TextView nameIcon;
    public final ImageButton pwdConfirmEye;
    public final TextView pwdConfirmIcon;
    public final ClearEditText pwdConfirmInput;
    public final RelativeLayout pwdConfirmLayout;
    public final ImageButton pwdEye;
    public final TextView pwdIcon;
    public final ClearEditText pwdInput;
    public final RelativeLayout pwdLayout;
    /**
     * Guarded by the instance lock; invalidateAll sets it to 1, and executeBindings reads and
     * resets it.
     */
    private long mDirtyFlags;

    public FragmentStepTwoForgetPwdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size 16 is one more than the largest slot, 15. Adding a mapped id with a new slot
        // means raising this count to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[15];
        this.lineVertical = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout marker is removed from the root here, so bind on this view a second time sees
        // a null tag and throws.
        this.rootLayout.setTag(null);
        this.mobileTip = (TextView) bindings[1];
        this.msgButton = (TextView) bindings[3];
        this.msgInput = (ClearEditText) bindings[6];
        this.msgLayout = (RelativeLayout) bindings[2];
        this.nameIcon = (TextView) bindings[5];
        // The two eye buttons, slots 12 and 8, are separate ImageButtons, one for each password
        // row.
        this.pwdConfirmEye = (ImageButton) bindings[12];
        this.pwdConfirmIcon = (TextView) bindings[13];
        this.pwdConfirmInput = (ClearEditText) bindings[14];
        this.pwdConfirmLayout = (RelativeLayout) bindings[11];
        this.pwdEye = (ImageButton) bindings[8];
        this.pwdIcon = (TextView) bindings[9];
        this.pwdInput = (ClearEditText) bindings[10];
        this.pwdLayout = (RelativeLayout) bindings[7];
        setRootTag(root);
        // Placed after every assignment so that the pending rebind runs against fully initialised
        // fields.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every call returns false and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // After this, hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    public static FragmentStepTwoForgetPwdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/fragment_step_two_forget_pwd_0" is accepted. Any other tag,
        // or none, throws a RuntimeException that names the tag it found.
        if (!"layout/fragment_step_two_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStepTwoForgetPwdBinding(bindingComponent, view);
    }

}
