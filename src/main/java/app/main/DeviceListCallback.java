/*
 * Looks for this device in the returned list of registered devices. It then fetches the Firebase
 * Messaging token and gives TaskListener a flag that says whether to update the existing entry or
 * create a new one.
 */
package app.main;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.firebasemessaging.model.FcmPhone;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils2;

public class DeviceListCallback implements Callback<List<FcmPhone>> {

  public final MainActivity activity;

  public DeviceListCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<List<FcmPhone>> call, Response<List<FcmPhone>> response) {
    boolean update = false;

    // Stops at the first device id equal to AppUtils2.deviceMac. For ids [x, y] with deviceMac y,
    // update becomes true on the second pass. A null body or element throws and counts as not
    // found.
    for (int i = 0; ; i++) {

      try {
        if (i >= response.body().size()) {
          update = false;
          break;
        }
        String userId = response.body().get(i).getDevice_id();
        if (userId.equals(AppUtils2.deviceMac)) {
          update = true;
          break;
        }
      } catch (Exception e) {
        update = false;
        break;
      }
    }

    try {
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskListener(activity, update, 0));
    } catch (Exception e) {
      // ignored
    }
  }

  @Override
  public void onFailure(Call<List<FcmPhone>> call, Throwable t) {
  }
}
