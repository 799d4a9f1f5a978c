/*
 * Tests the gesture lock end to end by dispatching synthetic finger events onto the
 * PatternLockView and then checking what PrefsManager stores and which activity each screen
 * starts. The flows covered are setting a pattern after login, verifying it, the miss counter and
 * the lockout it leads to, recovery through the login password, the settings switch, and the lock
 * shown on return after time away. logInWithGesture puts the saved gesture in place before a
 * screen starts. draw turns dot indices into cell centres, and follow moves on to whichever screen
 * the last one started.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.bean.GestureInfo;
import com.platform.jhj.featrue.gesture.GestureEditActivity;
import com.platform.jhj.featrue.gesture.GesturePwdActivity;
import com.platform.jhj.featrue.gesture.GestureVerifyActivity;
import com.platform.jhj.featrue.setting.SettingActivity;
import com.platform.jhj.module.login.LoginContentActivity;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.lockview.PatternLockView;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gesture lock, patterns drawn on the real PatternLockView with the finger. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    /**
     * This account logs in, is stored as the gesture's owner, and appears in the verify screen's
     * greeting.
     */
    private static final String MOBILE = "13800000003";

    @Before
    public void setUp() {
        Host.backend();
    }

    @After
    public void tearDown() {
        Host.destroyStarted();
    }

    /** The state a gesture set after login leaves: logged in with the gesture "0125" saved. */
    private static void logInWithGesture() {
        Host.login(MOBILE);
        // The code "0125" is the dot sequence of the top row followed by the middle-right dot, so
        // draw(…, 0, 1, 2, 5) is the right pattern.
        PrefsManager.getInstance().saveGesture(new GestureInfo(true, MOBILE, "0125"));
    }

    /** Draws the dots (0-8, row by row) with one finger: down on the first, through the others, up. */
    private static void draw(Activity a, int... dots) {
        PatternLockView view = a.findViewById(R.id.patter_lock_view);
        // The grid is square and centred in the view, so a cell is one third of the shorter side.
        // For a 900 by 1200 view, cell is 300 and the vertical offset is (1200 - 900) / 2 = 150.
        // Dot 5 (column 2, row 1) is then hit at x 750, y 150 + 300 + 150 = 600.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // A zero cell means the view has not been laid out, and then every event would land at one
        // point.
        assertTrue(cell > 0);
        long down = SystemClock.uptimeMillis();
        // The loop runs once more than there are dots. The extra pass repeats the last dot as
        // ACTION_UP, so the finger lifts where it stopped.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = (view.getWidth() - 3 * cell) / 2 + cell * (dot % 3) + cell / 2;
            float y = (view.getHeight() - 3 * cell) / 2 + cell * (dot / 3) + cell / 2;
            // Every event shares the down time and is placed 10 ms after the one before it, so the
            // view sees one gesture.
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the callbacks the view posts after the finger lifts run before the caller reads the
        // result.
        Host.settle(50);
    }

    private static String tip(Activity a) {
        return ((TextView) a.findViewById(R.id.text_tip)).getText().toString();
    }

    /** A tap on the switch, then the frames of its animation (it takes no tap while animating). */
    private static void tap(View v) {
        // Down and up are sent at the same point 50 ms apart, which the switch takes as a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Each draw advances the switch's animation. Ten frames on an offscreen canvas finish it,
        // so a following tap is accepted.
        Canvas frame = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            v.draw(frame);
        }
        Host.settle(100);
    }

    /**
     * Fails unless the last screen started exactly this activity, then starts that activity from
     * the same intent.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = Host.started(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Host.start(type, next);
    }

    @Test
    public void newUserSetsGestureAfterLogin() {
        MainActivity main = Host.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The login happens while the main screen runs, so that screen is the one that starts the
        // follow-up activities.
        Host.login(MOBILE);
        Intent next;
        // Several intents can be started after login. They are drained until the gesture editor's
        // intent turns up.
        do {
            next = Host.started(main);
        } while (!GestureEditActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("from_Login", next.getStringExtra("type_from"));
        GestureEditActivity edit = Host.start(GestureEditActivity.class, next);

        // Three dots are refused with the minimum-length tip before any pattern is kept.
        draw(edit, 0, 1, 2);
        assertEquals("最少链接4个点, 请重新输入", tip(edit));
        draw(edit, 0, 1, 2, 5);
        // The second drawing differs from the first, so the mismatch tip is shown and nothing is
        // saved yet.
        draw(edit, 0, 3, 6, 7);
        assertEquals("与上一次绘制不一致，请重新绘制", tip(edit));
        assertEquals("", PrefsManager.getInstance().loadGesture().getGestureCode());

        // A single further drawing saves the gesture, so after a mismatch the editor still holds
        // the first pattern and only asks for confirmation.
        draw(edit, 0, 1, 2, 5);
        GestureInfo saved = PrefsManager.getInstance().loadGesture();
        assertTrue(saved.isHasGesture());
        assertEquals(MOBILE, saved.getGestureMobile());
        assertEquals("0125", saved.getGestureCode());
        // Saving a gesture sets the remaining-attempt count back to five.
        assertEquals(5, PrefsManager.getInstance().getGestureCount());
        assertEquals(MainActivity.class.getName(), Host.started(edit).getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void rightPatternOpensMainFiveWrongOpenLogin() {
        logInWithGesture();
        GestureVerifyActivity verify = Host.start(GestureVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class));
        // The greeting on the verify screen includes the logged-in account.
        assertTrue(Host.texts(verify.getWindow().getDecorView()).contains("您好，" + MOBILE));
        draw(verify, 0, 1, 2, 5);
        assertEquals(MainActivity.class.getName(), Host.started(verify).getComponent().getClassName());
        assertTrue(verify.isFinishing());

        verify = Host.start(GestureVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class));
        draw(verify, 0, 1, 2, 4);
        // One miss leaves four chances.
        assertEquals("密码错误,还有4次机会", tip(verify));
        for (int i = 0; i < 4; i++) {
            // Before each further miss no screen has been started, so the login screen appears
            // only on the fifth miss.
            assertNull(shadowOf(verify).getNextStartedActivity());
            draw(verify, 8, 7, 6, 3);
        }
        assertEquals(LoginContentActivity.class.getName(), Host.started(verify).getComponent().getClassName());
    }

    @Test
    public void missesCarryOverToANewVerifyScreen() {
        logInWithGesture();
        GestureVerifyActivity verify = Host.start(GestureVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class));
        for (int i = 0; i < 3; i++) {
            draw(verify, 8, 7, 6, 3);
        }
        // The screen is destroyed after three misses to show that the count is not kept in the
        // activity instance.
        Host.destroy(verify);
        verify = Host.start(GestureVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class));
        draw(verify, 8, 7, 6, 3);
        // Three earlier misses plus this one leave one chance, so the count is stored beyond a
        // single verify screen.
        assertEquals("密码错误,还有1次机会", tip(verify));
    }

    @Test
    public void lockedGestureTakesNoPatternUntilLoginSetsANewOne() {
        logInWithGesture();
        GestureVerifyActivity verify = Host.start(GestureVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class));
        for (int i = 0; i < 5; i++) {
            draw(verify, 8, 7, 6, 3);
        }
        assertEquals(LoginContentActivity.class.getName(), Host.started(verify).getComponent().getClassName());

        // the app opened again: the right pattern does not unlock
        Host.destroy(verify);
        GestureVerifyActivity again = Host.start(GestureVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class));
        draw(again, 0, 1, 2, 5);
        // Once locked, even the right pattern leads to the login screen, and the verify screen
        // does not finish.
        assertEquals(LoginContentActivity.class.getName(), Host.started(again).getComponent().getClassName());
        assertFalse(again.isFinishing());

        // logging in again leads to a new gesture, which gives five chances again
        Host.login(MOBILE);
        Host.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent next = Host.started(again);
        assertEquals("from_Login", next.getStringExtra("type_from"));
        GestureEditActivity edit = Host.start(GestureEditActivity.class, next);
        draw(edit, 2, 4, 6, 7);
        draw(edit, 2, 4, 6, 7);
        assertEquals("2467", PrefsManager.getInstance().loadGesture().getGestureCode());
        // The new gesture resets the count to five.
        assertEquals(5, PrefsManager.getInstance().getGestureCount());
    }

    @Test
    public void forgotGestureAsksLoginPasswordThenSetsANewOne() {
        logInWithGesture();
        GestureVerifyActivity verify = Host.start(GestureVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class));
        verify.findViewById(R.id.text_forget_gesture).performClick();
        // The forgot link opens a dialog that asks for the login password.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_input)).setText("nope1234");
        dialog.findViewById(R.id.confirm_btn).performClick();
        // A wrong password gives the server's error toast and starts no screen.
        Host.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.pwd_input)).setText("abc12345");
        dialog.findViewById(R.id.confirm_btn).performClick();
        Host.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        // The right password opens the editor with a separate type flag, which is what gives it
        // the recovery title.
        assertEquals("from_lgoin_find_gesture_pwd", shadowOf(verify).peekNextStartedActivity().getStringExtra("type_from"));
        GestureEditActivity edit = follow(verify, GestureEditActivity.class);
        assertEquals("找回手势密码", ((TextView) edit.findViewById(R.id.text_title)).getText().toString());
        draw(edit, 2, 4, 6, 7);
        draw(edit, 2, 4, 6, 7);
        assertEquals("2467", PrefsManager.getInstance().loadGesture().getGestureCode());
        // the edit screen's Options closes the verify screen
        assertTrue(verify.isFinishing());
    }

    @Test
    public void switchOffThenOn() {
        logInWithGesture();
        SettingActivity settings = Host.start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.gesture_pwd_rl).performClick();
        GesturePwdActivity pwd = follow(settings, GesturePwdActivity.class);
        View row = pwd.findViewById(R.id.gesture2_pwd_rl);
        assertEquals(View.VISIBLE, row.getVisibility());

        tap(pwd.findViewById(R.id.switchButton));
        // Turning the switch off clears the flag at once, hides the change-gesture row and starts
        // nothing.
        assertFalse(PrefsManager.getInstance().loadGesture().isHasGesture());
        assertEquals(View.GONE, row.getVisibility());
        assertNull(shadowOf(pwd).getNextStartedActivity());

        tap(pwd.findViewById(R.id.switchButton));
        // Turning it back on sets the flag before any pattern is drawn and starts the editor for a
        // result.
        assertTrue(PrefsManager.getInstance().loadGesture().isHasGesture());
        assertEquals(View.VISIBLE, row.getVisibility());
        // The request intent is kept so that the editor's result can be delivered back to this
        // screen.
        Intent editIntent = shadowOf(pwd).peekNextStartedActivityForResult().intent;
        GestureEditActivity edit = follow(pwd, GestureEditActivity.class);
        draw(edit, 6, 7, 8, 5);
        draw(edit, 6, 7, 8, 5);
        assertTrue(edit.isFinishing());
        // The editor finishes with RESULT_OK after the pattern is drawn and confirmed.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The result is handed to the settings screen by hand through its shadow.
        shadowOf(pwd).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertEquals("6785", PrefsManager.getInstance().loadGesture().getGestureCode());
    }

    @Test
    public void switchComesBackAfterTheProcessIsKilled() {
        logInWithGesture();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GesturePwdActivity.class);
        ActivityController<GesturePwdActivity> pwd = Host.controller(GesturePwdActivity.class, intent);
        tap(pwd.get().findViewById(R.id.switchButton));
        assertFalse(PrefsManager.getInstance().loadGesture().isHasGesture());

        // the state goes through a parcel, as it does when the process dies in the background
        Bundle state = new Bundle();
        // The saved state goes through a real Parcel round trip, so only content that survives
        // parcelling reaches the new activity.
        pwd.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The activity is rebuilt directly from the restored bundle, outside Host, which is why
        // the finally block tears it down.
        ActivityController<GesturePwdActivity> again = Robolectric.buildActivity(GesturePwdActivity.class, intent).setup(restored);
        try {
            // The tap switches the gesture back on, so the restored switch must have come back in
            // its off position.
            tap(again.get().findViewById(R.id.switchButton));
            assertTrue(PrefsManager.getInstance().loadGesture().isHasGesture());
        } finally {
            again.pause().stop().destroy();
        }
    }

    /** After a second size change the switch draws its track at the new size only. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchRedrawnAtANewSize() {
        logInWithGesture();
        GesturePwdActivity pwd = Host.start(GesturePwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), GesturePwdActivity.class));
        View switchView = pwd.findViewById(R.id.switchButton);
        // A first layout at twice the size comes before the real one, so any drawing kept from the
        // larger size would show at the new one.
        switchView.layout(0, 0, 200, 130);
        switchView.layout(0, 0, 100, 65);
        Bitmap frame = Bitmap.createBitmap(100, 65, Bitmap.Config.ARGB_8888);
        switchView.draw(new Canvas(frame));
        // below the round right end of the 100 px track, inside where the 200 px one was
        assertEquals(0, Color.alpha(frame.getPixel(98, 57)));
        // The middle of the track is drawn at the new size.
        assertTrue(Color.alpha(frame.getPixel(50, 30)) > 0);
    }

    // App classes read the real clock unless instrumented: instrumenting the lock's package puts
    // its System.currentTimeMillis on the looper's clock, so the minute can pass in idleFor.
    @Test
    @Config(instrumentedPackages = "com.platform.jhj.components")
    public void lockOnReturnAfterAMinuteOnly() {
        // logged in with no gesture drawn yet (the flag is on by default): no lock, as none can pass it
        Host.login(MOBILE);
        ActivityController<MainActivity> main = Host.controller(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Startup may start activities of its own, so they are cleared before any return is
        // checked.
        Host.settle(300);
        shadowOf(main.get()).clearNextStartedActivities();
        // With no gesture code saved, a return after 61 seconds starts nothing, so returnAfter
        // gives an intent without a component.
        assertNull(returnAfter(main, 61).getComponent());
        PrefsManager.getInstance().saveGesture(new GestureInfo(true, MOBILE, "0125"));
        // With a gesture saved, 10 seconds away is not enough to lock.
        assertNull(returnAfter(main, 10).getComponent());
        // After 61 seconds away the return opens the verify screen, with the extra that marks a
        // return to the previous screen.
        Intent lock = returnAfter(main, 61);
        assertEquals(GestureVerifyActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("BackToBefore", lock.getStringExtra("BackToBefore"));
    }

    @Test
    @Config(instrumentedPackages = "com.platform.jhj.components")
    public void aLockedGestureStillLocksOnReturn() {
        // locked out, then one more draw (back from the login screen) before leaving the app
        logInWithGesture();
        GestureVerifyActivity verify = Host.start(GestureVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), GestureVerifyActivity.class));
        for (int i = 0; i < 6; i++) {
            draw(verify, 8, 7, 6, 3);
        }
        Host.destroy(verify);
        ActivityController<MainActivity> main = Host.controller(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.settle(300);
        shadowOf(main.get()).clearNextStartedActivities();
        // Even after the lockout and the extra miss, a return after 61 seconds still shows the
        // verify screen.
        assertEquals(GestureVerifyActivity.class.getName(), returnAfter(main, 61).getComponent().getClassName());
    }

    /** The user leaves the app (home key) and comes back after the given seconds: what the return opened. */
    private static Intent returnAfter(ActivityController<MainActivity> main, int seconds) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        // While the app is away its process is reported as cached, so the app sees itself in the
        // background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        main.pause().stop();
        // idleFor moves the main looper's clock forward by the given time, and the instrumented
        // lock code reads that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The process is reported as foreground again before the activity restarts, so the return
        // is seen as coming back.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        main.restart().start().resume();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // When nothing was started, an empty Intent is returned, so callers can read a null
        // component instead of checking for null.
        return next == null ? new Intent() : next;
    }
}
