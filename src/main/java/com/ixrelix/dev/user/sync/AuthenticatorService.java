/*
 * Android bound service that builds an AccountAuthenticator when created and returns that
 * authenticator's binder to each client that binds.
 */
package com.ixrelix.dev.user.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import auth.AccountAuthenticator;

public class AuthenticatorService extends Service
{
    public AccountAuthenticator authenticator;
    @Override
    public void onCreate()
    {
        authenticator = new AccountAuthenticator(this);
    }
    @Override
    public IBinder onBind(Intent intent)
    {
        // Android runs onCreate before onBind, so the authenticator is already set here.
        return authenticator.getIBinder();
    }
}
