package app.vpn;

import androidx.annotation.NonNull;

import com.ixrelix.dev.vpn.model.CertModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the VPN configuration that the server made for the user.
 */
public class CertCallback implements Callback<CertModel> {
    public final FreeTrialViewModel viewModel;

    public CertCallback(FreeTrialViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<CertModel> call, @NonNull Response<CertModel> response) {
        viewModel.isLoading.setValue(false);
        viewModel.certResult.setValue(response.isSuccessful() ? response.body() : null);
    }

    @Override
    public void onFailure(@NonNull Call<CertModel> call, @NonNull Throwable t) {
        viewModel.isLoading.setValue(false);
        viewModel.certResult.setValue(null);
    }
}
