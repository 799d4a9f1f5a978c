// Stands in for ShareSDK (cn.sharesdk), which isn't served: the base of the app's WXEntryActivity, the
// activity WeChat answers a share through. The subclass does the handling.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
