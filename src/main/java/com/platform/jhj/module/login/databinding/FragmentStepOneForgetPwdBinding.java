/*
 * Binds the first step of the forgotten-password flow: it holds the name row with its icon and
 * clearable input, the code row with a verify image button and clearable code input, three divider
 * lines and the send-code button. Each view is found once by resource id and kept in a final
 * field. The constructor fills twelve slots, casts them, clears the root's tag, attaches this
 * binding and requests a rebind. The layout has no variables or observers, so executeBindings only
 * clears mDirtyFlags.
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

public class FragmentStepOneForgetPwdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids map to slots 1 to 11, and slot 0 is the root. The array size passed to
     * mapBindings is derived from this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 1);
        sViewsWithIds.put(R.id.name_LinearLayout, 2);
        sViewsWithIds.put(R.id.name_icon, 3);
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.pwd_LinearLayout, 6);
        // This id is resolved from the app-wide R class; the remaining ids use the module's R.
        sViewsWithIds.put(com.platform.jhj.R.id.verify_code_btn, 7);
        sViewsWithIds.put(R.id.pwd_icon, 8);
        sViewsWithIds.put(R.id.code_input, 9);
        sViewsWithIds.put(R.id.line3, 10);
        sViewsWithIds.put(R.id.send_code_btn, 11);
    }

    private final LinearLayout rootLayout;
    public final ClearEditText codeInput;
    public final View line1;
    public final View line2;
    public final View line3;
    public final TextView nameIcon;
    public final ClearEditText nameInput;
    public final RelativeLayout nameLayout;
    public final TextView pwdIcon;
    public final RelativeLayout pwdLayout;
    public final Button sendCodeButton;
    /**
     * Slot 7 is cast to ImageButton here, while the SMS-code login layout casts its verify-code
     * view to a component type; each cast must match its own layout.
     */
    public final ImageButton verifyCodeButton;
    /**
     * Any nonzero value marks a pending rebind; it is read and written only under
     * synchronized(this).
     */
    private long mDirtyFlags;

    public FragmentStepOneForgetPwdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit is set until invalidateAll narrows the value to 1 at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        // A size of 12 gives room for the root plus slots 1 to 11. Ids not present in the tree
        // leave null slots and null fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.codeInput = (ClearEditText) bindings[9];
        this.line1 = (View) bindings[1];
        this.line2 = (View) bindings[5];
        this.line3 = (View) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // With the marker tag gone, calling bind on this root again fails its tag check.
        this.rootLayout.setTag(null);
        this.nameIcon = (TextView) bindings[3];
        this.nameInput = (ClearEditText) bindings[4];
        this.nameLayout = (RelativeLayout) bindings[2];
        this.pwdIcon = (TextView) bindings[8];
        this.pwdLayout = (RelativeLayout) bindings[6];
        this.sendCodeButton = (Button) bindings[11];
        this.verifyCodeButton = (ImageButton) bindings[7];
        setRootTag(root);
        // The rebind is requested only once all final fields hold their views.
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
        // No variables are declared, so false is returned for every id.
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
            // Zeroing the flags ends the pending state; no view changes.
            this.mDirtyFlags = 0L;
        }
    }

    public static FragmentStepOneForgetPwdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Compares the tag with "layout/fragment_step_one_forget_pwd_0"; a mismatch or a null tag
        // throws a RuntimeException before construction.
        if (!"layout/fragment_step_one_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStepOneForgetPwdBinding(bindingComponent, view);
    }
}
