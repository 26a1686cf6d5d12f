package com.ixrelix.dev.subscriptions.model;

/**
 * A discount code and the percentage it takes off a plan's price.
 */
public class Coupon {
    private String code;
    private int percent_off;

    public String getCode() {
        return code;
    }

    public int getPercent_off() {
        return percent_off;
    }
}
