/*
 * Stand-in for a renamed Stripe class (m_2), which is not served: only the type this app names.
 * Billing is not rebuilt; the app never reaches these branches.
 */
package e5;

public class m_2 {
}
