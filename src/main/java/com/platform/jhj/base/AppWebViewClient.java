package com.platform.jhj.base;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @ClassName: AppWebViewClient
 */
public class AppWebViewClient extends WebViewClient {

    /**
     * Kept so callers can read or change the same settings object after construction through
     * getSettings.
     */
    private final WebSettings settings;

    public AppWebViewClient(WebView view) {
        settings = view.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        /** 设置支持缩放 **/
        settings.setSupportZoom(true);
        /** 设置出现内置的缩放功能 **/
        settings.setBuiltInZoomControls(true);
        /** 禁止放大缩小图标 **/
        settings.setDisplayZoomControls(false);
        /** 设置支持文件访问 **/
        settings.setAllowFileAccess(true);
        /** 禁止在网页中加载网络图片 **/
        settings.setBlockNetworkImage(true);
        /** 开启屏幕自适应，即可以在缩放模式下进行全屏浏览 **/
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Wide viewport plus overview mode makes pages open zoomed out to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        /**  设置支持多窗口 **/
        settings.setSupportMultipleWindows(true);
        /** 不使用缓存 **/
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /** 开启DOM storage **/
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, an HTTPS page never loads HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4以下先不自动加载图片，页面加载完成后再开启
            settings.setLoadsImagesAutomatically(true);
        } else {
            // Below API 19, automatic image loading starts off, and onPageFinished turns it on.
            settings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static switch, so it turns debugging off for every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(false);
        }

    }

    public WebSettings getSettings() {
        return settings;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback is reduced to the string form, so both API paths share
        // handleCustomScheme.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the app handled the URL and the WebView does not load it; false lets the
        // WebView load it normally.
        return handleCustomScheme(view, url);
    }

    /**
     * Api 23以下
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This callback has no frame flag, so every error reported here goes to handleLoadError.
        handleLoadError(view, errorCode, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Api 23及以上
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) { // 只有页面本身加载失败才换成错误页，图片、脚本等失败不换
            handleLoadError(view, error.getErrorCode(), request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        handler.cancel();// 证书校验失败时不继续加载
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Images blocked during loading by the constructor settings start loading now that the
        // page is done.
        view.getSettings().setBlockNetworkImage(false);//加载图片
        if (!view.getSettings().getLoadsImagesAutomatically()) {//页面加载完成后开启自动加载图片
            view.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    private void handleLoadError(WebView view, int errorCode, String failingUrl) {
        if (!failingUrl.startsWith("intent://")) {
            // A DNS failure or timeout loads error.html; any other code, such as ERROR_CONNECT,
            // loads error1.html.
            if (ERROR_HOST_LOOKUP == errorCode
                    || ERROR_TIMEOUT == errorCode) {
                view.loadUrl(" file:///android_asset/html/error.html "); /**  加载本地错误页面 **/
            } else {
                view.loadUrl(" file:///android_asset/html/error1.html "); /**  加载本地错误页面 **/
            }
        }
    }

    /**
     * 处理android的intent:// scheme
     * intent://的URL格式如下
     * intent://#Intent;package=包名;action=action值;category=category值;component=包名/Activity全路径;end
     */
    public void openIntentUrl(WebView view, String url) {
        try {
            // parseUri can throw on a malformed URL, and startActivity can throw when nothing
            // handles the intent; both are caught below.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // The browsable category limits the match to activities that accept being opened from
            // a link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // 清除component，不直接指定要启动的组件
            intent.setComponent(null);
            ContextCompat.startActivity(view.getContext(), intent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean handleCustomScheme(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ContextCompat.startActivity(view.getContext(), intent, null);
        } else if (url.startsWith("weixin://")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                ContextCompat.startActivity(view.getContext(), intent, null);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();// 没有安装对应的应用
            }
        } else if (url.startsWith("alipay://") || url.startsWith("alipays://")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                ContextCompat.startActivity(view.getContext(), intent, null);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();// 没有安装对应的应用
            }
        } else {
            return false;//没有自定义的scheme
        }
        return true;
    }

}
