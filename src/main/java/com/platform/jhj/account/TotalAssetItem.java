/*
 * Account-list row showing the total assets of the linked wealth account. onAttach stores the
 * layout, registers the click listener and calls refresh. refresh requests the account home data
 * with the stored HjlcUserInfo id, role and token. A click logs event "100042" and opens the
 * wealth account page for that user's mobile with web type "3".
 */
package com.platform.jhj.account;

import android.view.View;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcAccount;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.components.AccountItemLayoutCom;
import com.platform.jhj.components.LayoutComponent;
import com.platform.jhj.module.login.UserSession;

public class TotalAssetItem implements View.OnClickListener, LayoutComponent {
    private HuijialicaiApi api;
    private AccountItemLayoutCom itemLayout;

    public TotalAssetItem(HuijialicaiApi apiInterface) {
        this.api = apiInterface;
    }

    @Override
    public void onAttach(AccountItemLayoutCom layout) {
        this.itemLayout = layout;
        this.itemLayout.setOnClickListener(this);
        refresh();
    }

    @Override
    public void refresh() {
        HjlcUserInfo userInfo = UserSession.getInstance().getHjlcUser();
        // With no HjlcUserInfo saved in UserSession, no request is made and the title keeps its
        // current value.
        if (userInfo != null) {
            api.getHome(userInfo.getId(), userInfo.role, userInfo.getToken())
                    .enqueue(new ResponseCallback<HjlcAccount>() {

                @Override
                public void onSuccess(PlatformBaseResponse<HjlcAccount> response) {
                    HjlcAccount hjlcAccount = response.data;
                    // The label and the formatted total go on two lines: "总资产" on top and the
                    // amount below.
                    String assetSum = "总资产\n" + MoneyFormatter.format(hjlcAccount.totalAsset.doubleValue());
                    itemLayout.setRightTitle(assetSum);
                }

                // Failures and errors leave the last shown total.
                @Override
                public void onFailure(int code, PlatformBaseResponse<HjlcAccount> response) {

                }

                @Override
                public void onError(Throwable t) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvent.onEvent(itemLayout.getContext(), "100042");
        // The HjlcUserInfo is read at click time rather than cached, so a user saved after attach
        // is used.
        HjlcUserInfo hjlcUserInfo = UserSession.getInstance().getHjlcUser();
        String localMobile = hjlcUserInfo.getMobile();
        Navigator.startWeb(itemLayout.getContext(), UrlBuilder.getLicaiAccountUrl(localMobile), "3");
    }

}
