/*
 * Retrofit callback that sets the AccountDetails screen's fcmChecked flag once its bodiless
 * request gets any HTTP answer; a transport failure changes nothing.
 */
package account;

import com.ixrelix.dev.userProfile.ui.AccountDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountUpdateCallback implements Callback<Void> {

    private final AccountDetails accountDetails;

    public AccountUpdateCallback(AccountDetails accountDetails){
        this.accountDetails = accountDetails;
    }
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Retrofit calls onResponse for error status codes too, so a 4xx or 5xx reply also sets
        // the flag.
        accountDetails.fcmChecked = true;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
    }
}
