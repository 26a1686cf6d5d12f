package app.api;

import com.ixrelix.dev.R;
import com.ixrelix.dev.restvpn.restinteface.VpnInterface;

/**
 * The VPN server's client: a Retrofit VpnInterface on the vpn_base_url setting.
 */
public class ApiClient {
    public VpnInterface api;

    public ApiClient() {
        api = network.ApiClient.retrofit(R.string.vpn_base_url).create(VpnInterface.class);
    }
}
