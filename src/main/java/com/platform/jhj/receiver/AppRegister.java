/*
 * On any broadcast it receives, creates a WeChat API handle for the receiving context and
 * registers the app ID from ApiPaths with it.
 */
package com.platform.jhj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.platform.jhi.api.links.ApiPaths;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册
 */
public class AppRegister  extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
    wxapi.registerApp(ApiPaths.WECHAT_APP_ID);
  }

}
