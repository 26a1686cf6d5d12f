/*
 * Stand-in for Stripe class (CardDataCollectionFragment), which is not served: only the members this app
 * names. Billing is not rebuilt; the app never reaches these branches.
 */
package com.stripe.android.paymentsheet.paymentdatacollection;

public class CardDataCollectionFragment {
    public static void b(com.stripe.android.paymentsheet.paymentdatacollection.CardDataCollectionFragment target, Boolean value) {
    }

    public static void c(com.stripe.android.paymentsheet.paymentdatacollection.CardDataCollectionFragment target, com.stripe.android.model.Address value) {
    }
}
