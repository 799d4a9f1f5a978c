/*
 * Fetches invite-related server constants through HomeApi and shows a ShareDialog that carries the
 * invite register link. showPartnerDialog loads the invite text first if it is not cached in
 * inviteText, then builds the share on the UI thread. Later calls reuse the cached text.
 */
package com.platform.jhj.base;

import android.app.Activity;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.activity.dialog.ShareDialog;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.bean.ShareInfo;
import com.platform.jhj.module.login.UserSession;

/**
 * 推荐有礼：活动规则地址、邀请文案（后台常量getConstant），以及分享邀请注册链接的对话框
 */
public class InviteShareDialog {

    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    private final Activity activity;
    /**
     * Retrofit proxy built from ServiceLocator when this object is constructed and shared by all
     * of its requests.
     */
    private final HomeApi api = ServiceLocator.getInstance().create(HomeApi.class);
    /**
     * Null until loadInviteText succeeds; showShareDialog reads it as the share description.
     */
    private String inviteText;

    public InviteShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * 活动规则地址：body.content为地址，body.errorMsg为"111111"时表示有活动规则
     */
    public void requestShareUrl(BaseV2ResponseCallback<String> callback) {
        // The caller's callback receives the response directly, and nothing is stored here.
        api.getConstant("INVITE_ACTIVITY_RULE").enqueue(callback);
    }

    /**
     * 读取分享时使用的邀请文案
     */
    public void loadInviteText(final LoadCallback callback) {
        api.fetchConstant("INVITE_SHARE_TEXT").enqueue(new BaseV2ResponseCallback<String>() {
            @Override
            public void onSuccess(BaseResponseV2<String> response) {
                // The text is stored before notifying, so a callback that shows the dialog already
                // has it.
                inviteText = response.body.content;
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, BaseResponseV2<String> response) {
                callback.onFailure();
            }

            @Override
            public void onError(Throwable t) {
                callback.onFailure();
            }
        });
    }

    /**
     * 分享邀请注册链接，可在JS线程调用
     *
     * @param partnerId 推荐码
     */
    public void showPartnerDialog(final String partnerId) {
        // 本页尚未读取邀请文案时，先读取再显示
        if (inviteText != null) {
            showShareDialog(partnerId);
            return;
        }
        // Success and failure both show the dialog; on failure the description stays as it was,
        // which is null if it was never loaded.
        loadInviteText(new LoadCallback() {
            @Override
            public void onSuccess() {
                showShareDialog(partnerId);
            }

            @Override
            public void onFailure() {
                showShareDialog(partnerId);
            }
        });
    }

    private void showShareDialog(final String partnerId) {
        // Switches to the UI thread, because showPartnerDialog may be called from another thread
        // and the dialog has to be built and shown on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User user = UserSession.getInstance().getUser();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.title = "推荐有礼";
                shareInfo.desc = inviteText;
                // The user type passed for the link follows isAgent: agents get USER_TYPE_AGENT_2,
                // and everyone else gets USER_TYPE_USER_1.
                shareInfo.shareUrl = user.getInviteRegisterShareUrl(partnerId,
                        user.isAgent() ? User.USER_TYPE_AGENT_2 : User.USER_TYPE_USER_1);
                shareInfo.platform = new int[]{1, 2, 3, 4, 5};
                new ShareDialog(activity, shareInfo).show();
            }
        });
    }
}
