/*
 * Binds the fragment_main_activity_tab_my screen: a ScrollView root wrapping a LinearLayout that
 * holds an included top section, a ViewStub for an agent layout, a divider and a column of
 * AccountItemLayoutCom entries. Unlike the item bindings, it owns a child binding,
 * IncludeMyTopBinding, plus a ViewStubProxy, and forwards invalidation, pending checks and
 * execution to them. The constructor maps eighteen slots, wraps the stub, assigns the fields and
 * calls invalidateAll, which also invalidates the included binding. Its own executeBindings
 * applies no values; it only clears its flags and runs the child bindings.
 */
package com.platform.jhj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.platform.jhj.R;
import com.platform.jhj.components.AccountItemLayoutCom;

public class MainActivityTabMyBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final ViewStubProxy agentLayoutStub;
    public final View divider;
    public final AccountItemLayoutCom itemFeedback;
    private final LinearLayout rootLayout;
    private final ScrollView scrollView;
    public final IncludeMyTopBinding includeMyTop;
    public final AccountItemLayoutCom moivAbout;
    public final AccountItemLayoutCom moivCustomService;
    public final AccountItemLayoutCom moivFinance;
    public final AccountItemLayoutCom moivHelp;
    public final AccountItemLayoutCom moivInsurance;
    public final AccountItemLayoutCom moivLoan;
    public final AccountItemLayoutCom moivMutualAid;
    public final AccountItemLayoutCom myCarInsurance;
    public final AccountItemLayoutCom myFinancingCampaign;
    public final AccountItemLayoutCom myReward;
    public final AccountItemLayoutCom mybankCardItem;
    public final AccountItemLayoutCom quanbaoItem;

    private long mDirtyFlags = -1L;

    static {
        // Eighteen slots, matching the array size passed to mapBindings: 0 and 1 for the two
        // tagged layouts, 2 for the include, and 3 to 17 for the ids.
        sIncludes = new IncludedLayouts(18);
        // The view in slot 1, the LinearLayout, holds one include tagged include_my_top. Its
        // binding is created from R.layout.include_my_top and stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"include_my_top"}, new int[]{2}, new int[]{R.layout.include_my_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agent_layout, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.my_reward, 5);
        sViewsWithIds.put(R.id.my_car_insurance, 6);
        sViewsWithIds.put(R.id.moiv_finance, 7);
        sViewsWithIds.put(R.id.moiv_insurance, 8);
        sViewsWithIds.put(R.id.moiv_mutual_aid, 9);
        sViewsWithIds.put(R.id.moiv_loan, 10);
        sViewsWithIds.put(R.id.quanbao_item, 11);
        sViewsWithIds.put(R.id.mybank_card_item, 12);
        sViewsWithIds.put(R.id.my_financing_campaign, 13);
        sViewsWithIds.put(R.id.moiv_help, 14);
        sViewsWithIds.put(R.id.moiv_about, 15);
        sViewsWithIds.put(R.id.moiv_custom_service, 16);
        sViewsWithIds.put(R.id.item_feedback, 17);
    }

    public MainActivityTabMyBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local field slot in the base class, unlike the 0 that the item
        // bindings pass.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // Slot 3 holds the raw ViewStub. The proxy wraps it and is told its containing binding, so
        // a binding created when the stub inflates is tied to this one.
        this.agentLayoutStub = new ViewStubProxy((ViewStub) bindings[3]);
        this.agentLayoutStub.setContainingBinding(this);
        this.divider = (View) bindings[4];
        this.itemFeedback = (AccountItemLayoutCom) bindings[17];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.moivAbout = (AccountItemLayoutCom) bindings[15];
        this.moivCustomService = (AccountItemLayoutCom) bindings[16];
        this.moivFinance = (AccountItemLayoutCom) bindings[7];
        this.moivHelp = (AccountItemLayoutCom) bindings[14];
        this.moivInsurance = (AccountItemLayoutCom) bindings[8];
        this.moivLoan = (AccountItemLayoutCom) bindings[10];
        this.moivMutualAid = (AccountItemLayoutCom) bindings[9];
        this.myCarInsurance = (AccountItemLayoutCom) bindings[6];
        this.myFinancingCampaign = (AccountItemLayoutCom) bindings[13];
        this.myReward = (AccountItemLayoutCom) bindings[5];
        this.mybankCardItem = (AccountItemLayoutCom) bindings[12];
        this.quanbaoItem = (AccountItemLayoutCom) bindings[11];
        this.includeMyTop = (IncludeMyTopBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses flag value 2 rather than 1. Besides marking itself dirty, it invalidates includeMyTop,
     * so one call refreshes both levels.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeMyTop.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flag under the lock, then the included binding outside it, so pending work in
     * either one makes this return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeMyTop.hasPendingBindings()) {
            return true;
        }
        return false;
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the include's pending bindings on every pass. The stub's binding exists only after
        // the stub has inflated, hence the null check before forwarding to it.
        this.includeMyTop.executePendingBindings();
        if (this.agentLayoutStub.getBinding() != null) {
            this.agentLayoutStub.getBinding().executePendingBindings();
        }
    }

    public static MainActivityTabMyBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_main_activity_tab_my_0".equals(view.getTag())) {
            return new MainActivityTabMyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
