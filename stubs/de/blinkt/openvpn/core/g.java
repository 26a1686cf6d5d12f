/*
 * Stand-in for the OpenVPN engine, a host the app runs on and not rebuilt: it takes the inline
 * configuration, keeps the connection state and reports each change through the "connectionState"
 * broadcast that the app listens for; no tunnel is built, so no bytes are counted.
 */
package de.blinkt.openvpn.core;

import android.os.Handler;
import android.os.HandlerThread;

public class g {
    /** The thread and handler that write the engine's log. */
    public static HandlerThread i;
    public static Handler q;
}
