/*
 * Handles the reply to fetching this device's phone. A found phone is published. A 404 falls back
 * to listing the user's phones through PhoneListCallback. Other error replies and network failures
 * set error state "1".
 */
package app.phone;

import android.util.Log;
import android.widget.Toast;

import com.ixrelix.dev.R;
import com.ixrelix.dev.user.model.Phone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils;

public class PhoneFetchCallback implements Callback<Phone> {

  public final PhoneViewModel viewModel;
  /**
   * Auth token, reused for the fallback list request.
   */
  public final String token;

  public PhoneFetchCallback(PhoneViewModel viewModel, String token) {

    this.viewModel = viewModel;
    this.token = token;
  }

  @Override
  public void onResponse(Call<Phone> call, Response<Phone> response) {

    if (response.isSuccessful()) {
      viewModel.phone.setValue(response.body());
      viewModel.isLoading.setValue(false);

    } else {
      // On a 404, loading is left on because PhoneListCallback, or the purchase it may start,
      // clears it.
      if (response.code() == 404) {

        Log.d("loadUserProfile", "404: ");

        viewModel
          .api
          .service
          .getPhoneList("Token " + token)
          .enqueue(new PhoneListCallback(viewModel));
      } else {
        viewModel.errorState.setValue("1");
        viewModel.isLoading.setValue(false);
      }
    }
  }

  @Override
  public void onFailure(Call<Phone> call, Throwable t) {
    viewModel.errorState.setValue("1");
    viewModel.isLoading.setValue(false);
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
