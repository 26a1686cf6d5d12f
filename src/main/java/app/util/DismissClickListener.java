/*
 * Click listener that dismisses the Snackbar it was given, for example as an action that simply
 * closes the snackbar.
 */
package app.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class DismissClickListener implements View.OnClickListener{
    public final Snackbar snackbar;

    public DismissClickListener( Snackbar snackbar){
        this.snackbar = snackbar;
    }

    @Override public void onClick( View v) {
        snackbar.dismiss();
    }
}
