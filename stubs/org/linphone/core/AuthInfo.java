/*
 * Stand-in for the SIP stack (linphone-sdk), a host the app runs on and not rebuilt: only the
 * members the app calls. Accounts and calls live in memory; state changes reach the app's
 * CoreListenerStub callbacks as they happen.
 */
package org.linphone.core;

public class AuthInfo {
    public final String username;
    public final String password;
    public final String domain;

    AuthInfo(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
    }
}
