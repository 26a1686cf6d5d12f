/*
 * Stand-in for Stripe class (GooglePayLauncherActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.googlepaylauncher;

public class GooglePayLauncherActivity {
    public static void j(com.stripe.android.googlepaylauncher.GooglePayLauncherActivity target, com.stripe.android.googlepaylauncher.GooglePayLauncher.Result value) {
    }
}
