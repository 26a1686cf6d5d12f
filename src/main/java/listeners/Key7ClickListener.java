/*
 * Dial pad key that appends 7 to the phone number field, rebuilding the text from its current
 * contents, then vibrates for 50 milliseconds.
 */
package listeners;

import android.view.View;

import com.ixrelix.dev.dialer.ui.DialFragment;

public final class Key7ClickListener implements android.view.View.OnClickListener {
    public final DialFragment fragment;

    public Key7ClickListener(DialFragment dialFragment) {
        this.fragment = dialFragment;
    }

    public final void onClick(View view) {
        DialFragment dialFragment = this.fragment;
        dialFragment.binding.phoneNumberText.setText(String.format("%s7", dialFragment.binding.phoneNumberText.getText().toString()));
        dialFragment.vibrator.vibrate(50);
    }
}
