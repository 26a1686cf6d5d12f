package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixrelix.dev.R;

import app.subscription.ui.AddSubscriptionFragment;
import app.subscription.ui.SubscriptionDetailFragment;
import app.util.AppUtils2;
import b0.ApiErrorParser;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cancels the shown subscription once the user confirms, then shows the plans instead.
 */
public class ConfirmUnsubscribeListener implements DialogInterface.OnClickListener, Callback<Void> {
    public final SubscriptionDetailFragment fragment;
    public final int kind;

    public ConfirmUnsubscribeListener(SubscriptionDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ApiClient().service.cancelSubscription(fragment.subscriptionStripeId, "Token " + AppUtils2.getToken())
                .enqueue(this);
    }

    @Override
    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
        if (fragment.getContext() == null) {
            return;
        }
        if (response.isSuccessful()) {
            Toast.makeText(fragment.getContext(), R.string.msg_unsubscribed, Toast.LENGTH_LONG).show();
            // Without a subscription the screen shows the plans, as SubscribeActivity chooses.
            fragment.requireContext().getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).edit()
                    .putString("subscriptions", "false").apply();
            fragment.getParentFragmentManager().beginTransaction()
                    .replace(R.id.container, new AddSubscriptionFragment()).commit();
        } else {
            Toast.makeText(fragment.getContext(), ApiErrorParser.parse(response).message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.msg_check_connection, Toast.LENGTH_LONG).show();
        }
    }
}
