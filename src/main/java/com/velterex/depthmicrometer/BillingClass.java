/*
 * Wraps the Play Billing client to load product details and track which products are owned. setup
 * connects, and on success calculate queries in-app and then subscription details and merges them
 * into static lists. It then checks owned purchases for in-app and then subscription types, each
 * step starting the next from its async callback. Details and ownership flags live in two static
 * parallel lists that all instances share and the static getters read. Later purchases arrive
 * through BillingListener, which marks them owned and acknowledges them, and the empty hook
 * methods do nothing unless a subclass overrides them.
 */
package com.velterex.depthmicrometer;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingClass {

    /**
     * Product details and ownership flags share indexes: each new detail is added together with a
     * false flag, so index i in one list always matches index i in the other.
     */
    static private List<SkuDetails> skudetails = new ArrayList<>();
    static private List<Boolean> pembelian = new ArrayList<>();
    /**
     * Set when ids are added or the lists are reset, and cleared once both purchase queries
     * finish; setup and calculate skip querying while it is false.
     */
    static private boolean BERUBAH = true;

    private Activity mActivity = null;
    private BillingClient billingClient;

    private List<String> inappid = new ArrayList<>();
    private List<String> subappid = new ArrayList<>();

    public BillingClass(Activity mAct)
    {
        mActivity = mAct;
    }

    public void onSetupFailed()
    {

    }

    public void onSetupFinished()
    {

    }

    public void OnCheckPurchaseFinished()
    {

    }

    public void setup()
    {
        // Without an activity no client is built, so billingClient stays null and SubCheck returns
        // before querying.
        if (mActivity==null) return;
        billingClient = BillingClient
                .newBuilder(mActivity)
                .enablePendingPurchases()
                .setListener(new BillingListener())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // Product data is reloaded only when ids changed; onSetupFinished runs either
                    // way.
                    if (BERUBAH) {
                        calculate();
                    }
                    onSetupFinished();
                } else {
                    // requestSnackbar is an empty hook here, so the message shows only if a
                    // subclass overrides it.
                    requestSnackbar("Billing Response failed!: "+responseCode);
                    onSetupFailed();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                requestSnackbar("Checking billing service disconnection!");
            }
        });
    }

    public void calculate()
    {
        if (BERUBAH) {
            // Chains three async steps: in-app details, then subscription details from the first
            // callback, then purchase checks from the second.
            new SubCheck(inappid, BillingClient.SkuType.INAPP) {
                @Override
                public void nextTask() {
                    new SubCheck(subappid, BillingClient.SkuType.SUBS) {
                        @Override
                        public void nextTask() {
                            checkPurchased();
                        }
                    };
                }
            };
        }
    }

    public void requestSnackbar(String txt)
    {

    }

    /**
     * Constructing a SubCheck starts the query at once; its overridden nextTask is the
     * continuation called from the callback.
     */
    public class SubCheck {
        public SubCheck(List<String> skuList, String subtype)
        {

            if (billingClient == null) return;
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(subtype);
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                            int responseCode = result.getResponseCode();
                            if (responseCode == BillingClient.BillingResponseCode.OK
                                    && skuDetailsList != null) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    boolean exist = false;
                                    // A linear search by product id keeps repeated queries from
                                    // adding duplicates, so details already loaded keep their
                                    // index and flag.
                                    for (int ii = 0; ii < skudetails.size(); ii++)
                                        if (skudetails.get(ii).getSku().equals(skuDetails.getSku())) {
                                            exist = true;
                                            break;
                                        }
                                    if (!exist) {
                                        skudetails.add(skuDetails);
                                        pembelian.add(false);
                                    }
                                }
                            }
                            // Runs even when the query failed or returned null, so the chain still
                            // reaches the purchase check.
                            nextTask();
                        }
                    });
        }

        public void nextTask()
        {

        }
    }

    /**
     * Replaces both static lists together to keep their indexes aligned, and marks the data as
     * changed so the next setup or calculate reloads it.
     */
    public void resetAllCheck()
    {
        skudetails = new ArrayList<>();
        pembelian = new ArrayList<>();
        BERUBAH = true;
    }

    /**
     * Only products whose details were loaded can be bought; an unknown id does nothing.
     */
    public void Buy(String skuid)
    {
        int idsku = -1;
        for (int i=0; i < skudetails.size(); i++)
            if (skuid.equals(skudetails.get(i).getSku())) {
                idsku = i;
                break;
            }
        if (idsku>=0) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skudetails.get(idsku))
                    .build();
            billingClient.launchBillingFlow(mActivity, billingFlowParams);
        }

    }

    private void checkPurchased()
    {
        checkPurchased(BillingClient.SkuType.INAPP);
    }

    private void checkPurchased(String typesub)
    {
        // Ownership is only ever set to true here; products missing from the returned list keep
        // their current flag.
        billingClient.queryPurchasesAsync(typesub,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
                        for (int i = 0; i < list.size(); i++) {
                            Purchase loadpurchase = list.get(i);
                            // A purchase can hold several product ids, and each one found in the
                            // details list marks that index as owned.
                            for (int ss = 0; ss < loadpurchase.getSkus().size(); ss++)
                                for (int j = 0; j < skudetails.size(); j++)
                                    if (loadpurchase.getSkus().get(ss).equals(skudetails.get(j).getSku())) {
                                        pembelian.set(j, true);
                                    }
                        }
                        // Runs twice: the in-app query recurses into the subscription query, and
                        // only after that does BERUBAH clear and the finish hook run.
                        if (typesub.equals(BillingClient.SkuType.INAPP)) {
                            checkPurchased(BillingClient.SkuType.SUBS);
                        } else {
                            BERUBAH = false;
                            OnCheckPurchaseFinished();
                        }
                    }
                });
    }

    /**
     * Pending purchases are ignored; only a completed purchase marks its products owned and is
     * acknowledged.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            for (int ss=0; ss < purchase.getSkus().size(); ss++)
            for (int i=0; i < skudetails.size(); i++)
                if (purchase.getSkus().get(ss).equals(skudetails.get(i).getSku()))
            {
                pembelian.set(i, true);
                // The break leaves only the inner loop, so each product id in the purchase is
                // still matched.
                break;
            }
            // Unacknowledged purchases are acknowledged, and the thank-you hook runs from the
            // callback whatever its result.
            if (!purchase.isAcknowledged()){
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(params,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult result) {
                                requestSnackbar("Thank you for purchased Computational Lab app. " +
                                        "You need restart this phone to hide all ads.");
                            }
                        });
            }
        }
    }

    /**
     * Adding an id marks the data as changed; the new id is queried only by the next calculate or
     * successful setup.
     */
    public void addInnAppId(String a)
    {
        inappid.add(a);
        BERUBAH = true;
    }

    public void addSubAppId(String a)
    {
        subappid.add(a);
        BERUBAH = true;
    }

    /**
     * Finds the first details entry with this id and returns its flag; ids without loaded details
     * read as not owned.
     */
    public static boolean isPurchased(String skuID)
    {
        for (int i = 0; i < skudetails.size(); i++)
            if (skudetails.get(i).getSku().equals(skuID))
            {
                return pembelian.get(i);
            }
        return false;
    }

    /**
     * Returns an empty string when the id has no loaded details; getDescription and getPrice
     * follow the same rule.
     */
    public static String getTitle(String skuID)
    {
        for (int i = 0; i < skudetails.size(); i++)
            if (skudetails.get(i).getSku().equals(skuID))
            {
                return skudetails.get(i).getTitle();
            }
        return "";
    }

    public static String getDescription(String skuID)
    {
        for (int i = 0; i < skudetails.size(); i++)
            if (skudetails.get(i).getSku().equals(skuID))
            {
                return skudetails.get(i).getDescription();
            }
        return "";
    }

    public static String getPrice(String skuID)
    {
        for (int i = 0; i < skudetails.size(); i++)
            if (skudetails.get(i).getSku().equals(skuID))
            {
                return skudetails.get(i).getPrice();
            }
        return "";
    }

    public static String getPeriod(String skuID)
    {
        for (int i = 0; i < skudetails.size(); i++)
            if (skudetails.get(i).getSku().equals(skuID))
            {
                // Pairs of ISO 8601 period code and wording: each even index holds a code and the
                // next odd index its text, so P3M matches a=2 and returns periods[5], three
                // months.
                String[] periods = {"P1W", "one week", "P1M", "one month",
                        "P3M", "three months", "P6M", "six months",
                        "P1Y", "one year"};
                int indexp = -1;
                for (int a=0; a < periods.length/2; a++)
                    if (periods[a*2+0].equals(skudetails.get(i).getSubscriptionPeriod()))
                    {
                        indexp = a;
                        break;
                    }
                // An unlisted period code falls through to the empty result.
                if (indexp>= 0)
                    return periods[indexp*2+1];
            }
        return "";
    }

    public void printSKU()
    {
        String DD = "";
        // Concatenates every detail's text with its ownership flag into one string for the
        // snackbar hook.
        for (int i = 0; i < skudetails.size(); i++) {
            DD += skudetails.get(i).toString();
            DD += "pembelian:"+String.valueOf(pembelian.get(i));
        }
        requestSnackbar(DD);
    }

    private class BillingListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            // Results of a purchase flow: on success each purchase goes through handlePurchase,
            // and any other code only produces a message.
            int responseCode = result.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                requestSnackbar("User canceled purchase");
            } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                requestSnackbar("Item Owned");
            } else {
                requestSnackbar("Purchase failed!");
            }
        }
    }
}
