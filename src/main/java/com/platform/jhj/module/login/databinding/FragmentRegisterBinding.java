/*
 * Binds the registration form: it holds typed references to the tip text, the name, code, password
 * and password-confirm input components, divider lines, the agreement checkbox, the protocol link
 * and the register button. The constructor maps the inflated tree into twelve slots, assigns each
 * field from its slot, removes the root's layout tag, attaches this binding to the root and queues
 * a rebind. The layout has no variables or observed fields, so each rebind just resets
 * mDirtyFlags.
 */
package com.platform.jhj.module.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.jhj.module.login.R;
import com.platform.jhj.module.login.components.LoginInputComponentView;

public class FragmentRegisterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for eleven ids, 1 to 11. The root is always slot 0, so the mapped array has 12
     * entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_tip, 1);
        sViewsWithIds.put(R.id.name_LinearLayout, 2);
        sViewsWithIds.put(R.id.line2, 3);
        sViewsWithIds.put(R.id.code_LinearLayout, 4);
        sViewsWithIds.put(R.id.line3, 5);
        sViewsWithIds.put(R.id.pwd_LinearLayout1, 6);
        sViewsWithIds.put(R.id.pwd_confirm_LinearLayout, 7);
        sViewsWithIds.put(R.id.line4, 8);
        sViewsWithIds.put(R.id.checkBox1, 9);
        // protocol_hyperlink_tv and register_btn come from the app-wide R class, not the module's
        // R.
        sViewsWithIds.put(com.platform.jhj.R.id.protocol_hyperlink_tv, 10);
        sViewsWithIds.put(com.platform.jhj.R.id.register_btn, 11);
    }

    public final CheckBox checkBox;
    public final LoginInputComponentView codeInput;
    public final View line2;
    public final View line3;
    public final View line4;
    private final LinearLayout rootLayout;
    public final LoginInputComponentView nameInput;
    public final TextView protocolLink;
    public final LoginInputComponentView pwdConfirmInput;
    public final LoginInputComponentView pwdInput;
    public final Button registerButton;
    public final TextView textTip;
    /**
     * Starts at -1, is set to 1 by invalidateAll and goes back to 0 in executeBindings; all access
     * is under the instance lock.
     */
    private long mDirtyFlags;

    public FragmentRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 12 must exceed the highest slot, 11. A slot whose id is absent from the tree
        // stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Slot 9 belongs to checkBox1; casting it to CheckBox throws ClassCastException if the
        // layout puts another view type at that id.
        this.checkBox = (CheckBox) bindings[9];
        this.codeInput = (LoginInputComponentView) bindings[4];
        this.line2 = (View) bindings[3];
        this.line3 = (View) bindings[5];
        this.line4 = (View) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The cleared tag is the one bind checks, so a second bind on this root throws.
        this.rootLayout.setTag(null);
        this.nameInput = (LoginInputComponentView) bindings[2];
        this.protocolLink = (TextView) bindings[10];
        this.pwdConfirmInput = (LoginInputComponentView) bindings[7];
        this.pwdInput = (LoginInputComponentView) bindings[6];
        this.registerButton = (Button) bindings[11];
        this.textTip = (TextView) bindings[1];
        setRootTag(root);
        // Called after all fields are assigned, so the requested rebind runs on a complete
        // binding.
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
        // No variables exist, so setVariable refuses every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so it always reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting the flag is the whole rebind; no view property is set.
            this.mDirtyFlags = 0L;
        }
    }

    public static FragmentRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the "layout/fragment_register_0" tag. Any other tag, including null, throws
        // with the tag in the message.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterBinding(bindingComponent, view);
    }

}
