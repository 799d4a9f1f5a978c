// Stands in for ShareSDK (cn.sharesdk), which isn't served: the Wechat platform, sharing through the com.tencent.mm client.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context, NAME, "com.tencent.mm");
    }
}
