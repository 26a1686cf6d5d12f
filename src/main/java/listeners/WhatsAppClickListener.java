/*
 * Opens a WhatsApp chat for the number typed on the dial pad and logs a dial event once the
 * activity has started. If starting fails, it shows a toast asking the user to install the app and
 * opens the app's store listing. Failures there are ignored.
 */
package listeners;

import android.widget.Toast;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrelix.dev.R;
import com.ixrelix.dev.dialer.ui.DialFragment;

import app.util.AppUtils;
import app.util.AppUtils2;

import java.util.HashMap;

public class WhatsAppClickListener implements android.view.View.OnClickListener {
    public final DialFragment fragment;

    public WhatsAppClickListener(DialFragment dialFragment) {
        this.fragment = dialFragment;
    }

    public void onClick(View view) {
        try {
            // The number goes into the URI exactly as typed, including any leading plus.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=" + this.fragment.binding.phoneNumberText.getText().toString()));
            intent.addFlags(268435456);
            this.fragment.requireActivity().startActivity(intent);
            AppUtils.logEvent(AppUtils2.context, "Grd_And_Dialed_From_Keyboard", new HashMap<>());
        } catch (Exception notInstalled) {
            DialFragment dialFragment = this.fragment;
            try {
                AppUtils.showToast(AppUtils2.context, dialFragment.getString(R.string.msg_install_whatsapp), Toast.LENGTH_LONG);
                dialFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
            } catch (Exception ignored) {
                // ignored
            }
        }
    }
}
