/*
 * Handles the user's phone list. A non-empty list is published and its first entry becomes the
 * current phone. An empty or missing list starts a purchase through PhoneViewModel.buyPhone.
 */
package app.phone;

import android.util.Log;
import android.widget.Toast;

import com.ixrelix.dev.R;
import com.ixrelix.dev.user.model.Phone;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils;
import app.util.AppUtils2;

public class PhoneListCallback implements Callback<List<Phone>> {

  public final PhoneViewModel viewModel;

  public PhoneListCallback(PhoneViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onResponse(Call<List<Phone>> call, Response<List<Phone>> response) {
    try {
      if (response.isSuccessful()) {
        if (response.body() != null) {
          // With a list of three phones, phones gets all three and phone gets the first one.
          if (response.body().size() > 0) {
            Log.d("fetchPhoneLists", "onResponse: size " + response.body().size());
            Log.d("fetchPhoneLists", "onResponse: " + response.body().get(0).getPhone_number());

            viewModel.isLoading.setValue(false);
            viewModel.phones.setValue(response.body());
            viewModel.phone.setValue(response.body().get(0));
          } else {
            Log.d("fetchPhoneLists", "onResponse: empty bod yy" + response.body());
            // Loading is not cleared here, because buyPhone sets it again and its own callback
            // clears it.
            viewModel.buyPhone();
          }
        } else {
          viewModel.buyPhone();
        }
      } else {
        // A non-2xx reply clears loading and shows a generic toast but leaves errorState
        // unchanged, unlike a network failure.
        viewModel.isLoading.setValue(false);
        AppUtils.showToast(
          AppUtils2.context,
          "Something went wrong. Please try again",
          Toast.LENGTH_LONG
        );
      }
    } catch (Exception e) {
      // ignored
    }
  }

  @Override
  public void onFailure(Call<List<Phone>> call, Throwable t) {
    // A network failure sets error state "1", clears loading and shows the check-connection toast.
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
