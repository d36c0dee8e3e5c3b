package com.android.billingclient.api;

import org.json.JSONException;

/**
 * Test-only access to the billing stand-in's store, which the app itself never fills: a test
 * puts products and purchases in it to make a paid user or a purchase that a flow ends in.
 */
public class TestStore {

    public static void clear() {
        BillingClient.products.clear();
        BillingClient.purchases.clear();
    }

    public static void product(String sku, String type, String price, String period) throws JSONException {
        BillingClient.products.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + type
                + "\",\"title\":\"Title " + sku + "\",\"description\":\"About " + sku + "\",\"price\":\""
                + price + "\",\"subscriptionPeriod\":\"" + period + "\"}"));
    }

    public static Purchase purchase(String sku) throws JSONException {
        Purchase purchase = new Purchase("{\"productIds\":[\"" + sku + "\"],\"purchaseState\":1,\"purchaseToken\":\"token-"
                + sku + "\"}", "");
        BillingClient.purchases.add(purchase);
        return purchase;
    }
}
