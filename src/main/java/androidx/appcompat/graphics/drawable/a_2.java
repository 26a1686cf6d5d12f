package androidx.appcompat.graphics.drawable;

import android.content.Context;

import java.util.HashMap;

import app.util.AppUtils;

/**
 * The app's event logging in short form: an event with no parameters.
 */
public final class a_2 {
    private a_2() {
    }

    public static void n(Context context, String event) {
        AppUtils.logEvent(context, event, new HashMap<>());
    }
}
