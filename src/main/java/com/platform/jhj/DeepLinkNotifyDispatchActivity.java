/*
 * Handles an incoming deep-link URI. The URI is signed with WebUtil.appendSignature, kept in the
 * static PlatformApplication.deepLinkUrl, then routed by app state. A cold app is started through
 * its launcher activity and a logged-out user is sent to login. A logged-in user gets the URL
 * opened in a web page with type "2", unless the gesture verification screen is showing. The
 * activity finishes on every path.
 */
package com.platform.jhj;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.components.GestureLockManager;
import com.platform.jhj.featrue.msg.MsgEvent;
import com.platform.jhj.util.WebUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 登录页  跳转  需要登陆的活动
 */
public class DeepLinkNotifyDispatchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(1, 1);
        // An intent without data has nothing to route, so the activity just closes.
        if (getIntent().getData() == null) {
            finish();
        } else {
            // The raw URI string is overwritten with its signed form, so later readers of
            // deepLinkUrl see only the signed URL.
            PlatformApplication.deepLinkUrl = getIntent().getData().toString();
            PlatformApplication.deepLinkUrl = WebUtil.appendSignature(this, PlatformApplication.deepLinkUrl);
            if (!PlatformApplication.isAppRunning) {
                launchApp(getPackageName());
                finish();
            } else {
                // On the logged-out path the URL is left in deepLinkUrl while login starts; only
                // the logged-in path opens the web page from here.
                if (!DataCenter.getInstance().isLogin()) {
                    Navigator.startLogin(this);
                    finish();
                } else {
                    if (!GestureLockManager.isShowingGestureVerify) {
                        Navigator.startWeb(this, PlatformApplication.deepLinkUrl, "2");
                    }
                    finish();
                }
            }
        }

    }

    /**
     * Queries MAIN/LAUNCHER activities restricted to this package and starts the first result
     * explicitly. Returns early if the package lookup fails.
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
            // A sticky post keeps the latest MsgEvent in EventBus, so a subscriber that registers
            // after the launched activity starts still receives it.
            EventBus.getDefault().postSticky(new MsgEvent());
            startActivity(intent);
        }
    }

}
