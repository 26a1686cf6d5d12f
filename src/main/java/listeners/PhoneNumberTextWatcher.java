/*
 * Keeps the dial pad's buttons in step with the phone number text and keeps a leading plus sign on
 * it. Every edit first disables the call, WhatsApp and message buttons in beforeTextChanged, and
 * onTextChanged adds the plus if it is missing. afterTextChanged enables those buttons again only
 * when the number is long enough, and enables delete only when more than the plus is present.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrelix.dev.dialer.ui.DialFragment;

import app.util.AppUtils;

public class PhoneNumberTextWatcher implements TextWatcher {
    public final DialFragment fragment;

    public PhoneNumberTextWatcher(DialFragment dialFragment) {
        this.fragment = dialFragment;
    }

    public void afterTextChanged(Editable editable) {
        if (this.fragment.binding.phoneNumberText.length() == 1) {
            this.fragment.binding.deleteButton.setAlpha(0.5f);
            this.fragment.binding.deleteButton.setEnabled(false);
            this.fragment.binding.deleteButton.setClickable(false);
        } else {
            this.fragment.binding.deleteButton.setAlpha(1.0f);
            this.fragment.binding.deleteButton.setEnabled(true);
            this.fragment.binding.deleteButton.setClickable(true);
            // Length counts the plus sign: "+123456" (7) enables the actions, while "+12345" (6)
            // leaves them disabled.
            if (this.fragment.binding.phoneNumberText.length() < 7) {
                AppUtils.disableView(this.fragment.binding.callButton);
                AppUtils.disableView(this.fragment.binding.whatsAppButton);
                AppUtils.disableView(this.fragment.binding.messageButton);
                return;
            }
            AppUtils.enableView(this.fragment.binding.callButton);
            AppUtils.enableView(this.fragment.binding.whatsAppButton);
            AppUtils.enableView(this.fragment.binding.messageButton);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        AppUtils.disableView(this.fragment.binding.callButton);
        AppUtils.disableView(this.fragment.binding.whatsAppButton);
        AppUtils.disableView(this.fragment.binding.messageButton);
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            // setText here fires this watcher again, but the new text starts with the plus, so the
            // nested call sets nothing more; any exception is swallowed.
            if (!this.fragment.binding.phoneNumberText.getText().toString().startsWith("+")) {
                this.fragment.binding.phoneNumberText.setText(String.format("+%s", charSequence));
            }
        } catch (Exception ignored) {
            // ignored
        }
    }
}
