/*
 * Stand-in for Stripe class (ChallengeFragment), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.stripe3ds2.views;

public class ChallengeFragment {
    public static void a(com.stripe.android.stripe3ds2.views.ChallengeFragment target, com.stripe.android.stripe3ds2.transaction.ChallengeRequestResult value) {
    }

    public static void c(com.stripe.android.stripe3ds2.views.ChallengeFragment target, String value) {
    }

    public static void d(com.stripe.android.stripe3ds2.views.ChallengeFragment target, e5.ChallengeResult2 value) {
    }

    public static void e(android.widget.ImageView target, android.graphics.Bitmap value) {
    }
}
