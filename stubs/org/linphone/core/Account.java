/*
 * Stand-in for the SIP stack (linphone-sdk), a host the app runs on and not rebuilt: only the
 * members the app calls. Accounts and calls live in memory; state changes reach the app's
 * CoreListenerStub callbacks as they happen.
 */
package org.linphone.core;

public class Account {
    private final Core core;
    private AccountParams params;
    private RegistrationState state = RegistrationState.None;

    Account(Core core, AccountParams params) {
        this.core = core;
        this.params = params;
    }

    public AccountParams getParams() {
        return params;
    }

    /** New parameters register the account, or unregister it, as they say. */
    public void setParams(AccountParams params) {
        this.params = params;
        core.updateRegistration(this);
    }

    public RegistrationState getState() {
        return state;
    }

    void setState(RegistrationState state) {
        this.state = state;
    }
}
