/*
 * Stand-in for the SIP stack (linphone-sdk), a host the app runs on and not rebuilt: only the
 * members the app calls. Accounts and calls live in memory; state changes reach the app's
 * CoreListenerStub callbacks as they happen.
 */
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class Core {
    private final List<CoreListenerStub> listeners = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private final AudioDevice[] audioDevices = {
            new AudioDevice(AudioDevice.Type.Earpiece), new AudioDevice(AudioDevice.Type.Speaker)};
    private Account defaultAccount;
    private boolean mic = true;
    private boolean disableRecordOnMute;

    public void addListener(CoreListenerStub listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CoreListenerStub listener) {
        listeners.remove(listener);
    }

    public int start() {
        return 0;
    }

    public void stop() {
        for (Call call : new ArrayList<>(calls)) {
            call.terminate();
        }
    }

    public void iterate() {
    }

    public void setUserCertificatesPath(String path) {
    }

    public Account getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(Account account) {
        defaultAccount = account;
    }

    public AccountParams createAccountParams() {
        return new AccountParams();
    }

    public Account createAccount(AccountParams params) {
        return new Account(this, params);
    }

    public int addAccount(Account account) {
        accounts.add(account);
        updateRegistration(account);
        return 0;
    }

    public void removeAccount(Account account) {
        accounts.remove(account);
        if (account == defaultAccount) {
            defaultAccount = null;
        }
    }

    public void clearAccounts() {
        accounts.clear();
        defaultAccount = null;
    }

    /** A password that comes after its account lets the account register. */
    public void addAuthInfo(AuthInfo info) {
        authInfos.add(info);
        for (Account account : new ArrayList<>(accounts)) {
            if (account.getParams().registerEnabled && account.getState() != RegistrationState.Ok) {
                updateRegistration(account);
            }
        }
    }

    /** An account with registration on and a password for its user is registered at once. */
    void updateRegistration(Account account) {
        AccountParams params = account.getParams();
        RegistrationState state = RegistrationState.Cleared;
        if (params.registerEnabled) {
            state = RegistrationState.Failed;
            String user = params.identityAddress == null ? null : params.identityAddress.getUsername();
            for (AuthInfo info : authInfos) {
                if (info.username != null && info.username.equals(user) && info.password != null) {
                    state = RegistrationState.Ok;
                }
            }
        }
        account.setState(state);
        for (CoreListenerStub listener : new ArrayList<>(listeners)) {
            listener.onAccountRegistrationStateChanged(this, account, state, state.name());
        }
    }

    /** The local address: the default account's, else the core's own contact. */
    Address identity() {
        Address identity = defaultAccount == null ? null : defaultAccount.getParams().identityAddress;
        return identity != null ? identity : new Address("anonymous", "localhost");
    }

    public int getCallsNb() {
        return calls.size();
    }

    public Call getCurrentCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public CallParams createCallParams(Call call) {
        return new CallParams();
    }

    /** A number or a SIP address, on the default account's server when no domain is given. */
    public Address interpretUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.startsWith("sip:")) {
            return Address.parse(url);
        }
        Address server = defaultAccount == null ? null : defaultAccount.getParams().serverAddress;
        return new Address(url, server == null ? "localhost" : server.getDomain());
    }

    public Call inviteAddressWithParams(Address address, CallParams params) {
        Call call = new Call(this, address, false);
        calls.add(call);
        changeState(call, Call.State.OutgoingProgress, "Outgoing call in progress");
        return call;
    }

    /** A call from the given user arrives. */
    public Call receiveCall(String fromUser) {
        Call call = new Call(this, new Address(fromUser, "localhost"), true);
        calls.add(call);
        changeState(call, Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    void changeState(Call call, Call.State state, String message) {
        call.setState(state);
        if (state == Call.State.Released) {
            calls.remove(call);
        }
        for (CoreListenerStub listener : new ArrayList<>(listeners)) {
            listener.onCallStateChanged(this, call, state, message);
        }
    }

    public void enableMic(boolean enable) {
        mic = enable;
    }

    public boolean micEnabled() {
        return mic;
    }

    public void setDisableRecordOnMute(boolean disable) {
        disableRecordOnMute = disable;
    }

    public AudioDevice[] getAudioDevices() {
        return audioDevices;
    }
}
