/*
 * Reports whether the device has a connected network by asking the system connectivity service
 * each time; it keeps no state between calls.
 */
package com.norvolio.games.shanhaiching.HttpNet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpConnUtil {

    /**
     * True when the connectivity service reports an active network that is connected.
     */
    public static boolean checkNetworkConnectionState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When no network is active, getActiveNetworkInfo gives null, and that counts as not
        // connected instead of throwing.
        return info != null && info.isConnected();
    }
}
