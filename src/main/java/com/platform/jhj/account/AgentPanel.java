/*
 * Drives the agent section of an account screen. The constructor inflates a ViewStub, zeroes three
 * text fields and wires four click targets to invite, team, reward and balance pages. refresh
 * starts three independent requests for team size, unsettled commission and available amount. Each
 * callback writes only its own TextView, so they may finish in any order. An unauthorized
 * team-count response re-fetches the HjlcUserInfo, saves it, then requests the available amount
 * again.
 */
package com.platform.jhj.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcAccount;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.jhj.AgentTeamCount;
import com.platform.jhi.api.bean.platform.jhj.Commission;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhi.api.service.LoginApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.HjlcWebActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;

import java.util.TreeMap;

public final class AgentPanel {

  private View rootView;
  private ViewStub agentStub = null;

  private HomeApi agentCommissionApi;
  private HuijialicaiApi agentDataApi;

  private HuijialicaiApi agentApi;



  private TextView teamCountText;
  private TextView unfinishText;
  private TextView finishText;

  public AgentPanel(final View layout, HuijialicaiApi agentApi,
      HuijialicaiApi agentDataApi,
      HomeApi agentCommissionApi) {

    rootView = layout;
    this.agentApi = agentApi;
    this.agentDataApi = agentDataApi;
    this.agentCommissionApi = agentCommissionApi;


    // A ViewStub can be inflated only once, so this constructor must run once per layout. After
    // inflation, setVisibility on the stub is applied to the inflated view, which show and hide
    // rely on.
    agentStub = (ViewStub) layout.findViewById(R.id.agent_layout);
    agentStub.inflate();
    agentStub.setVisibility(View.VISIBLE);
    teamCountText = (TextView) layout.findViewById(R.id.iv_my_team_content);
    unfinishText = (TextView) layout.findViewById(R.id.agent_unfinish_content);
    finishText = (TextView) layout.findViewById(R.id.agent_finish_content);
    // Placeholders show zero amounts and a zero team count until the requests return.
    unfinishText.setText(MoneyFormatter.format(0D));
    finishText.setText(MoneyFormatter.format(0D));
    teamCountText.setText("0");

    RelativeLayout recommend = (RelativeLayout) layout.findViewById(R.id.agent_recommend);
    RelativeLayout myTeam = (RelativeLayout) layout.findViewById(R.id.agent_my_team);
    RelativeLayout unfinish = (RelativeLayout) layout.findViewById(R.id.agent_unfinish);
    RelativeLayout finish = (RelativeLayout) layout.findViewById(R.id.agent_finish);

    recommend.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Navigator.startInviteFriends(layout.getContext());
      }
    });
    myTeam.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(layout.getContext(), HjlcWebActivity.class);
        // The team page opens in HjlcWebActivity with type_hjlc 113 and the URL under
        // ApiPaths.URL_PARAM.
        String teamUrl = "https://apps.platform.example/app/" + ApiPaths.MY_TEAM_PATH;
        intent.putExtra("type_hjlc", 113);
        intent.putExtra(ApiPaths.URL_PARAM, teamUrl);
        layout.getContext().startActivity(intent);
      }
    });
    unfinish.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The user is read at click time, so uid and phone belong to whoever is logged in then.
        User user = DataCenter.getInstance().getUser();
        String uid = String.valueOf(user.getUid());
        String phone = user.getMobile();
        Intent intent = new Intent(layout.getContext(), WebActivity.class);
        intent.putExtra("type_hjlc", 10000);
        intent.putExtra("type_sgin", "3");
        intent.putExtra("url", UrlBuilder.getMyRewardUrl(uid, phone));
        intent.putExtra("SettlementRule", UrlBuilder.getSettleRuleUrl());
        layout.getContext().startActivity(intent);
      }
    });
    finish.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(layout.getContext(), HjlcWebActivity.class);
        // The balance page is on a separate host and opens with type_hjlc 10000.
        String balanceUrl = "https://m.wealth.example" + ApiPaths.LICAI_ACCOUNT_BALANCE_PATH;
        intent.putExtra("type_hjlc", 10000);
        intent.putExtra(ApiPaths.URL_PARAM, balanceUrl);
        layout.getContext().startActivity(intent);
      }
    });
  }

  /**
   * All three loads are fired without waiting on each other; uid and mobile come from DataCenter's
   * user at call time.
   */
  public void refresh() {

    User user = DataCenter.getInstance().getUser();
    long uid = user.getUid();
    loadTeamCount(uid);
    loadCommission(uid, user.getMobile());
    loadAvailableAmount();
  }

  public void show() {
    if (agentStub != null) {
      agentStub.setVisibility(View.VISIBLE);
    }
  }

  public void hide() {
    if (agentStub != null) {
      agentStub.setVisibility(View.GONE);
    }
  }

  private void loadTeamCount(long uid) {
    ServiceLocator.getInstance().create(LoginApi.class).getAgentTeamCount(uid)
        .enqueue(new ResponseCallback<AgentTeamCount>() {

      @Override
      public void onSuccess(PlatformBaseResponse<AgentTeamCount> response) {
        if (teamCountText != null) {
          AgentTeamCount agent = response.data;
          teamCountText.setText(String.valueOf(agent.total));
        }
      }

      @Override
      public void onFailure(int code, PlatformBaseResponse<AgentTeamCount> response) {

      }

      @Override
      public void onError(Throwable t) {
        // A transport error resets the count to "0", while a failure response leaves the previous
        // text.
        if (teamCountText != null) {
          teamCountText.setText("0");
        }
      }

      @Override
      public void onUnauthorized() {
        // Recovers by refreshing the HjlcUserInfo; that path reloads the available amount, not the
        // team count.
        refreshUserInfo();
      }
    });
  }

  private void loadAvailableAmount() {

    HjlcUserInfo hjlcUser = UserSession.getInstance().getHjlcUser();

    // Without a stored HjlcUserInfo, or with an id of -1 or lower, there is no account to query,
    // so the amount keeps its current text.
    if ((hjlcUser == null) || (hjlcUser.getId() <= -1L)) return;
    TreeMap<String, Object> params = new TreeMap<>();
    params.put("userId", hjlcUser.getId());
    params.put("token", hjlcUser.getToken());
    Md5Signer.sign(params);

    agentApi.getHome(hjlcUser.getId(), hjlcUser.role, hjlcUser.getToken())
        .enqueue(new ResponseCallback<HjlcAccount>() {
      @Override public void onSuccess(PlatformBaseResponse<HjlcAccount> response) {
        if (finishText == null) return;
        finishText.setText(
            MoneyFormatter.format(response.data.availableAmount.doubleValue()));
      }

      @Override
      public void onFailure(int code, PlatformBaseResponse<HjlcAccount> response) {

      }

      @Override public void onError(Throwable t) {
        // A transport error shows the formatted zero amount again.
        if (finishText == null) return;
        finishText.setText(MoneyFormatter.format(0D));
      }
    });
  }

  /**
   * Skips when the session user has no mobile. Otherwise it fetches a fresh HjlcUserInfo via
   * LoginService, saves it to UserSession, then calls loadAvailableAmount so the new id and token
   * are used.
   */
  private void refreshUserInfo() {

    String mobile = UserSession.getInstance().getUser().getMobile();
    if ((mobile == null) || (mobile.equals(""))) {
      return;
    }
    LoginService.fetchHjlcUserInfo(new ResponseCallback<HjlcUserInfo>() {

      @Override
      public void onSuccess(PlatformBaseResponse<HjlcUserInfo> response) {
        UserSession.getInstance().saveHjlcUser(response.data);

        loadAvailableAmount();
      }

      @Override
      public void onFailure(int code, PlatformBaseResponse<HjlcUserInfo> response) {

      }

      @Override public void onError(Throwable t) {

      }
    });
  }

  private void loadCommission(long uid, String phone) {

    agentCommissionApi.getCommission(uid, phone).enqueue(new ResponseCallback<Commission>() {
      @Override
      public void onSuccess(PlatformBaseResponse<Commission> response) {
        if (unfinishText == null) return;
        // The unsettled commission is read from response.body and formatted as money.
        unfinishText.setText(MoneyFormatter.format(response.body.unsettledAmount.doubleValue()));
      }

      @Override
      public void onFailure(int code, PlatformBaseResponse<Commission> response) {

      }

      // Failures and errors leave the last shown commission amount.
      @Override
      public void onError(Throwable t) {

      }
    });
  }
}
