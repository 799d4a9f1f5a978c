/*
 * Shows the outcome of a submitted transfer from the TransferSucceedBack object that the transfer
 * screen puts in the launching intent. Its confirm button opens MyTransferZoneActivity.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.hjlc.TransferSucceedBack;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhj.R;
import com.platform.jhj.activity.view.HeadView;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.bean.DataCenter;

public class TransferSucceedActivity extends BaseActivity {

    HeadView headView;
    TextView productNameView;
    TextView amountView;    //转让金额
    TextView discountScaleView; //折让比例
    TextView feeView;   //转让费用
    TextView incomeView;  //预计净收益
    TextView transferNoView;
    Button sureButton;

    private User user;
    private String orderId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_transfer_succeed);
    }

    @Override
    public void initData() {
        //find view by id
        headView = (HeadView) findViewById(R.id.head_view);
        productNameView = (TextView) findViewById(R.id.value_product_name);
        amountView = (TextView) findViewById(R.id.value_transfer_amount);    //转让金额
        discountScaleView = (TextView) findViewById(R.id.value_discount_scale); //折让比例
        feeView = (TextView) findViewById(R.id.value_tansfer_fee);   //转让费用
        incomeView = (TextView) findViewById(R.id.value_es_income);  //预计净收益
        transferNoView = (TextView) findViewById(R.id.value_transfer_no);
        sureButton = (Button) findViewById(R.id.sure_transfer_btn);
        headView.setTitle(getString(R.string.activity_transfer_succeed_commit_success), true, false);
        //click listener
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the transfer zone screen without finishing this one.
                Intent intent = new Intent(TransferSucceedActivity.this, MyTransferZoneActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initOnClick(View v) {

    }

    @Override
    public void initListener() {
        user = DataCenter.getInstance().getUser();

        // Requires the launching intent to carry extras. This key, and "OrderId" below, match the
        // ones TransferActivity writes.
        TransferSucceedBack succeedBack = (TransferSucceedBack) getIntent().getExtras().getParcelable("TransferSucceedBack");

        orderId = getIntent().getStringExtra("OrderId");

        // Without a result object, the labels keep their layout defaults.
        if (null != succeedBack) {
            productNameView.setText(succeedBack.getProductName());

            amountView.setText(MoneyFormatter.format(succeedBack.getAmount().doubleValue()));

            // The discount scale is shown as received with a percent sign appended, while money
            // values go through MoneyFormatter.
            discountScaleView.setText(succeedBack.getDiscountscale() + "%");

            incomeView.setText(MoneyFormatter.format(succeedBack.getIncome().doubleValue()));

            feeView.setText(MoneyFormatter.format(succeedBack.getFee().doubleValue()));

            transferNoView.setText(succeedBack.getTansferNum());
        }


    }
}
