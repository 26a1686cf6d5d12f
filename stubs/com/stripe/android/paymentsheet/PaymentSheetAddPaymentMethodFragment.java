/*
 * Stand-in for Stripe class (PaymentSheetAddPaymentMethodFragment), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.paymentsheet;

public class PaymentSheetAddPaymentMethodFragment {
    public static void e(com.stripe.android.paymentsheet.PaymentSheetAddPaymentMethodFragment target, com.stripe.android.paymentsheet.model.PaymentSelection value) {
    }

    public static void f(com.stripe.android.paymentsheet.PaymentSheetAddPaymentMethodFragment target, android.view.View value) {
    }
}
