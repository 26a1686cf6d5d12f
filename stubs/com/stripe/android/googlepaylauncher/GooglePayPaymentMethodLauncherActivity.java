/*
 * Stand-in for Stripe class (GooglePayPaymentMethodLauncherActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.googlepaylauncher;

public class GooglePayPaymentMethodLauncherActivity {
    public static void j(com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity target, com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.Result value) {
    }
}
