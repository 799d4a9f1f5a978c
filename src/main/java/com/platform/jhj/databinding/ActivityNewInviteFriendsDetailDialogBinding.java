/*
 * Holds the eight views of the activity_new_invite_friends_detail_dialog layout as public final
 * fields: an ImageView, six TextViews and a LinearLayout inside a RelativeLayout root. mapBindings
 * fills a nine-slot array in one pass over the tree, using sViewsWithIds to place each id at slots
 * 1 to 8. The constructor then casts each slot into its field. The binding takes no variables and
 * watches no fields, so its rebind work is only resetting mDirtyFlags to 0.
 */
package com.platform.jhj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhj.R;

public class ActivityNewInviteFriendsDetailDialogBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView cancelBtn;
    public final LinearLayout layout;
    public final TextView qq;
    public final ImageView qrImg;
    public final TextView shareFile;
    public final TextView text2;
    public final TextView wechat;
    public final TextView wechatComment;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Slots follow this table: qr_img is 1 and cancel_btn is 8. mapBindings must therefore be
        // given 9, covering slot 8 plus the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_img, 1);
        sViewsWithIds.put(R.id.text2, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.wechat, 4);
        sViewsWithIds.put(R.id.qq, 5);
        sViewsWithIds.put(R.id.wechat_comment, 6);
        sViewsWithIds.put(R.id.share_file, 7);
        sViewsWithIds.put(R.id.cancel_btn, 8);
    }

    public ActivityNewInviteFriendsDetailDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The assignments run in field-name order, not slot order. Each one reads its own slot, so
        // reordering them is harmless as long as each index stays with its field.
        this.cancelBtn = (TextView) bindings[8];
        this.layout = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qq = (TextView) bindings[5];
        this.qrImg = (ImageView) bindings[1];
        this.shareFile = (TextView) bindings[7];
        this.text2 = (TextView) bindings[2];
        this.wechat = (TextView) bindings[4];
        this.wechatComment = (TextView) bindings[6];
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityNewInviteFriendsDetailDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_new_invite_friends_detail_dialog_0".equals(view.getTag())) {
            return new ActivityNewInviteFriendsDetailDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
