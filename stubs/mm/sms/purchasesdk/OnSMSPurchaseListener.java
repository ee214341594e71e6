/*
 * Stand-in for the China Mobile MM SMS purchase SDK's listener: how SMSPurchase reports the result
 * of an init and of an order.
 */
package mm.sms.purchasesdk;

public interface OnSMSPurchaseListener {
    int INIT_OK = 0;
    int ORDER_OK = 1;
    int ORDER_FAILED = 2;

    void onInitFinish(int code);

    void onBillingFinish(int code, String paycode);
}
