/*
 * Checks the static methods that the engine's native code calls on a started game, on the non-MM
 * branch because start is given no IMSI. Each test calls a method and, where the method posts to
 * the main thread, idles the looper before checking toasts, started intents, recorded payments or
 * the analytics log lines that the stubs write.
 */
package com.norvolio.games.shanhaiching;

import static com.norvolio.games.shanhaiching.ShanHaiChingAndTest.idle;
import static com.norvolio.games.shanhaiching.ShanHaiChingAndTest.logs;
import static com.norvolio.games.shanhaiching.ShanHaiChingAndTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Toast;

import com.norvolio.games.shanhaiching.ShanHaiChingAndTest.ShadowGame;
import com.unicom.dcLoader.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/** What the engine's native side calls on the started game. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGame.class)
public class NativeCallsTest {
    private ShanHaiChingAnd game;

    @Before
    public void setUp() {
        // paid is static and outlives a test, so it is cleared before the game starts to keep one
        // test's purchase from passing the next.
        ShadowGame.paid = null;
        game = start(null).get();
    }

    private static Object service(String name) {
        return RuntimeEnvironment.getApplication().getSystemService(name);
    }

    @Test
    public void unicomPayAnswersEachFlag() {
        // The Unicom stub answers every later pay call with this flag until it is set again. Flag
        // 2 must end in the failure toast and credit nothing.
        Utils.setPayResult(2);
        // The arguments map as the credited triple shows: the price string, the paycode, then the
        // item code and the product count, with a final 1 choosing Unicom.
        ShanHaiChingAnd.buyItems("coins", "6", "140101", 3, 1, 1);
        // The result toast is posted to the main thread, so it only exists after idling.
        idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowGame.paid);

        Utils.setPayResult(3);
        ShanHaiChingAnd.buyItems("coins", "6", "140101", 3, 1, 1);
        idle();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowGame.paid);

        // Both flags must credit the purchase. For example, price "12", count 2 and item code 4
        // give "12,2,4".
        for (int flag : new int[] {9, 15}) {
            Utils.setPayResult(flag);
            ShanHaiChingAnd.buyItems("coins", "12", "140102", 4, 2, 1);
            idle();
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertEquals("12,2,4", ShadowGame.paid);
            // Clearing it after each pass proves the second flag credits the purchase on its own.
            ShadowGame.paid = null;
        }
        String events = logs("FlurryAgent");
        assertTrue(events.contains("logEvent User_Buy_Coins"));
        // The pay-count event carries the coin price, 12, as its value.
        assertTrue(events.contains("Pay_Count=12"));
    }

    @Test
    public void otherPayStyleOrdersNothing() {
        // A final argument of 2 picks neither billing SDK, yet the price is still stored in
        // coinsPrice.
        ShanHaiChingAnd.buyItems("coins", "30", "140103", 5, 1, 2);
        idle();
        assertEquals("30", ShanHaiChingAnd.coinsPrice);
        // The initSDK line that start-up logs is removed, so any pay call on this path would leave
        // text behind and fail the check.
        assertEquals("", logs("UnicomPay").replace("initSDK 0\n", ""));
        assertEquals("", logs("SMSPurchase"));
    }

    @Test
    public void openURLStartsViewActivity() {
        ShanHaiChingAnd.openURL("http://localhost/game");
        idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/game", intent.getDataString());

        // An empty URL starts no activity.
        ShanHaiChingAnd.openURL("");
        idle();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void showToastTextReusesOneCentredToast() {
        ShanHaiChingAnd.showToastText("first");
        idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals("first", ShadowToast.getTextOfLatestToast());

        ShanHaiChingAnd.showToastText("second");
        idle();
        // The second call reuses the same Toast object and only changes its text, so the toast
        // stays centred.
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());

        game.showTip("tip");
        idle();
        assertEquals("tip", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkIntentFollowsTheNetwork() {
        // Robolectric starts with a connected active network, so the result is 1. Removing it
        // makes the result 0.
        assertEquals(1, ShanHaiChingAnd.checkIntent());
        shadowOf((ConnectivityManager) service(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, ShanHaiChingAnd.checkIntent());
    }

    @Test
    public void trackSessionOpensAndClosesFlurrySession() {
        // Start-up already opened a session, so this first stop logs a duration instead of the
        // no-session warning, and the regex expects that line before the start/stop pair.
        ShanHaiChingAnd.trackStopSession();
        ShanHaiChingAnd.trackStartSession();
        ShanHaiChingAnd.trackStopSession();
        assertTrue(logs("FlurryAgent").matches("(?s).*onEndSession after \\d+ ms\n"
                + "onStartSession YOUR_FLURRY_API_KEY\nonEndSession after \\d+ ms\n"));
    }

    @Test
    public void versionComesFromTheManifest() {
        // Both values come from the test build's manifest.
        assertEquals(2, ShanHaiChingAnd.getAppVersionCode());
        assertEquals("1.1", ShanHaiChingAnd.getVersion());
    }

    @Test
    public void deviceIdFallsBackToWifiMac() {
        TelephonyManager telephony = (TelephonyManager) service(Context.TELEPHONY_SERVICE);
        // A telephony device id is used as is when present.
        shadowOf(telephony).setDeviceId("861234567890123");
        assertEquals("861234567890123", ShanHaiChingAnd.getDeviceId_2());

        shadowOf(telephony).setDeviceId(null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("00:11:22:aa:bb:cc");
        shadowOf((WifiManager) service(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Without a device id the Wi-Fi MAC is used with its colons removed, so
        // "00:11:22:aa:bb:cc" becomes "001122aabbcc".
        assertEquals("001122aabbcc", ShanHaiChingAnd.getDeviceId_2());
    }

    @Test
    public void installedAppListKeepsOwnNonSystemPackages() {
        // The checks below show that a non-system package under com.norvolio.games and the game
        // itself are listed, each followed by '#'. A system-flagged package and another vendor's
        // package are not.
        install("com.norvolio.games.other", 0);
        install("com.norvolio.system", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.game", 0);
        String list = ShanHaiChingAnd.getInstalledAppList();
        assertTrue(list.contains("com.norvolio.games.other#"));
        assertTrue(list.contains("com.norvolio.games.shanhaiching#"));
        assertFalse(list.contains("com.norvolio.system"));
        assertFalse(list.contains("com.example.game"));
    }

    private void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The flags are set on applicationInfo, where the system-app flag is normally read.
        info.applicationInfo.flags = flags;
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    @Test
    public void trackEventsLookUpGameTables() {
        // The arguments are codes that the game turns into names: role "1" gives Archer, revive
        // "7" falls back to UnKnown, and skill "2" at level "3" logs that skill's name with 3.
        ShanHaiChingAnd.trackRoleType("1", "10");
        ShanHaiChingAnd.trackReviveType("7");
        ShanHaiChingAnd.trackRoleSkill("2", "2", "3");
        ShanHaiChingAnd.trackMissonState("m1", "3");
        String events = logs("FlurryAgent");
        assertTrue(events.contains("Role_Type=Archer"));
        assertTrue(events.contains("Revive_Type=UnKnown"));
        assertTrue(events.contains("多重箭=3"));
        assertTrue(events.contains("Mission_Name=提交"));
    }

    @Test
    public void timedEventsStartAndEnd() {
        // Start and end are matched by event id, so each end line appears only after its timed
        // start.
        ShanHaiChingAnd.trackResideInMap("forest");
        ShanHaiChingAnd.endTrackResideInMap("forest");
        ShanHaiChingAnd.trackPlayerOnline("08:00");
        ShanHaiChingAnd.trackPlayerEndLine("09:00");
        String events = logs("FlurryAgent");
        assertTrue(events.contains("logEvent User_InMapTime (timed)"));
        assertTrue(events.contains("endTimedEvent User_InMapTime after"));
        assertTrue(events.contains("logEvent User_OnLine_Time (timed)"));
        assertTrue(events.contains("endTimedEvent User_OnLine_Time after"));
    }

    @Test
    public void plainEventCarriesItsParameters() {
        ShanHaiChingAnd.trackTowerInfo("30", "7");
        String events = logs("FlurryAgent");
        assertTrue(events.contains("logEvent User_TowerInfo"));
        // Devices_ID is Robolectric's default Wi-Fi MAC with the colons stripped, Version_Name
        // comes from the manifest, and Channel_ID matches the key that the session opened with.
        for (String param : new String[] {"Devices_ID=020000000000", "Version_Name=1.1",
                "Channel_ID=YOUR_FLURRY_API_KEY", "Role_Level=30", "Tower_Level=7"}) {
            assertTrue(param, events.contains(param));
        }
    }

    @Test
    public void outTradeNoStartsWithTheDate() {
        // Formatting before and after the call allows for a change of second between them. The
        // number is 15 characters: the ten MMddHHmmss digits and five more.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        String before = format.format(new Date());
        String tradeNo = ShanHaiChingAnd.getOutTradeNo();
        String after = format.format(new Date());
        assertEquals(15, tradeNo.length());
        assertTrue(tradeNo.startsWith(before) || tradeNo.startsWith(after));
    }

    @Test
    public void mobileImsiGivesTheCarrier() {
        // The first five digits decide the result: three prefixes give 0, two give 1, and any
        // other prefix or null gives -1.
        String[][] cases = {{"460001", "0"}, {"460021", "0"}, {"460071", "0"}, {"460011", "1"},
                {"460061", "1"}, {"460031", "-1"}, {null, "-1"}};
        for (String[] c : cases) {
            ShanHaiChingAnd.mobileimsi = c[0];
            // The IMSI is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], Integer.parseInt(c[1]), ShanHaiChingAnd.getMobileIMSI());
        }
    }
}
