/*
 * Stand-in for the China Unicom pay SDK: it charges nothing. A payment answers flag 2 (failed)
 * unless a test's own call to setPayResult gives another flag (9 or 15 paid, 3 cancelled).
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
    private static final String TAG = "UnicomPay";
    private static final Utils INSTANCE = new Utils();
    private static int sPayFlag = 2;

    public interface UnipayPayResultListener {
        void PayResult(String result, int flag, String desc);
    }

    public static Utils getInstances() {
        return INSTANCE;
    }

    /** For tests only: the flag that the next payments answer. */
    public static void setPayResult(int flag) {
        sPayFlag = flag;
    }

    public void initSDK(Context context, int mode) {
        Log.i(TAG, "initSDK " + mode);
    }

    public void pay(Context context, String paycode, UnipayPayResultListener listener) {
        Log.i(TAG, "pay " + paycode + ": flag " + sPayFlag);
        listener.PayResult(paycode, sPayFlag, sPayFlag == 2 ? "not paid" : "");
    }
}
