package app.api;

import android.os.Handler;
import android.os.Looper;

import com.ixrelix.dev.R;
import com.ixrelix.dev.restvpn.restinteface.VpnInterface;

import app.util.AppUtils2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The VPN server's client: a Retrofit VpnInterface on the vpn_base_url setting.
 */
public class ApiClient {
    public VpnInterface api;

    public ApiClient() {
        api = new Retrofit.Builder()
                .baseUrl(AppUtils2.context.getString(R.string.vpn_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does on Android by default.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(VpnInterface.class);
    }
}
