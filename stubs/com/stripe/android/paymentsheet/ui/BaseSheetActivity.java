/*
 * Stand-in for Stripe class (BaseSheetActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.paymentsheet.ui;

public class BaseSheetActivity {
    public static void m(com.stripe.android.paymentsheet.ui.BaseSheetActivity target, android.view.View value) {
    }

    public static void o(com.stripe.android.paymentsheet.ui.BaseSheetActivity target, Boolean value) {
    }
}
