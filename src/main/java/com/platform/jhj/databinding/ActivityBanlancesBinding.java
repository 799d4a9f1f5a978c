/*
 * Holds typed references to the views of one layout: a title bar, totals area, buttons and an
 * XListView. The static bind() checks the root view's tag. The constructor then has mapBindings()
 * fill a 24-slot array, using the id-to-slot table built in the static block, and casts each slot
 * into a field. mDirtyFlags is the only mutable state, and it is read and written under the
 * instance lock: invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reads it. No variables or observable fields are bound, so a rebind changes
 * no view.
 */
package com.platform.jhj.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.activity.view.XListView;

public class ActivityBanlancesBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout has no included layouts for mapBindings() to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. It is filled once in the static block,
     * before any instance exists.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final TextView goToBindBankCardTv;
    public final Button goToFinanceBtn;
    public final RelativeLayout headViewRl;
    public final TextView interestHistoryInvestmentTitle;
    public final TextView interestHistoryInvestmentValue;
    public final ImageView leftButtonIcon;
    public final View lineVertical;
    public final XListView listView;
    /**
     * Private because callers reach the root through getRoot(); the constructor uses it only to
     * clear the root's layout tag.
     */
    private final LinearLayout rootLayout;
    public final View pointView;
    public final View point2View;
    public final TextView rightText;
    public final RelativeLayout titleLeftButton;
    public final TextView titleText;
    public final TextView totalAmountTitle;
    public final LinearLayout totalAmountTitleLl;
    public final TextView totalAmountValue;
    public final TextView totalInvestHistoryInvestmentTitle;
    public final TextView totalInvestHistoryInvestmentValue;
    public final RelativeLayout totalInvestRl;
    public final RelativeLayout userNameRl;
    public final RelativeLayout whiteBtn;
    public final Button withdrawMoneyBtn;
    public final ImageView wordsImage;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work from construction until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is reserved for the root view, so ids take slots 1 to 23. The highest slot plus
        // one gives the 24 passed to mapBindings().
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_view_rl, 1);
        sViewsWithIds.put(R.id.title_left_button, 2);
        sViewsWithIds.put(R.id.left_button_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.right_text, 5);
        sViewsWithIds.put(R.id.user_name_rl, 6);
        sViewsWithIds.put(R.id.point, 7);
        sViewsWithIds.put(R.id.withdraw_money_btn, 8);
        sViewsWithIds.put(R.id.go_to_finance_btn, 9);
        sViewsWithIds.put(R.id.total_amount_value, 10);
        sViewsWithIds.put(R.id.total_amount_title_ll, 11);
        sViewsWithIds.put(R.id.total_amount_title, 12);
        sViewsWithIds.put(R.id.words_image, 13);
        sViewsWithIds.put(R.id.total_invest_rl, 14);
        sViewsWithIds.put(R.id.point2, 15);
        sViewsWithIds.put(R.id.total_invest_histtory_investment_value, 16);
        sViewsWithIds.put(R.id.total_invest_histtory_investment_title, 17);
        sViewsWithIds.put(R.id.line_vertical, 18);
        sViewsWithIds.put(R.id.interest_histtory_investment_value, 19);
        sViewsWithIds.put(R.id.interest_histtory_investment_title, 20);
        sViewsWithIds.put(R.id.white_btn, 21);
        sViewsWithIds.put(R.id.go_to_bind_bank_card_tv, 22);
        sViewsWithIds.put(R.id.list_view, 23);
    }

    public ActivityBanlancesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable local fields, which matches
        // onFieldChange() always returning false.
        super(bindingComponent, root, 0);
        // Returns an array indexed by slot: the root at 0 and, for example, the view with
        // R.id.list_view at 23.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // If the view in a slot has a different type than the cast, a ClassCastException is thrown
        // here. A null slot casts to null and leaves the field null.
        this.goToBindBankCardTv = (TextView) bindings[22];
        this.goToFinanceBtn = (Button) bindings[9];
        this.headViewRl = (RelativeLayout) bindings[1];
        this.interestHistoryInvestmentTitle = (TextView) bindings[20];
        this.interestHistoryInvestmentValue = (TextView) bindings[19];
        this.leftButtonIcon = (ImageView) bindings[3];
        this.lineVertical = (View) bindings[18];
        this.listView = (XListView) bindings[23];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checked, on this same root view.
        this.rootLayout.setTag(null);
        this.pointView = (View) bindings[7];
        this.point2View = (View) bindings[15];
        this.rightText = (TextView) bindings[5];
        this.titleLeftButton = (RelativeLayout) bindings[2];
        this.titleText = (TextView) bindings[4];
        this.totalAmountTitle = (TextView) bindings[12];
        this.totalAmountTitleLl = (LinearLayout) bindings[11];
        this.totalAmountValue = (TextView) bindings[10];
        this.totalInvestHistoryInvestmentTitle = (TextView) bindings[17];
        this.totalInvestHistoryInvestmentValue = (TextView) bindings[16];
        this.totalInvestRl = (RelativeLayout) bindings[14];
        this.userNameRl = (RelativeLayout) bindings[6];
        this.whiteBtn = (RelativeLayout) bindings[21];
        this.withdrawMoneyBtn = (Button) bindings[8];
        this.wordsImage = (ImageView) bindings[13];
        // Attaches this binding to the root view, so the binding can later be found from the view.
        setRootTag(root);
        // Runs last so every final field is assigned before requestRebind() is reached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // This layout declares no variables, so every id is rejected and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one synchronized block, so an invalidateAll()
            // running at the same time is not lost between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ActivityBanlancesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal comes first, so a null tag makes equals() return false and leads to this
        // exception rather than a NullPointerException. In that case the message ends in "null".
        if (!"layout/activity_banlances_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBanlancesBinding(bindingComponent, view);
    }
}
