/*
 * Shows one web page in a WebView tab. onCreateView inflates the layout, keeps the WebView in the
 * webView field and configures it: JavaScript on, DOM storage and an app cache under the app's
 * files directory, network images held back until each page finishes, and any SSL error ending the
 * load. onLazyLoad then joins a fixed web base with ApiPaths.SAFEGUARD_PATH, passes the result
 * through ApiConfig.resolve and loads it, so it needs onCreateView to have set webView first.
 * onHiddenChanged recolors the status bar each time the tab is shown again.
 */
package com.platform.jhj.activity.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.R;
import com.platform.jhj.base.AppBaseLazyFragment;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;

/**
 * Shows a web page in a WebView. The page is loaded by onLazyLoad, not when the view is created,
 * so the WebView stays blank until onLazyLoad is called.
 */
public class GuaranteeFragment extends AppBaseLazyFragment {
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_activity_tab_guarantee, container, false);
        webView = (WebView) v.findViewById(R.id.webview);
        setUserVisibleHint(true);
        initWebSettings(v);
        refresh();
        return v;
    }

    private void initWebSettings(View v) {
        // 得到WebView的设置对象
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置JS可用
        webSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕。
        webSettings.setSupportZoom(false);//设置webview不支持缩放
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setLoadWithOverviewMode(true); //以概览模式加载页面
        webSettings.setBlockNetworkImage(true); //延迟加载图片，页面加载完成后再加载
        // setMixedContentMode exists only from Lollipop (API 21) on, so older devices skip the
        // call and keep their default mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置构建缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);  //设置加载图片
        webSettings.setLayoutAlgorithm (WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置单列显示
        webView.setWebChromeClient (new WebChromeClient());  //设置WebChrome
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling, rather than proceeding, means a page whose certificate fails
                // validation is never shown.
                handler.cancel();//证书有误时取消加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false); //网页加载完成后加载图片
                // Automatic image loading was already switched on during setup, so this branch
                // acts only if something turned it off in between.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        //设置本地缓存
        webSettings.setDomStorageEnabled(true);//  DOM Storage
        // With LOAD_CACHE_ELSE_NETWORK the WebView uses a cached copy even when it has expired,
        // and goes to the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        // 设置缓存路径
        webSettings.setAppCachePath(activity.getFilesDir().getAbsolutePath() + "/webcache");
        // 开启Application Cache存储机制
        webSettings.setAppCacheEnabled(true);
    }

    public void refresh() {

    }

    @Override
    public void onLazyLoad() {
        // The address is the fixed web base followed by SAFEGUARD_PATH, and ApiConfig.resolve gets
        // the joined string before it is loaded.
        String url = "https://apps.finance-portal.example/web/" + ApiPaths.SAFEGUARD_PATH;//获取完整的URL
        webView.loadUrl(ApiConfig.resolve(url));//载入链接
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // activity may be null when the fragment is not attached. The status bar is set only when
        // the tab becomes visible and is not reset when it is hidden.
        if (!hidden && activity != null) {
            StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.home_base_style_color));
            StatusBarUtils.setLightStatusBar(activity, true);
        }
    }
}
