/*
 * Stand-in for a renamed Stripe class (ChallengeResult2), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package e5;

public class ChallengeResult2 {
}
