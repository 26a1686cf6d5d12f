/*
 * Stand-in for Stripe class (PaymentAuthWebViewActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.view;

public class PaymentAuthWebViewActivity {
    public static void j(com.stripe.android.view.PaymentAuthWebViewActivity target, Boolean value) {
    }
}
