/*
 * RxJava observer for the logout request. On completion it stops a running VPN service, resets the
 * stored subscription state, hides the progress dialog and closes the AccountDetails activity. On
 * error it only hides the dialog, so the user stays on that screen.
 */
package account;

import android.content.Context;
import android.widget.Toast;
import android.content.SharedPreferences;

import com.ixrelix.dev.userProfile.ui.AccountDetails;

import de.blinkt.openvpn.core.OpenVPNService;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import app.util.AppUtils;
import app.util.AppUtils2;

import net.VpnClientHolder;

import java.util.HashMap;

public class LogoutCallback implements Observer<Void> {
    private final AccountDetails accountDetails;

    public LogoutCallback(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Void unused) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        AppUtils.hideProgress(accountDetails.progressDialog);
    }

    @Override
    public void onComplete() {
        // Cleared on logout; AccountUpdateCallback is what sets this flag back to true.
        accountDetails.fcmChecked = false;
        // VPN teardown runs only while OpenVPNService is running. If disconnect, stop or destroy
        // throws, the rest of this block, including the toast and the event, is skipped, but
        // logout still continues below.
        if (AppUtils.isServiceRunning(accountDetails, OpenVPNService.class)) {
            try {
                VpnClientHolder.client.disconnect();
                VpnClientHolder.client.stop();
                VpnClientHolder.process.destroy();
                AppUtils.showToast(accountDetails, "Disconnect Successfully.", Toast.LENGTH_SHORT);
                AppUtils.logEvent(AppUtils2.context, "Grd_And_Stop_VPN", new HashMap<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The subscription flags are stored as the string "false", not as booleans.
        SharedPreferences.Editor editor = accountDetails.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).edit();
        editor.putString("subscriptions", "false");
        editor.putString("subscriptionWithNumber", "false");
        // freeTrial is cleared to an empty string rather than set to "false" like the two
        // subscription keys.
        editor.putString("freeTrial", "");
        editor.apply();
        AppUtils.hideProgress(accountDetails.progressDialog);
        accountDetails.finish();
    }
}
