/*
 * Dialog button listener that only dismisses the dialog; the AccountDetails argument is accepted
 * but not kept.
 */
package account;

import android.content.DialogInterface;

import com.ixrelix.dev.userProfile.ui.AccountDetails;

public class NoClickListener implements DialogInterface.OnClickListener {

    public NoClickListener(AccountDetails accountDetails) {}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
