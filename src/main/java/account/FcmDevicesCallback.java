/*
 * Checks whether any FCM device returned by the server has a device id equal to
 * AppUtils2.deviceMac. It then asks Firebase Messaging for the current token and passes the match
 * result, with AccountDetails and the value 1, to a TaskListener attached to that token task.
 */
package account;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixrelix.dev.firebasemessaging.model.FcmPhone;
import com.ixrelix.dev.userProfile.ui.AccountDetails;

import app.main.TaskListener;
import app.util.AppUtils2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmDevicesCallback implements Callback<List<FcmPhone>> {
    private final AccountDetails accountDetails;

    public FcmDevicesCallback(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

    @Override
    public void onResponse(Call<List<FcmPhone>> call, Response<List<FcmPhone>> response) {
        boolean matched = false;
        try {
            // A null body or a null device id throws here and is swallowed, leaving matched false;
            // an empty list also gives false.
            for (int i=0;i<response.body().size();i++){
                if (response.body().get(i).getDevice_id().equals(AppUtils2.deviceMac)){
                    matched = true;
                    break;
                }
            }
        }catch (Exception e){
            // ignored
        }
        try {
            // The token request runs whatever the match result; if FirebaseMessaging cannot be
            // reached, the exception is ignored and no listener is attached.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskListener(accountDetails, matched, 1));
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onFailure(Call<List<FcmPhone>> call, Throwable t) {
    }
}
