// Stands in for ShareSDK (cn.sharesdk), which isn't served: the SinaWeibo platform, sharing through the com.sina.weibo client.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context, NAME, "com.sina.weibo");
    }
}
