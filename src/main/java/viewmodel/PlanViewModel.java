package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixrelix.dev.user.model.Subscription;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.userProfile.model.GetAeskeyCount;

import java.util.List;

import app.util.AppUtils2;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile, active subscriptions and key counts, fetched from the server.
 */
public class PlanViewModel extends ViewModel {
    public ApiClient apiClient = new ApiClient();
    public MutableLiveData<UserProfile> userProfile = new MutableLiveData<>();
    public MutableLiveData<List<Subscription>> plans = new MutableLiveData<>();
    public MutableLiveData<List<GetAeskeyCount>> aesKeyCounts = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /** Made by the screens that observe them; posting to one makes its screen look again. */
    public MutableLiveData<Object> planData;
    public MutableLiveData<Object> subscriptionLiveData;

    public LiveData<List<Subscription>> getPlans() {
        return plans;
    }

    public void loadProfile() {
        apiClient.service.profileForUser("Token " + AppUtils2.getToken()).enqueue(new Result<>(userProfile));
    }

    /** Loads the user's active subscriptions. */
    public void loadPlans() {
        apiClient.service.fetchActiveSubscriptions("Token " + AppUtils2.getToken()).enqueue(new Result<>(plans));
    }

    /** Posts a successful call's body and clears the loading flag. */
    public class Result<T> implements Callback<T> {
        public final MutableLiveData<T> target;

        public Result(MutableLiveData<T> target) {
            this.target = target;
            isLoading.setValue(true);
        }

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            isLoading.setValue(false);
            if (response.isSuccessful()) {
                target.setValue(response.body());
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            isLoading.setValue(false);
        }
    }
}
