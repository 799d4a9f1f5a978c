/*
 * Runs the cash-withdrawal screen: it loads the user's bank card and available balance, then
 * submits an amount with the pay password. Two AsyncBaseTask subclasses do the network work
 * through the IRewardEngine from ServiceLocator. CashPageTask fills the card and balance views via
 * showCashPage, and WithDrawTask sends the withdrawal and opens the success or failure screen.
 * Both build a sorted parameter map, sign it with Md5Signer, and use the id and token of userInfo,
 * which initListener sets before either task can start.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.permission.helper.core.PermissionRequester;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhj.R;
import com.platform.jhj.activity.permission.CallPhonePermission;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.net.exception.NetException;
import com.platform.jhj.base.utils.AsyncBaseTask;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.bean.CashPage;
import com.platform.jhj.engine.IRewardEngine;
import com.platform.jhj.featrue.setting.ForgetPayPwdActivity;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.LoadingHelper;

import java.util.TreeMap;

/**
 * 描述：提现
 */
public class WithDrawCashActivity extends BaseActivity {

    private HeadView headView;
    private Button confirmButton;
    private TextView bankCardView, balanceView; // 银行卡信息, 可用余额
    private ClearEditText amountInput, payPwdInput; //提现金额, 支付密码
    private TextView forgetPwdView;

    /**
     * Session user read in initListener; its id and token feed both tasks, and an id of -1 keeps
     * either task from being created.
     */
    private HjlcUserInfo userInfo;
    private PermissionRequester permissionHelper;
    private CallPhonePermission phonePermission;
    private LoadingHelper loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_with_draw_cash);
    }

    /**
     * Binds the views and registers the activity itself as click listener for the confirm button
     * and the forgot-password link; initOnClick tells them apart by view id.
     */
    @Override
    public void initData() {
        headView = (HeadView) findViewById(R.id.head_view);
        bankCardView = (TextView) findViewById(R.id.bank_name_card_id_value);
        amountInput = (ClearEditText) findViewById(R.id.need_cash_input);
        balanceView = (TextView) findViewById(R.id.can_use_balances);
        payPwdInput = (ClearEditText) findViewById(R.id.pay_pwd_input);
        forgetPwdView = (TextView) findViewById(R.id.forget_pay_pwd);
        confirmButton = (Button) findViewById(R.id.confirm_btn);

        headView.setTitle("提现", true, true);
        headView.setOnRightButtonClickListener(new RightClickListener());
        forgetPwdView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        loadingDialog = new LoadingHelper(this);
    }

    /**
     * Loads card and balance only when the id is not -1, then builds the phone permission helper
     * with the number from resources; permissionHelper must exist before the header button or a
     * permission result uses it.
     */
    @Override
    public void initListener() {
        userInfo = UserSession.getInstance().getHjlcUser();

        if (userInfo.getId() != -1) {
            new CashPageTask(String.valueOf(userInfo.getId()), userInfo.getToken()).execute();
        }

        permissionHelper = new PermissionRequester();
        phonePermission = new CallPhonePermission(this, permissionHelper, getResources().getString(R.string.hjlc_phone_number));
        permissionHelper.setPhoneCallback(phonePermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the helper can reach the CallPhonePermission callback registered
        // in initListener.
        permissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void initOnClick(View currentClick) {
        switch (currentClick.getId()) {
            case R.id.confirm_btn:
                submitWithdraw();
                break;
            case R.id.forget_pay_pwd:
                Intent pwdIntent = new Intent(this, ForgetPayPwdActivity.class);
                startActivity(pwdIntent);
                break;
        }
    }

    /**
     * Checks the trimmed inputs amount first, so an empty amount is reported even when the
     * password is also empty; the amount is sent as typed, with no numeric check here, and an id
     * of -1 sends nothing and shows no message.
     */
    private void submitWithdraw() {
        String needCash = amountInput.getText().toString().trim();
        String paypwd = payPwdInput.getText().toString().trim();

        if (needCash.isEmpty()) {
            ToastUtils.show(this, "请输入提现金额!");
        } else if (paypwd.isEmpty()) {
            ToastUtils.show(this, "请输入支付密码!");
        } else {
            if (userInfo.getId() != -1) {
                new WithDrawTask(String.valueOf(userInfo.getId()), userInfo.getToken(), needCash, paypwd).execute();
            }
        }
    }

    class CashPageTask extends AsyncBaseTask<Void, Void, Void> {
        private String newVersion = "1";
        private String sign;
        private String userId, token;
        private CashPage cashPage;

        /**
         * Signs userId, token and newVersion; the TreeMap keeps its keys in sorted order
         * (newVersion, token, userId), so any traversal during signing sees that order.
         */
        public CashPageTask(String userId, String token) {
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            map.put("userId", userId);
            map.put("token", token);
            map.put("newVersion", newVersion);
            sign = Md5Signer.sign(map);
            this.userId = userId;
            this.token = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return requestCashPage(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showResult(aVoid);
        }

        /**
         * A NetException is stored in the inherited exception field rather than thrown, so the
         * method always returns null and the outcome is judged in showResult.
         */
        protected Void requestCashPage(Void... values) {
            IRewardEngine service = ServiceLocator.getInstance().get(IRewardEngine.class);

            try {
                cashPage = service.getCashPage(WithDrawCashActivity.this, sign, token, userId, newVersion);
            } catch (NetException e) {
                this.exception = e;
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A null cashPage with no error leaves the views unchanged; super.onPostExecute runs only
         * on the no-error path.
         */
        protected void showResult(Void result) {
            if (!hasError(WithDrawCashActivity.this)) {
                if (cashPage != null) {
                    showCashPage(cashPage);
                }

                super.onPostExecute(result);
            }
        }
    }

    /**
     * Shows the bank name with the card tail in full-width parentheses, and colors only the amount
     * part of the balance line.
     */
    public void showCashPage(CashPage cashPage) {
        // 显示银行卡信息
        bankCardView.setText(cashPage.getBankName() + "（尾号" + cashPage.getCardNo() + "）");

        //显示可用余额
        String balances = MoneyFormatter.format(cashPage.getBalances());

        SpannableString spannableString = new SpannableString("可用余额 (元) : " + balances);
        // The prefix is 11 characters, so for a formatted balance of 8 characters the span covers
        // positions 11 to 19 and the label keeps its default color.
        int len = "可用余额 (元) : ".length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.home_base_style_color)),
                len, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceView.setText(spannableString);
    }

    class WithDrawTask extends AsyncBaseTask<Void, Void, Void> {
        private String newVersion = "1";
        private String sign;
        private String userId, token, amount, password;
        private String result;

        public WithDrawTask(String userId, String token, String amount, String password) {
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            map.put("userId", userId);
            map.put("token", token);
            map.put("amount", amount);
            // The map and the sent field both hold the hex MD5 of the entered password, so the
            // signature covers exactly what is transmitted; the plain password is not kept in the
            // task.
            map.put("password", Md5Signer.md5Hex(password));
            map.put("newVersion", newVersion);
            sign = Md5Signer.sign(map);
            this.userId = userId;
            this.token = token;
            this.amount = amount;
            this.password = Md5Signer.md5Hex(password);
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.getDialog().show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return requestWithdraw(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showWithdrawResult(aVoid);
        }

        protected Void requestWithdraw(Void... values) {
            IRewardEngine service = ServiceLocator.getInstance().get(IRewardEngine.class);

            try {
                result = service.requestWithDrawCash(WithDrawCashActivity.this, sign, token, userId, amount, password, newVersion);
            } catch (NetException e) {
                this.exception = e;
                e.printStackTrace();
            }
            return null;
        }

        protected void showWithdrawResult(Void result) {
            loadingDialog.getDialog().dismiss();
            // On error the failure screen gets the exception message as its reason, and this
            // activity stays open beneath it so the user can retry.
            if (hasError(WithDrawCashActivity.this)) {
                // 提现失败页面
                Intent intent = new Intent(WithDrawCashActivity.this, WithDrawCashFailedActivity.class);
                intent.putExtra("failed_reason", exception.getMessage());
                startActivity(intent);
            } else {
                // Success needs the response string to equal "true" exactly; null or any other
                // value leaves the user on this screen with no navigation.
                if (!(this.result == null || !this.result.equals("true"))) {
                    // 提现成功页面
                    Intent intent = new Intent(WithDrawCashActivity.this, WithDrawCashSuccessedActivity.class);
                    intent.putExtra("draw_cash", amount);
                    startActivity(intent);

                    // Finishing here means leaving the success screen does not return to the
                    // filled-in form.
                    WithDrawCashActivity.this.finish();
                }

                // Here result is the Void parameter, which shadows the String field of the same
                // name.
                super.onPostExecute(result);
            }
        }
    }

    /**
     * Header right button: asks for phone-call permission, handled by the CallPhonePermission
     * registered on the helper.
     */
    class RightClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            permissionHelper.requestPhonePermission(WithDrawCashActivity.this);
        }
    }
}
