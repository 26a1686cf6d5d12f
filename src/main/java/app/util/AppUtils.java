package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Static helpers shared by the screens.
 */
public class AppUtils {
    /** Preference mode of the app's store: 0 is Context.MODE_PRIVATE. */
    public static int mode = Context.MODE_PRIVATE;

    /** Applies a language code ("en", "ar", "fr", "es") to the activity's resources. */
    public static void setLanguage(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
