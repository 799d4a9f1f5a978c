/*
 * Activity that receives share results. onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent, which calls back onResp on this object. onResp shows a short toast for the
 * denied, successful and cancelled codes, and it finishes the activity after any response.
 */
package com.platform.jhj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.platform.jhi.api.links.ApiPaths;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享回调
 */
public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, ApiPaths.WECHAT_APP_ID, false);
        api.registerApp(ApiPaths.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
        // Registration and handleIntent run before the superclass onCreate, so the SDK handles the
        // intent first.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(getApplicationContext(), "分享错误", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
                break;
        }
        // The activity finishes for every error code, including codes that get no toast.
        finish();
    }
}
