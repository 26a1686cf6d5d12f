/*
 * Stand-in for the OpenVPN engine, a host the app runs on and not rebuilt: it takes the inline
 * configuration, keeps the connection state and reports each change through the "connectionState"
 * broadcast that the app listens for; no tunnel is built, so no bytes are counted.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.VpnClientHolder;

public class OpenVPNService extends Service {
    public static final String EXTRA_CONFIG = "de.blinkt.openvpn.INLINE_CONFIG";
    /** The last state reported. */
    public static String H = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String config = intent == null ? null : intent.getStringExtra(EXTRA_CONFIG);
        VpnClientHolder.client = new VpnClientHolder.Client(this);
        VpnClientHolder.process = new VpnClientHolder.Process(this);
        report(config != null && config.contains("\nremote ") ? "CONNECTED" : "NOPROCESS");
        return START_NOT_STICKY;
    }

    /** Ends the connection and the service. */
    public void stopVpn() {
        if (!"DISCONNECTED".equals(H)) {
            report("DISCONNECTED");
        }
        stopSelf();
    }

    private void report(String state) {
        H = state;
        sendBroadcast(new Intent("connectionState").putExtra("state", state).putExtra("duration", "00:00:00")
                .putExtra("lastPacketReceive", "0").putExtra("byteIn", "0").putExtra("byteOut", "0"));
    }
}
