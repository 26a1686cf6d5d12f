/*
 * Stand-in for the SIP stack (linphone-sdk), a host the app runs on and not rebuilt: only the
 * members the app calls. Accounts and calls live in memory; state changes reach the app's
 * CoreListenerStub callbacks as they happen.
 */
package org.linphone.core;

public class AccountParams implements Cloneable {
    public Address identityAddress;
    public Address serverAddress;
    public boolean registerEnabled;

    public void setIdentityAddress(Address address) {
        identityAddress = address;
    }

    public void setServerAddress(Address address) {
        serverAddress = address;
    }

    public void setRegisterEnabled(boolean enabled) {
        registerEnabled = enabled;
    }

    public void setPushNotificationAllowed(boolean allowed) {
    }

    @Override
    public AccountParams clone() {
        try {
            return (AccountParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
