package com.ixrelix.dev.subscriptions.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrelix.dev.user.model.Plan;

import java.util.ArrayList;
import java.util.List;

import app.main.BaseViewModel;
import app.util.AppUtils2;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The plans on offer, without the hidden ones.
 */
public class AddSubscriptionViewModel extends BaseViewModel {
    public MutableLiveData<List<Plan>> plans = new MutableLiveData<>();

    public AddSubscriptionViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Plan>> getPlans() {
        return plans;
    }

    public void loadPlans() {
        isLoading.setValue(true);
        new ApiClient().service.fetchPlans("Token " + AppUtils2.getToken()).enqueue(new Callback<List<Plan>>() {
            @Override
            public void onResponse(@NonNull Call<List<Plan>> call, @NonNull Response<List<Plan>> response) {
                isLoading.setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    List<Plan> shown = new ArrayList<>();
                    for (Plan plan : response.body()) {
                        if (plan.getPlan_hide() == 0) {
                            shown.add(plan);
                        }
                    }
                    plans.setValue(shown);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Plan>> call, @NonNull Throwable t) {
                isLoading.setValue(false);
            }
        });
    }
}
