package androidx.browser.browseractions;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialog window styling: the window's own background takes the given colour (0 is transparent),
 * so only the dialog's layout shows.
 */
public final class a_2 {
    private a_2() {
    }

    public static void i(int color, Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
