/*
 * Holds profile state and an API client for profile screens, and UserProfileCallback publishes raw
 * replies into profileResponse.
 */
package app.phone;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixrelix.dev.user.model.UserProfile;

import retrofit2.Response;

import network.ApiClient;

public class ProfileViewModel extends AndroidViewModel {

  public UserProfile profile;
  /**
   * Not created here. UserProfileCallback calls setValue on it, so a LiveData must be assigned
   * before such a callback runs.
   */
  public MutableLiveData<Response<UserProfile>> profileResponse;
  public ApiClient api = new ApiClient();

  public ProfileViewModel(@NonNull Application application) {
    super(application);
  }
}
