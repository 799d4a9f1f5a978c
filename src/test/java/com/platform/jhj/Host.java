package com.platform.jhj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.jhj.module.login.LoginService;
import com.platform.stub.backend.BackendStandIn;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test host helpers: the backend stand-in, logging in, waiting on the main looper, starting and reading a screen. */
public final class Host {
    /** The controllers of the activities this test started, for {@link #destroyStarted()}. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Host() {
    }

    /**
     * Starts the backend stand-in once (it sets jhj.server) and gives each test a fresh store. Each
     * test is a fresh app process, so it also gets a fresh default EventBus: screens left by an
     * earlier test in this JVM must not take its events, nor be destroyed by this test.
     */
    public static void backend() {
        opened.clear();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            BackendStandIn.start(0);
            BackendStandIn.reset();
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the stand-in a fresh store from its seed, with each match of the regex replaced. */
    public static void reseed(String regex, String replacement) {
        try {
            Path seed = Files.createTempFile("seed", ".json");
            String text = new String(Files.readAllBytes(Paths.get("stubs/com/platform/stub/backend/seed.json")), StandardCharsets.UTF_8);
            Files.write(seed, text.replaceAll(regex, replacement).getBytes(StandardCharsets.UTF_8));
            System.setProperty("jhj.seed", seed.toString());
            try {
                BackendStandIn.reset();
            } finally {
                System.clearProperty("jhj.seed");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in with the password as the login screen does: LoginService saves the session, with the
     * finance account where the member has one, and posts the LoginEvent.
     */
    public static void login(String mobile) {
        final boolean[] done = {false};
        new LoginService().loginWithPassword(mobile, "abc12345", "test", new LoginService.LoginCallback() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onFailure(String cause) {
                fail(cause);
            }
        });
        waitFor(() -> done[0]);
    }

    /** Runs the main looper (and its clock) until the condition holds, while the network answers. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets the app settle: the main looper and the network for the given real time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** Starts the activity (set up and visible) and keeps its controller, so that the test can destroy it. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(c);
        return c;
    }

    /** Destroys a started activity (pause, stop, destroy). */
    public static void destroy(Activity activity) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i).get() == activity) {
                opened.remove(i).pause().stop().destroy();
                return;
            }
        }
        fail(activity.getClass().getSimpleName() + " was not started by Host");
    }

    /** For @After: destroys what the test started, the last first; destroyed, the screens leave the app-wide EventBus. */
    public static void destroyStarted() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.remove(i).pause().stop().destroy();
        }
    }

    /** The next activity the given one started, or fails. */
    public static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        return next;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
