package app.vpn;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrelix.dev.vpn.model.CertModel;
import com.ixrelix.dev.vpn.model.FreeTrial;

import app.main.BaseViewModel;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The free trial (request and status) and the VPN configuration fetched for the user.
 */
public class FreeTrialViewModel extends BaseViewModel {
    public MutableLiveData<FreeTrial> freeTrial = new MutableLiveData<>();
    public MutableLiveData<FreeTrial> trialStatus = new MutableLiveData<>();
    public MutableLiveData<CertModel> certResult = new MutableLiveData<>();

    public FreeTrialViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<FreeTrial> getFreeTrial() {
        return freeTrial;
    }

    /** Asks the server for the user's trial: "new" starts it, "assigned" means it was used. */
    public void requestFreeTrial(String userId, String token) {
        isLoading.setValue(true);
        new ApiClient().service.freeTrial("Token " + token, userId).enqueue(new Callback<FreeTrial>() {
            @Override
            public void onResponse(@NonNull Call<FreeTrial> call, @NonNull Response<FreeTrial> response) {
                isLoading.setValue(false);
                if (response.isSuccessful()) {
                    freeTrial.setValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<FreeTrial> call, @NonNull Throwable t) {
                isLoading.setValue(false);
            }
        });
    }

    /** Posts whether this device may still take the trial, from the stored "freeTrial" flag. */
    public void checkFreeTrial() {
        String stored = getApplication().getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE)
                .getString("freeTrial", "");
        trialStatus.setValue(new FreeTrial(stored.equals("assigned") ? "assigned" : "new"));
    }
}
