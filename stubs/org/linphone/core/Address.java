/*
 * Stand-in for the SIP stack (linphone-sdk), a host the app runs on and not rebuilt: only the
 * members the app calls. Accounts and calls live in memory; state changes reach the app's
 * CoreListenerStub callbacks as they happen.
 */
package org.linphone.core;

public class Address {
    private final String username;
    private final String domain;

    Address(String username, String domain) {
        this.username = username;
        this.domain = domain;
    }

    static Address parse(String uri) {
        if (uri == null || !uri.startsWith("sip:") || uri.length() == 4) {
            return null;
        }
        String rest = uri.substring(4);
        int at = rest.indexOf('@');
        return at < 0 ? new Address(null, rest) : new Address(rest.substring(0, at), rest.substring(at + 1));
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    public void setTransport(TransportType transport) {
    }
}
