package com.ixrelix.dev.subscriptions.model;

/**
 * A discount code's reply, the type that the REST interface's getDiscount names.
 */
public class Coupon {
}
