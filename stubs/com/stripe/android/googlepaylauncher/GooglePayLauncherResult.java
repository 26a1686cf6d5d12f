/*
 * Stand-in for Stripe class (GooglePayLauncherResult), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.googlepaylauncher;

public class GooglePayLauncherResult {
}
