/*
 * Stand-in for the OpenVPN engine, a host the app runs on and not rebuilt: it takes the inline
 * configuration, keeps the connection state and reports each change through the "connectionState"
 * broadcast that the app listens for; no tunnel is built, so no bytes are counted.
 */
package net;

import de.blinkt.openvpn.core.OpenVPNService;

public class VpnClientHolder {
    public static Client client;
    public static Process process;

    /** The running connection. */
    public static class Client {
        private final OpenVPNService service;

        public Client(OpenVPNService service) {
            this.service = service;
        }

        public void stop() {
            service.stopVpn();
        }

        public void disconnect() {
            service.stopVpn();
        }

        public void release() {
        }
    }

    /** The engine's process. */
    public static class Process {
        private final OpenVPNService service;

        public Process(OpenVPNService service) {
            this.service = service;
        }

        public void destroy() {
            service.stopVpn();
        }
    }
}
