/*
 * Stand-in for Stripe class (PaymentFlowActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.view;

public class PaymentFlowActivity {
    public static void k(com.stripe.android.view.PaymentFlowActivity target, e5.m_2 value) {
    }
}
