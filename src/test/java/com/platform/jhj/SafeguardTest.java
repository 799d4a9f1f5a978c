/*
 * Robolectric tests that click the main screen's guarantee action and check the web view it shows.
 * They check the URL the web view loads under BackendStandIn's base URL, that its WebViewClient
 * cancels rather than proceeds on a certificate error, and that its settings never allow mixed
 * content. Each test runs after Host.backend() and waits until findViewById finds the web view
 * before reading it.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.platform.jhj.activity.MainActivity;
import com.platform.stub.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Security" tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SafeguardTest {

    @Before
    public void setUp() {
        // Runs before each test, so both tests start from the same backend setup.
        Host.backend();
    }

    @Test
    public void firstShowLoadsThePageAndSslErrorsCancel() {
        final MainActivity main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_guarantee).performClick();
        // The test waits for the web view instead of reading it at once, because the click may
        // show it after performClick returns.
        Host.waitFor(() -> main.findViewById(R.id.webview) != null);
        WebView web = main.findViewById(R.id.webview);
        assertEquals(BackendStandIn.baseUrl() + "/web/safeguard/index.html", shadowOf(web).getLastLoadedUrl());

        // A one-element array lets the anonymous handler record the call, since a captured local
        // must be effectively final.
        final boolean[] cancelled = new boolean[1];
        // Calls the client's SSL callback directly with a null SslError. The handler's proceed
        // throws, so the test passes only if the client calls cancel.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }

            @Override
            public void proceed() {
                throw new AssertionError("proceeded past a certificate error");
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void pageLoadsNothingOverPlainHttpIntoASecurePage() {
        final MainActivity main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_guarantee).performClick();
        Host.waitFor(() -> main.findViewById(R.id.webview) != null);
        WebView web = main.findViewById(R.id.webview);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }
}
