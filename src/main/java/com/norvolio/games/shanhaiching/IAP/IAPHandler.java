/*
 * Turns MM billing results into game actions: IAPListener posts each result as a message, and a
 * paid order reads the pending purchase from static fields on ShanHaiChingAnd. buyItems must have
 * filled those fields before the order completes. A message code that is not one of the three
 * constants does nothing.
 */
package com.norvolio.games.shanhaiching.IAP;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvolio.games.shanhaiching.ShanHaiChingAnd;

/**
 * Acts on the MM SDK's results on the main thread: dismisses the progress dialog when init is
 * finished, and credits a paid order as the Unicom branch does.
 */
public class IAPHandler extends Handler {
    public static final int INIT_FINISH = 10000;
    public static final int BILL_OK = 10001;
    public static final int BILL_FAILED = 10002;

    private final ShanHaiChingAnd context;

    public IAPHandler(ShanHaiChingAnd context) {
        // Binding to the main looper means handleMessage runs on the UI thread, whichever thread
        // the SDK callback posted from, so the dialog and toast calls are made there.
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case INIT_FINISH:
            context.dismissProgressDialog();
            break;
        case BILL_OK:
            // The values come from the pending purchase. buyItems("coins", "6", "30000001", 3, 1,
            // 0) reaches nativePaySuccess(6, 1, 3). parseInt throws if coinsPrice is not a plain
            // integer.
            ShanHaiChingAnd.nativePaySuccess(Integer.parseInt(ShanHaiChingAnd.coinsPrice),
                    ShanHaiChingAnd.mProductNum, ShanHaiChingAnd.itemCode);
            ShanHaiChingAnd.trackPlayerBuyCoins(ShanHaiChingAnd.coinsPrice, ShanHaiChingAnd.mProductNum);
            ShanHaiChingAnd.trackRolePayCount(ShanHaiChingAnd.coinsPrice);
            break;
        case BILL_FAILED:
            context.smsBillingFail();
            break;
        }
    }
}
