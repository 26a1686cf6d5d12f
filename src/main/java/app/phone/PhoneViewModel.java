/*
 * Holds the phone screen's state as LiveData and drives the phone requests. loadSubscriptions
 * fetches active subscriptions, and when the first plan includes a number it fetches this device's
 * phone. PhoneFetchCallback and PhoneListCallback may then chain on to a list lookup and finally
 * buyPhone. migratePhone sends a migration request for a given package name. Every network failure
 * in these requests sets errorState to "1", clears isLoading and shows a check-connection toast.
 */
package app.phone;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixrelix.dev.R;
import com.ixrelix.dev.user.model.MigrateRequest;
import com.ixrelix.dev.user.model.Phone;
import com.ixrelix.dev.user.model.PurchasePhoneRequest;
import com.ixrelix.dev.user.model.Subscription;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.main.BaseViewModel;
import app.util.AppUtils;
import app.util.AppUtils2;
import b0.ApiErrorParser;
import network.ApiClient;

public class PhoneViewModel extends BaseViewModel {

  /**
   * Only ever set to "1" in this class and its callbacks. LiveData notifies observers on each
   * setValue, even when the value repeats.
   */
  public MutableLiveData<String> errorState = new MutableLiveData<String>();
  /**
   * Current phone, written by the fetch, list, purchase and migration replies.
   */
  public MutableLiveData<Phone> phone = new MutableLiveData<Phone>();
  public MutableLiveData<List<Phone>> phones = new MutableLiveData<List<Phone>>();
  public MutableLiveData<List<Subscription>> subscriptions = new MutableLiveData<
    List<Subscription>
  >();
  public ApiClient api = new ApiClient();
  /**
   * Read once at construction and sent as the phone identifier in the fetch, purchase and
   * migration requests.
   */
  public String phoneNumber = AppUtils2.deviceMac;

  public PhoneViewModel(@NonNull Application application) {
    super(application);
  }

  public void loadSubscriptions(String token) {
    isLoading.setValue(true);
    Call<List<Subscription>> call = api.service.fetchActiveSubscriptions("Token " + token);

    call.enqueue(
      new Callback<List<Subscription>>() {
        @Override
        public void onResponse(
          Call<List<Subscription>> call,
          Response<List<Subscription>> response
        ) {
          try {

            Log.d("loadUserProfile", "loadUserProfile: " + response.body());

            // The null check guards only the update; a null body (an error reply) throws on size()
            // and lands in the catch, which reports error state "1" and clears loading.
            if (response.body() != null) {
              subscriptions.setValue(response.body());
            }

            // Only the first subscription decides: if its getPlan_withNumber() is 1 the phone
            // fetch starts, otherwise nothing more is requested.
            if (response.body().size() > 0) {
              if (response.body().get(0).getPlan_withNumber() == 1) {
                Log.d("loadUserProfile", "loadUserProfile: fetching phone");
                api
                  .service
                  .fetchPhone(phoneNumber, "Token " + token)
                  .enqueue(new PhoneFetchCallback(PhoneViewModel.this, token));
              }
            }

            // Loading is cleared as soon as this reply is handled, without waiting for the phone
            // fetch started above.
            isLoading.setValue(false);
          } catch (Exception e) {

            errorState.setValue("1");
            isLoading.setValue(false);
          }
        }

        @Override
        public void onFailure(Call<List<Subscription>> call, Throwable t) {
          errorState.setValue("1");
          isLoading.setValue(false);
          AppUtils.showToast(
            getApplication().getApplicationContext(),
            getApplication()
              .getApplicationContext()
              .getString(R.string.msg_check_connection),
            Toast.LENGTH_SHORT
          );
        }
      }
    );
  }

  public void buyPhone() {
    String authToken = AppUtils2.getToken();
    // Set on entry so a direct call also shows loading; when reached from PhoneListCallback,
    // loading is still on already.
    isLoading.setValue(true);
    // The device id fills both fields of the purchase request.
    Call<Phone> call = api.service.purchasePhone(
      "Token " + authToken,
      new PurchasePhoneRequest(phoneNumber, phoneNumber)
    );
    call.enqueue(
      new Callback<Phone>() {
        @Override
        public void onResponse(Call<Phone> call, Response<Phone> response) {
          try {

            isLoading.setValue(false);
            if (response.isSuccessful()) {
              Log.d("buyNewPhone", "buyNewPhone: ");

              phone.setValue(response.body());
            } else {
              // The server's error message is shown as is; a parse failure reports error state
              // "1" from the catch, with loading already cleared.
              String message = ApiErrorParser.parse(response).message;
              AppUtils.showToast(AppUtils2.context, message, Toast.LENGTH_LONG);
            }
          } catch (Exception e) {
            errorState.setValue("1");
          }
        }

        @Override
        public void onFailure(Call<Phone> call, Throwable t) {
          errorState.setValue("1");
          isLoading.setValue(false);

          AppUtils.showToast(
            getApplication().getApplicationContext(),
            getApplication()
              .getApplicationContext()
              .getString(R.string.msg_check_connection),
            Toast.LENGTH_LONG
          );
        }
      }
    );
  }

  public void migratePhone(String pkgName) {
    String authToken = AppUtils2.getToken();
    isLoading.setValue(true);
    // pkgName is passed next to the request, and the body carries only the device id.
    Call<Phone> call = api.service.migratePhone(
      "Token " + authToken,
      pkgName,
      new MigrateRequest(phoneNumber)
    );
    call.enqueue(
      new Callback<Phone>() {
        @Override
        public void onResponse(Call<Phone> call, Response<Phone> response) {


          // Any HTTP reply clears loading. Only a 405 gets a message, the max-lines string; other
          // error codes show nothing and leave errorState unchanged.
          isLoading.setValue(false);
          if (response.isSuccessful()) {
            phone.setValue(response.body());
          } else {
            if (response.code() == 405) {
              AppUtils.showToast(
                AppUtils2.context,
                AppUtils2.context.getString(R.string.msg_max_lines),
                Toast.LENGTH_LONG
              );
            }
          }
        }

        @Override
        public void onFailure(Call<Phone> call, Throwable t) {
          errorState.setValue("1");
          isLoading.setValue(false);

          AppUtils.showToast(
            getApplication().getApplicationContext(),
            getApplication()
              .getApplicationContext()
              .getString(R.string.msg_check_connection),
            Toast.LENGTH_SHORT
          );
        }
      }
    );
  }
}
