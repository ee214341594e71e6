/*
 * Stand-in for the Flurry analytics SDK: it sends nothing. It keeps the session and the timed
 * events that are open, and writes each call to the log under the tag "FlurryAgent", so a run
 * shows what was reported.
 */
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static long sSessionStart = -1;
    private static final Map<String, Long> sTimedEvents = new HashMap<String, Long>();

    /**
     * The context goes unused in this stub, unlike the real Flurry SDK, which needs it to start
     * the session; here a later call only resets the session start time.
     */
    public static void onStartSession(Context context, String apiKey) {
        sSessionStart = SystemClock.uptimeMillis();
        Log.i(TAG, "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        if (sSessionStart < 0) {
            Log.w(TAG, "onEndSession: no session open");
            return;
        }
        Log.i(TAG, "onEndSession after " + (SystemClock.uptimeMillis() - sSessionStart) + " ms");
        sSessionStart = -1;
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static void setVersionName(String versionName) {
        Log.i(TAG, "setVersionName " + versionName);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        logEvent(eventId, parameters, false);
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        if (timed) {
            sTimedEvents.put(eventId, SystemClock.uptimeMillis());
        }
        Log.i(TAG, "logEvent " + eventId + (timed ? " (timed) " : " ") + parameters);
    }

    public static void endTimedEvent(String eventId, Map<String, String> parameters) {
        Long start = sTimedEvents.remove(eventId);
        if (start == null) {
            Log.w(TAG, "endTimedEvent " + eventId + ": not started");
            return;
        }
        Log.i(TAG, "endTimedEvent " + eventId + " after " + (SystemClock.uptimeMillis() - start)
                + " ms " + parameters);
    }
}
