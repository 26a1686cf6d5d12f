package com.ixrelix.dev.subscriptions.model;

/**
 * A Google Play purchase handed to the server: the plan's product id and the purchase token.
 */
public class GoogleSub {
    private String plan_google_id;
    private String purchase_token;

    public GoogleSub(String plan_google_id, String purchase_token) {
        this.plan_google_id = plan_google_id;
        this.purchase_token = purchase_token;
    }
}
