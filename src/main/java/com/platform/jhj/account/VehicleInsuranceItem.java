/*
 * Account-list row showing the user's vehicle insurance count, using the same attach, refresh and
 * click flow as the insurance count row. onAttach stores the layout and triggers the first signed
 * request. The response text fills the jhj_fragment_my_insurance string resource. A click logs
 * event "100041" and opens the vehicle account page for the DataCenter user's mobile with web type
 * "1".
 */
package com.platform.jhj.account;

import android.view.View;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.components.AccountItemLayoutCom;
import com.platform.jhj.components.LayoutComponent;
import com.platform.jhj.util.WebUtil;

public class VehicleInsuranceItem
    implements View.OnClickListener, LayoutComponent {

  private HuijialicaiApi api;
  private AccountItemLayoutCom itemLayout;

  public VehicleInsuranceItem(HuijialicaiApi apiInterface) {
    this.api = apiInterface;
  }

  @Override public void onAttach(AccountItemLayoutCom layout) {
    this.itemLayout = layout;
    this.itemLayout.setOnClickListener(this);

    refresh();
  }

  @Override public void refresh() {

    // The URL is signed with the row's context and fetched through fetchByUrl.
    String url =
        WebUtil.appendSignature(itemLayout.getContext(),
            "https://vehicle.insurance.example/vehicle-insurance/dpt/counts");
    api.fetchByUrl(url).enqueue(new ResponseCallback<String>() {

      @Override
      public void onSuccess(PlatformBaseResponse<String> response) {
        String businessInsurance =
            itemLayout.getContext()
                .getResources()
                .getString(R.string.jhj_fragment_my_insurance, response.body);
        itemLayout.setRightTitle(businessInsurance);
      }

      // Failures and errors leave the current title unchanged.
      @Override
      public void onFailure(int code, PlatformBaseResponse<String> response) {

      }

      @Override
      public void onError(Throwable t) {

      }
    });
  }
  @Override public void onClick(View v) {
    AnalyticsEvent.onEvent(itemLayout.getContext(), "100041");
    // The user is read at click time, so the page opens for whoever is logged in then.
    User user = DataCenter.getInstance().getUser();
    String phone = user.getMobile();

    Navigator.startWeb(itemLayout.getContext(), UrlBuilder.getVehicleAccountUrl(phone),"1");
  }
}
