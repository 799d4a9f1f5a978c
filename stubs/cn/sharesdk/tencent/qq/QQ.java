// Stands in for ShareSDK (cn.sharesdk), which isn't served: the QQ platform, sharing through the com.tencent.mobileqq client.
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context, NAME, "com.tencent.mobileqq");
    }
}
