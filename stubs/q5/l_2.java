/*
 * Stand-in for a renamed Stripe class (l_2), which is not served: only the type this app names.
 * Billing is not rebuilt; the app never reaches these branches.
 */
package q5;

public class l_2 {
}
