/*
 * Gives the password login screen typed access to its background, name and password input
 * components, divider lines, login button, guideline and text links, each found once by resource
 * id in the inflated tree. The constructor fills a slot array through sViewsWithIds, casts every
 * slot to its field, attaches this binding to the root and then calls invalidateAll. With no
 * variables and no observed fields, executeBindings only resets mDirtyFlags. hasPendingBindings is
 * therefore true only from an invalidateAll until the next executeBindings.
 */
package com.platform.jhj.module.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhj.module.login.R;
import com.platform.jhj.module.login.components.LoginInputComponentView;

public class FragmentLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot number: eleven ids take slots 1 to 11, and slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_bg, 1);
        sViewsWithIds.put(R.id.name_LinearLayout, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.pwd_LinearLayout, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.login_btn, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.code_login_tv, 8);
        sViewsWithIds.put(R.id.vertical, 9);
        sViewsWithIds.put(R.id.frget_pwd_tv, 10);
        sViewsWithIds.put(R.id.register_tv, 11);
    }

    public final TextView codeLoginTv;
    public final TextView forgetPwdTv;
    public final Guideline guideline;
    public final View line1;
    public final View line2;
    public final ImageView loginBg;
    public final Button loginBtn;
    private final ConstraintLayout rootLayout;
    public final LoginInputComponentView nameInput;
    public final LoginInputComponentView pwdInput;
    public final TextView registerTv;
    public final View vertical;
    /**
     * Set to -1 (all bits) at construction and then to 1 by invalidateAll; executeBindings sets it
     * to 0.
     */
    private long mDirtyFlags;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Twelve slots, the root plus eleven ids. An id that is not found in the tree leaves its
        // slot null, so the matching field is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.codeLoginTv = (TextView) bindings[8];
        // Slot 10 is the id mapped as frget_pwd_tv.
        this.forgetPwdTv = (TextView) bindings[10];
        this.guideline = (Guideline) bindings[7];
        this.line1 = (View) bindings[3];
        this.line2 = (View) bindings[5];
        this.loginBg = (ImageView) bindings[1];
        this.loginBtn = (Button) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's plain tag held the layout marker, and it is cleared here, so calling bind
        // again on the same root fails the tag check.
        this.rootLayout.setTag(null);
        this.nameInput = (LoginInputComponentView) bindings[2];
        this.pwdInput = (LoginInputComponentView) bindings[4];
        this.registerTv = (TextView) bindings[11];
        this.vertical = (View) bindings[9];
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Called last, so the rebind is requested only after every final field has been assigned.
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
        // The layout declares no variables, so every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags makes hasPendingBindings false; no view is updated.
            this.mDirtyFlags = 0L;
        }
    }

    public static FragmentLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal "layout/fragment_login_0"; a null or different tag throws a
        // RuntimeException that quotes the tag it found.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
