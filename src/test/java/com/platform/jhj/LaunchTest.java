package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.platform.jhj.activity.GuideActivity;
import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.activity.SplashActivity;
import com.platform.jhj.bean.GestureInfo;
import com.platform.jhj.featrue.gesture.GestureVerifyActivity;
import com.platform.jhj.module.login.LoginContentActivity;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.module.push.PushIntentService;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.widget.bottombar.BottomNavigationViewEx;
import com.platform.stub.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start: application, splash, first-run guide and the main shell. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Application app;

    @Before
    public void setUp() {
        Host.backend();
        app = RuntimeEnvironment.getApplication();
        PlatformApplication.menuList = null;
    }

    /** The client the application wires reaches the stand-in, logs in through its adapters, and push is registered. */
    @Test
    public void applicationWiringReachesTheStandIn() {
        assertTrue(app instanceof PlatformApplication);
        Host.login("13800000002");
        assertEquals(10002L, UserSession.getInstance().getUser().getUid());
        assertEquals(PushIntentService.class.getName(),
                PushManager.getInstance().deliver(app, "{}".getBytes()).getComponent().getClassName());
    }

    /** The guide on the first run of a version, the main screen next, gesture verify when logged in with a gesture. */
    @Test
    public void splashOpensGuideFirstThenMainThenGestureVerify() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(Arrays.asList("Index", "Find", "Security", "Mine"),
                PlatformApplication.menuList.stream().map(m -> m.code).collect(Collectors.toList()));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        Host.login("13800000003");
        PrefsManager.getInstance().saveGesture(new GestureInfo(true, "13800000003", "0124"));
        assertEquals(GestureVerifyActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** A denial with the rationale asks again; a denial "for ever" can't be asked again, and the launch goes on. */
    @Test
    public void splashGoesOnWhenPermissionsAreDeniedForever() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        skip();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        deny(splash, asked, true);
        assertEquals(app.getString(R.string.default_permission_denied_msg), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertTrue(again != asked);
        deny(splash, again, false);
        Host.waitFor(() -> splash.isFinishing());
        assertEquals(GuideActivity.class.getName(), opened(splash).getComponent().getClassName());
    }

    /** A denial with the rationale asks again, and allowing that retry goes on from the splash. */
    @Test
    public void splashGoesOnWhenTheRetryIsAllowed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        skip();
        deny(splash, shadowOf(splash).getLastRequestedPermission(), true);
        answer(splash, shadowOf(splash).getLastRequestedPermission(), PackageManager.PERMISSION_GRANTED);
        Host.waitFor(() -> splash.isFinishing());
        assertEquals(GuideActivity.class.getName(), opened(splash).getComponent().getClassName());
    }

    /** With no menu items there are no icons to wait for, and the splash goes on at once. */
    @Test
    public void splashGoesOnWithAnEmptyMenu() {
        Host.reseed("(?s)\"menus\": \\[.*?\\]", "\"menus\": []");
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(PlatformApplication.menuList.isEmpty());
    }

    /** A server with no menu answers without content: the splash goes on, and main keeps its default tabs. */
    @Test
    public void splashGoesOnWithNoMenu() {
        Host.reseed("(?s)\"menus\": \\[.*?\\],", "");
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        assertNull(PlatformApplication.menuList);
    }

    /** The start button shows on the last page only and leads to the main screen. */
    @Test
    public void guideLastPageButtonOpensMain() {
        GuideActivity guide = Host.start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.viewPager_guide);
        View button = guide.findViewById(R.id.btn_comning);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(MainActivity.class.getName(), Host.started(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The tabs come from the stand-in's menu; "My" asks a logged-out user to log in, and coming back selects home. */
    @Test
    public void mainTabsFromMenuAndMyAsksForLogin() {
        PrefsManager.getInstance().saveVersion("2.8.3.6");
        Intent intent = launch();
        assertTrue(PlatformApplication.menuList.stream().allMatch(m -> m.getSelectedBitmap(app.getResources()) != null));
        MainActivity main = Host.start(MainActivity.class, intent);
        Menu tabs = ((BottomNavigationViewEx) main.findViewById(R.id.bottomBar)).getMenu();
        for (int i = 0; i < 4; i++) {
            assertEquals(PlatformApplication.menuList.get(i).name, tabs.getItem(i).getTitle());
            assertNotNull(tabs.getItem(i).getIcon());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());

        main.findViewById(R.id.action_my).performClick();
        Intent login = Host.started(main);
        assertEquals(LoginContentActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals(R.id.action_home, ((BottomNavigationViewEx) main.findViewById(R.id.bottomBar)).getSelectedItemId());
    }

    /** The popup ad once per ad id, the splash ad kept for the next start, and back twice to leave. */
    @Test
    public void popupOncePerAdSplashAdKeptAndBackTwiceExits() {
        MainActivity first = Host.start(MainActivity.class, null);
        Host.waitFor(() -> first.findViewById(R.id.main_popup_adimg) != null);
        first.findViewById(R.id.main_popup_close_adimg).performClick();
        assertNull(first.findViewById(R.id.main_popup_adimg));
        Host.waitFor(() -> (BackendStandIn.baseUrl() + "/web/welcome.html").equals(
                app.getSharedPreferences("splash_ad", Context.MODE_PRIVATE).getString("url", null)));

        MainActivity second = Host.start(MainActivity.class, null);
        Host.settle(1500);
        assertNull(second.findViewById(R.id.main_popup_adimg));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        second.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        second.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(second.isFinishing());
    }

    /** Starts the app as Android does and as a user goes on: skips the countdown, grants; returns what it opens. */
    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        skip();
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            answer(splash, shadowOf(splash).getLastRequestedPermission(), PackageManager.PERMISSION_GRANTED);
        }
        Host.waitFor(() -> splash.isFinishing());
        return opened(splash);
    }

    /** The app's own screen the activity started, skipping the system's permission dialog; null if none. */
    private static Intent opened(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.platform")) {
                return next;
            }
        }
        return null;
    }

    private static void skip() {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "跳过", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Host.settle(100);
    }

    private void deny(Activity activity, ShadowActivity.PermissionsRequest asked, boolean rationale) {
        for (String p : asked.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, rationale);
        }
        answer(activity, asked, PackageManager.PERMISSION_DENIED);
    }

    private void answer(Activity activity, ShadowActivity.PermissionsRequest asked, int grant) {
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant);
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity).grantPermissions(asked.requestedPermissions);
        }
        // the system ends the request before it hands on the result, so the screen may ask again
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        Host.settle(100);
    }
}
