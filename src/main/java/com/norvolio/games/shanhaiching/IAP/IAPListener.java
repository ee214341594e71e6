/*
 * Passes the MM SDK's callbacks on to IAPHandler as messages, so the work runs on the main thread.
 * It logs each result as it goes and keeps no state of its own.
 */
package com.norvolio.games.shanhaiching.IAP;

import android.content.Context;
import android.util.Log;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

/**
 * Receives the MM SDK's init and billing results and hands them to IAPHandler, which acts on them
 * on the main thread.
 */
public class IAPListener implements OnSMSPurchaseListener {
    private static final String TAG = "IAPListener";
    private final IAPHandler iapHandler;

    public IAPListener(Context context, IAPHandler iapHandler) {
        this.iapHandler = iapHandler;
    }

    @Override
    public void onInitFinish(int code) {
        Log.d(TAG, "onInitFinish: " + code);
        // The result code goes in arg1, but IAPHandler does not read it, so any init result,
        // including a failed one, dismisses the progress dialog.
        iapHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
    }

    @Override
    public void onBillingFinish(int code, String paycode) {
        Log.d(TAG, "onBillingFinish: " + code + " " + paycode);
        // Only ORDER_OK counts as paid; any other code becomes BILL_FAILED. The paycode is only
        // logged, and the purchase is read later from ShanHaiChingAnd's fields.
        iapHandler.obtainMessage(code == ORDER_OK ? IAPHandler.BILL_OK : IAPHandler.BILL_FAILED)
                .sendToTarget();
    }
}
