/*
 * Shows an agent's unsettled and settled reward totals and a paged list of reward records, and
 * runs the withdrawal flow. When the user is logged in and the network is ready, loadRewards
 * fetches the summary; updateReward fills the totals, enables the withdraw button only inside the
 * settle period and then calls loadRewardItems. Pull-to-refresh and load-more share pageIndex and
 * loadType with the list callbacks, which read both when the response arrives. A withdraw tap
 * checks the minimum amount, then asks the server whether a trade password must be set first, and
 * either offers to set one or prompts for the password and submits the settlement.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.hjlc.Reward;
import com.platform.jhi.api.bean.platform.hjlc.RewardItem;
import com.platform.jhi.api.bean.platform.hjlc.SettledRule;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.adapter.RewardAdapter;
import com.platform.jhj.activity.dialog.ConfirmDialog;
import com.platform.jhj.activity.dialog.MinAmountDialog;
import com.platform.jhj.activity.dialog.PasswordInputDialog;
import com.platform.jhj.activity.dialog.PendingDialog;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.activity.view.XListView;
import com.platform.jhj.base.AppBaseCompatActivity;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.databinding.ActivityRewardsBinding;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.util.NetworkState;
import com.platform.jhj.util.SignParams;
import com.platform.jhj.view.widget.GridPasswordView;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 代理商奖励结算主页面
 */
public class AgentRewardsActivity extends AppBaseCompatActivity implements View.OnClickListener, XListView.XListViewListener {
    private ActivityRewardsBinding binding;

    /**
     * pageIndex is 1-based; load-more increments it before its request and the list error handler
     * rolls it back, while loadType (1 refresh, 0 load more) tells the callbacks whether to
     * replace or append items.
     */
    private RewardAdapter rewardAdapter;
    private int pageSize = 10;// 每页多少条
    private int pageIndex = 1;// 页数
    // 0 加载更多, 1 刷新
    private int loadType = 1;

    private HjlcUserInfo userInfo;

    private HuijialicaiApi rewardApi;
    /**
     * Last summary from loadRewards; it stays null until the first successful response, and the
     * withdraw click checks it for null.
     */
    private Reward reward;

    public boolean active = true;
    public MinAmountDialog minAmountDialog;


    private LoadingHelper loadingDialog;
    private PendingDialog pendingDialog;
    PasswordInputDialog passwordDialog;
    /**
     * Built in initViews, so it is bound to the looper of the thread that runs initViews; it
     * receives the delayed message that clicks the password grid.
     */
    private PasswordDialogHandler messageHandler;
    private ConfirmDialog tradePasswordTipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rewards;
    }

    /**
     * initViews runs here, so the adapter, list listeners, loading helper and handler exist before
     * any click or request callback.
     */
    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (ActivityRewardsBinding) binding;
        initViews();
    }

    @Override
    public void initData() {
        // loadRewards and every later request use rewardApi, so it must be set before initListener
        // calls loadRewards.
        rewardApi = ServiceLocator.getInstance().create(HuijialicaiApi.class);
    }

    @Override
    public void initListener() {

        // An id of -1 skips loading; with no network nothing loads either, and the list stays
        // empty until a pull-to-refresh.
        userInfo = UserSession.getInstance().getHjlcUser();
        if (userInfo.getId() != -1L) {
            // 已经登陆了
            if (NetworkState.isNetworkReady(this)) {
                loadRewards();
            }
        }

    }

    public void initViews() {


        rewardAdapter = new RewardAdapter(this, new RewardItemClickListener());
        binding.listView.setAdapter(rewardAdapter);
        binding.listView.setXListViewListener(this);
        binding.listView.setPullRefreshEnable(true);
        binding.listView.setPullLoadEnable(true);
        binding.wordsImageLayout.setOnClickListener(this);
        binding.withdrawMoneyBtn.setOnClickListener(this);

        binding.titleLeftButton.setOnClickListener(this);
        binding.rightText.setOnClickListener(this);

        loadingDialog = new LoadingHelper(this);

        messageHandler = new PasswordDialogHandler();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_button) {
            finish();
        } else if (v.getId() == R.id.right_text) {


            Intent intent = new Intent(this, WebActivity.class);
            String url = "https://m.example" + ApiPaths.PARTNER_SETTLE_RULE_PATH;

            // A fresh time-based sign is built on every tap and appended to the rule page URL as
            // the sign parameter.
            String param = SignParams.buildTimeSign();
            url = url + "&sign=" + param;

            intent.putExtra("type_hjlc", 110);
            intent.putExtra(ApiPaths.URL_PARAM, url);
            startActivity(intent);

        } else if (v.getId() == R.id.withdraw_money_btn) {
            // 只有在结算日的时候可用

            // 检查登陆
            if (!LoginService.isHjlcBound()) {
                ToastUtils.show(this, "网络异常请重新登录");
                Navigator.startLogin(this);
            } else {
                // If the rule's minimum exceeds the unsettled amount the minimum-amount dialog is
                // shown instead: with a minimum of 100, an unsettled 80.5 shows it while exactly
                // 100 goes on to the password check. A null reward or rule skips this check
                // entirely.
                if (reward != null && reward.getSettledRule() != null && reward.getSettledRule().getMinAmount() > reward.getNoSettledAmount().doubleValue()) {
                    // The dialog is created once and reused; both text lines are refreshed on
                    // every show.
                    if (minAmountDialog == null) {
                        minAmountDialog = new MinAmountDialog(this, false);
                    }
                    minAmountDialog.setContent1(getString(R.string.reward_settle_dialog_min_amount_tip1, reward.getSettledRule().getMinAmount()));
                    minAmountDialog.setContent2(getString(R.string.reward_settle_dialog_min_amount_tip2, reward.getSettledRule().getMinAmount()));
                    minAmountDialog.getDialog().show();

                } else {

                    checkTradePassword(String.valueOf(userInfo.getId()), userInfo.getToken());
                }
            }
        } else if (v.getId() == R.id.words_image_layout) {
            // Toggles the explanation text; the alpha animation is attached on every tap, fades
            // from opaque to transparent over 3000 ms and, with fill-after, keeps the end state.
            if (binding.explainWordsText.getVisibility() == View.VISIBLE) {
                binding.explainWordsText.setVisibility(View.GONE);
            } else {
                binding.explainWordsText.setVisibility(View.VISIBLE);
            }
            // 设置动画
            AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
            hideAnimation.setDuration(3000);//设置动画持续时间
            hideAnimation.setFillAfter(true);
            binding.explainWordsText.setAnimation(hideAnimation);

        }

    }

    private void loadRewards() {
        // Only a success with data changes anything; failures and errors leave the previous totals
        // and list untouched.
        rewardApi.getRewardAmount(userInfo.getToken(), userInfo.getId()).enqueue(new ResponseCallback<Reward>() {
            @Override
            public void onSuccess(PlatformBaseResponse<Reward> response) {
                if (response.data != null) {
                    // updateReward also starts the first list request, using the current pageIndex
                    // and loadType (1 and refresh at first).
                    updateReward(response.data);
                    reward = response.data;
                }
            }

            @Override
            public void onFailure(int code, PlatformBaseResponse<Reward> response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void updateReward(Reward reward) {
        // The button's enabled state and its background are switched together, so the look follows
        // the settle-period result.
        if (isWithinSettlePeriod(reward)) {
            binding.withdrawMoneyBtn.setEnabled(true);
            binding.withdrawMoneyBtn.setBackgroundResource(R.drawable.view_btn_bg_selector);

        } else {
            binding.withdrawMoneyBtn.setEnabled(false);
            binding.withdrawMoneyBtn.setBackgroundResource(R.drawable.view_btn__bg_gray_to_red_selector);
        }


        // Both totals are converted to double before formatting.
        binding.totalAmountValue.setText(MoneyFormatter.format(reward.getNoSettledAmount().doubleValue()));
        binding.interestHistoryInvestmentValue.setText(MoneyFormatter.format(reward.getSettledAmount().doubleValue()));

        loadRewardItems();
    }


    /**
     * 判断是否在结算期内
     */
    private boolean isWithinSettlePeriod(Reward reward) {

        boolean result = false;
        // Returns false when nothing is unsettled or no rule exists; otherwise today's day of
        // month must fall inside the inclusive begin..end range, read from the device calendar.
        // With begin 1 and end 5, day 5 gives true and day 6 gives false.
        if (reward.getNoSettledAmount().doubleValue() == 0) {
            result = false;
        } else if (reward.getSettledRule() == null) {
            result = false;
        } else {
            SettledRule settledRule = reward.getSettledRule();

            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH); // 获取是几号

            if (day >= settledRule.getBeginDay() && day <= settledRule.getEndDay()) {
                // 在开始日之间
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }


    private void loadRewardItems() {
        // The callbacks read loadType when the response arrives, so a refresh replaces the
        // adapter's items and a load-more appends them; a success with null data only stops the
        // indicator.
        rewardApi.getRewardList(userInfo.getToken(), userInfo.getId(), pageSize, pageIndex).enqueue(new ResponseCallback<List<RewardItem>>() {
            @Override
            public void onSuccess(PlatformBaseResponse<List<RewardItem>> response) {

                if (loadType == 0) {
                    // 加载更多
                    binding.listView.stopLoadMore();
                } else if (loadType == 1) {
                    // 刷新
                    binding.listView.stopRefresh();
                }

                if (response.data != null) {

                    if (loadType == 0) {
                        // 加载更多
                        binding.listView.stopLoadMore();
                        rewardAdapter.appendItems(response.data);
                    } else if (loadType == 1) {
                        // 刷新
                        binding.listView.stopRefresh();

                        rewardAdapter.setItems(response.data);


                    }

                }
            }

            @Override
            public void onFailure(int code, PlatformBaseResponse<List<RewardItem>> response) {
                // Server failures reuse the error path, so they also roll back the page and stop
                // the indicator.
                onError(null);
            }

            @Override
            public void onError(Throwable e) {
                // 失败的页下次加载更多时重新请求
                if (loadType == 0) {
                    // Example: at page 2, load-more raises pageIndex to 3; if that fails it
                    // returns to 2, so the next load-more asks for page 3 again.
                    pageIndex--;
                    binding.listView.stopLoadMore();
                } else if (loadType == 1) {
                    binding.listView.stopRefresh();
                }
            }

            @Override
            public void onUnauthorized() {
                // Shows a toast and opens login before running the base class's unauthorized
                // handling.
                ToastUtils.show(AgentRewardsActivity.this, "数据获取异常,请重新登录");
                Navigator.startLogin(AgentRewardsActivity.this);
                super.onUnauthorized();
            }
        });
    }


    @Override
    public void onRefresh() {
        if (!NetworkState.isNetworkReady(this)) {
            ToastUtils.show(this, getString(R.string.network_connect_exception_tip));
            binding.listView.stopRefresh();
        } else {
            // A refresh always restarts from the first page.
            pageIndex = 1;
            loadType = 1;
            loadRewardItems();
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetworkState.isNetworkReady(this)) {
            ToastUtils.show(this, getString(R.string.network_connect_exception_tip));
            binding.listView.stopLoadMore();
        } else {
            loadType = 0;
            // Incremented before the request; the error path undoes it.
            pageIndex++;
            loadRewardItems();
        }
    }

    class RewardItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The clicked view's tag under key_tag_item_data must hold a RewardItem, whose id
            // becomes the detail page's query parameter.
            RewardItem rewardItem = (RewardItem) v.getTag(R.id.key_tag_item_data);

            Intent intent = new Intent(AgentRewardsActivity.this, WebActivity.class);
            String url = "https://m.example" + ApiPaths.PARTNER_REWARD_LIST_PATH + "?id=" + rewardItem.getId();

            intent.putExtra("type_hjlc", 10000);

            intent.putExtra(ApiPaths.URL_PARAM, url);

            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        // The request callbacks in checkTradePassword test loadingDialog for null to notice that
        // the page is gone, so clearing it here stops them from touching dialogs.
        super.onDestroy();
        tradePasswordTipDialog = null;
        loadingDialog = null;
        pendingDialog = null;
        minAmountDialog = null;
    }


    /**************************************支付密码******************************************/

    /**
     * 检查是否存在交易密码
     */
    private void checkTradePassword(String userId, String token) {
        // The TreeMap keeps keys sorted when the MD5 sign is computed over userId and token; the
        // sign is then added to the same map. A response of "true" offers trade-password setup,
        // "false" opens the password prompt, and any other value only dismisses the loading
        // dialog.
        loadingDialog.getDialog().show();

        TreeMap<String, Object> parameterMap = new TreeMap<String, Object>();


        parameterMap.put("userId", userId);
        parameterMap.put("token", token);

        String sign = Md5Signer.sign(parameterMap);
        parameterMap.put("sign", sign);


        rewardApi.checkPayPwdSet(parameterMap).enqueue(new ResponseCallback<String>() {
            @Override
            public void onSuccess(PlatformBaseResponse<String> response) {
                // 页面已销毁时不再处理
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();


                if (!TextUtils.isEmpty(response.data) && response.data.equals("true")) {

                    // 1 需要先进入交易密码设置界面
                    if (tradePasswordTipDialog == null) {
                        // Created once; confirming opens HjlcWebActivity on the
                        // create-pay-password page and closes the dialog.
                        tradePasswordTipDialog = new ConfirmDialog(AgentRewardsActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AgentRewardsActivity.this, HjlcWebActivity.class);

                                String tradePwdUrl = "https://m.example" + ApiPaths.CREATE_PAY_PASSWORD_NO_EXT_PATH;


                                intent.putExtra("type_hjlc", 110);
                                intent.putExtra(ApiPaths.URL_PARAM, tradePwdUrl);
                                startActivity(intent);

                                // 关闭dialog
                                tradePasswordTipDialog.getDialog().dismiss();
                            }
                        });
                    }
                    tradePasswordTipDialog.setContent("提现需要先设置交易密码，是否现在前往设置交易密码？");
                    tradePasswordTipDialog.getDialog().show();

                } else if (!TextUtils.isEmpty(response.data) && response.data.equals("false")) {

                    // 2 不需要,弹窗输入密码
                    if (passwordDialog == null) {
                        // Created once, so its callback keeps the userId and token from the call
                        // that created it; later withdraw taps reuse the same dialog.
                        passwordDialog = new PasswordInputDialog(AgentRewardsActivity.this, new GridPasswordView.InputCallback() {
                            @Override
                            public void onInputFinished(String password) {
                                passwordDialog.dismiss();

                                settleReward(userId, token, password);
                            }
                        });
                    }

                    // The amount is copied from the displayed unsettled total, and only when that
                    // text is not empty.
                    if (!TextUtils.isEmpty(binding.totalAmountValue.getText().toString())) {
                        passwordDialog.setAmount(binding.totalAmountValue.getText().toString());
                    }
                    passwordDialog.getDialog().show();

                    final GridPasswordView view = passwordDialog.getPasswordView();
                    // The TimerTask runs on the timer's own thread 200 ms after the dialog is
                    // shown, so the click on the password grid is sent through messageHandler to
                    // run on the handler's thread.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = view;
                            messageHandler.sendMessage(message);
                        }
                    }, 200);
                }
            }

            @Override
            public void onFailure(int code, PlatformBaseResponse<String> response) {
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.getDialog().dismiss();
            }
        });
    }


    private void settleReward(String userId, String token, String password) {
        loadingDialog.getDialog().show();

        // Only the hex MD5 digest of the entered password is sent.
        String md5Password = Md5Signer.md5Hex(password);
        rewardApi.settleReward(token, userId, md5Password).enqueue(new ResponseCallback<String>() {
            @Override
            public void onSuccess(PlatformBaseResponse<String> response) {
                // 页面已销毁时仍显示结算结果
                if (loadingDialog != null) {
                    loadingDialog.getDialog().dismiss();
                }

                // Only a data value of "true" counts as success; it opens the success page and
                // closes this one, while any other value opens the failure page with the server
                // message.
                if (!TextUtils.isEmpty(response.data) && response.data.equals("true")) {
                    Intent intent = new Intent(AgentRewardsActivity.this, SettleRewardSuccessActivity.class);
                    startActivity(intent);

                    finish();
                } else {
                    showFailedPage(response.msg);

                }
            }

            @Override
            public void onFailure(int code, PlatformBaseResponse<String> response) {
                if (loadingDialog != null) {
                    loadingDialog.getDialog().dismiss();
                }
                showFailedPage(response.msg);
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.getDialog().dismiss();
                }
            }
        });
    }

    private void showFailedPage(String reason) {
        // The server's reason travels to the failure page under the "failed_reason" extra.
        Intent intent = new Intent(this, SettleRewardFailedActivity.class);
        intent.putExtra("failed_reason", reason);
        startActivity(intent);
    }

    class PasswordDialogHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message code 1 carries the password grid view, which gets a programmatic click as if
            // the user had tapped it.
            if (msg.what == 1) {
                GridPasswordView passwordView = (GridPasswordView) msg.obj;
                passwordView.performClick();
            }
            super.handleMessage(msg);
        }
    }
}
