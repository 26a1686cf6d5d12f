package com.ixrelix.dev.subscriptions.model;

/**
 * The card stored for the user: its payment id, brand, expiry and last four digits.
 */
public class UserDetails {
    private String paymentId;
    private String brand;
    private String exp_date;
    private String last4;

    public String getPaymentId() {
        return paymentId;
    }

    public String getBrand() {
        return brand;
    }

    public String getExp_date() {
        return exp_date;
    }

    public String getLast4() {
        return last4;
    }
}
