package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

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

/** Issue 11: the web pages with the JS bridge (J28, J29) and the PDF viewer (J30). */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.backend();
    }

    @After
    public void tearDown() {
        Host.destroyStarted();
    }

    @Test
    public void webPageBridgeGivesSessionValuesAndSignsParams() throws Exception {
        Host.login("13800000002");
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("/web/help.html?sign="));
        Object injs = shadowOf(view).getJavascriptInterface("injs");
        assertEquals(UserSession.getInstance().getUser().getToken(), call(injs, "getToken"));
        assertEquals("10002", call(injs, "getUserId"));
        // the sign covers every parameter but "sign", in key order
        String sign = (String) call(injs, "getSign", "{\"userId\":\"10002\",\"amount\":\"10\",\"sign\":\"x\"}");
        assertEquals(Md5Signer.md5Hex("amount=10userId=10002&key=YOUR_SIGN_KEY"), sign);
        // logged in, toLoginActivity opens nothing
        call(injs, "toLoginActivity");
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void loggedOutPageAsksForLoginAndTelGoesToDialer() throws Exception {
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        Object injs = shadowOf(view).getJavascriptInterface("injs");
        call(injs, "passUrl", BackendStandIn.baseUrl() + "/web/order.html");
        call(injs, "toLoginActivity");
        assertEquals(LoginContentActivity.class.getName(), Host.started(web).getComponent().getClassName());
        // once logged in, the page goes on to the URL it passed, signed for the member
        Host.login("13800000001");
        Host.settle(100);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(BackendStandIn.baseUrl() + "/web/order.html?sign="));

        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4001234567"));
        Intent dial = Host.started(web);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // a startapp link, asked with a request as WebView does from API 24, opens what it names
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                request("intent://platformapi/startapp#Intent;action=android.intent.action.VIEW;end")));
        assertTrue(Host.started(web).hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void financePageStoresTheBankCardThePageSends() throws Exception {
        Host.login("13800000004");
        BalancesActivity balances = Host.start(BalancesActivity.class, new Intent());
        Host.settle(300);
        balances.findViewById(R.id.withdraw_money_btn).performClick();
        Intent next = Host.started(balances);
        assertEquals(HjlcWebActivity.class.getName(), next.getComponent().getClassName());
        HjlcWebActivity page = Host.start(HjlcWebActivity.class, next);
        WebView view = page.findViewById(R.id.webview);
        call(shadowOf(view).getJavascriptInterface("injs"), "bankDataCallBack", "招商银行", "6225880000001234");
        UserSession.getInstance().init(app);
        String stored = UserSession.getInstance().getHjlcUser().toJson();
        assertTrue(stored, stored.contains("招商银行") && stored.contains("6225880000001234"));
    }

    @Test
    public void pdfFromThePageIsDownloadedAndShown() throws Exception {
        WebActivity web = openWeb(BackendStandIn.baseUrl() + "/web/help.html");
        WebView view = web.findViewById(R.id.webview);
        String url = BackendStandIn.baseUrl() + "/files/agreement.pdf";
        call(shadowOf(view).getJavascriptInterface("injs"), "displayPdfFile", url, "合同");
        final PdfViewerActivity pdf = Host.start(PdfViewerActivity.class, Host.started(web));
        final View loading = pdf.findViewById(R.id.loading);
        Host.waitFor(() -> loading.getVisibility() == View.GONE);
        File file = new File(pdf.getCacheDir(), Md5Signer.md5Hex(url).toUpperCase());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals("1 / 1", pdf.findViewById(R.id.pdfView).getContentDescription());
        assertTrue(Host.texts(pdf.getWindow().getDecorView()).contains("合同"));
        Host.destroy(pdf);
        assertFalse(file.exists());
    }

    @Test
    public void missingPdfShowsRetry() {
        Intent intent = new Intent(app, PdfViewerActivity.class);
        intent.putExtra("url", BackendStandIn.baseUrl() + "/files/none.pdfx");
        PdfViewerActivity pdf = Host.start(PdfViewerActivity.class, intent);
        final View error = pdf.findViewById(R.id.error_layout);
        Host.waitFor(() -> error.isShown());
        assertFalse(pdf.findViewById(R.id.loading_layout).isShown());
    }

    private WebActivity openWeb(String url) {
        WebUtil.openWebActivityInNewTask(app, url, "1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertTrue(intent.getStringExtra(ApiPaths.URL_PARAM).contains("sign="));
        return Host.start(WebActivity.class, intent);
    }

    /** The request a WebView hands its client for a link the page follows. */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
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

    /** Calls a bridge method as the page does: by name, with string arguments. */
    private static Object call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        assertNotNull(name + " is not offered to the page", m.getAnnotation(JavascriptInterface.class));
        return m.invoke(bridge, (Object[]) args);
    }
}
