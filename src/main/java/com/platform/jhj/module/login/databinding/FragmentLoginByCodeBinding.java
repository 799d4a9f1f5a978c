/*
 * Binds the SMS-code login screen: it holds the tip row, the name and password rows with their
 * icons and clearable inputs, the verify-code component, the login button and the register row.
 * The views are found once by resource id in the inflated tree and cast into final fields. The
 * construction order is: mapBindings fills sixteen slots, each field is assigned from its slot,
 * the root's tag is cleared, this binding is attached to the root, and a rebind is requested. A
 * rebind only zeroes mDirtyFlags, because the layout has no variables or observed fields.
 */
package com.platform.jhj.module.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.module.login.R;
import com.platform.jhj.module.login.components.LoginSmsCodeComponentView;
import com.platform.jhj.view.ClearEditText;

public class FragmentLoginByCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps fifteen ids to slots 1 to 15. Slot 0 is implicit for the root, which sets the array
     * size of 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 1);
        sViewsWithIds.put(R.id.tip_linearLayout, 2);
        sViewsWithIds.put(R.id.mobile_tip, 3);
        sViewsWithIds.put(R.id.name_LinearLayout, 4);
        sViewsWithIds.put(R.id.name_icon, 5);
        sViewsWithIds.put(R.id.name_input, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.pwd_LinearLayout, 8);
        sViewsWithIds.put(R.id.pwd_icon, 9);
        // The verify-code id is taken from the app-wide R class, while the other ids come from the
        // module's R.
        sViewsWithIds.put(com.platform.jhj.R.id.verify_code_btn, 10);
        sViewsWithIds.put(R.id.pwd_input, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(R.id.login_btn, 13);
        sViewsWithIds.put(R.id.bottome_register_rl, 14);
        sViewsWithIds.put(R.id.register_tv, 15);
    }

    public final RelativeLayout bottomRegisterLayout;
    public final View line1;
    public final View line2;
    public final Button loginBtn;
    private final RelativeLayout rootLayout;
    public final TextView mobileTip;
    public final TextView nameIcon;
    public final ClearEditText nameInput;
    public final RelativeLayout nameLayout;
    public final TextView pwdIcon;
    public final ClearEditText pwdInput;
    public final RelativeLayout pwdLayout;
    public final TextView registerTv;
    public final LinearLayout tipLayout;
    public final View topLine;
    /**
     * Slot 10 is cast to LoginSmsCodeComponentView, so the view at that id in the layout must be
     * that type or a subclass.
     */
    public final LoginSmsCodeComponentView verifyCodeButton;
    /**
     * Nonzero while a rebind is pending. Reads and writes always happen under synchronized(this),
     * so a thread calling invalidateAll and the thread running executeBindings see one consistent
     * value.
     */
    private long mDirtyFlags;

    public FragmentLoginByCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size 16 must stay one more than the largest slot in sViewsWithIds; adding an id with
        // slot 16 would need 17 here.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bottomRegisterLayout = (RelativeLayout) bindings[14];
        this.line1 = (View) bindings[7];
        this.line2 = (View) bindings[12];
        this.loginBtn = (Button) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removing the layout marker from the root means a second bind on this view finds a null
        // tag and throws.
        this.rootLayout.setTag(null);
        this.mobileTip = (TextView) bindings[3];
        this.nameIcon = (TextView) bindings[5];
        // nameInput and pwdInput are ClearEditText here, unlike the input components used in the
        // password login layout.
        this.nameInput = (ClearEditText) bindings[6];
        this.nameLayout = (RelativeLayout) bindings[4];
        this.pwdIcon = (TextView) bindings[9];
        this.pwdInput = (ClearEditText) bindings[11];
        this.pwdLayout = (RelativeLayout) bindings[8];
        this.registerTv = (TextView) bindings[15];
        this.tipLayout = (LinearLayout) bindings[2];
        this.topLine = (View) bindings[1];
        this.verifyCodeButton = (LoginSmsCodeComponentView) bindings[10];
        setRootTag(root);
        // Runs after every field is set, so the rebind it requests never sees an unassigned field.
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
        // No layout variables exist, so any id returns false.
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
            // The dirty value read here is never used for a view update; zeroing it is the only
            // effect of a rebind.
            this.mDirtyFlags = 0L;
        }
    }

    public static FragmentLoginByCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check compares against "layout/fragment_login_by_code_0" with equals on the literal,
        // so a null tag fails the check rather than throwing a NullPointerException.
        if (!"layout/fragment_login_by_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginByCodeBinding(bindingComponent, view);
    }
}
