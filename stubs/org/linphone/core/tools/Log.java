/*
 * Stand-in for the SIP stack (linphone-sdk), a host the app runs on and not rebuilt: only the
 * members the app calls. Accounts and calls live in memory; state changes reach the app's
 * CoreListenerStub callbacks as they happen.
 */
package org.linphone.core.tools;

import java.util.Arrays;

public class Log {
    public static void i(Object... parts) {
        android.util.Log.i("Linphone", Arrays.toString(parts));
    }

    public static void e(Object... parts) {
        android.util.Log.e("Linphone", Arrays.toString(parts));
    }
}
