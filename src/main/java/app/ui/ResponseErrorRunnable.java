/*
 * Toasts the error message that ApiErrorParser extracts from a failed sign-in response; SignInTask
 * posts it to the UI thread whenever the server answers without success.
 */
package app.ui;

import android.widget.Toast;
import java.util.Objects;

import retrofit2.Response;

import app.util.AppUtils;

import b0.ApiErrorParser;

public final class ResponseErrorRunnable implements Runnable {
    public final SignInTask owner;
    public final Response response;

    @Override
    public final void run() {
        SignInTask task = this.owner;
        Response response = this.response;
        Objects.requireNonNull(task.fragment);
        AppUtils.showToast(null, ApiErrorParser.parse(response).message, Toast.LENGTH_SHORT);
    }

    public ResponseErrorRunnable(SignInTask owner, Response response) {
        this.owner = owner;
        this.response = response;
    }
}
