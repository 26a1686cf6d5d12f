package app.guard;

import androidx.annotation.NonNull;

import com.ixrelix.dev.vpn.model.IpLocation;

import app.main.ChangeObserver;
import app.util.AppUtils2;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches where the server sees the device (address, place, provider) and shows it on the guard
 * screen through ChangeObserver kind 4.
 */
public final class StatusRunnable implements Runnable, Callback<IpLocation> {
    public final MainGuardFragment owner;

    public StatusRunnable(MainGuardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new ApiClient().service.getIpLocation("Token " + AppUtils2.getToken()).enqueue(this);
    }

    @Override
    public void onResponse(@NonNull Call<IpLocation> call, @NonNull Response<IpLocation> response) {
        new ChangeObserver(this, 4).onChanged(response.body());
    }

    @Override
    public void onFailure(@NonNull Call<IpLocation> call, @NonNull Throwable t) {
        new ChangeObserver(this, 4).onChanged(null);
    }
}
