/*
 * Prepares links and opens them in WebActivity. appendSignature adds a sign computed from the
 * login state, plus type=jhj, to a URL. The two open methods pass the signed URL and a type extra
 * to WebActivity. isOwnServer tells whether a URL's host belongs to the app's servers.
 */
package com.platform.jhj.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.base.utils.SignUtil;
import com.platform.jhj.bean.DataCenter;

import java.util.HashMap;
import java.util.Map;

public class WebUtil {
  /**
   * 所有需要加入签名的URL，都应在此处调用添加签名
   * @param context 上下文
   * @param url 需要添加签名的URL
   * @return 签名后的URL
   */
  public static String appendSignature(Context context, String url) {
    User userBean;
    String sign="";
    userBean =   DataCenter.getInstance().getUser();
    Map<String , Object> map = new HashMap<>();
    // Logged out, only source is signed; logged in, user ID, mobile, source and the channel are
    // signed.
    if (!DataCenter.getInstance().isLogin()) {

      map.put("source", "app");
      sign = SignUtil.sign(map,"YOUR_API_SIGN_KEY");
    } else {
      map.put("userId", userBean.getUid());
      map.put("mobile", userBean.getMobile());
      map.put("source", "app");
      map.put("mac", PlatformApplication.channel);
      sign = SignUtil.sign(map,"YOUR_API_SIGN_KEY");
    }
    // With S as the sign, "a?x=1" becomes "a?x=1&sign=S&type=jhj" and "a?sign=" becomes
    // "a?sign=S&type=jhj". A URL with no '?' or no '=' gets "?sign=S&type=jhj" appended.
    boolean hasQuery = url.contains("?") && url.contains("=");
    if (hasQuery) {
      if(url.endsWith("?sign=") || url.endsWith("&sign="))
        url = url + sign + "&type=jhj";
      else
      url = url + "&sign=" + sign + "&type=jhj";
    } else {
      url = url + "?sign=" + sign + "&type=jhj";
    }
    return url;
  }

  /**
   * 地址是否在应用自己的服务器上：应用的服务器都在 .example 下，设置了 jhj.server 时（见 ApiConfig）还有它。
   * 只有这些地址可在带 injs 的网页里打开、可加签名
   * @param url 地址
   * @return 在应用自己的服务器上时为 true
   */
  public static boolean isOwnServer(String url) {
    // String.valueOf turns null into the text "null", which parses with no host, so a null URL
    // returns false.
    Uri uri = Uri.parse(String.valueOf(url));
    String server = ApiConfig.serverOverride();
    // The override server matches on authority, that is host plus port, so the same host on
    // another port does not match.
    return uri.getHost() != null && (uri.getHost().endsWith(".example")
        || server != null && uri.getAuthority().equals(Uri.parse(server).getAuthority()));
  }

  /**
   * 使用内置浏览器打开链接
   * @param context 上下文
   * @param targetUrl 需要打开的链接
   */
  public static void openWebActivity(Context context, String targetUrl, String type) {
    // The URL is signed before opening, whatever its host.
    String url = appendSignature(context, targetUrl);
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra(ApiPaths.URL_PARAM, url);
    intent.putExtra("type_sgin", type);
    context.startActivity(intent);
  }


  /**
   * 使用内置浏览器打开链接,且在新的任务栈中启动
   * @param context 上下文
   * @param targetUrl 需要打开的链接
   */
  public static void openWebActivityInNewTask(Context context, String targetUrl, String type) {
    String url = appendSignature(context, targetUrl);
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra(ApiPaths.URL_PARAM, url);
    intent.putExtra("type_sgin", type);
    // NEW_TASK lets startActivity work from a context that is not an activity, such as the
    // application.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
