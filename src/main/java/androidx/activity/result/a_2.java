package androidx.activity.result;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

/**
 * Colours a text with a colour resource of the app's theme.
 */
public final class a_2 {
    private a_2() {
    }

    public static void i(Context context, Resources resources, int colorResource, TextView view) {
        view.setTextColor(resources.getColor(colorResource, context.getTheme()));
    }
}
