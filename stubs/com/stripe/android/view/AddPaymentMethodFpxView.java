/*
 * Stand-in for Stripe class (AddPaymentMethodFpxView), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.view;

public class AddPaymentMethodFpxView {
    public static void a(com.stripe.android.view.AddPaymentMethodFpxView target, com.stripe.android.model.BankStatuses value) {
    }
}
