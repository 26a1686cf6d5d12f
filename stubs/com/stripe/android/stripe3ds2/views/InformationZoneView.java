/*
 * Stand-in for Stripe class (InformationZoneView), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.stripe3ds2.views;

public class InformationZoneView {
    public static void c(com.stripe.android.stripe3ds2.views.InformationZoneView target, android.view.View value) {
    }
}
