/*
 * Click handler chosen by type. Type 0 appends 2 to the dial pad number with a 50 ms vibration.
 * Type 1 switches the current call's audio output between speaker and earpiece, and any other type
 * forwards the click to a static helper on the payment methods adapter. The speaker branch fetches
 * the Linphone core from VoipService, stores it on the call activity, then works through that
 * stored field.
 */
package listeners;

import android.view.View;

import com.ixrelix.dev.R;
import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.voip.CallActivity;
import com.ixrelix.dev.voip.VoipService;
import com.stripe.android.view.PaymentMethodsAdapter;

import java.util.Objects;

import org.linphone.core.AudioDevice;
import org.linphone.core.Call;
import org.linphone.core.Core;

public final class SpeakerClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public SpeakerClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        // True while the current output is the speaker; cleared below for any other output device.
        boolean onSpeaker = true;
        switch (this.type) {
            case 0:
                DialFragment dialFragment = (DialFragment) this.target;
                dialFragment.binding.phoneNumberText.setText(String.format("%s2", dialFragment.binding.phoneNumberText.getText().toString()));
                dialFragment.vibrator.vibrate(50);
                return;
            case 1:
                CallActivity callActivity = (CallActivity) this.target;
                try {
                    Core core = VoipService.getCore();
                    // Storing the core on the activity also gives the mute handler a core to use;
                    // that handler does nothing while the field is null.
                    callActivity.core = core;
                    if (core == null) {
                        return;
                    }
                    Call currentCall = core.getCurrentCall();
                    // With no current call this throws NullPointerException, and the catch below
                    // turns it into a silent return.
                    Objects.requireNonNull(currentCall);
                    AudioDevice outputAudioDevice = currentCall.getOutputAudioDevice();
                    // If the call reports no output device, nothing changes.
                    if (outputAudioDevice != null) {
                        if (outputAudioDevice.getType() != AudioDevice.Type.Speaker) {
                            onSpeaker = false;
                        }
                        // Switch the call output between speaker and earpiece.
                        for (AudioDevice audioDevice : callActivity.core.getAudioDevices()) {
                            // Leaving the speaker picks the first earpiece found, and leaving any
                            // other device picks the first speaker. The button colour then shows
                            // the new state. If no matching device exists, the loop ends with
                            // nothing changed.
                            if (onSpeaker && audioDevice.getType() == AudioDevice.Type.Earpiece) {
                                callActivity.core.getCurrentCall().setOutputAudioDevice(audioDevice);
                                callActivity.speakerButton.setCardBackgroundColor(callActivity.getResources().getColor(R.color.main_nav_bg, callActivity.getTheme()));
                                return;
                            }
                            if (!onSpeaker && audioDevice.getType() == AudioDevice.Type.Speaker) {
                                callActivity.core.getCurrentCall().setOutputAudioDevice(audioDevice);
                                callActivity.speakerButton.setCardBackgroundColor(callActivity.getResources().getColor(R.color.call_mute_bg_light, callActivity.getTheme()));
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                PaymentMethodsAdapter.g((PaymentMethodsAdapter) this.target, view);
                return;
        }
    }
}
