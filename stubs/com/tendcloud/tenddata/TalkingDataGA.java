/*
 * Stand-in for the TalkingData game analytics SDK: it sends nothing, and writes each call to the
 * log under the tag "TalkingDataGA", so a run shows what was reported.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    private static final String TAG = "TalkingDataGA";

    public static int sPlatformType;

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " channel=" + channelId + " platform=" + sPlatformType);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }
}
