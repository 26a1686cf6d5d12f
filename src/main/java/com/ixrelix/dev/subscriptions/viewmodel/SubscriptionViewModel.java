package com.ixrelix.dev.subscriptions.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrelix.dev.user.model.Phone;
import com.ixrelix.dev.user.model.Subscription;

import java.util.List;

import app.main.BaseViewModel;
import app.util.AppUtils2;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's current subscription and phone number; a failed call posts its HTTP code, or -1
 * without an answer.
 */
public class SubscriptionViewModel extends BaseViewModel {
    public MutableLiveData<Subscription> subscription = new MutableLiveData<>();
    public MutableLiveData<Integer> error = new MutableLiveData<>();
    public MutableLiveData<Phone> phoneNumber = new MutableLiveData<>();

    public SubscriptionViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Subscription> getSubscription() {
        return subscription;
    }

    public LiveData<Integer> getError() {
        return error;
    }

    public LiveData<Phone> getPhoneNumber() {
        return phoneNumber;
    }

    public void loadCurrentSubcriptions() {
        isLoading.setValue(true);
        new ApiClient().service.fetchActiveSubscriptions("Token " + AppUtils2.getToken())
                .enqueue(new Callback<List<Subscription>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Subscription>> call,
                            @NonNull Response<List<Subscription>> response) {
                        isLoading.setValue(false);
                        if (!response.isSuccessful() || response.body() == null) {
                            error.setValue(response.code());
                        } else {
                            subscription.setValue(response.body().isEmpty() ? null : response.body().get(0));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Subscription>> call, @NonNull Throwable t) {
                        isLoading.setValue(false);
                        error.setValue(-1);
                    }
                });
    }

    public void loadUserPhone() {
        new ApiClient().service.fetchPhone(AppUtils2.deviceMac, "Token " + AppUtils2.getToken())
                .enqueue(new Callback<Phone>() {
                    @Override
                    public void onResponse(@NonNull Call<Phone> call, @NonNull Response<Phone> response) {
                        if (response.isSuccessful()) {
                            phoneNumber.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Phone> call, @NonNull Throwable t) {
                        error.setValue(-1);
                    }
                });
    }
}
