/*
 * Shows a web page in a WebView with a header view, a progress bar and pull-to-refresh, and lets
 * the page's script read user data and call back into the app. initData sets up the WebView,
 * attaches the two client classes, maybe registers JsBridge under the name "injs", loads the URL
 * and creates the handler that JsBridge uses to change the header title. HjlcWebViewClient chooses
 * where links open, swaps in local error pages and, after each page, sets the header title, close
 * tip and pull-to-refresh state. The Back key and onActivityResult also act on the WebView.
 * JsBridge starts from the user held by UserSession, and bankDataCallBack saves that user back.
 */
package com.platform.jhj.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.bean.platform.hjlc.Bank;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.R;
import com.platform.jhj.activity.view.WebHeadView;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.AppVersionUtil;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.util.WebUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class HjlcWebActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private WebView webView;
    private WebSettings webSettings;
    private WebHeadView headView;
    private String url;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Handler handler;
    private ProgressBar progressBar;
    private String productDetailData;
    /**
     * Read from PrefsManager in initListener and set to false when request 1001 returns RESULT_OK.
     */
    private boolean showShareGuide;

    @Override
    public void initView() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {

        headView = (WebHeadView) findViewById(R.id.head_view);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.ad_webview_ProgressBar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        swipeRefreshLayout.setOnRefreshListener(this);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new HjlcWebChromeClient());
        webView.setWebViewClient(new HjlcWebViewClient());

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        /**
         Android在4.4之后支持
         如果想使用则判断下系统版本
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // Defaults to 1 when the extra is absent. Only 110, 112, 113 and 10000 register the
        // bridge, so with any other value the page gets no "injs" object.
        int type = getIntent().getIntExtra("type_hjlc", 1);
        url = ApiConfig.resolve(getIntent().getStringExtra(ApiPaths.URL_PARAM));
        // Read once here; the bridge keeps this same object, and bankDataCallBack changes it in
        // place.
        HjlcUserInfo user = UserSession.getInstance().getHjlcUser();
        if (110 == type) {
            JsBridge bridge = new JsBridge(user);
            webView.addJavascriptInterface(bridge, "injs");
        } else if (112 == type) {
            JsBridge bridge = new JsBridge(user);
            webView.addJavascriptInterface(bridge, "injs");
        } else if (10000 == type) {
            JsBridge bridge = new JsBridge(user);
            webView.addJavascriptInterface(bridge, "injs");
        } else if (113 == type) {
            JsBridge bridge = new JsBridge(user);
            webView.addJavascriptInterface(bridge, "injs");
        }

        // Empty title until onPageFinished or the page's setWebViewTitle call supplies the real
        // one.
        headView.setTitle("",true, false);
        webView.loadUrl(url);

        // Built with no looper argument, so it runs on the thread that called initData. Methods
        // marked JavascriptInterface run on a WebView background thread, so setWebViewTitle sends
        // a what == 1 message holding the title, and headView is only changed here.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    headView.setTitle(String.valueOf(msg.obj),true, false);
                }
                super.handleMessage(msg);
            }
        };

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right after reload is called, without waiting for the page; the
        // progress bar from HjlcWebChromeClient shows the loading instead.
        webView.reload();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initListener() {
        showShareGuide = PrefsManager.getInstance().isShowShareGuide();
    }

    @Override
    public void initOnClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes into the page only when the WebView has history; if not, the default handling
        // runs. After a "提交成功" (submission succeeded) page the screen closes instead of going back
        // to the form; on "收银台" (checkout) the header view handles Back. All three branches return
        // true, so the key is used up.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if("提交成功".equals(headView.getTitle())){
                finish();
            } else if("收银台".equals(headView.getTitle())){
                headView.handleBack();
            } else {
                webView.goBack();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Exposed to page script as "injs". Every method here is called from JavaScript on a WebView
     * background thread.
     */
    public class JsBridge {

        private HjlcUserInfo userInfo;


        public JsBridge(HjlcUserInfo userInfo) {
            super();
            this.userInfo = userInfo;
        }

        @JavascriptInterface
        public String getUserId() {
            return String.valueOf(userInfo.getId());
        }

        @JavascriptInterface
        public String getToken() {
            return userInfo.getToken();
        }

        /**
         * Builds the signature from a JSON object given by the page. For
         * {"b":2,"a":"x","sign":"old"} the TreeMap holds {a=x, b=2}. Keys are sorted, so key order
         * in the JSON does not change the result, and any "sign" key the page sends is left out of
         * the signed input.
         */
        @JavascriptInterface
        public String getSign(String arg) {
            TreeMap<String, Object> params = new TreeMap<>();
            Map parameterMap = JSON.parseObject(arg, Map.class);
            Iterator iter = parameterMap.keySet().iterator();
            while (iter.hasNext()) {
                try {
                    String key = String.valueOf(iter.next());
                    if (!"sign".equals(key)) {
                        // Every value becomes text through String.valueOf, so a JSON number 2 and
                        // the string "2" sign the same way.
                        params.put(key, String.valueOf(parameterMap.get(key)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return Md5Signer.sign(params);
        }

        @JavascriptInterface
        public void closeThisActivity() {
            finish();
        }

        @JavascriptInterface
        public void bankDataCallBack(String bankName, String no) {
            // Changes the user shared with the session and saves it, so later reads of the session
            // user include this bank.
            userInfo.setBank(new Bank(bankName, no, "2"));
            UserSession.getInstance().saveHjlcUser(userInfo);
        }

        @JavascriptInterface
        public void setWebViewTitle(String title) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = title;
            // Sent through the handler because this call comes off the UI thread and headView must
            // be changed on it.
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public long getVersionCode() {
            return AppVersionUtil.getVersionCode(HjlcWebActivity.this);
        }

        @JavascriptInterface
        public void getProductDetailDataForShare(String data){
            productDetailData = data;
        }

        @JavascriptInterface
        public String getUniqueSign () {
            return PlatformApplication.channel;
        }

        @JavascriptInterface
        public void displayPdfFile(String url, String name){
            Intent intent = new Intent(HjlcWebActivity.this, PdfViewerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", name);
            startActivity(intent);

        }

        @JavascriptInterface
        public String getRole() {
            // Reads the session's current user on each call, not the userInfo captured when the
            // bridge was built.
            return UserSession.getInstance().getHjlcUser().role;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from request 1001 clears the share guide flag and reloads; other
        // results only go to the superclass.
        if (1001 == requestCode && RESULT_OK == resultCode){
            showShareGuide = false;
            webView.reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Provides WebViewClient for WebView
     */
    private class HjlcWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never loads a URL by itself. "tel:" links go to
            // the system handler, URLs that don't start with "http" or that WebUtil.isOwnServer
            // accepts stay in this WebView, and other http(s) pages go to an outside app.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (!url.startsWith("http") || WebUtil.isOwnServer(url)) {
                view.loadUrl(url);
            } else {
                // 站外网页不在带 injs 的本页打开，交给浏览器
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }

        /**
         * Callback used on older API levels. Timeout and host-lookup errors load error.html, and
         * every other error code loads error1.html. The newer overload below makes the same
         * choice.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // There are inconveniences when accessing the web page, shows the mistake to the user
            if (WebViewClient.ERROR_TIMEOUT != errorCode && WebViewClient.ERROR_HOST_LOOKUP != errorCode) { // Was not problem access to the server, shows the error to the user
                webView.loadUrl(" file:///android_asset/html/error1.html ");
            } else {
                webView.loadUrl(" file:///android_asset/html/error.html ");
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Unlike the older overload, this one only replaces the page when the main frame
            // fails, not when a sub-resource fails.
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) { // 只有页面本身加载失败才换成错误页，图片、脚本等失败不换
                return;
            }
            if (WebViewClient.ERROR_TIMEOUT != error.getErrorCode() && WebViewClient.ERROR_HOST_LOOKUP != error.getErrorCode()) { // Was not problem access to the server, shows the error to the user
                webView.loadUrl(" file:///android_asset/html/error1.html ");
            } else {
                webView.loadUrl(" file:///android_asset/html/error.html ");
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            super.onReceivedSslError(view, handler, error);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // The page's own title, set here after each load, is also what onKeyDown and the
            // checks below compare against.
            String title = webView.getTitle();
            headView.setTitle(title,true, false);


            // The close tip is on only for "产品购买" (product purchase) and "收银台" (checkout) pages.
            if("产品购买".equals(title) || "收银台".equals(title)){
                headView.setCloseTip(true);
            } else {
                headView.setCloseTip(false);
            }
            // Pull-to-refresh is turned off after every page, then turned back on only for "交易记录"
            // (transaction records) and "交易详情" (transaction details), so it never carries over
            // from an earlier page.
            swipeRefreshLayout.setEnabled(false);
            /**
             * 如果title为交易记录或交易详情，可下拉刷新；否则不可下拉刷新
             */
            if ("交易记录".equals(webView.getTitle()) || "交易详情".equals(webView.getTitle()) ) {
                swipeRefreshLayout.setEnabled(true);
            }

            super.onPageFinished(view, url);
        }
    }


    public class HjlcWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if hidden and sets its
            // level, so the next load brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
