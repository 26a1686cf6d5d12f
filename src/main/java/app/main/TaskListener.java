/*
 * Runs when the Firebase Messaging token task completes and sends that token to the server for
 * this device. The update flag chooses between creating a new device entry and updating the one
 * keyed by AppUtils2.deviceMac. Kind 0 targets MainActivity and reports through FcmPostCallback.
 * Any other kind targets AccountDetails and reports through AccountUpdateCallback. A failed task
 * sends nothing.
 */
package app.main;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.firebasemessaging.model.FcmPhone;
import com.ixrelix.dev.rest.services.SlyPhoneWebService;
import com.ixrelix.dev.userProfile.ui.AccountDetails;

import retrofit2.Call;

import account.AccountUpdateCallback;
import app.util.AppUtils2;
import network.ApiClient;

public final class TaskListener implements OnCompleteListener {
  /**
   * True when the device is already registered, so the request updates the entry instead of
   * creating one.
   */
  public final boolean update;
  public final int kind;
  public final Object target;

  /**
   * Accepts any AppCompatActivity, but onComplete casts it to MainActivity for kind 0 and to
   * AccountDetails for any other kind.
   */
  public TaskListener(AppCompatActivity activity, boolean update, int kind) {
    this.kind = kind;
    target = activity;
    this.update = update;
  }

  @Override
  public final void onComplete(Task task) {
    switch (kind) {
      case 0: {
        MainActivity activity = (MainActivity) target;
        try {
          if (task.isSuccessful()) {
            // The task result is the token string, and it is paired with the device id in the
            // FcmPhone body.
            String result = (String) task.getResult();
            ApiClient client = new ApiClient();
            Call call;
            if (!update) {
              call = client.service.postFcmId("Token " + AppUtils2.getToken(), new FcmPhone(AppUtils2.deviceMac, result));
            } else {
              SlyPhoneWebService service = client.service;
              String auth = "Token " + AppUtils2.getToken();
              String deviceId = AppUtils2.deviceMac;
              // The device id goes into the request body and also as a separate argument that
              // identifies the entry to update.
              call = service.updateFcmId(auth, deviceId, new FcmPhone(deviceId, result));
            }
            call.enqueue(new FcmPostCallback(activity));
          }
        } catch (Exception e) {
          // ignored
        }
        return;
      }
      default: {
        AccountDetails activity = (AccountDetails) target;
        try {
          if (task.isSuccessful()) {
            String result = (String) task.getResult();
            ApiClient client = new ApiClient();
            Call call;
            if (!update) {
              call = client.service.postFcmId("Token " + AppUtils2.getToken(), new FcmPhone(AppUtils2.deviceMac, result));
            } else {
              SlyPhoneWebService service = client.service;
              String auth = "Token " + AppUtils2.getToken();
              String deviceId = AppUtils2.deviceMac;
              call = service.updateFcmId(auth, deviceId, new FcmPhone(deviceId, result));
            }
            call.enqueue(new AccountUpdateCallback(activity));
          }
        } catch (Exception e) {
          // ignored
        }
      }
    }
  }
}
