/*
 * Shows the user's three account amounts and a paged list of past records, and routes the withdraw
 * button to login, bank binding, pay-password setup or the withdrawal screen. onResume drives both
 * requests: loadBalances fills the totals through showBalances, and loadBalanceList fills the
 * list, which pull-to-refresh and load-more also call. The fields page and loadMode are shared
 * between those list callers and the list callback, which reads them when the answer arrives to
 * choose between replacing and appending rows. Every request signs its parameters with Md5Signer
 * over a key-sorted TreeMap. onDestroy nulls the dialogs, and the balance and permission callbacks
 * stop when they find loadingDialog null.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.Balances;
import com.platform.jhi.api.bean.platform.hjlc.BalancesDetail;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.adapter.BalanceAdapter;
import com.platform.jhj.activity.dialog.ConfirmDialog;
import com.platform.jhj.activity.dialog.ExplainDialog2;
import com.platform.jhj.activity.dialog.PendingDialog;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.activity.view.XListView;
import com.platform.jhj.base.AppBaseCompatActivity;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.databinding.ActivityBanlancesBinding;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.util.NetworkState;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.util.SignParams;
import com.platform.jhj.util.WebUtil;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BalancesActivity extends AppBaseCompatActivity implements View.OnClickListener, XListView.XListViewListener {

    private ActivityBanlancesBinding binding;
    private BalanceAdapter adapter;
    /**
     * Rows asked for per page; the same value goes both in the list request and in its signature.
     */
    private int pageSize = 10;
    /**
     * 1-based number of the last list page requested; onLoadMore raises it before sending and a
     * failed load-more lowers it back.
     */
    private int page = 1;
    private int loadMode = 1; // 0 表示 append 1 表示 set
    public boolean enabled = true;
    private LoadingHelper loadingDialog;
    private HuijialicaiApi hjlcApi;
    private PendingDialog tipDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Set in initListener and read by onResume, the click paths and every request, so all of them
     * need initListener to have run before them.
     */
    private HjlcUserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banlances;
    }

    @Override
    public void initBinding(ViewDataBinding viewDataBinding) {
        binding = (ActivityBanlancesBinding) viewDataBinding;
        initViews();
    }

    @Override
    public void initData() {
        // Only checkWithdrawPermission uses this instance; the two loaders create their own
        // service instance on each call.
        hjlcApi = ServiceLocator.getInstance().create(HuijialicaiApi.class);
    }

    @Override
    public void initListener() {
        userInfo = UserSession.getInstance().getHjlcUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An id of -1 skips both requests. This runs on every resume, so the figures and list are
        // fetched again after returning from any page opened here, the list from page 1.
        if (userInfo.getId() != -1 && NetworkState.isNetworkReady(this)) {
            loadBalances();
            // Going back to page 1 in set mode makes the answer replace the adapter's rows instead
            // of adding to them.
            page = 1;
            loadMode = 1;
            loadBalanceList(String.valueOf(userInfo.getId()), userInfo.getToken(), String.valueOf(pageSize), String.valueOf(page));
        }
    }

    public void initViews() {
        adapter = new BalanceAdapter(this);
        binding.listView.setAdapter(adapter);
        // Pull-down calls onRefresh and scrolling to the end calls onLoadMore on this activity.
        binding.listView.setXListViewListener(this);
        binding.listView.setPullRefreshEnable(true);
        binding.listView.setPullLoadEnable(true);

        binding.withdrawMoneyBtn.setOnClickListener(this);
        binding.titleLeftButton.setOnClickListener(this);
        binding.rightText.setOnClickListener(this);
        binding.wordsImage.setOnClickListener(this);
        binding.goToFinanceBtn.setOnClickListener(this);
        binding.whiteBtn.setOnClickListener(this);
        // Shown by checkWithdrawPermission and cleared by onDestroy; the callbacks take a null
        // value as the sign that the screen is gone.
        loadingDialog = new LoadingHelper(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_button:
                this.finish();
                break;
            case R.id.right_text:
                //跳转到提现说明页面
                Intent intent = new Intent(this, HjlcWebActivity.class);
                // The withdrawal explanation page is a fixed host joined with a path constant,
                // passed with 110 as the type_hjlc extra.
                String url = "https://apps.home-platform.example/app/" + ApiPaths.WITHDRAWALS_EXPLAIN_PATH;
                intent.putExtra("type_hjlc", 110);
                intent.putExtra(ApiPaths.URL_PARAM, url);
                startActivity(intent);
                break;

            case R.id.withdraw_money_btn:
                withdrawMoney();
                break;
            case R.id.go_to_finance_btn:
                // The finance page's link and platform come from saved preferences under the two
                // keys read below.
                Map financeData = PrefsManager.getInstance().getFinanceData();
                WebUtil.openWebActivity(this, String.valueOf(financeData.get("GotoFinanceData_url")), (String) financeData.get("GotoFinanceData_paltform"));
                break;

            case R.id.words_image:
                ExplainDialog2 explainDialog = new ExplainDialog2(this);
                explainDialog.setContent1(getString(R.string.jhj_balance_words_img_explain));
                // The second text line is blanked so only the balance explanation shows.
                explainDialog.setContent2("");
                explainDialog.getDialog().show();
                break;
            case R.id.white_btn:
                if (!LoginService.isHjlcBound()) {
                    ToastUtils.show(this, "网络异常请重新登录");
                    Navigator.startLogin(this);

                } else {
                    Intent webIntent = new Intent(this, WebActivity.class);
                    // The page URL is built from the logged-in uid, and a time-based sign is then
                    // appended as the sign query parameter.
                    String urlWhite = UrlBuilder.buildUserUrl(String.valueOf(DataCenter.getInstance().getUser().getUid())) + "&sign=" +
                            SignParams.buildTimeSign();
                    webIntent.putExtra("type_hjlc", 110);
                    webIntent.putExtra(ApiPaths.URL_PARAM, urlWhite);
                    startActivity(webIntent);
                }
                break;
        }

    }


    /**
     * Three gates in order: an unbound account is sent to log in, a user with no bank on record
     * gets the page from UrlBuilder.buildUserUrl(null), and only then is the pay-password check
     * run.
     */
    private void withdrawMoney() {
        if (!LoginService.isHjlcBound()) {
            ToastUtils.show(this, "网络异常请重新登录");
            Navigator.startLogin(this);
        } else {
            if (userInfo.getBank() == null) {
                Intent intent = new Intent(this, HjlcWebActivity.class);
                String url = UrlBuilder.buildUserUrl(null);
                intent.putExtra("type_hjlc", 10000);
                intent.putExtra(ApiPaths.URL_PARAM, url);
                startActivity(intent);
            } else {
                checkWithdrawPermission(String.valueOf(userInfo.getId()), userInfo.getToken());
            }
        }
    }

    /**
     * 获取总余额信息
     */
    public void loadBalances() {
        // TreeMap keeps keys sorted, so the signer sees token before userId whatever order they
        // were put in.
        TreeMap<String, Object> parameterMap = new TreeMap<String, Object>();
        parameterMap.put("userId", String.valueOf(userInfo.getId()));
        parameterMap.put("token", userInfo.getToken());
        String sign = Md5Signer.sign(parameterMap);
        ServiceLocator.getInstance().create(HuijialicaiApi.class).getAccountDetail(userInfo.getToken(), userInfo.getId(), sign).enqueue(new ResponseCallback<BalancesDetail>() {

            @Override
            public void onSuccess(PlatformBaseResponse<BalancesDetail> response) {
                // Every outcome dismisses the loading dialog, which checkWithdrawPermission may
                // have shown; an answer after onDestroy finds no screen to update.
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();
                showBalances(response.data);
            }

            @Override
            public void onFailure(int errorCode, PlatformBaseResponse<BalancesDetail> errorResponse) {
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();
            }
        });
    }

    //余额信息显示
    public void showBalances(BalancesDetail data) {
        // Only a balance of exactly zero disables the withdraw button and swaps in the gray
        // background; any other value, negative included, enables it. For example a balance of 0
        // leaves the button gray and untappable while the three amounts still display.
        if(data.getBalances()!=0){
            binding.withdrawMoneyBtn.setEnabled(true);
            binding.withdrawMoneyBtn.setBackgroundResource(R.drawable.view_btn_bg_selector);
        }else{
            binding.withdrawMoneyBtn.setEnabled(false);
            binding.withdrawMoneyBtn.setBackgroundResource(R.drawable.view_btn__bg_gray_to_red_selector);

        }
        binding.totalAmountValue.setText(MoneyFormatter.format(data.getBalances()));
        binding.totalInvestHistoryInvestmentValue.setText(MoneyFormatter.format(data.getAccounted()));
        binding.interestHistoryInvestmentValue.setText(MoneyFormatter.format(data.getCash()));
    }

    //获取历史交易记录
    public void loadBalanceList(final String userId, final String token, final String pageSize, final String page) {
        // With the TreeMap the signer sees the keys in the order page, pageSize, token, userId.
        TreeMap<String, Object> parameterMap = new TreeMap<String, Object>();
        parameterMap.put("userId", userId);
        parameterMap.put("token", token);
        parameterMap.put("pageSize", pageSize);
        parameterMap.put("page", page);
        String sign = Md5Signer.sign(parameterMap);
        ServiceLocator.getInstance().create(HuijialicaiApi.class).getAccountDetails(sign, token, userId, pageSize, page).enqueue(new ResponseCallback<List<Balances>>() {
            @Override
            public void onSuccess(PlatformBaseResponse<List<Balances>> response) {
                // loadMode is read when the answer arrives, so the mode set by the latest
                // onRefresh or onLoadMore decides both which spinner stops and whether rows are
                // appended or replaced.
                if (loadMode == 0) {
                    binding.listView.stopLoadMore();
                } else if (loadMode == 1) {
                    binding.listView.stopRefresh();
                }
                if (loadMode == 0) {
                    binding.listView.stopLoadMore();
                    // Mode 0 adds this page after the rows already shown; mode 1 replaces them
                    // with this page.
                    adapter.appendData(response.data);
                } else if (loadMode == 1) {
                    binding.listView.stopRefresh();
                    adapter.setData(response.data);
                }
            }

            @Override
            public void onFailure(int errorCode, PlatformBaseResponse<List<Balances>> errorResponse) {
                // A failure answer is handled exactly as a transport error; onError never reads
                // its argument, so null is passed.
                onError(null);
            }

            @Override
            public void onError(Throwable t) {
                // The indicator stops and a failed page is asked for again on the next load-more.
                if (loadMode == 0) {
                    BalancesActivity.this.page--;
                    binding.listView.stopLoadMore();
                } else if (loadMode == 1) {
                    binding.listView.stopRefresh();
                }
                // Every failed list load, in either mode, ends with the same network toast.
                ToastUtils.show(BalancesActivity.this, getString(R.string.network_connect_exception_tip));
            }
        });
    }

    @Override
    public void onRefresh() {
        // With no network the header spinner is stopped at once and page is left unchanged.
        if (!NetworkState.isNetworkReady(this)) {
            ToastUtils.show(this, getString(R.string.network_connect_exception_tip));
            binding.listView.stopRefresh();
        } else {
            page = 1;
            loadMode = 1;
            loadBalanceList(String.valueOf(userInfo.getId()), userInfo.getToken(), String.valueOf(pageSize), String.valueOf(page));
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetworkState.isNetworkReady(this)) {
            ToastUtils.show(this, getString(R.string.network_connect_exception_tip));
            binding.listView.stopLoadMore();
        } else {
            // Example: with page 1 shown, this sends page 2 in append mode; if it fails, onError
            // lowers page to 1, so the next load-more asks for 2 again.
            loadMode = 0;
            page = page + 1;
            loadBalanceList(String.valueOf(userInfo.getId()), userInfo.getToken(), String.valueOf(pageSize), String.valueOf(page));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The balance and permission callbacks check this null, so answers arriving later return
        // without touching dialogs or starting activities.
        confirmDialog = null;
        loadingDialog = null;
        tipDialog = null;
    }


    /**
     * 检测是否能够提现
     */
    private void checkWithdrawPermission(String userId, String token) {
        // The dialog stays up until one of the three callbacks below dismisses it.
        loadingDialog.getDialog().show();
        TreeMap<String, Object> parameterMap = new TreeMap<String, Object>();

        parameterMap.put("userId", userId);
        parameterMap.put("token", token);
        // The sign is computed before it is added, so it covers only userId and token; it then
        // travels in the same map as the request parameters.
        parameterMap.put("sign", Md5Signer.sign(parameterMap));

        hjlcApi.checkPayPwdSet(parameterMap).enqueue(new ResponseCallback<String>() {
            @Override
            public void onSuccess(PlatformBaseResponse<String> response) {
                // An answer after onDestroy finds no screen to open anything from.
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();

                // The answer is text: "true" asks the user to set a trading password first,
                // "false" opens the withdrawal screen, and empty or any other text only closes the
                // loading dialog.
                if (!TextUtils.isEmpty(response.data) && response.data.equals("true")) {
                    // Built once and reused on later taps, with only its text set again each time;
                    // its button opens the password-setup web page and then closes the dialog.
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog(BalancesActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //跳转交易密码设置页
                                Intent intent = new Intent(BalancesActivity.this, HjlcWebActivity.class);
                                String url = "https://m.wealth-platform.example" + ApiPaths.CREATE_PAY_PASSWORD_NO_EXT_PATH;
                                intent.putExtra("type_hjlc", 10000);
                                intent.putExtra(ApiPaths.URL_PARAM, url);
                                startActivity(intent);
                                confirmDialog.getDialog().dismiss();
                            }
                        });


                    }
                    confirmDialog.setContent("提现需要先设置交易密码，是否现在前往设置交易密码？");
                    confirmDialog.getDialog().show();
                } else if (!TextUtils.isEmpty(response.data) && response.data.equals("false")) {
                    Intent intent = new Intent(BalancesActivity.this, WithDrawCashActivity.class);
                    startActivity(intent);
                }
            }


            @Override
            public void onFailure(int errorCode, PlatformBaseResponse<String> errorResponse) {
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();
                // A failure answer still takes the user to the withdrawal screen, unlike onError
                // below, which only closes the dialog.
                Intent intent = new Intent(BalancesActivity.this, WithDrawCashActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable t) {
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();
            }
        });
    }

}
