/*
 * Lets the user offer part or all of an investment order for transfer, previews the fee and net
 * income, then submits it. Once the layout is set, the transfer id from the launching intent is
 * sent with the session token and user id to fetch transfer info. bindTransferInfo fills the views
 * and stores the order, product and transfer configuration that the later callbacks share. Until
 * that response arrives, fee preview and minimum-amount checks are skipped. Editing the amount or
 * moving the discount slider recomputes the preview. Submitting validates the form and sends an
 * MD5 hash of the pay password, and on success opens the result screen and finishes with
 * RESULT_OK.
 */
package com.platform.jhj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.hjlc.Orders;
import com.platform.jhi.api.bean.platform.hjlc.Product;
import com.platform.jhi.api.bean.platform.hjlc.TransferInfo;
import com.platform.jhi.api.bean.platform.hjlc.TransferSucceedBack;
import com.platform.jhi.api.bean.platform.hjlc.Transferconfig;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.dialog.ExplainDialog;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.featrue.setting.ForgetPayPwdActivity;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.view.ClearEditText;
import com.platform.jhj.view.widget.EasyMoneyEditText;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 产品转让页面
 */
public class TransferActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    HeadView headView;
    TextView titleView;
    TextView investAmountView;   //投资金额
    TextView miniInvestAmountView;  //最小投资金额
    TextView purchaseAmountView;    //递增金额
    EasyMoneyEditText transferAmountInput;  //转让金额
    Button allTransferButton;   //全部转让，最多只能
    TextView discountScaleValue;    //折让比率
    TextView discountScaleIndex0;
    TextView discountScaleIndex1;
    TextView discountScaleIndex2;
    TextView discountScaleIndex3;
    SeekBar discountSeekBar;    //滑动条
    TextView feeValue;  //转让费用
    TextView estimatedIncomeValue;  //预计净收益
    ClearEditText payPwdInput;
    TextView forgetPwdView;
    TextView transferPeriodValue;   //转让时间
    CheckBox protocolCheckBox;
    TextView protocolLink;
    Button sureTransferButton;

    /**
     * Built on first use by showExplain and reused for every later explanation.
     */
    private ExplainDialog explainDialog;
    private HuijialicaiApi api;

    /**
     * Both session objects are read in initListener. Their token and uid go into the info request
     * and the transfer submission, so they must be set before requestTransferInfo runs.
     */
    private HjlcUserInfo userInfo;//用户
    private User user;
    /**
     * Starts as the intent's ID_PARAM extra and is replaced by the order's own id once transfer
     * info is bound; only the detail page link reads it.
     */
    private String orderId;
    /**
     * Identifies the transfer in both the info request and the submission, and is handed to the
     * success screen as "OrderId".
     */
    private String transferId;
    private Product product;
    private Transferconfig transferConfig;
    /**
     * orders, product and transferConfig stay null until the info response is bound, and each
     * reader checks for null or returns early before using them.
     */
    private Orders orders;

    @Override
    public void initView() {
        // findViewById in initData can only find views once this layout is set, and api is the
        // client used by both network calls.
        setContentView(R.layout.activity_transfer);
        api = ServiceLocator.getInstance().create(HuijialicaiApi.class);
    }

    @Override
    public void initData() {
        headView = (HeadView) findViewById(R.id.head_view);
        titleView = (TextView) findViewById(R.id.title_layout);
        investAmountView = (TextView) findViewById(R.id.value_invest_amount);   //投资金额
        miniInvestAmountView = (TextView) findViewById(R.id.value_mini_invest_amount);  //最小投资金额
        purchaseAmountView = (TextView) findViewById(R.id.value_purchase_amount);    //递增金额
        transferAmountInput = (EasyMoneyEditText) findViewById(R.id.transfer_amount_input);  //转让金额
        allTransferButton = (Button) findViewById(R.id.all_transfer_btn);   //全部转让，最多只能
        discountScaleValue = (TextView) findViewById(R.id.transfer_discountScale_value);     //折让比率
        discountSeekBar = (SeekBar) findViewById(R.id.sb_discont_scale);
        discountScaleIndex0 = (TextView) findViewById(R.id.discount_scale_index_0);
        discountScaleIndex1 = (TextView) findViewById(R.id.discount_scale_index_1);
        discountScaleIndex2 = (TextView) findViewById(R.id.discount_scale_index_2);
        discountScaleIndex3 = (TextView) findViewById(R.id.discount_scale_index_3);
        feeValue = (TextView) findViewById(R.id.transfer_fee_value);  //转让费用
        estimatedIncomeValue = (TextView) findViewById(R.id.transfer_estimated_income_value);  //预计净收益
        payPwdInput = (ClearEditText) findViewById(R.id.transfer_pay_pwd_input);
        forgetPwdView = (TextView) findViewById(R.id.activity_transfer_forget_pwd);
        transferPeriodValue = (TextView) findViewById(R.id.transfer_tranfer_peroid_value);   //转让时间
        protocolCheckBox = (CheckBox) findViewById(R.id.checkBox1);
        protocolLink = (TextView) findViewById(R.id.protocol_hyperlink_tv);
        sureTransferButton = (Button) findViewById(R.id.sure_transfer_btn);

        //click listener
        sureTransferButton.setOnClickListener(this);
        allTransferButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        protocolLink.setOnClickListener(this);

        // Each of the three labels opens the shared explanation dialog with its own text and a
        // different pixel size for the content area.
        findViewById(R.id.transfer_discountScale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExplain(getString(R.string.activity_transfer_discount_scale_expalin), getResources().getDimensionPixelSize(R.dimen.base50dp));
            }
        });

        findViewById(R.id.transfer_fee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExplain(getString(R.string.activity_transfer_transfer_fee_expalin), getResources().getDimensionPixelSize(R.dimen.base150dp));
            }
        });

        findViewById(R.id.transfer_estimated_income).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExplain(getString(R.string.activity_transfer_expected_income_expalin), getResources().getDimensionPixelSize(R.dimen.base180dp));
            }
        });


        //head view 中的TextView

        headView.setTitle("产品转让", true, false);

        //SeekBar
        discountScaleValue.setText(getString(R.string.activity_transfer_percent, String.valueOf(discountSeekBar.getProgress()), "%"));
        discountSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //不低于最小折让比率
                if (transferConfig != null && progress < Integer.parseInt(transferConfig.getMinIncomeDiscount())) {
                    seekBar.setProgress(Integer.parseInt(transferConfig.getMinIncomeDiscount()));
                    return;
                }
                discountScaleValue.setText(getString(R.string.activity_transfer_percent, String.valueOf(progress), "%"));
                refreshFee();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        transferAmountInput.setup();

        transferAmountInput.setTextWatcherCallback(new EasyMoneyEditText.TextWatcherCallback() {
            @Override
            public void onTextChanged(Editable editable) {
                // Empty text is ignored, so clearing the field below does not raise another toast
                // or recalculation.
                if ((null != editable) && (!editable.toString().equals(""))) {
                    // An amount above the order's remaining amount is rejected and the field
                    // cleared. Otherwise, once the product is known, an amount below its minimum
                    // only shows a toast and leaves the preview unchanged, and any other amount
                    // refreshes it.
                    if (isAmountExceeded(transferAmountInput.getValueString())) {
                        ToastUtils.show(TransferActivity.this, "您输入的金额已超过可转让的金额");
                        transferAmountInput.setText("");
                    } else if (product != null) {
                        String amount = product.getMinTransferAmount().toString();
                        int compareResult = product.getMinTransferAmount().compareTo(new BigDecimal(transferAmountInput.getValueString()));

                        if (compareResult > 0) {
                            ToastUtils.show(TransferActivity.this, "转让金额需不小于" + amount + "元");
                        } else {
                            refreshFee();
                        }
                    }
                }

            }
        });

    }


    @Override
    public void initListener() {
        user = DataCenter.getInstance().getUser();
        userInfo = UserSession.getInstance().getHjlcUser();

        // Both ids come from the launching intent, and the info request below depends on
        // transferId and the session objects just read.
        orderId = getIntent().getStringExtra(ApiPaths.ID_PARAM);

        transferId = getIntent().getStringExtra(ApiPaths.TRANSFER_ID_PARAM);

        requestTransferInfo();
    }

    @Override
    public void initOnClick(View v) {
        handleClick(v);
    }

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout: {
                Intent intent = new Intent(this, HJLCTransferWebActivity.class);

                // Opens the product detail page in a web screen, with the current orderId and a
                // fixed type of hjlc as query parameters.
                StringBuffer url = new StringBuffer("https://m.company.example");
                url.append(ApiPaths.TRANSFER_DETAIL_PAGE_PATH);
                url.append("?");
                url.append("id");
                url.append("=");
                url.append(orderId);
                url.append("&");
                url.append("type");
                url.append("=");
                url.append("hjlc");

                intent.putExtra(ApiPaths.URL_PARAM, url.toString());
                startActivity(intent);
            }
            break;

            case R.id.all_transfer_btn: {
                // Fills the field with the order's whole remaining amount; does nothing before
                // transfer info has loaded.
                if (null != orders) {
                    String amount = orders.getAmount().toString();
                    transferAmountInput.setText(amount);
                }
            }
            break;

            case R.id.activity_transfer_forget_pwd: {
                startActivity(new Intent(this, ForgetPayPwdActivity.class));
            }
            break;

            case R.id.protocol_hyperlink_tv: {
                //产品利用协议

                Intent intent = new Intent(this, HJLCTransferWebActivity.class);
                // Opens the transfer agreement page in the same web screen, with no query
                // parameters.
                StringBuffer url = new StringBuffer("https://m.company.example");
                url.append(ApiPaths.TRANSFER_PACT_PATH);

                intent.putExtra(ApiPaths.URL_PARAM, url.toString());
                startActivity(intent);
            }
            break;

            case R.id.sure_transfer_btn: {
                //申请转让
                submitTransfer();
            }
            break;
        }

    }

    private void showExplain(final String text, int width) {
        // The dialog and its title are created only once, while the content text and size change
        // on each call.
        if (explainDialog == null) {
            explainDialog = new ExplainDialog(this, false);
            explainDialog.setTitle("说明");
        }
        // The pixel size received as width is applied through setContentHeight.
        explainDialog.setContentHeight(width);
        explainDialog.setContent(text);
        explainDialog.getDialog().show();
    }

    private void submitTransfer() {
        String amountText = transferAmountInput.getValueString();
        int discountScale = discountSeekBar.getProgress();
        String payPwd = payPwdInput.getText().toString();
        String discount = String.valueOf(discountScale);

        // Checks run in this order and stop at the first failure: agreement ticked, amount not
        // empty, amount at least the product minimum (only once the product is loaded), pay
        // password not empty. The remaining-amount limit is enforced in the text watcher, not
        // here.
        if (!protocolCheckBox.isChecked()) {
            ToastUtils.show(this, getString(R.string.validate_please_read_protocol_and_agree));
            return;
        }

        if (amountText == null || amountText.equals("")) {
            ToastUtils.show(this, "转让金额不能为空");
            //金额不能为空
            return;
        } else if (product != null) {
            String amount = product.getMinTransferAmount().toString();
            // compareTo is positive when the minimum is larger. For example, a minimum of 100
            // against "50" gives 1 and blocks submission, while an amount equal to the minimum
            // passes.
            int compareResult = product.getMinTransferAmount().compareTo(new BigDecimal(amountText));

            if (compareResult > 0) {
                ToastUtils.show(this, "转让金额需不小于" + amount + "元");
                return;
            }
        }

        if (payPwd == null || payPwd.equals("")) {
            //支付密码不能为空
            ToastUtils.show(this, "支付密码不能为空");
            return;
        }

        // The password is sent only as an MD5 hex digest. The discount is the slider's integer
        // percent as text, e.g. "12".
        doTransfer(Md5Signer.md5Hex(payPwd), amountText, discount);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        protocolCheckBox.setChecked(isChecked);
    }

    private void bindTransferInfo(TransferInfo transferInfo) {
        Orders orders = transferInfo.getOrders();
        Product product = transferInfo.getProduct();
        Transferconfig transferConfig = transferInfo.getTransferConfig();

        // Each part of the response is applied only when present, so a missing part leaves the
        // earlier values and views as they were.
        if (null != orders) {
            this.orders = orders;
            //产品名称
            titleView.setText(orders.getProductName());
            //投资金额
            investAmountView.setText(MoneyFormatter.format(orders.getOriginalAmount().doubleValue()));
            //全部转让最多
            transferAmountInput.setHint(getString(R.string.activity_transfer_remain_can_transfer_amount, MoneyFormatter.format(orders.getAmount().doubleValue())));
            // The order's own id replaces the one from the intent, so the detail page link uses it
            // from now on.
            orderId = orders.getId();
        }


        if (null != product) {
            this.product = product;
            //最小转让金额
            miniInvestAmountView.setText(MoneyFormatter.format(product.getMinTransferAmount().doubleValue()));
            //递增金额
            purchaseAmountView.setText(MoneyFormatter.format(product.getMinTransferInvest().doubleValue()));
            //转让时间
            transferPeriodValue.setText(formatPeriod(product.getTransferPeriod()));
        }


        if (null != transferConfig) {
            this.transferConfig = transferConfig;
            //折让配置
            String minIncomeDiscount = transferConfig.getMinIncomeDiscount();
            String maxIncomeDiscount = transferConfig.getMaxIncomeDiscount();
            // Tick labels split the min–max range into thirds with integer division, and the
            // slider starts at the midpoint. With min "5" and max "20": average 15/3 = 5, default
            // 5 + 15/2 = 12, labels 5%, 10%, 15%, 20%. Both values must be integer strings or
            // parseInt throws.
            int average = (Integer.parseInt(maxIncomeDiscount) - Integer.parseInt(minIncomeDiscount)) / 3;
            int defaultValue = Integer.parseInt(minIncomeDiscount) + (Integer.parseInt(maxIncomeDiscount) - Integer.parseInt(minIncomeDiscount)) / 2;
            // Only the maximum is set on the slider; the lower bound is held by the progress
            // listener, which setProgress here also triggers to update the label and preview.
            discountSeekBar.setMax(Integer.parseInt(maxIncomeDiscount));
            discountSeekBar.setProgress(defaultValue);
            discountScaleIndex0.setText(getString(R.string.activity_transfer_percent, minIncomeDiscount, "%"));
            discountScaleIndex1.setText(getString(R.string.activity_transfer_percent, String.valueOf(Integer.parseInt(minIncomeDiscount) + average * 1), "%"));
            discountScaleIndex2.setText(getString(R.string.activity_transfer_percent, String.valueOf(Integer.parseInt(minIncomeDiscount) + average * 2), "%"));
            discountScaleIndex3.setText(getString(R.string.activity_transfer_percent, maxIncomeDiscount, "%"));
        }

    }

    private String formatPeriod(int period) {
        // The window starts today and ends period - 1 days later, so a period of 3 covers today
        // and the next two days. The pattern is built without a locale argument, so the default
        // locale applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        //起始时间
        Date startDate = calendar.getTime();
        //结束时间
        calendar.add(Calendar.DATE, period - 1);
        Date endDate = calendar.getTime();
        return sdf.format(startDate) + " 至 " + sdf.format(endDate);

    }


    private void requestTransferInfo() {
        // On success the response data is bound, on a server failure the server's message is
        // toasted, and on a network error a generic tip is shown.
        api.getTransferInfo(transferId, userInfo.getToken(), user.getUid()).enqueue(new ResponseCallback<TransferInfo>() {
            @Override
            public void onSuccess(PlatformBaseResponse<TransferInfo> response) {
                bindTransferInfo(response.data);
            }

            @Override
            public void onFailure(int failCode, PlatformBaseResponse<TransferInfo> response) {
                ToastUtils.show(getApplicationContext(), response.msg);
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show(getApplicationContext(), getString(R.string.network_connect_exception_tip));
            }
        });
    }

    private void doTransfer(String payPwd, String amount, String discountScale) {
        Map<String, Object> map = new HashMap<>();
        // Form fields for the transfer request; the password arrives here already hashed by
        // submitTransfer.
        map.put("id", transferId);
        map.put("password", payPwd);
        map.put("userId", user.getUid());
        map.put("amount", amount);
        map.put("discountscale", discountScale);
        map.put("token", userInfo.getToken());

        api.getDoTransferInfo(map).enqueue(new ResponseCallback<TransferSucceedBack>() {
            @Override
            public void onSuccess(PlatformBaseResponse<TransferSucceedBack> response) {
                //转让提交成功

                Intent intent = new Intent(TransferActivity.this, TransferSucceedActivity.class);
                Bundle bundle = new Bundle();
                // The result goes under "TransferSucceedBack" and the transfer id under "OrderId",
                // the exact keys TransferSucceedActivity reads back.
                bundle.putParcelable("TransferSucceedBack", response.data);
                intent.putExtras(bundle);

                intent.putExtra("OrderId", transferId);

                startActivity(intent);
                // The result is set before finish, so the screen that started this one receives
                // RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int failCode, PlatformBaseResponse<TransferSucceedBack> response) {

                ToastUtils.show(getApplicationContext(), response.msg);

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show(getApplicationContext(), getString(R.string.network_connect_exception_tip));
            }
        });
    }

    /**
     * 判断转让金额于剩余金额
     *
     * @param amount 转让金额
     * @return true 超过 ，false 未超过
     */
    private boolean isAmountExceeded(String amount) {
        // Strips the yuan sign, non-breaking spaces and commas before parsing, so "1,200.50"
        // becomes "1200.50". Before transfer info loads, both values stay 0 and the result is
        // false.
        amount = amount.replaceAll("[￥\u00A0,]", "");
        double remainingAmount = 0;
        double transferAmount = 0;
        if (null != orders) {
            remainingAmount = orders.getAmount().doubleValue();
            transferAmount = new BigDecimal(amount).doubleValue();
        }

        return transferAmount > remainingAmount;
    }

    //刷新转让费和预计收益
    private void refreshFee() {
        int discountScale = discountSeekBar.getProgress();
        String amountText = transferAmountInput.getValueString();

        // Leaves the views untouched until there is an amount and both product and configuration
        // are loaded.
        if (amountText == null || amountText.equals("") || product == null || transferConfig == null) {
            return;
        }

        try {
            // The fee is computed first because the estimated income subtracts it. A
            // NumberFormatException from the amount or any configuration string leaves both
            // displayed values as they were.
            BigDecimal feeBigDecimal = calcFee(amountText, product, transferConfig);

            BigDecimal estimatedIncome = calcEstimatedIncome(amountText, product, feeBigDecimal, discountScale);

            feeValue.setText(MoneyFormatter.format(feeBigDecimal.doubleValue()));

            estimatedIncomeValue.setText(MoneyFormatter.format(estimatedIncome.doubleValue()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 计算费用
     *
     * @throws NumberFormatException
     */
    private BigDecimal calcFee(String transferStr, Product product, Transferconfig transferConfig) {
        // Days held are rounded to whole months with one month taken off, so the fee steps up only
        // from 45 days. 44 days gives (int)(1.47 - 1 + 0.5) = 0, 45 days gives 1, and 95 days
        // gives 2.
        long days = daysSinceEffective(product);

        BigDecimal transfer = new BigDecimal(transferStr);
        // Configuration rates are percentage strings turned into fractions here, e.g. "1" becomes
        // 0.01.
        double feeBaseDouble = Double.parseDouble(transferConfig.getFeeBase()) * 0.01;
        double feeIncrementDouble = Double.parseDouble(transferConfig.getFeeIncrement()) * 0.01;

        int month = (int) (days * 1.0 / 30 - 1 + 0.5);

        double applyFee = 0;

        BigDecimal transferFee = null;
        if (month <= 0) {
            // Within the first band only the base rate applies; e.g. a 1% base on 1000 gives a fee
            // of 10.00.
            transferFee = BigDecimal.valueOf(feeBaseDouble)
                    .multiply(transfer)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
        } else {
            double feeMaxDouble = Double.valueOf(transferConfig.getFeeMax()) * 0.01;
            // After that, the rate grows by the increment per month up to the maximum. Base 1%,
            // increment 0.5%, max 2% and month 2 give a rate of 0.02, so 1000 costs 20.00. The fee
            // is rounded half up to cents.
            double uncappedFee = (feeBaseDouble + feeIncrementDouble * month);
            applyFee = uncappedFee > feeMaxDouble ? feeMaxDouble : uncappedFee;

            transferFee = new BigDecimal(applyFee)
                    .multiply(transfer)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        return transferFee;
    }

    /**
     * 预计收益
     *
     * @throws NumberFormatException
     */
    private BigDecimal calcEstimatedIncome(String transferStr, Product product, BigDecimal feeBigDecimal, int discountScale) {
        // Interest so far is amount × annual rate × days / yearDay. The fee comes off it, the
        // remainder (negative if the fee is larger) is scaled by (100 - discount)%, and the amount
        // is added back. Example: 1000 at 6% for 73 of 365 days earns 12.00; minus a 10.00 fee
        // leaves 2.00; a 20% discount keeps 1.60; result 1001.60.
        BigDecimal transfer = new BigDecimal(transferStr);
        long days = daysSinceEffective(product);

        double expectedProfit = Double.parseDouble(product.getExpectedProfit()) * 0.01;
        long yearDay = Long.parseLong(product.getYearDay());

        return transfer
                .multiply(BigDecimal.valueOf(expectedProfit))
                .multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(yearDay), 8, BigDecimal.ROUND_HALF_UP)
                .add(transfer)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .subtract(feeBigDecimal)
                .subtract(transfer)
                .multiply(BigDecimal.valueOf(1 - discountScale * 0.01))
                .add(transfer)
                .setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private long daysSinceEffective(Product product) {
        Date effectiveDate = null;
        Date now = null;
        String effectiveDateString = product.getEffectiveDate();
        // The effective date string is parsed as yyyy-MM-dd HH:mm:ss. Today is reformatted through
        // yyyy-MM-dd to drop its time of day.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

        try {
            effectiveDate = dateTimeFormat.parse(effectiveDateString);
            now = dateFormat.parse(dateFormat.format(new Date()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return daysBetween(effectiveDate, now);
    }

    public long daysBetween(Date beginDate, Date endDate) {
        // Both dates are moved to midnight, so the result counts calendar days and is negative
        // when endDate is earlier. The millisecond difference is divided by 86,400,000 using
        // integer division.
        Calendar beginDay = Calendar.getInstance();
        beginDay.setTime(beginDate);
        beginDay.set(Calendar.HOUR_OF_DAY, 0);
        beginDay.set(Calendar.MINUTE, 0);
        beginDay.set(Calendar.SECOND, 0);
        beginDay.set(Calendar.MILLISECOND, 0);

        Calendar endDay = Calendar.getInstance();
        endDay.setTime(endDate);
        endDay.set(Calendar.HOUR_OF_DAY, 0);
        endDay.set(Calendar.MINUTE, 0);
        endDay.set(Calendar.SECOND, 0);
        endDay.set(Calendar.MILLISECOND, 0);

        return ((endDay.getTime().getTime() - beginDay.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }
}
