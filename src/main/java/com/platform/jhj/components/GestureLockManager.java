/*
 * Decides from activity lifecycle callbacks when to put the gesture verification screen in front
 * of the app, and routes a clicked push notification to a web page. A stop seen while the app is
 * no longer in the foreground clears isActive and records the time. The next start of an ordinary
 * activity opens any pending notification and, because isActive is false, checks whether to show
 * GestureVerifyActivity. The static flags are shared across instances, while stopTimeMillis
 * belongs to the instance whose callbacks recorded the stop. verifyGestureLogin separately decides
 * after login whether the user must set a new gesture.
 */
package com.platform.jhj.components;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.utils.Logger;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.bean.GestureInfo;
import com.platform.jhj.featrue.gesture.GestureVerifyActivity;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.module.push.NotifyEvent;
import com.platform.jhj.module.push.NotifyEventStore;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.util.WebUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class GestureLockManager {

    /**
     * Set by recordStop and cleared when the verify screen is launched; together with the 60 s gap
     * it gates the lock screen.
     */
    private static boolean stoppedFromBackground = false;

    /**
     * Becomes false once the app goes to the background. showGestureVerifyIfNeeded sets it back to
     * true, so only the first activity start after that runs the check.
     */
    private static boolean isActive = false;
    private long stopTimeMillis = 0;
    public static boolean isShowingGestureVerify = false;

    public static void setNotifyEvent(NotifyEvent msgNotify) {
        GestureLockManager.msgNotify = msgNotify;
    }

    private static NotifyEvent msgNotify;

    /**
     * handleNotification
     */
    public static void handleNotification(Activity activity) {

        // Only a clicked notification that carries a message is handled; otherwise the pending
        // event is kept for a later start.
        if (msgNotify != null && msgNotify.hasMsg && msgNotify.isClick) {

            if (!StringUtils.isEmpty(msgNotify.url) && msgNotify.hasMemo()) {
                WebUtil.openWebActivityInNewTask(activity, msgNotify.url, msgNotify.memo);
            } else if (!StringUtils.isEmpty(msgNotify.url)) {
                final Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra(ApiPaths.URL_PARAM, msgNotify.url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            // Whether or not a URL opened a page, the event is removed, every stored event is
            // cleared and msgNotify is dropped, so the same click is handled once.
            NotifyEventStore.getInstance().removeEvent(msgNotify.msgID );
            NotifyEventStore.getInstance().events.clear();
            msgNotify = null;
        }
    }

    public void onActivityStarted(Activity activity) {
        if (activity != null && activity.getClass().getSimpleName().equals("GestureVerifyActivity")) {
            isShowingGestureVerify = true;
            isActive = true;
        } else if (activity != null && activity.getClass().getSimpleName().equals("PlatformApplication")) {
        } else if (activity != null && activity.getClass().getSimpleName().equals("SplashActivity")) {
            PlatformApplication.isAppRunning = true;
        } else {
            Logger.debug("====onActivityStarted====>" + activity.getClass().getSimpleName() + "   isShowGestureVerifyActivity=" + isShowingGestureVerify + "   isActive=" + isActive);


            if (activity != null && !(activity.getClass().getSimpleName().equals("GestureVerifyActivity") && activity.getClass().getSimpleName().equals("SplashActivity") && activity.getClass().getSimpleName().equals("PlatformApplication"))) {

                handleNotification(activity);
            }
            if (!isActive) {
                showGestureVerifyIfNeeded(activity);
            }
        }
    }

    public void onActivityResumed(Activity activity) {

        //Ignore
    }

    public void onActivityPaused(Activity activity) {

        //Ignore
    }

    public void onActivityStopped(Activity activity) {
        // Stops of the splash, verify and PlatformApplication-named activities are ignored, so
        // they never mark the app as backgrounded.
        if (activity != null && activity.getClass().getSimpleName().equals("SplashActivity") || (activity != null && activity.getClass().getSimpleName().equals("GestureVerifyActivity") || (activity != null && activity.getClass().getSimpleName().equals("PlatformApplication")))) {
            return;
        }

        Logger.debug("====onActivityStopped====>" + activity.getClass().getSimpleName());
        boolean intercept = MoneyFormatter.isAppOnForeground(activity);

        // A stop while the app is still in the foreground is just a switch between its own
        // screens, so no stop time is recorded.
        if (!intercept) {
            // app in background
            isActive = false;
            recordStop();
        }
    }

    public void onActivityDestroyed(Activity activity) {
        if (activity != null && activity.getClass().getSimpleName().equals("GestureVerifyActivity")) {
            isShowingGestureVerify = false;
        }

        //This manually removes the Activity manager context which incorrectly retains a view and in turn an activity.
        try {
            // A missing or inaccessible field throws here; the exception is caught and logged, so
            // the destroy callback itself does not fail.
            clearActivityManagerContext(activity);
        } catch (Exception e) {
            Logger.warn("Samsung activity leak fix has to be removed as ActivityManager field has changed");
        }
    }

    /**
     * clearActivityManagerContext
     *
     * @param context Activity
     * @throws IllegalAccessException
     * @throws NoSuchFieldException
     */
    private void clearActivityManagerContext(Activity context) throws IllegalAccessException, NoSuchFieldException {
        ActivityManager mInstance = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        Class clazz = mInstance.getClass();
        Field mContext = clazz.getDeclaredField("mContext");
        int modifiers = mContext.getModifiers();
        // only a static field can be cleared without an instance
        if ((modifiers | Modifier.STATIC) == modifiers) {
            mContext.setAccessible(true);
            // The field is cleared only when it still holds this activity, so any other context is
            // left in place.
            if (mContext.get(null) == context) {
                mContext.set(null, null);
            }
        }
    }

    private void showGestureVerifyIfNeeded(Activity activity) {
        // Set before the checks, so even when no screen is shown, later starts skip the check
        // until the next background stop.
        isActive = true;
        final GestureInfo gestureInfo = getGestureInfo();
        if (gestureInfo != null) {
            final int count = gestureInfo.getCount();

            // Example: with a gesture saved, count 3, the user logged in and a stop 90 s ago, the
            // screen opens. After only 30 s the time check fails and nothing opens.
            if (!isGestureDisabled() && count >= 0 && shouldShowGesture() && DataCenter.getInstance().isLogin(activity)) {
                isShowingGestureVerify = true;
                stoppedFromBackground = false;
                final Intent intent = new Intent(activity, GestureVerifyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("BackToBefore", "BackToBefore");
                ContextCompat.startActivity(activity, intent, null);
            }
        }
    }

    private long getTimeSinceStop() {
        return System.currentTimeMillis() - stopTimeMillis;
    }

    private boolean shouldShowGesture() {
        // More than 60,000 ms must have passed since the last recorded stop.
        return getTimeSinceStop() > 1000 * 60 && stoppedFromBackground;
    }

    /**
     * getGestureInfo
     *
     * @return GestureInfo
     */
    private GestureInfo getGestureInfo() {
        // The count is stored apart from the gesture and copied onto the loaded object, so callers
        // see both together.
        int gestureCount = PrefsManager.getInstance().getGestureCount();
        GestureInfo gestureInfo = PrefsManager.getInstance().loadGesture();
        gestureInfo.setCount(gestureCount);

        return gestureInfo;
    }

    private void recordStop() {
        stoppedFromBackground = true;
        stopTimeMillis = System.currentTimeMillis();
    }

    /**
     * isGestureDisabled
     *
     * @return boolean
     */
    public static boolean isGestureDisabled() {
        GestureInfo gestureInfo = PrefsManager.getInstance().loadGesture();
        // Disabled when no gesture code is stored or hasGesture is false; both must hold for the
        // gesture to count as set.
        return StringUtils.isEmpty(gestureInfo.getGestureCode()) || !gestureInfo.isHasGesture();
    }

    public static boolean verifyGestureLogin(Activity activity) {
        boolean verify = false;
        GestureInfo gestureInfo = PrefsManager.getInstance().loadGesture();
        User user = UserSession.getInstance().getUser();
        
        // A gesture saved for a different mobile, or one locked after too many misses, is wiped,
        // but hasGesture is set to true. That forces the edit screen below, so the current user
        // must set a new gesture.
        if(!gestureInfo.getGestureMobile().isEmpty() && (!user.getMobile().equals(gestureInfo.getGestureMobile()) || PrefsManager.getInstance().getGestureCount() <= 0)) {
            gestureInfo.setHasGesture(true);
            gestureInfo.setGestureMobile("");
            gestureInfo.setGestureCode("");
            PrefsManager.getInstance().saveGesture(gestureInfo);
        }
        
        // True means login may continue. False means the gesture edit screen for the user's mobile
        // was started instead, for example right after the wipe above.
        if (gestureInfo.isHasGesture() && gestureInfo.getGestureCode().isEmpty()) {
            Navigator.startGestureEdit(activity, user.getMobile(), 
            "from_Login", false);
            verify = false;
        } else {
            verify = true;
        }
        return verify;
    }
}
