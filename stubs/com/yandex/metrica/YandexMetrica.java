// Stand-in for AppMetrica's analytics client: it sends nothing anywhere, but writes each call to
// the Android log and keeps each reported event, in order, in events.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";
    /** Each reported event: its name, a space, then its attributes. */
    public static final List<String> events = new ArrayList<>();

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + config.apiKey + ", location tracking " + config.locationTracking);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto-tracking in " + application.getPackageName());
    }

    public static void setLocationTracking(boolean enabled) {
        Log.i(TAG, "location tracking " + enabled);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        String event = eventName + " " + attributes;
        Log.i(TAG, "event " + event);
        events.add(event);
    }
}
