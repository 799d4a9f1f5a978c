// Stands in for ShareSDK (cn.sharesdk), which isn't served: the WechatMoments platform, sharing through the com.tencent.mm client.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context, NAME, "com.tencent.mm");
    }
}
