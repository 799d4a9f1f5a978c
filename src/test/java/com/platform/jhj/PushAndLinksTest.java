/*
 * Checks how the app reacts to input from outside: push payloads handed to PushIntentService,
 * notification taps, view intents for web links, connectivity broadcasts and the WeChat refresh
 * broadcast. Intents that would come from the system go through resolve(), which asks the package
 * manager which activity the manifest gives them and points the intent there, so tests reach the
 * dispatch activity Android would pick. tearDown destroys what was started and sets the static
 * PlatformApplication.isAppRunning back to false, so each test starts from the not-running case.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.activity.SplashActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.module.login.LoginContentActivity;
import com.platform.jhj.module.push.PushIntentService;
import com.platform.jhj.util.NetworkState;
import com.platform.stub.backend.BackendStandIn;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Push, push taps, deep links, network changes and WeChat registration. */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {
    /**
     * The Robolectric application, used for system services, broadcasts and the package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.backend();
    }

    @After
    public void tearDown() {
        Host.destroyStarted();
        PlatformApplication.isAppRunning = false;
    }

    @Test
    public void pushMessageNotifiesAndItsTapOpensThePage() {
        // The splash screen is started first, so the pushes arrive while a screen of the app is
        // up.
        Host.start(SplashActivity.class, new Intent());
        push("news", "新品上线");
        push("other", "活动");

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Two pushes give two notifications, one per push, with neither replacing the other.
        assertEquals(2, shown.size());
        // The notification is picked by its text rather than its position in the list.
        Notification older = shown.stream().filter(n -> "新品上线".equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
                .findFirst().get();
        // The tap is replayed by reading the intent saved in the PendingIntent and starting the
        // activity the manifest resolves it to.
        Intent tap = shadowOf(older.contentIntent).getSavedIntent();
        Activity dispatch = Host.start(resolve(tap), tap);

        // Handling the tap clears every shown notification, both of them. It then forwards to
        // WebActivity with the payload's memo 3 as type_sgin and the page URL with a sign query
        // appended.
        assertEquals(0, shadowOf(nm).size());
        Intent web = Host.started(dispatch);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("3", web.getStringExtra("type_sgin"));
        assertTrue(web.getStringExtra(ApiPaths.URL_PARAM).startsWith(BackendStandIn.baseUrl() + "/web/news.html?sign="));
    }

    /** The push service shows a notification for the page and text, as the SDK delivers it. */
    private void push(String page, String content) {
        // The JSON carries the page URL, the notification text and a memo, which later appears as
        // the type_sgin extra.
        String payload = "{\"url\":\"" + BackendStandIn.baseUrl() + "/web/" + page + ".html\",\"content\":\"" + content + "\",\"memo\":\"3\"}";
        // deliver wraps the bytes in the intent the service receives; the service is then built,
        // created and made to handle it synchronously.
        Intent delivered = PushManager.getInstance().deliver(app, payload.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildIntentService(PushIntentService.class, delivered).create().handleIntent();
    }

    @Test
    public void linkWhileRunningOpensLoginThenThePage() {
        Host.start(SplashActivity.class, new Intent());
        // A BROWSABLE view intent for a backend page, as a browser would send it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(BackendStandIn.baseUrl() + "/web/event.html"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Activity dispatch = Host.start(resolve(link), link);
        // Without a session, the dispatch activity starts the login screen instead of the page.
        assertEquals(LoginContentActivity.class.getName(), Host.started(dispatch).getComponent().getClassName());

        Host.login("13800000002");
        // The same link after logging in opens WebActivity with type 2 and a signed URL.
        dispatch = Host.start(resolve(link), link);
        Intent web = Host.started(dispatch);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("2", web.getStringExtra("type_sgin"));
        assertTrue(web.getStringExtra(ApiPaths.URL_PARAM).startsWith(BackendStandIn.baseUrl() + "/web/event.html?sign="));
    }

    @Test
    public void linkOnColdStartLaunchesTheAppWhichOpensThePage() {
        Host.login("13800000002");
        // No screen of the app has been started, so the dispatch activity launches the splash
        // screen rather than the page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(BackendStandIn.baseUrl() + "/web/event.html"));
        Activity dispatch = Host.start(resolve(link), link);
        assertEquals(SplashActivity.class.getName(), Host.started(dispatch).getComponent().getClassName());
        // the launched app reaches its main screen, which picks up the link
        MainActivity main = Host.start(MainActivity.class, new Intent());
        Intent web = Host.started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL handed to WebActivity equals the static PlatformApplication.deepLinkUrl, which
        // carries the link from the dispatch to the main screen.
        assertEquals(PlatformApplication.deepLinkUrl, web.getStringExtra(ApiPaths.URL_PARAM));
    }

    @Test
    public void connectivityBroadcastsSetTheNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reports no connection; the broadcast's receiver runs only once the
        // main looper is idled.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Losing the network shows the disconnect toast and leaves NetworkState not ready; a
        // connected Wi-Fi network then makes it ready again.
        assertEquals("你的网络已断开连接，请检查你的网络", ShadowToast.getTextOfLatestToast());
        assertFalse(NetworkState.isNetworkReady(app));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NetworkState.isNetworkReady(app));
    }

    @Test
    public void wechatRefreshRegistersTheAppId() {
        // Registering with null first shows that the id checked below was set by the refresh
        // broadcast.
        WXAPIFactory.createWXAPI(app, null).registerApp(null);
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApiPaths.WECHAT_APP_ID, WXAPIFactory.registeredAppId());
    }

    /** The activity Android picks for the intent, from the manifest; the intent is pointed at it. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        // With flags 0 the default match is used; a null result fails the test with the intent in
        // the message.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing handles " + intent, info);
        // Pointing the intent at the resolved component gives it an explicit target for the start
        // and for later reads.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        try {
            // The class is loaded by its manifest name under an unchecked cast, hence the
            // suppression; a missing class becomes an AssertionError.
            return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
