/*
 * Stand-in for a renamed Stripe class (PaymentFlowResult), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package payment;

public class PaymentFlowResult {
}
