/*
 * Checks the application and the game activity from launch: analytics setup, the choice between MM
 * and Unicom billing by IMSI, the progress dialog, the wake lock and session lifecycle, and MM
 * orders that are paid and unpaid. The static helpers here are also used by NativeCallsTest. start
 * sets the subscriber id, builds the activity and drains the main looper.
 */
package com.norvolio.games.shanhaiching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TalkingDataGA;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/** The app and the game screen as they start, MM billing and the lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShanHaiChingAndTest.ShadowGame.class)
public class ShanHaiChingAndTest {
    /**
     * This prefix takes the game down the MM billing branch.
     */
    static final String MOBILE_IMSI = "460001234567890";

    /** Records what the engine's native library is told of a paid purchase. */
    @Implements(ShanHaiChingAnd.class)
    public static class ShadowGame extends ShadowActivity {
        /**
         * The field is static because the shadowed method is static. Each test class clears it in
         * setUp.
         */
        static String paid;

        @Implementation
        protected static void nativePaySuccess(int price, int num, int code) {
            paid = price + "," + num + "," + code;
        }
    }

    static ActivityController<ShanHaiChingAnd> start(String imsi) {
        Context app = RuntimeEnvironment.getApplication();
        // The subscriber id must be in place before setup, because the billing branch is picked
        // while the activity is created.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId(imsi);
        ActivityController<ShanHaiChingAnd> controller =
                Robolectric.buildActivity(ShanHaiChingAnd.class).setup();
        // setup runs create, start and resume, and idling then delivers the messages they posted,
        // such as the MM init result.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the messages for one tag, one per line, so tests can match an exact sequence or an
     * ending.
     */
    static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Before
    public void setUp() {
        ShadowGame.paid = null;
    }

    @Test
    public void appStartInitsTalkingData() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // The log shows platform=1 at init time, so the application set the platform type before
        // calling init.
        assertEquals(1, TalkingDataGA.sPlatformType);
        assertEquals("init YOUR_TALKINGDATA_APP_ID channel=standard platform=1\n", logs("TalkingDataGA"));
    }

    @Test
    public void chinaMobileStartsMMBilling() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("13800138000");
        ShanHaiChingAnd game = start(MOBILE_IMSI).get();

        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)
                instanceof Cocos2dxGLSurfaceView);
        // The wake lock is taken during start-up and is still held afterwards.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals("ShanHaiChing(APPID:YOUR_IAP_APP_ID)", game.getTitle().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(logs("SMSPurchase").contains("smsInit YOUR_IAP_APP_ID"));
        assertTrue(logs("FlurryAgent").contains("setUserId 13800138000\nsetVersionName 1.1\n"));
        // On the MM branch the Unicom SDK is never initialised.
        assertEquals("", logs("UnicomPay"));
    }

    @Test
    public void otherCarrierStartsUnicomBilling() {
        ShanHaiChingAnd game = start(null).get();

        assertEquals("ShanHaiChing", game.getTitle().toString());
        // The Unicom branch shows no progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("initSDK 0\n", logs("UnicomPay"));
        // No line number and no telephony device id: the Wi-Fi MAC is the user id.
        assertTrue(logs("FlurryAgent").contains("setUserId 020000000000\n"));
    }

    @Test
    public void mmInitResultDismissesProgressDialog() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId(MOBILE_IMSI);
        // Only create runs and the looper is not idled, so the init result that the stub posts
        // through IAPHandler is still waiting and the dialog is up.
        Robolectric.buildActivity(ShanHaiChingAnd.class).create();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        idle();
        // Idling delivers INIT_FINISH, which dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lifecycleKeepsWakeLockAndSessions() {
        ActivityController<ShanHaiChingAnd> controller = start(null);
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        assertTrue(logs("FlurryAgent").contains("onStartSession YOUR_FLURRY_API_KEY"));

        controller.pause();
        // Pausing releases the lock, and resuming takes a new one, which is why the latest lock is
        // read again below.
        assertFalse(first.isHeld());
        assertTrue(logs("TalkingDataGA").contains("onPause ShanHaiChingAnd"));

        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(logs("TalkingDataGA").endsWith("onResume ShanHaiChingAnd\n"));

        // The session ends only at stop, not at pause.
        controller.pause().stop();
        assertTrue(logs("FlurryAgent").contains("onEndSession after"));
    }

    @Test
    public void mmPaidOrderCreditsThePurchase() {
        start(MOBILE_IMSI);
        // setPaid is static and persists between tests, so each MM order test sets it first.
        SMSPurchase.setPaid(true);
        // A final argument of 0 sends the paycode "30000001" to SMSPurchase.smsOrder.
        ShanHaiChingAnd.buyItems("coins", "6", "30000001", 3, 1, 0);
        idle();

        assertEquals("6,1,3", ShadowGame.paid);
        String events = logs("FlurryAgent");
        assertTrue(events.contains("logEvent User_Buy_Coins"));
        assertTrue(events.contains("logEvent User_PayCount"));
    }

    @Test
    public void mmUnpaidOrderFails() {
        start(MOBILE_IMSI);
        SMSPurchase.setPaid(false);
        ShanHaiChingAnd.buyItems("coins", "6", "30000001", 3, 1, 0);
        idle();

        assertNull(ShadowGame.paid);
        assertTrue(logs("SMSPurchase").contains("smsOrder 30000001: not paid"));
        // The failure path logs this message under the tag "test:", and no purchase event is
        // logged.
        assertTrue(logs("test:").contains("sendEmptyMessage5"));
        assertFalse(logs("FlurryAgent").contains("User_Buy_Coins"));
    }
}
