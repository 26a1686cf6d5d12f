/*
 * Stand-in for Stripe class (BaseAddPaymentMethodFragment), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.paymentsheet;

public class BaseAddPaymentMethodFragment {
    public static void a(com.stripe.android.paymentsheet.BaseAddPaymentMethodFragment target, Boolean value) {
    }
}
