/*
 * Shows the error alert asking the user to check the connection; SignInTask posts it to the UI
 * thread when the sign-in request throws an IOException.
 */
package app.ui;

import com.ixrelix.dev.R;

import java.util.Objects;

import app.util.AppUtils;

public final class ConnectionErrorRunnable implements Runnable {
    public final SignInTask owner;

    @Override
    public final void run() {
        SignInTask task = this.owner;
        Objects.requireNonNull(task.fragment);
        AppUtils.showAlert(null, task.fragment.getString(R.string.error), task.fragment.getString(R.string.msg_check_connection));
    }

    public ConnectionErrorRunnable(SignInTask owner) {
        this.owner = owner;
    }
}
