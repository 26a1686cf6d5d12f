/*
 * Stand-in for Stripe class (PaymentMethodsAdapter), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.view;

public class PaymentMethodsAdapter {
    public static void f(com.stripe.android.view.PaymentMethodsAdapter target, android.view.View value) {
    }

    public static void g(com.stripe.android.view.PaymentMethodsAdapter target, android.view.View value) {
    }

    public static void i(com.stripe.android.view.PaymentMethodsAdapter target, android.view.View value) {
    }
}
