/*
 * Click handler that closes the guard fragment's dialog, which must already exist when the click
 * arrives.
 */
package app.guard;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final MainGuardFragment fragment;

    public DismissClickListener(MainGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
     fragment.dialog.dismiss();
     }
}
