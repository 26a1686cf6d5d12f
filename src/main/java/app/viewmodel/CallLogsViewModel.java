package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixrelix.dev.callsLogs.model.CallModel;

import java.util.List;

import app.main.BaseViewModel;
import app.util.AppUtils2;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's call history from the server.
 */
public class CallLogsViewModel extends BaseViewModel {
    public MutableLiveData<Response<List<CallModel>>> responses = new MutableLiveData<>();

    public CallLogsViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCallLogs() {
        isLoading.setValue(true);
        new ApiClient().service.getCallLogs("Token " + AppUtils2.getToken()).enqueue(new Callback<List<CallModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<CallModel>> call, @NonNull Response<List<CallModel>> response) {
                isLoading.setValue(false);
                responses.setValue(response);
            }

            @Override
            public void onFailure(@NonNull Call<List<CallModel>> call, @NonNull Throwable t) {
                isLoading.setValue(false);
            }
        });
    }
}
