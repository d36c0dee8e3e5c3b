/*
 * Robolectric tests of SplashScreen's start-up: the purchase check, the consent form, the network
 * check and the start of MainActivity. setUp empties TestStore and resets BillingClass's static
 * results, so each test begins as a free user with nothing bought. start builds the activity and
 * drains the looper, so the first dialog and status lines exist. wentToGame lets further time
 * pass, checks that MainActivity was started and the splash is finishing, and returns the status
 * lines. Those lines are read in order from the lap_progress layout.
 */
package com.velterex.depthmicrometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() {
        TestStore.clear();
        // A BillingClass built without an activity is made here only to call resetAllCheck.
        new BillingClass(null).resetAllCheck();
    }

    private static SplashScreen start() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs the tasks posted during creation, so the dialog or lines they add are present.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    /** Waits out the last status line, then checks that the game was opened in place of the splash. */
    private static List<String> wentToGame(SplashScreen splash) {
        // Gives the start-up 500 ms of looper time to add its last line and start the game.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return lines(splash);
    }

    private static List<String> lines(SplashScreen splash) {
        // Each status line is a TextView child, in the order it was added.
        LinearLayout layout = splash.findViewById(R.id.lap_progress);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            lines.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    @Test
    public void aFreeUserChoosesOnTheConsentFormThenGoesToTheGame() {
        SplashScreen splash = start();
        // Choosing the first item gives the PERSONALIZED status line and sets the static flag
        // true.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Arrays.asList("Checking purchased!..", "Free user", "Checking consent!..",
                "Consent Status : PERSONALIZED", "Go to app.."), wentToGame(splash));
        assertTrue(SplashScreen.PERSONALIZED);
    }

    @Test
    public void aChosenStatusSkipsTheForm() {
        String[] said = {"Personalized", "Non Personalized"};
        for (int option = 0; option < 2; option++) {
            // Clearing the stored consent makes each round begin with no choice saved, so the form
            // appears.
            RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0).edit().clear().commit();
            start();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            // Set to the opposite of the choice, so the final assert proves the second start reads
            // the saved choice: option 0 sets false here, and true is expected afterwards.
            SplashScreen.PERSONALIZED = option == 1;

            SplashScreen again = start();
            // The latest dialog is still the first round's form, so the second start showed none.
            assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
            // The saved choice is reported in words, "Personalized" for item 0 and "Non
            // Personalized" for item 1.
            assertEquals(Arrays.asList("Checking purchased!..", "Free user", "Checking consent!..",
                    said[option], "Go to app.."), wentToGame(again));
            assertEquals(option == 0, SplashScreen.PERSONALIZED);
        }
    }

    @Test
    public void withoutANetworkOnlyTheErrorDialogShows() {
        // With no active network, the start-up stops at the error dialog.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashScreen splash = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("EEA Initialization Error", shadowOf(dialog).getTitle());
        assertTrue(((TextView) dialog.findViewById(R.id.note_text)).getText().toString().startsWith("Sorry. This app need internet"));
        // No status line is written and no activity is started.
        assertEquals(0, lines(splash).size());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aPaidUserGoesStraightOn() throws Exception {
        // An owned purchase of the no-ads id makes a paid user, who sees no consent dialog.
        TestStore.product(MainActivity.inappid, BillingClient.SkuType.INAPP, "$4.99", "");
        TestStore.purchase(MainActivity.inappid);
        SplashScreen splash = start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("Checking purchased!..", "Paid user", "Go to app.."), wentToGame(splash));
    }

    @Test
    public void aFreeUserIsOfferedTheSubscription() throws Exception {
        TestStore.product(MainActivity.subappid, BillingClient.SkuType.SUBS, "$0.99", "P1M");
        // Index 2 follows "Checking purchased!.." and "Free user"; the offer is built from the
        // stocked price and the P1M period.
        assertEquals("No advertisement only $0.99 for one month", lines(start()).get(2));
    }
}
