/*
 * Launches the game activity under Robolectric with an optional IMSI taken from a system property.
 * It drains the main looper and then prints the log, the title, whether the progress dialog is up
 * and the class of the content view, so a run can be inspected by hand and nothing is asserted.
 */
package com.norvolio.games.shanhaiching;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as a device would, under Robolectric, and prints what shows and what was logged.
 * Not part of the plain test run: mvn -q test -Dtest=GameStart [-Dimsi=460001234567890]
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // With no -Dimsi the subscriber id is null, which takes the game down its non-MM branch,
        // as otherCarrierStartsUnicomBilling shows.
        shadowOf(telephony).setSubscriberId(System.getProperty("imsi"));
        ShanHaiChingAnd game = Robolectric.buildActivity(ShanHaiChingAnd.class).setup().get();
        // Idling runs messages posted during start-up, such as the MM init result that dismisses
        // the progress dialog, so the printout shows the state after init.
        shadowOf(game.getMainLooper()).idle();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // This is null when no dialog was ever shown, which is why the next line checks for null
        // before asking isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("title: " + game.getTitle());
        System.out.println("progress dialog: " + (dialog != null && dialog.isShowing() ? "up" : "not up"));
        // Child 0 of the content frame is the view the activity set as content, which is the GL
        // view on both branches.
        System.out.println("content view: " + ((ViewGroup) game.findViewById(android.R.id.content))
                .getChildAt(0).getClass().getName());
    }
}
