/*
 * Mutable wrapper that holds one SharedPreferences instance in a public field.
 */
package app.util;

import android.content.SharedPreferences;

public class PreferencesHolder {
    public SharedPreferences preferences;

    public PreferencesHolder( SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
