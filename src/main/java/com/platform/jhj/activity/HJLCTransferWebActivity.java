/*
 * Hosts a WebView screen whose title bar shows the page's own title, and whose back button and
 * hardware back key step back through page history before closing. initView sets the layout;
 * initData then looks up views from that layout, so it must run afterwards. initData also
 * configures the WebView and loads the address, and onDestroy releases the WebView.
 */
package com.platform.jhj.activity;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.R;
import com.platform.jhj.activity.view.WebHeadView;

/**
 * 转让详情、协议与常见问题页面：加载URL_PARAM给出的地址，标题取自网页
 */
public class HJLCTransferWebActivity extends BaseActivity {

    private WebView webView;
    private WebHeadView headView;
    private ProgressBar progressBar;

    @Override
    public void initView() {
        setContentView(R.layout.activity_webview);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        headView = (WebHeadView) findViewById(R.id.head_view);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.ad_webview_ProgressBar);
        ((SwipeRefreshLayout) findViewById(R.id.id_swipe_ly)).setEnabled(false);

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the loaded pages; a wide viewport with overview
        // mode fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100, e.g. at 60 it is shown at 60 and at 100 it
                // disappears.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                headView.setTitle(title, true, false);
            }
        });

        // The title starts empty until onReceivedTitle supplies the page's own.
        headView.setTitle("", true, false);
        headView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks back through page history first and closes the screen only when no history
                // is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // resolve can be applied twice: an address that already points at the override server
        // comes out the same.
        webView.loadUrl(ApiConfig.resolve(getIntent().getStringExtra(ApiPaths.URL_PARAM)));
    }

    @Override
    public void initOnClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button for the hardware key; returning true consumes the event, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView here releases its resources once the screen is gone.
        webView.destroy();
    }
}
