package encrypt;

import android.view.View;

/**
 * Closes the encryption info dialog.
 */
public class InfoDialogContinueListener implements View.OnClickListener {
    public final EncryptionFragment fragment;

    public InfoDialogContinueListener(EncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.infoDialog.dismiss();
    }
}
