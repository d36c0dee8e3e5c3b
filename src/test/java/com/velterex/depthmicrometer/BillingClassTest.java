/*
 * Robolectric tests of BillingClass against products and purchases put into TestStore. setUp
 * stocks four products but registers only noads, monthly and fortnight, so "unasked" shows that
 * details come only from registered ids. check runs setup and then drains the main looper, so the
 * callbacks that follow finish before anything is asserted. BillingClass answers lookups through
 * static methods, so setUp calls resetAllCheck to clear what earlier tests left behind. Messages
 * meant for a snackbar are collected in a list instead.
 */
package com.velterex.depthmicrometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingClassTest {
    private final List<String> messages = new ArrayList<>();
    private BillingClass billing;

    @Before
    public void setUp() throws Exception {
        TestStore.clear();
        // Prices are kept as given; the periods are ISO 8601 durations, of which P1M reads as "one
        // month" and P2W gives an empty period.
        TestStore.product("noads", BillingClient.SkuType.INAPP, "$4.99", "");
        TestStore.product("monthly", BillingClient.SkuType.SUBS, "$0.99", "P1M");
        TestStore.product("fortnight", BillingClient.SkuType.SUBS, "$0.59", "P2W");
        TestStore.product("unasked", BillingClient.SkuType.SUBS, "$9.99", "P1Y");
        billing = new BillingClass(Robolectric.buildActivity(Activity.class).setup().get()) {
            @Override
            public void requestSnackbar(String txt) {
                messages.add(txt);
            }
        };
        // Reset before the ids are added, because the static results of the previous test would
        // otherwise still answer.
        billing.resetAllCheck();
        billing.addInnAppId("noads");
        billing.addSubAppId("monthly");
        billing.addSubAppId("fortnight");
    }

    private void check() {
        billing.setup();
        // Idling lets the queued billing connection and queries run, so the results are in place
        // when check returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void detailsAreReadFromTheAskedProducts() {
        check();
        assertEquals("$0.99", BillingClass.getPrice("monthly"));
        assertEquals("Title noads", BillingClass.getTitle("noads"));
        assertEquals("About monthly", BillingClass.getDescription("monthly"));
        assertEquals("one month", BillingClass.getPeriod("monthly"));
        // A period is known for fortnight but has no wording, so the text is empty rather than
        // made up.
        assertEquals("", BillingClass.getPeriod("fortnight"));
        // An id that was stocked but never registered reads as empty for every detail.
        assertEquals("", BillingClass.getPrice("unasked"));
        assertEquals("", BillingClass.getTitle("unasked"));
    }

    @Test
    public void purchasesAreFlaggedUntilReset() throws Exception {
        TestStore.purchase("noads");
        check();
        assertTrue(BillingClass.isPurchased("noads"));
        assertFalse(BillingClass.isPurchased("monthly"));
        // The reset drops both purchase flags and stored details, as the empty price for monthly
        // shows.
        billing.resetAllCheck();
        assertFalse(BillingClass.isPurchased("noads"));
        assertEquals("", BillingClass.getPrice("monthly"));
    }

    @Test
    public void buyingWithoutPayingFlagsNothing() {
        check();
        // Buying an id that was never queried starts no flow and posts no message.
        billing.Buy("unasked");
        ShadowLooper.idleMainLooper();
        assertEquals(0, messages.size());
        // No purchase is stocked, so the flow ends as a cancel: one message and no flag.
        billing.Buy("monthly");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("User canceled purchase"), messages);
        assertFalse(BillingClass.isPurchased("monthly"));
    }

    @Test
    public void aFlowEndingInAPurchaseFlagsAndAcknowledgesIt() throws Exception {
        check();
        // The purchase is stocked after check, so only the flow started by Buy can find it.
        Purchase purchase = TestStore.purchase("monthly");
        billing.Buy("monthly");
        ShadowLooper.idleMainLooper();
        assertTrue(BillingClass.isPurchased("monthly"));
        assertTrue(purchase.isAcknowledged());
        assertEquals(Arrays.asList("Thank you for purchased Computational Lab app. You need restart this phone to hide all ads."), messages);
    }
}
