/*
 * Stand-in for Stripe class (PaymentOptionsActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.paymentsheet;

public class PaymentOptionsActivity {
    public static void q(com.stripe.android.paymentsheet.ui.PrimaryButton target, Boolean value) {
    }

    public static void r(com.stripe.android.paymentsheet.PaymentOptionsActivity target, com.stripe.android.paymentsheet.PaymentOptionResult value) {
    }

    public static void s(com.stripe.android.paymentsheet.PaymentOptionsActivity target, android.view.View value) {
    }
}
