package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

import java.util.Locale;
import java.util.UUID;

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

    /**
     * The device id used where the Wi-Fi MAC can't be read: the Android id, or else an id made
     * once and kept in the app's store.
     */
    public static String getFallbackMac(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            return androidId;
        }
        // Kept apart from the app's store, which signing out clears.
        android.content.SharedPreferences store = context.getSharedPreferences("com.ixrelix.device", Context.MODE_PRIVATE);
        if (!store.contains("fallbackMac")) {
            store.edit().putString("fallbackMac", UUID.randomUUID().toString()).apply();
        }
        return store.getString("fallbackMac", "");
    }
}
