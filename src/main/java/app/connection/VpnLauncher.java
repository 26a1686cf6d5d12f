package app.connection;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Starts the OpenVPN engine with an inline configuration.
 */
public final class VpnLauncher {
    private VpnLauncher() {
    }

    public static void startVpn(Context context, String inlineConfig, String profileName, String userName,
            String password) {
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.putExtra(OpenVPNService.EXTRA_CONFIG, inlineConfig);
        context.startService(intent);
    }
}
