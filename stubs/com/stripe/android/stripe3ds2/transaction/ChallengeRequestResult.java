/*
 * Stand-in for Stripe class (ChallengeRequestResult), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.stripe3ds2.transaction;

public class ChallengeRequestResult {
}
