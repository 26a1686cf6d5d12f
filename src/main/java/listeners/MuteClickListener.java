/*
 * Click handler chosen by type. Type 0 appends 1 to the dial pad number with a 50 ms vibration.
 * Any other type toggles the microphone of the call activity's Linphone core and updates the mute
 * button's colour and icon to match.
 */
package listeners;

import android.view.View;

import com.ixrelix.dev.R;
import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.voip.CallActivity;

import org.linphone.core.Core;

public final class MuteClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public MuteClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DialFragment dialFragment = (DialFragment) this.target;
                dialFragment.binding.phoneNumberText.setText(String.format("%s1", dialFragment.binding.phoneNumberText.getText().toString()));
                dialFragment.vibrator.vibrate(50);
                return;
            default:
                CallActivity callActivity = (CallActivity) this.target;
                Core core = callActivity.core;
                // While the activity has no core set, the click does nothing.
                if (core != null) {
                    core.enableMic(!core.micEnabled());
                    // micEnabled() is read after the toggle, so recording is disabled exactly when
                    // the mic is now off.
                    callActivity.core.setDisableRecordOnMute(!callActivity.core.micEnabled());
                    // Muted shows the nav background colour and mic-off icon; unmuted shows the
                    // light background and plain mic icon.
                    if (!callActivity.core.micEnabled()) {
                        callActivity.muteButton.setCardBackgroundColor(callActivity.getResources().getColor(R.color.main_nav_bg, callActivity.getTheme()));
                        callActivity.micIcon.setImageResource(R.drawable.ic_mic_off);
                        return;
                    }
                    callActivity.muteButton.setCardBackgroundColor(callActivity.getResources().getColor(R.color.call_mute_bg_light, callActivity.getTheme()));
                    callActivity.micIcon.setImageResource(R.drawable.ic_mic);
                    return;
                }
                return;
        }
    }
}
