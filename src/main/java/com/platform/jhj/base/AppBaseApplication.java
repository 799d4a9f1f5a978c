/*
 * Multidex-enabled application base whose analytics start only when initAnalytics is called,
 * passing the debug flag to AnalyticsBase.init.
 */
package com.platform.jhj.base;

import android.support.multidex.MultiDexApplication;

import com.platform.jhj.base.analytics.AnalyticsBase;

/**
 * @ClassName: AppBaseApplication
 */
public class AppBaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void initAnalytics(boolean debug) {
        AnalyticsBase.init(this, debug);
    }
}
