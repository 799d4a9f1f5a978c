/*
 * Robolectric tests for the in-app web pages and the PDF viewer. They open WebActivity through
 * WebUtil and open HjlcWebActivity from a hand-built Intent. Then they call the page's "injs"
 * JavaScript bridge by reflection and feed its WebViewClient the URLs and errors a WebView would
 * report. They check which URL the view loads next, whether it is signed, and which Intent is
 * started instead. The tearDown destroys every activity a test started, and the helpers at the end
 * build the WebResourceRequest and WebResourceError objects the client methods take.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.activity.BalancesActivity;
import com.platform.jhj.activity.HjlcWebActivity;
import com.platform.jhj.activity.PdfViewerActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.module.login.LoginContentActivity;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.jhj.util.WebUtil;
import com.platform.stub.backend.BackendStandIn;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web pages with the JS bridge and the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * The application context, whose started-activity queue receives the new-task Intents that
     * WebUtil sends.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.backend();
    }

    @After
    public void tearDown() {
        // Destroys the activities started during the test so none carries over into the next.
        Host.destroyStarted();
    }

    @Test
    public void webPageBridgeGivesSessionValuesAndSignsParams() throws Exception {
        Host.login("13800000002");
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        // The URL the view loads carries a sign parameter added when the page was opened.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("/web/help.html?sign="));
        Object injs = shadowOf(view).getJavascriptInterface("injs");
        assertEquals(UserSession.getInstance().getUser().getToken(), call(injs, "getToken"));
        // The id the bridge returns is the one of the member logged in above.
        assertEquals("10002", call(injs, "getUserId"));
        // the sign covers every parameter but "sign", in key order
        String sign = (String) call(injs, "getSign", "{\"userId\":\"10002\",\"amount\":\"10\",\"sign\":\"x\"}");
        // The expected sign is the MD5 hex of the pairs sorted by key with "sign" left out:
        // amount=10 then userId=10002, with no separator between pairs, then "&key=" and the key.
        assertEquals(Md5Signer.md5Hex("amount=10userId=10002&key=YOUR_SIGN_KEY"), sign);
        // logged in, toLoginActivity opens nothing
        call(injs, "toLoginActivity");
        // Already logged in, the call starts no activity at all.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void loggedOutPageAsksForLoginAndTelGoesToDialer() throws Exception {
        // No login in this test, so the bridge must ask for one.
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        Object injs = shadowOf(view).getJavascriptInterface("injs");
        // passUrl stores the page to go to once the login is done.
        call(injs, "passUrl", BackendStandIn.baseUrl() + "/web/order.html");
        call(injs, "toLoginActivity");
        assertEquals(LoginContentActivity.class.getName(), Host.started(web).getComponent().getClassName());
        // once logged in, the page goes on to the URL it passed, signed for the member
        Host.login("13800000001");
        // The settle gives the page time to react to the login before its loaded URL is read.
        Host.settle(100);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(BackendStandIn.baseUrl() + "/web/order.html?sign="));

        // Returning true means the client handles the tel: link itself instead of loading it in
        // the view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4001234567"));
        Intent dial = Host.started(web);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // a startapp link, asked with a request as WebView does from API 24, opens what it names
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                request("intent://platformapi/startapp#Intent;action=android.intent.action.VIEW;end")));
        // The request form of shouldOverrideUrlLoading is the one the WebView calls from API 24.
        // The started Intent is marked BROWSABLE.
        assertTrue(Host.started(web).hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** Links to another site leave the page with its bridge, unsigned; the close button goes on only to the app's own pages. */
    @Test
    public void outsideLinksOpenInTheBrowserUnsignedAndCloseRedirectsOnlyToOwnPages() throws Exception {
        Host.login("13800000002");
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        String page = shadowOf(view).getLastLoadedUrl();
        String outside = "https://www.outside.test/news.html";
        // A link to another host is handed to an outside activity, and the view stays on its
        // signed page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, outside));
        assertEquals(outside, Host.started(web).getDataString());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        Object injs = shadowOf(view).getJavascriptInterface("injs");
        call(injs, "redirectTo", BackendStandIn.baseUrl() + "/web/order.html");
        // With an own page passed to redirectTo, the close button loads it, signed, instead of
        // finishing.
        tap(web, "关闭");
        page = shadowOf(view).getLastLoadedUrl();
        assertTrue(page, page.startsWith(BackendStandIn.baseUrl() + "/web/order.html?sign="));
        call(injs, "redirectTo", outside);
        tap(web, "关闭");
        // With an outside page passed instead, close finishes the activity, and the view loads
        // nothing new.
        assertTrue(web.isFinishing());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    /** After a login the page goes on, signed, only to a page of the app's own servers that it passed. */
    @Test
    public void afterLoginThePageGoesOnlyToOwnPages() throws Exception {
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        // The URL passed here is on another host, so after the login it must be ignored.
        call(shadowOf(view).getJavascriptInterface("injs"), "passUrl", "https://www.outside.test/order.html");
        Host.login("13800000001");
        Host.settle(100);
        // The view reloads its own page, signed for the new member, rather than the outside URL.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(BackendStandIn.baseUrl() + "/web/help.html?sign="));
    }

    /** A page of type -1 signs the links it follows on the app's own servers, and no other. */
    @Test
    public void signedPageSendsNoSignatureToAnotherSite() {
        Host.login("13800000002");
        // Type "-1" opens the page in a new task, so the Intent is taken from the application's
        // queue.
        WebUtil.openWebActivityInNewTask(app, BackendStandIn.baseUrl() + "/web/mutual.html", "-1");
        WebActivity web = Host.start(WebActivity.class, shadowOf(app).getNextStartedActivity());
        WebView view = web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, BackendStandIn.baseUrl() + "/web/plan.html");
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(BackendStandIn.baseUrl() + "/web/plan.html?sign="));
        // The outside link goes to an activity unsigned, and the view keeps the signed own page it
        // last loaded.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.outside.test/plan.html");
        assertEquals("https://www.outside.test/plan.html", Host.started(web).getDataString());
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(BackendStandIn.baseUrl() + "/web/plan.html?sign="));
    }

    @Test
    public void signatureIsAddedAfterEveryParameter() {
        String url = WebUtil.appendSignature(app, BackendStandIn.baseUrl() + "/web/help.html?design=blue");
        // An existing query keeps its parameters, and sign plus type=jhj are added after them with
        // "&".
        assertTrue(url, url.contains("?design=blue&sign=") && url.endsWith("&type=jhj"));
        url = WebUtil.appendSignature(app, BackendStandIn.baseUrl() + "/web/help.html?a=1&sign=");
        // An empty sign already in the URL is filled in place; the pattern allows no second sign
        // parameter.
        assertTrue(url, url.matches(".*\\?a=1&sign=\\w+&type=jhj"));
    }

    /** A failed image or script keeps the page; only a page that fails to load is replaced by the error page. */
    @Test
    public void failedSubresourceKeepsThePage() {
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        String page = shadowOf(view).getLastLoadedUrl();
        // A request that is not for the main frame, such as an image, keeps the page loaded.
        shadowOf(view).getWebViewClient().onReceivedError(view, request(BackendStandIn.baseUrl() + "/img/none.png", false), error(-2));
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // A failure of the main frame replaces the page with the bundled error page.
        shadowOf(view).getWebViewClient().onReceivedError(view, request(page, true), error(-2));
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("html/error.html"));
        // The view refuses to load http content inside a page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        HjlcWebActivity finance = openFinance(BackendStandIn.baseUrl() + "/web/cashier.html");
        view = finance.findViewById(R.id.webview);
        page = shadowOf(view).getLastLoadedUrl();
        shadowOf(view).getWebViewClient().onReceivedError(view, request(BackendStandIn.baseUrl() + "/img/none.png", false), error(-2));
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    /** A WeChat or Alipay link with that app missing does nothing, and the page stays. */
    @Test
    public void paymentAppLinkWithTheAppMissingKeepsThePage() {
        // With checkActivities on, Robolectric's startActivity throws when no installed activity
        // handles the Intent, as with the payment apps missing here.
        shadowOf(app).checkActivities(true);
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        // Both schemes still report the link as handled, so the view never tries to load them.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=wx2014"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "alipays://platformapi/pay?id=1"));
        // The thrown error must not close the page.
        assertFalse(web.isFinishing());
    }

    @Test
    public void financePageOpensOutsideLinksInTheBrowser() {
        HjlcWebActivity finance = openFinance(BackendStandIn.baseUrl() + "/web/cashier.html");
        WebView view = finance.findViewById(R.id.webview);
        // Links to own servers load inside the finance page, and they are left unsigned.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, BackendStandIn.baseUrl() + "/web/records.html");
        assertEquals(BackendStandIn.baseUrl() + "/web/records.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.outside.test/news.html");
        assertEquals(BackendStandIn.baseUrl() + "/web/records.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("https://www.outside.test/news.html", Host.started(finance).getDataString());
    }

    @Test
    public void financePageStoresTheBankCardThePageSends() throws Exception {
        Host.login("13800000004");
        BalancesActivity balances = Host.start(BalancesActivity.class, new Intent());
        Host.settle(300);
        // The withdraw button leads to HjlcWebActivity, which the page below takes from the
        // started Intent.
        balances.findViewById(R.id.withdraw_money_btn).performClick();
        Intent next = Host.started(balances);
        assertEquals(HjlcWebActivity.class.getName(), next.getComponent().getClassName());
        HjlcWebActivity page = Host.start(HjlcWebActivity.class, next);
        WebView view = page.findViewById(R.id.webview);
        // The page hands over a bank name and card number through the bridge.
        call(shadowOf(view).getJavascriptInterface("injs"), "bankDataCallBack", "招商银行", "6225880000001234");
        // The user is read back after UserSession.init runs again with the application context.
        UserSession.getInstance().init(app);
        String stored = UserSession.getInstance().getHjlcUser().toJson();
        assertTrue(stored, stored.contains("招商银行") && stored.contains("6225880000001234"));
    }

    @Test
    public void pdfFromThePageIsDownloadedAndShown() throws Exception {
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        String url = BackendStandIn.baseUrl() + "/files/agreement.pdf";
        // The bridge opens PdfViewerActivity with the file URL and a title.
        call(shadowOf(view).getJavascriptInterface("injs"), "displayPdfFile", url, "合同");
        final PdfViewerActivity pdf = Host.start(PdfViewerActivity.class, Host.started(web));
        final View loading = pdf.findViewById(R.id.loading);
        // The loading view is gone once the file has downloaded and rendered.
        Host.waitFor(() -> loading.getVisibility() == View.GONE);
        // The download is cached under the upper-case MD5 hex of its URL.
        File file = new File(pdf.getCacheDir(), Md5Signer.md5Hex(url).toUpperCase());
        // ISO-8859-1 maps every byte to one character, so the header can be compared as text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // The view's content description gives the current page and the page count, here a
        // one-page file.
        assertEquals("1 / 1", pdf.findViewById(R.id.pdfView).getContentDescription());
        assertTrue(Host.texts(pdf.getWindow().getDecorView()).contains("合同"));
        Host.destroy(pdf);
        // Destroying the viewer deletes the cached file.
        assertFalse(file.exists());
    }

    @Test
    public void missingPdfShowsRetry() {
        Intent intent = new Intent(app, PdfViewerActivity.class);
        // A URL the server does not serve makes the download fail.
        intent.putExtra("url", BackendStandIn.baseUrl() + "/files/none.pdfx");
        PdfViewerActivity pdf = Host.start(PdfViewerActivity.class, intent);
        final View error = pdf.findViewById(R.id.error_layout);
        Host.waitFor(() -> error.isShown());
        // The retry layout replaces the loading layout instead of showing with it.
        assertFalse(pdf.findViewById(R.id.loading_layout).isShown());
    }

    private WebActivity openWeb(String url) {
        // Type "1" opens the page in a new task. The Intent is checked for a signed URL before the
        // activity is built from it.
        WebUtil.openWebActivityInNewTask(app, url, "1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertTrue(intent.getStringExtra(ApiPaths.URL_PARAM).contains("sign="));
        return Host.start(WebActivity.class, intent);
    }

    private HjlcWebActivity openFinance(String url) {
        // The finance page needs a logged-in finance member, so opening it logs one in first.
        Host.login("13800000003");
        Intent intent = new Intent(app, HjlcWebActivity.class);
        intent.putExtra(ApiPaths.URL_PARAM, url);
        intent.putExtra("type_hjlc", 110);
        return Host.start(HjlcWebActivity.class, intent);
    }

    /** Taps the head view's button with that text. */
    private static void tap(Activity page, String text) {
        // Every touchable TextView in the head view that carries the text is clicked, not just the
        // first one.
        for (View v : page.findViewById(R.id.head_view).getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /** The request a WebView hands its client for a link the page follows. */
    private static WebResourceRequest request(String url) {
        return request(url, true);
    }

    /** The request a WebView hands its client for the page (main frame) or for an image or script in it. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only the URL and the main-frame flag vary between calls. The rest answer as a plain GET
        // that the user tapped: not a redirect, with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** The error a WebView reports for a failed load. */
    private static WebResourceError error(int code) {
        // The code is passed on unchanged, and the description is a fixed string.
        return new WebResourceError() {
            public int getErrorCode() {
                return code;
            }

            public CharSequence getDescription() {
                return "net::ERR_FAILED";
            }
        };
    }

    /** Calls a bridge method as the page does: by name, with string arguments. */
    private static Object call(Object bridge, String name, String... args) throws Exception {
        // Every parameter is a String, as the page passes them, so getMethod finds only an
        // overload that takes that many strings.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        // WebView exposes only methods marked @JavascriptInterface, so an unmarked method would be
        // invisible to a real page.
        assertNotNull(name + " is not offered to the page", m.getAnnotation(JavascriptInterface.class));
        return m.invoke(bridge, (Object[]) args);
    }
}
