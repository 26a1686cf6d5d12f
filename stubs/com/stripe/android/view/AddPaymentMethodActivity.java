/*
 * Stand-in for Stripe class (AddPaymentMethodActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.view;

public class AddPaymentMethodActivity {
    public static void j(com.stripe.android.view.AddPaymentMethodActivity target, payment.PaymentFlowResult value) {
    }

    public static void k(com.stripe.android.view.AddPaymentMethodActivity target, payment.PaymentFlowResult value) {
    }
}
