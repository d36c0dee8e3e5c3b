// Stand-in for Play Billing's SkuDetails, which no registry here serves: a product read from JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String json;
    private final JSONObject details;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = jsonSkuDetails;
        details = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return details.optString("productId");
    }

    public String getType() {
        return details.optString("type");
    }

    public String getTitle() {
        return details.optString("title");
    }

    public String getDescription() {
        return details.optString("description");
    }

    public String getPrice() {
        return details.optString("price");
    }

    public String getSubscriptionPeriod() {
        return details.optString("subscriptionPeriod");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
