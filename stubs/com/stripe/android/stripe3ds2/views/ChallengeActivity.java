/*
 * Stand-in for Stripe class (ChallengeActivity), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.stripe3ds2.views;

public class ChallengeActivity {
    public static void m(com.stripe.android.stripe3ds2.views.ChallengeActivity target, com.stripe.android.stripe3ds2.transaction.ChallengeResult value) {
    }
}
