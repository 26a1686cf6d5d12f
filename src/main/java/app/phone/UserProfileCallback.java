/*
 * Publishes every HTTP reply for the user profile into ProfileViewModel.profileResponse, error
 * statuses included; a network failure only shows a check-connection toast.
 */
package app.phone;

import android.widget.Toast;

import com.ixrelix.dev.R;
import com.ixrelix.dev.user.model.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils;

public class UserProfileCallback implements Callback<UserProfile> {

  public final ProfileViewModel viewModel;

  public UserProfileCallback(ProfileViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
    // The whole Response is stored, so observers must check isSuccessful and read the body
    // themselves.
    viewModel.profileResponse.setValue(response);
  }

  @Override
  public void onFailure(Call<UserProfile> call, Throwable t) {
    AppUtils.showToast(
      viewModel.getApplication().getApplicationContext(),
      viewModel
        .getApplication()
        .getApplicationContext()
        .getString(R.string.msg_check_connection),
      Toast.LENGTH_LONG
    );
  }
}
