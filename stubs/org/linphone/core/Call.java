/*
 * Stand-in for the SIP stack (linphone-sdk), a host the app runs on and not rebuilt: only the
 * members the app calls. Accounts and calls live in memory; state changes reach the app's
 * CoreListenerStub callbacks as they happen.
 */
package org.linphone.core;

public class Call {
    public enum State { Idle, IncomingReceived, OutgoingInit, OutgoingProgress, Connected, StreamsRunning, End, Released, Error }

    private final Core core;
    private final Address remote;
    private final boolean incoming;
    private State state = State.Idle;
    private AudioDevice outputAudioDevice;

    Call(Core core, Address remote, boolean incoming) {
        this.core = core;
        this.remote = remote;
        this.incoming = incoming;
        this.outputAudioDevice = core.getAudioDevices()[0];
    }

    public State getState() {
        return state;
    }

    public CallLog getCallLog() {
        return new CallLog(incoming ? remote : core.identity());
    }

    public int accept() {
        if (state != State.IncomingReceived) {
            return -1;
        }
        core.changeState(this, State.Connected, "Connected");
        return 0;
    }

    /** The far end picks up an outgoing call. */
    public void remoteAnswer() {
        if (state == State.OutgoingProgress) {
            core.changeState(this, State.Connected, "Connected");
        }
    }

    public int terminate() {
        if (state == State.End || state == State.Released) {
            return -1;
        }
        core.changeState(this, State.End, "Call ended");
        core.changeState(this, State.Released, "Call released");
        return 0;
    }

    public AudioDevice getOutputAudioDevice() {
        return outputAudioDevice;
    }

    public void setOutputAudioDevice(AudioDevice device) {
        outputAudioDevice = device;
    }

    void setState(State state) {
        this.state = state;
    }
}
