/*
 * Records on MainActivity whether the token registration request got a 2xx reply; a network
 * failure leaves tokenSent unchanged.
 */
package app.main;

import com.ixrelix.dev.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class FcmPostCallback implements Callback<Void> {
  public final MainActivity activity;

  public FcmPostCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<Void> call, Response<Void> response) {
    activity.tokenSent = response.isSuccessful();
  }

  @Override
  public void onFailure(Call<Void> call, Throwable t) {
  }
}
