/*
 * Stand-in for Stripe class (PaymentSheetActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.paymentsheet;

public class PaymentSheetActivity {
    public static void B(com.stripe.android.paymentsheet.PaymentSheetActivity target, Boolean value) {
    }

    public static void q(com.stripe.android.paymentsheet.PaymentSheetActivity target, com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel.Event value) {
    }

    public static void r(sheet.PaymentSheetScreen target, com.stripe.android.paymentsheet.model.PaymentSheetViewState value) {
    }

    public static void s(q5.l_2 target, com.stripe.android.paymentsheet.model.PaymentSheetViewState value) {
    }

    public static void v(com.stripe.android.paymentsheet.PaymentSheetActivity target, com.stripe.android.paymentsheet.model.PaymentSelection value) {
    }

    public static void x(com.stripe.android.paymentsheet.PaymentSheetActivity target, com.stripe.android.ui.core.Amount value) {
    }
}
