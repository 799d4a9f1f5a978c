/*
 * Starts a one-shot AMap location request on a new client built from the application context, so
 * no activity is held. The listener receives the result, and this class keeps no reference to the
 * client.
 */
package com.platform.jhj.components;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：单次定位，结果交给listener
 */
public class LocationHelper {

    public static void requestLocation(Context context, AMapLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(listener);
        client.startLocation();
    }
}
