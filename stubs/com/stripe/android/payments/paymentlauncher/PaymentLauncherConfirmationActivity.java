/*
 * Stand-in for Stripe class (PaymentLauncherConfirmationActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.payments.paymentlauncher;

public class PaymentLauncherConfirmationActivity {
    public static void j(com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity target, com.stripe.android.payments.paymentlauncher.PaymentResult value) {
    }
}
