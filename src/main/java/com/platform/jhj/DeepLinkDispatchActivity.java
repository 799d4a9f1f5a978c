/*
 * Acts as an invisible trampoline for a tapped push notification. It reads the NotifyEvent from
 * the launching intent, hands it to GestureLockManager and clears the app's tracked notifications.
 * It then either cold-starts the app or lets GestureLockManager handle the event at once. It calls
 * finish on every branch, so it never stays on the back stack.
 */
package com.platform.jhj;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.platform.jhj.base.utils.Logger;
import com.platform.jhj.components.GestureLockManager;
import com.platform.jhj.module.push.NotifyEvent;
import com.platform.jhj.module.push.NotifyEventStore;

import java.util.List;

/**
 * 跳转
 */

public class DeepLinkDispatchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 1x1 pixel window keeps this pass-through activity from showing any visible content
        // while it runs.
        getWindow().setLayout(1, 1);
        Logger.debug("DeepLinkDispatchActivity");

        final NotifyEvent notifyEvent = getIntent().getParcelableExtra("notifyEvent");
        GestureLockManager.setNotifyEvent(notifyEvent);
        // Marks the event as clicked after it has been handed to GestureLockManager.
        notifyEvent.isClick = true;
        NotificationManager nm =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification whose id is a key in the store's events map, not only the one
        // that was tapped.
        for (int i = 0; i < NotifyEventStore.getInstance().events.size(); i++) {
            nm.cancel(NotifyEventStore.getInstance().events.keyAt(i));
        }

        // When no app UI is running, the launcher activity is started and the event stays with
        // GestureLockManager from above. Otherwise the event is handled now, unless the gesture
        // verification screen is showing.
        if (!PlatformApplication.isAppRunning) {
            launchApp(getPackageName());
            finish();
        } else {
            if (!GestureLockManager.isShowingGestureVerify) {
                GestureLockManager.handleNotification(this);
            }
            finish();
        }
    }

    /**
     * Queries MAIN/LAUNCHER activities limited to this package and starts the first match with an
     * explicit component. Returns silently if the package info lookup fails.
     */
    private void launchApp(String packageName) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageinfo == null) {
            return;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);

        ResolveInfo resolveinfo = resolveinfoList.iterator().next();

        if (resolveinfo != null) {
            String activityPackage = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            ComponentName cn = new ComponentName(activityPackage, className);

            intent.setComponent(cn);
            startActivity(intent);
        }
    }

}
