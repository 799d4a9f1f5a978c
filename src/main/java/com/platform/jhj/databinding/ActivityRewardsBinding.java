/*
 * Collects nineteen views of the activity_rewards layout into public final fields under a private
 * LinearLayout root; they include an XListView, a Button, two plain Views, several
 * RelativeLayouts, ImageViews and TextViews. The static table gives each view id a slot from 1 to
 * 19. mapBindings returns a twenty-element array built from one walk over the tree, and the
 * constructor casts each slot into its field. No variables or observable fields are declared, so
 * after construction the only changing state is mDirtyFlags. invalidateAll sets it to 1 and
 * executeBindings clears it.
 */
package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.activity.view.XListView;

public class ActivityRewardsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView explainWordsText;
    public final RelativeLayout headViewRl;
    public final TextView interestHistoryInvestmentTitle;
    public final RelativeLayout interestHistoryInvestmentTitleLayout;
    public final TextView interestHistoryInvestmentValue;
    public final ImageView leftButtonIcon;
    public final XListView listView;
    /**
     * point and point2 are typed as plain View, so any view class in those slots passes the cast.
     */
    public final View point;
    public final View point2;
    public final TextView rightText;
    public final RelativeLayout titleLeftButton;
    public final TextView titleText;
    public final TextView totalAmountTitle;
    public final TextView totalAmountValue;
    public final RelativeLayout totalInvestRl;
    public final RelativeLayout userNameRl;
    public final Button withdrawMoneyBtn;
    public final ImageView wordsImage;
    public final RelativeLayout wordsImageLayout;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // The highest slot here is 19, for list_view, which is why mapBindings is asked for 20
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view_rl, 1);
        sViewsWithIds.put(R.id.title_left_button, 2);
        sViewsWithIds.put(R.id.left_button_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.right_text, 5);
        sViewsWithIds.put(R.id.user_name_rl, 6);
        sViewsWithIds.put(R.id.point, 7);
        sViewsWithIds.put(R.id.withdraw_money_btn, 8);
        sViewsWithIds.put(R.id.total_amount_title, 9);
        sViewsWithIds.put(R.id.total_amount_value, 10);
        sViewsWithIds.put(R.id.total_invest_rl, 11);
        sViewsWithIds.put(R.id.point2, 12);
        sViewsWithIds.put(R.id.interest_histtory_investment_value, 13);
        sViewsWithIds.put(R.id.interest_histtory_investment_title_layout, 14);
        sViewsWithIds.put(R.id.interest_histtory_investment_title, 15);
        sViewsWithIds.put(R.id.words_image_layout, 16);
        sViewsWithIds.put(R.id.words_image, 17);
        sViewsWithIds.put(R.id.explain_words_text, 18);
        sViewsWithIds.put(R.id.list_view, 19);
    }

    public ActivityRewardsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // A mapped id that is absent from the inflated tree leaves its slot null, so the matching
        // field is null. Only the root is dereferenced in this constructor.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.explainWordsText = (TextView) bindings[18];
        this.headViewRl = (RelativeLayout) bindings[1];
        this.interestHistoryInvestmentTitle = (TextView) bindings[15];
        this.interestHistoryInvestmentTitleLayout = (RelativeLayout) bindings[14];
        this.interestHistoryInvestmentValue = (TextView) bindings[13];
        this.leftButtonIcon = (ImageView) bindings[3];
        this.listView = (XListView) bindings[19];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.point = (View) bindings[7];
        this.point2 = (View) bindings[12];
        this.rightText = (TextView) bindings[5];
        this.titleLeftButton = (RelativeLayout) bindings[2];
        this.titleText = (TextView) bindings[4];
        this.totalAmountTitle = (TextView) bindings[9];
        this.totalAmountValue = (TextView) bindings[10];
        this.totalInvestRl = (RelativeLayout) bindings[11];
        this.userNameRl = (RelativeLayout) bindings[6];
        // withdrawMoneyBtn is cast to Button, so the view with id withdraw_money_btn must be a
        // Button or a subclass of it.
        this.withdrawMoneyBtn = (Button) bindings[8];
        this.wordsImage = (ImageView) bindings[17];
        this.wordsImageLayout = (RelativeLayout) bindings[16];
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Clearing happens under the same lock that guards invalidateAll() and hasPendingBindings().
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The layout tag must equal this string exactly. Because the constructor clears it, bind()
     * succeeds at most once per inflated root unless the tag is set again.
     */
    public static ActivityRewardsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_rewards_0".equals(view.getTag())) {
            return new ActivityRewardsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
