/*
 * Stand-in for the China Mobile MM SMS purchase SDK: it sends no SMS and charges nothing. Init
 * always succeeds; an order answers not paid unless a test's own call to setPaid says otherwise.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

public class SMSPurchase {
    private static final String TAG = "SMSPurchase";
    private static final SMSPurchase INSTANCE = new SMSPurchase();
    private static boolean sPaid = false;

    private String mAppId;

    public static SMSPurchase getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether the next orders are paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public void setAppInfo(String appId, String appKey) {
        // The app key is ignored here; the MM SDK itself needs it together with the app id to set
        // up billing.
        mAppId = appId;
    }

    public void smsInit(Context context, OnSMSPurchaseListener listener) {
        Log.i(TAG, "smsInit " + mAppId);
        listener.onInitFinish(OnSMSPurchaseListener.INIT_OK);
    }

    public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
        Log.i(TAG, "smsOrder " + paycode + (sPaid ? ": paid" : ": not paid"));
        listener.onBillingFinish(sPaid ? OnSMSPurchaseListener.ORDER_OK
                : OnSMSPurchaseListener.ORDER_FAILED, paycode);
    }
}
