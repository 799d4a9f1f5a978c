/*
 * Exposes the views of one layout: a HeadView, five AccountItemLayoutCom rows and a Button, under
 * a LinearLayout root. bind() checks the root tag, then the constructor maps 8 slots and casts
 * them into fields. invalidateAll(), hasPendingBindings() and executeBindings() share mDirtyFlags
 * under the instance lock. No variables or observables are bound, so executeBindings() only clears
 * the flags.
 */
package com.platform.jhj.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.platform.jhj.R;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.components.AccountItemLayoutCom;

public class ActivityMoreBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final AccountItemLayoutCom checkUpdateRl;
    public final AccountItemLayoutCom gesturePwdRl;
    public final HeadView headView;
    public final AccountItemLayoutCom itemClearHis;
    public final Button logoutBtn;
    private final LinearLayout rootLayout;
    public final AccountItemLayoutCom modifyLoginPwdRl;
    public final AccountItemLayoutCom payPwdRl;
    /**
     * -1 is overwritten with 1 by invalidateAll() in the constructor. Both values are nonzero, so
     * a new binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is kept for the root, so the seven ids take slots 1 to 7 and mapBindings() is
        // asked for 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.modify_login_pwd_rl, 2);
        sViewsWithIds.put(R.id.pay_pwd_rl, 3);
        sViewsWithIds.put(R.id.gesture_pwd_rl, 4);
        sViewsWithIds.put(R.id.item_clear_his, 5);
        sViewsWithIds.put(R.id.check_update_rl, 6);
        sViewsWithIds.put(R.id.logout_btn, 7);
    }

    public ActivityMoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, in line with onFieldChange() returning false for every
        // input.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkUpdateRl = (AccountItemLayoutCom) bindings[6];
        this.gesturePwdRl = (AccountItemLayoutCom) bindings[4];
        // A null slot gives a null field, while a view of another type fails the cast with
        // ClassCastException.
        this.headView = (HeadView) bindings[1];
        this.itemClearHis = (AccountItemLayoutCom) bindings[5];
        this.logoutBtn = (Button) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the "layout/activity_more_0" tag that bind() checked, before setRootTag() runs.
        this.rootLayout.setTag(null);
        this.modifyLoginPwdRl = (AccountItemLayoutCom) bindings[2];
        this.payPwdRl = (AccountItemLayoutCom) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Can be called again later to make hasPendingBindings() true. It always leaves exactly bit 1 set, whatever
        // was there before.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id gets false, because this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // From here on, hasPendingBindings() returns false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ActivityMoreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any other tag, null included, before a binding is built.
        if (!"layout/activity_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreBinding(bindingComponent, view);
    }
}
