/*
 * Stand-in for the SIP stack (linphone-sdk), a host the app runs on and not rebuilt: only the
 * members the app calls. Accounts and calls live in memory; state changes reach the app's
 * CoreListenerStub callbacks as they happen.
 */
package org.linphone.core;

public class AudioDevice {
    public enum Type { Earpiece, Speaker }

    private final Type type;

    AudioDevice(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
