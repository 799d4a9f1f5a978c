/*
 * Activity that receives payment results. handleIntent, called from onCreate and onNewIntent,
 * calls back onResp, which forwards to handlePayResult. For pay-type responses, the error code
 * becomes a small JSON string holding a code and a message. That string is posted on the default
 * EventBus inside a PayEvent for any subscriber, and then the activity finishes.
 */
package com.platform.jhj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.R;
import com.platform.jhj.bean.PayEvent;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    //支付返回结果
    String payResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, ApiPaths.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        handlePayResult(resp);
    }

    //微信支付返回结果处理
    private void handlePayResult(BaseResp resp) {
        // Responses of other types are not handled here, and they leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // The JSON code matches errCode. For example, errCode -1 gives code -1 with the
                // failure message.
                case -2:
                    payResult = "{\"code\":-2,\"msg\":\"支付已取消\"}";
                    break;
                case -1:
                    payResult = "{\"code\":-1,\"msg\":\"支付失败\"}";
                    break;
                case 0:
                    payResult = "{\"code\":0,\"msg\":\"支付成功\"}";
                    break;
            }
            EventBus.getDefault().post(new PayEvent(payResult));
            finish();
        }
    }
}
