/*
 * Stand-in for Stripe class (StripeGooglePayActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.googlepaylauncher;

public class StripeGooglePayActivity {
    public static void k(com.stripe.android.googlepaylauncher.StripeGooglePayActivity target, com.stripe.android.googlepaylauncher.GooglePayLauncherResult value) {
    }
}
