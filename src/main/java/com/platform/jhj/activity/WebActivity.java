/*
 * Hosts a single WebView page whose URL comes from the launching intent, and exposes a JavaScript
 * bridge named "injs" only while that URL is on the app's own server. Page titles received by the
 * chrome client drive the header: title text, share button, close tip and whether pull-to-refresh
 * is enabled. The bridge lets page script set titles, store share data, record a close-redirect
 * target and a pending URL, and open native screens. EventBus delivers login and pay events on the
 * main thread. A successful login loads the pending or original URL with a signature, and pay data
 * is passed back into the page through a JavaScript call.
 */
package com.platform.jhj.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.R;
import com.platform.jhj.activity.dialog.ShareDialog;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.activity.view.WebHeadView;
import com.platform.jhj.base.AppWebChromeClient;
import com.platform.jhj.base.AppWebViewClient;
import com.platform.jhj.base.InviteShareDialog;
import com.platform.jhj.base.analytics.AnalyticsEvent;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.bean.PayEvent;
import com.platform.jhj.bean.ShareArrayInfo;
import com.platform.jhj.bean.ShareInfo;
import com.platform.jhj.module.login.LoginEvent;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.WebUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private WebView webView;
    private ProgressBar progressBar;
    private ChromeClient chromeClient;
    private JsBridge jsBridge;

    private WebHeadView headView;

    /**
     * The start URL after ApiConfig.resolve. loadPendingUrl falls back to it, stripped of its
     * query, when there is no usable pending URL.
     */
    private String url;
    /**
     * Page type from the "type_sgin" extra; it may be null. "5" hides the header and, like "-1",
     * makes unsigned in-page links reload with a signature. "2" and "3" decide needsReload after
     * login, and several values choose the analytics event for the share button.
     */
    private String type;
    /**
     * Set by page script through passUrl and loaded, with a signature, after a successful login,
     * provided it is on the own server.
     */
    private String pendingUrl;
    /**
     * From the "type_hjlc" extra, defaulting to -1. The value 10000 makes getToken return the
     * session user's token instead of the DataCenter user's.
     */
    private int loginType;
    private String shareInfoJson, shareArrayJson;
    private String pageTitle;
    private String settlementRule;

    /**
     * Set after login for type "2". onPageFinished then reloads the page twice before it clears
     * this flag and reloadCount.
     */
    private boolean needsReload = false;
    private int reloadCount = 0;

    private SwipeRefreshLayout refreshLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_webview);
        // Registration happens here and unregistration in onDestroy, so the EventBus subscriptions
        // last for the activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static deep-link URL once this page is gone.
        PlatformApplication.deepLinkUrl = null;
        if (null != webView) {
            // The WebView is detached from the refresh layout and cleared of children before
            // destroy is called on it.
            refreshLayout.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        headView = (WebHeadView) findViewById(R.id.head_view);
        webView = (WebView) findViewById(R.id.webview);

        progressBar = (ProgressBar) findViewById(R.id.ad_webview_ProgressBar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        // initWebView registers "injs" for every page. The own-server check below removes it again
        // for an off-server start URL, so initWebView must run before that check.
        initWebView();

        url = ApiConfig.resolve(getIntent().getStringExtra(ApiPaths.URL_PARAM));
        type = getIntent().getStringExtra("type_sgin");
        if (!WebUtil.isOwnServer(url)) { // 站外网页拿不到 injs
            webView.removeJavascriptInterface("injs");
        }

        // An absent extra gives -1, which makes getToken use the DataCenter user.
        loginType = getIntent().getIntExtra("type_hjlc", -1);
        // Type "5" pages run without the native header, so header-only actions such as close and
        // share are not reachable on them.
        if ("5".equals(type)) {
            headView.setVisibility(View.GONE);
        }
        settlementRule = getIntent().getStringExtra("SettlementRule");

        headView.setTitle("", true, false);
        headView.setOnRightButtonClickListener(new RightButtonListener());
        webView.requestFocusFromTouch();
        // The start URL is loaded as given. Signing happens only for later in-page links, the
        // close redirect and the after-login loads.
        webView.loadUrl(url);

        headView.setOnBackClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header back button walks the WebView history before leaving. Unlike
                // onKeyDown, it ignores the page title.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public String getTag() {
        // String concatenation turns a null type into the text "null", e.g. "null" + tag.
        return type + tag;
    }

    private void initWebView() {
        WebClient webClient = new WebClient(webView);
        webClient.getSettings();
        chromeClient = new ChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);
        // 添加下载监听
        webView.setDownloadListener(new DownloadHandler());
        jsBridge = new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, "injs");
        // Clears every cookie in the app's shared CookieManager, not just this page's, before the
        // first load.
        CookieManager.getInstance().removeAllCookie();

        headView.setOnCloseClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no redirect target, or one off the own server, close simply finishes.
                // Otherwise the target is loaded with a signature and the activity stays open.
                if (TextUtils.isEmpty(jsBridge.redirectTarget) || !WebUtil.isOwnServer(jsBridge.redirectTarget)) {
                    finish();
                } else {
                    webView.loadUrl(WebUtil.appendSignature(WebActivity.this, jsBridge.redirectTarget));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right after reload is requested, so it does not wait for the page
        // to finish.
        webView.reload();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initOnClick(View v) {

    }

    private void updateTitleBar(final String title) {
        if ("注册".equals(title)) {
            headView.setTitle("存管开户", true, false);
        } else if (!TextUtils.isEmpty(title)
                && (title.startsWith("http://") || title.startsWith("https://") || title
                .contains("/"))) {
            // titles that look like URLs are ignored
        } else {
            // With a settlement rule present, the "我的奖励" page gets a subtitle. In that case the
            // share, close-tip and refresh updates below are skipped.
            if (!TextUtils.isEmpty(settlementRule) && "我的奖励".equals(title)) {
                headView.setTitleWithSubtitle(title, "结算/提现奖励规则", true, true);
            } else {
                if (!TextUtils.isEmpty(title)) {
                    headView.setTitle(title, true, false);
                }

                // The share button is turned on whenever either stored share payload is non-empty.
                // It is never turned off here; closeShare does that.
                if (!TextUtils.isEmpty(shareInfoJson) || !TextUtils.isEmpty(shareArrayJson)) {
                    headView.setRightButtonShare(true);
                }

                if ("产品购买".equals(title) || "绑卡认证".equals(title) || "收银台".equals(title)) {
                    headView.setCloseTip(true);
                } else {
                    headView.setCloseTip(false);
                }

                // Refresh is disabled by default for each new title and re-enabled only for the
                // two record pages below.
                refreshLayout.setEnabled(false);

                // This checks the WebView's own current title, not the title argument, which may
                // differ.
                if ("交易记录".equals(webView.getTitle()) || ("交易详情".equals(webView.getTitle()))) {
                    refreshLayout.setEnabled(true);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result =true;
        // With history to go back to, a "提交成功" page closes the activity, "收银台" lets the header
        // handle the back press, and any other page goes back one step. The key is always reported
        // as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if ("提交成功".equals(headView.getTitle())) {
                finish();
            }else if ("收银台".equals(headView.getTitle())) {
                headView.handleBack();
            }else {
                webView.goBack();
            }
        }else {
            // Without WebView history, back and every other key fall through to the default
            // handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginState(LoginEvent event) {
        // Only code 200 is treated as a successful login. Any other code leaves the page as it is.
        if (event.code == 200) {
            loadPendingUrl();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to both the bridge and the chrome client, in that order.
        jsBridge.onFacePlusBackResult(webView, requestCode, resultCode, data);
        chromeClient.onActivityResultHandler(requestCode, resultCode, data);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayState(PayEvent payEvent) {
        // The pay data is escaped before it is placed inside the single-quoted argument, so quotes
        // or backslashes in it cannot end the script string early.
        webView.loadUrl("javascript:sudiyiclientPayBack('" + escapeJs(payEvent.data) + "')");
    }

    public class ChromeClient extends AppWebChromeClient {

        public ChromeClient(Activity activity) {
            super(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Later updates apply only while the bar is still visible.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Every title the page reports goes through the header rules in updateTitleBar.
            updateTitleBar(title);
        }
    }

    /**
     * 文件下载
     */
    public class DownloadHandler implements DownloadListener {
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads are not saved by the app. The URL is handed to whichever activity handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * JavaScript calls into these methods arrive on a WebView background thread, not the UI
     * thread. Methods that touch views or share state post their work with runOnUiThread.
     */
    public class JsBridge extends com.platform.jhj.base.JsBridge {
        private String redirectTarget;

        public JsBridge(Activity activity) {
            super(activity);
            partnerHelper = new InviteShareDialog(activity);
        }

        @JavascriptInterface
        public String getToken() {
            // Only loginType 10000 selects the session user's token. Every other value, including
            // the default -1, uses the DataCenter user.
            if (loginType == 10000) {
                return UserSession.getInstance().getHjlcUser().getToken();
            }
            return DataCenter.getInstance().getUser().getToken();
        }

        @JavascriptInterface
        public void setWebViewTitle(final String title) {
            // Header views may only be changed on the UI thread, so the update is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pageTitle = title;
                    headView.setTitle(pageTitle, true, false);
                    // The plain title is set first, then replaced by the subtitle form for the
                    // rewards page when a settlement rule exists.
                    if (!TextUtils.isEmpty(settlementRule) && "我的奖励".equals(pageTitle)) {
                        headView.setTitleWithSubtitle(pageTitle, "结算/提现奖励规则", true, true);
                    }
                }
            });
        }

        /**
         * js 调用重定向接口
         *
         * @param url 完整的重定向url
         */
        @JavascriptInterface
        public void redirectTo(String url) {
            // Stored without switching to the UI thread. It is read only when the header close
            // button is pressed.
            redirectTarget = url;
        }

        /**
         * js 传url到pendingurl
         */
        @JavascriptInterface
        public void passUrl(String url) {
            // Stored for loadPendingUrl, which runs after a successful login event.
            pendingUrl = url;
        }

        @JavascriptInterface
        public void getProductDetailDataForShare(String data) {
        }

        @JavascriptInterface
        public void shareArrayWithPayed(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike shareArray, this stores the payload without showing the share button.
                    // showShareViewWithPayed opens the menu directly instead.
                    shareArrayJson = json;
                }
            });
        }

        @JavascriptInterface
        public void showShareViewWithPayed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareMenu();
                }
            });
        }

        @JavascriptInterface
        public void share(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareInfoJson = json;
                    headView.setRightButtonShare(true);
                }
            });
        }

        @JavascriptInterface
        public void closeShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears only the single-share payload. A stored shareArrayJson is kept, so
                    // the menu can still use it.
                    shareInfoJson = null;
                    headView.setRightButtonShare(false);
                }
            });
        }

        @JavascriptInterface
        public void shareArray(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareArrayJson = json;
                    headView.setRightButtonShare(true);
                }
            });
        }

        @JavascriptInterface
        public void showParterDIalog(String json) {
            partnerHelper.showPartnerDialog(json);
        }

        @JavascriptInterface
        public void openAccountSuccess(int result) {
            finish();
        }

        @JavascriptInterface
        public void openAccountResultDontBack(int result) {

        }

        private InviteShareDialog partnerHelper;

        @JavascriptInterface
        public String getRole() {
            // Reads the role from the session user. When it is empty, a background fetch is
            // started to save fresh user info for later calls.
            String role = UserSession.getInstance().getHjlcUser().role;
            if (TextUtils.isEmpty(role)) {
                LoginService.fetchHjlcUserInfo(new ResponseCallback<HjlcUserInfo>() {
                    @Override
                    public void onSuccess(PlatformBaseResponse<HjlcUserInfo> response) {
                        UserSession.getInstance().saveHjlcUser(response.data);
                    }

                    @Override
                    public void onFailure(int statusCode, PlatformBaseResponse<HjlcUserInfo> errorResponse) {

                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                    }
                });
                // The fetch is asynchronous, so this call gets "2" right away. The fetched role
                // shows up only on a later call once it has been saved.
                return "2";
            }

            return role;
        }

        @JavascriptInterface
        public void displayPdfFile(String url, String title) {
            // Passes the URL and title as the "url" and "title" extras of the PDF screen.
            Intent intent = new Intent(WebActivity.this, PdfViewerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

    }

    private class WebClient extends AppWebViewClient {

        public WebClient(WebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears the header title at each page start, so a stale title does not stay until the
            // new page reports its own.
            headView.setTitle("", true, false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading the URL itself. The checks run in
            // order: tel links, app-start links, off-server http(s) links, unsigned links on type
            // "-1" or "5" pages, and finally a normal load.
            boolean result = true;
            // The base client is consulted first. If it handles the URL, none of the checks below
            // run.
            if (!super.shouldOverrideUrlLoading(view, url)) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("platformapi/startapp")) {
                    openIntentUrl(view, url);
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
                    openIntentUrl(view, url);
                } else if (url.startsWith("http") && !WebUtil.isOwnServer(url)) {
                    // 站外网页交给浏览器，不在带 injs 的本页打开，也不加签名
                    openIntentUrl(view, url);
                } else if (!url.contains("sign=") && !TextUtils.isEmpty(type)
                        && ("-1".equals(type) || "5".equals(type))) {
                    // pages of these types are reloaded with a signature when the URL has none
                    view.loadUrl(WebUtil.appendSignature(WebActivity.this, url));
                } else {
                    // Only this branch lets the WebView load the URL itself. In the signing branch
                    // above, true is returned after the signed URL is loaded, which cancels the
                    // unsigned load.
                    result = false;
                }
            }
            return result;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Trace for type "2" after login: first finish gives count 1 and a reload; second
            // finish gives count 2, resets the flag and count, and still reloads; third finish
            // does nothing. That makes two reloads in all.
            if (needsReload) {
                reloadCount++;
                if (reloadCount == 2) {
                    needsReload = false;
                    reloadCount = 0;
                }
                webView.reload();
            }
        }
    }

    private void loadPendingUrl() {

        // A pending URL counts only if it is non-empty and on the own server. The signed form is
        // stored back into pendingUrl before it is loaded.
        if (pendingUrl != null && !pendingUrl.equals("") && WebUtil.isOwnServer(pendingUrl)) {
            pendingUrl = WebUtil.appendSignature(this, pendingUrl);
            webView.loadUrl(pendingUrl);
            if (type != null) {
                // Only types "2" and "3" change needsReload. Other types leave its current value.
                if ("2".equals(type)) {
                    needsReload = true;
                } else if ("3".equals(type)) {
                    needsReload = false;
                }
            }
        } else {
            int queryStart = url.lastIndexOf("?");
            String baseUrl = queryStart >= 0 ? url.substring(0, queryStart) : url;
            webView.loadUrl(WebUtil.appendSignature(this, baseUrl));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent's extras, not the launch intent's.
        setIntent(intent);
        String data = getIntent().getStringExtra("data");
        if (data != null)
            webView.loadUrl("javascript:sudiyiclientPayBack('" + escapeJs(data) + "')");
    }

    // escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled. For example, a'b\c becomes a\'b\\c. A null value becomes the text "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void showShareMenu() {
        User user = DataCenter.getInstance().getUser();
        // Both payloads are parsed on each call. The single-share info is checked before the array
        // form.
        ShareInfo shareInfo = JSON.parseObject(shareInfoJson, ShareInfo.class);
        ShareArrayInfo shareArrayInfo = JSON.parseObject(shareArrayJson, ShareArrayInfo.class);

        // A payload that requires login while the user id is -1 opens login with request code 1001
        // instead of the dialog. A payload without a platform falls through to the next check. If
        // neither payload qualifies, nothing is shown.
        if (null != shareInfo && shareInfo.isLogin && user.getUid() == -1) {
            Navigator.startLoginForResult(this, 1001);
        } else if (null != shareInfo && shareInfo.platform != null) {
            ShareDialog shareDialog = new ShareDialog(WebActivity.this, shareInfo);
            shareDialog.show();
        } else if (null != shareArrayInfo && shareArrayInfo.isLogin && user.getUid() == -1) {
            Navigator.startLoginForResult(this, 1001);
        } else if (null != shareArrayInfo && shareArrayInfo.platform != null) {
            ShareDialog shareDialog = new ShareDialog(WebActivity.this, shareArrayInfo);
            shareDialog.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    class RightButtonListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // When a settlement rule URL is present, this button opens that rule page instead of
            // sharing.
            if (!TextUtils.isEmpty(settlementRule)) {
                Navigator.startWeb(WebActivity.this, settlementRule, "");
            } else {
                // The null check is needed because a switch on a null String throws. Types "1" and
                // "2" log the same event, and other types log nothing before the menu opens.
                if (null != type) {
                    switch (type) {
                        case "1":
                        case "2":
                            AnalyticsEvent.onEvent(WebActivity.this, "100050");
                            break;
                        case "3":
                            AnalyticsEvent.onEvent(WebActivity.this, "100049");
                            break;
                        case "-1":
                            AnalyticsEvent.onEvent(WebActivity.this, "100052");
                            break;
                    }
                }
                showShareMenu();
            }
        }
    }
}
