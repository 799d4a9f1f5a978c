/*
 * Forwards events to AnalyticsBase.record and appends the map's toString when one is given, so
 * event pay with {amount=5} logs "event pay {amount=5}". The context is not used.
 */
package com.platform.jhj.base.analytics;

import android.content.Context;

import java.util.Map;

/**
 * 统计事件
 */
public class AnalyticsEvent {

    public static void onEvent(Context context, String eventId) {
        AnalyticsBase.record("event " + eventId);
    }

    public static void onEventWithMap(Context context, String eventId, Map<String, String> params) {
        AnalyticsBase.record("event " + eventId + " " + params);
    }
}
