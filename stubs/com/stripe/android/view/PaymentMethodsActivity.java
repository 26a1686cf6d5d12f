/*
 * Stand-in for Stripe class (PaymentMethodsActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.view;

public class PaymentMethodsActivity {
    public static void k(com.stripe.android.view.PaymentMethodsActivity target, String value) {
    }

    public static void m(com.stripe.android.view.PaymentMethodsActivity target, Boolean value) {
    }
}
