/*
 * Drives the app screen by screen from one test method. start loops over activities: it builds the
 * activity named by the current intent, calls follow to let it run until it starts another one,
 * and renders screens through show. When an activity settles without moving on for the first time,
 * start tries userStep and follows again. The shown counter numbers screens across the whole run,
 * and answered remembers the permission request already granted so each is answered once.
 * Depth-first searches over the view tree find the pager, close buttons and clickable views that
 * userStep acts on.
 */
package com.platform.jhj;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app the way Android would, with Robolectric as the host. It starts the
 * backend stand-in, launches the manifest's LAUNCHER activity, grants permissions when the app
 * asks (as a user would), follows each activity started, and prints every screen shown (activity
 * and visible texts), saving a PNG of it under target/screens/. On a pager with nothing else to
 * do (the first-run guide) it swipes to the last page and taps the button shown there.
 *
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {
    /**
     * A path relative to the working directory; start creates it before the first screen is saved.
     */
    private final File screens = new File("target/screens");
    /**
     * Counts screens across all activities; used both in the log line and in the PNG file name.
     */
    private int shown;
    /**
     * getLastRequestedPermission keeps returning the same request object, so the identity check in
     * follow stops it from being granted again on every poll.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        Host.backend();
        screens.mkdirs();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", intent);
        Set<String> seen = new LinkedHashSet<>();
        // At most eight activities are walked, which bounds screens that keep starting each other;
        // the loop also ends once no activity is started.
        for (int step = 0; step < 8 && intent != null; step++) {
            // Loads the class named by the intent and requires it to be an Activity; asSubclass
            // throws ClassCastException otherwise.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            // A dialog up at once (the splash) is the screen while the activity runs on.
            boolean early = dialogShowing();
            if (early) {
                show(activity);
            }
            intent = follow(activity);
            // If a dialog was shown early and the activity then moved on, that screen is already
            // saved; otherwise the settled state is shown here.
            if (intent == null || !early) {
                show(activity);
            }
            // seen.add is true only the first time a class settles, so a user step is tried once
            // per activity class and a screen that returns to itself is not tapped again.
            if (intent == null && seen.add(activity.getClass().getName()) && userStep(activity)) {
                intent = follow(activity);
                if (intent == null) {
                    show(activity);
                }
            }
        }
    }

    /** Lets the activity run (granting what it asks) until it starts another one or settles. */
    private Intent follow(Activity activity) {
        ShadowActivity sa = shadowOf(activity);
        // Up to 60 polls of 100 ms each, about six seconds of app time, before the activity counts
        // as settled.
        for (int i = 0; i < 60; i++) {
            Host.settle(100);
            ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
            // Answers only a new request; the result array has one PERMISSION_GRANTED per
            // requested permission and is delivered to the activity as a user's grant would be.
            if (asked != null && asked != answered) {
                answered = asked;
                sa.grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            Intent next = sa.getNextStartedActivity();
            // A started intent with no component is not followed; polling goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** A user's step on a screen that waits for one: swipe a pager to its end and tap what shows. */
    private boolean userStep(Activity activity) {
        // A close button is looked for before the pager, so a popup over the screen is dismissed
        // first.
        View close = closer(activity.getWindow().getDecorView());
        if (close != null) {
            System.out.println("[start] tap " + activity.getResources().getResourceEntryName(close.getId()));
            close.performClick();
            Host.settle(300);
            return true;
        }
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        if (pager == null || pager.getAdapter() == null) {
            return false;
        }
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Host.settle(300);
        // The pager's subtree is skipped in this search, so the view tapped is a clickable view
        // with an id outside the pager.
        View button = clickable(activity.getWindow().getDecorView(), pager);
        if (button == null) {
            return false;
        }
        System.out.println("[start] tap " + activity.getResources().getResourceEntryName(button.getId()));
        button.performClick();
        return true;
    }

    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = Host.texts(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialogShowing()) {
            texts.add("[dialog] " + Host.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("[start] screen " + (++shown) + ": " + activity.getClass().getSimpleName() + " " + texts);
        // A decor not yet laid out has width or height 0; 320 by 480 is used then so the bitmap
        // can still be created.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 320;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 480;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        // The dialog's window is drawn over the activity's bitmap at the same origin, and only
        // once it has been laid out.
        if (dialogShowing() && dialog.getWindow().getDecorView().getWidth() > 0) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
        // Files are named by screen number and activity class, such as "3-" plus the simple name
        // and ".png", so their order follows the run.
        File out = new File(screens, shown + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[start] saved " + out.getPath());
    }

    /**
     * Depth-first, parent before children, returning the first match; the root itself counts.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown view that closes something over the screen (a popup's close button). */
    private static View closer(View v) {
        // Views that are not visible are skipped together with their whole subtree, so a close
        // button inside a hidden popup is ignored.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.hasOnClickListeners() && name(v).contains("close")) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = closer(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(View v) {
        try {
            // Views without a positive id, or whose id has no resource name, get "" and so never
            // match "close".
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }

    /**
     * Like closer, but accepts any visible view with a click listener and an id, and never
     * descends into skip.
     */
    private static View clickable(View v, View skip) {
        if (v == skip || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.hasOnClickListeners() && v.getId() != View.NO_ID) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
