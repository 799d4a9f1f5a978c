// Stands in for the old WeChat SDK (com.tencent.mm.sdk), which isn't served: the API made by WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends the request; the answer comes back to the app's wxapi activity (handleIntent). */
    boolean sendReq(BaseReq req);

    /** Hands the answer carried by an intent from sendReq to the handler; false for any other intent. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
