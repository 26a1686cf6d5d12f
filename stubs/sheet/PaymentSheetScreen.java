/*
 * Stand-in for a renamed Stripe class (PaymentSheetScreen), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package sheet;

public class PaymentSheetScreen {
}
