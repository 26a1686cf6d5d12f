/*
 * Dagger factory that builds a PreferencesHolder on demand from a provided SharedPreferences.
 */
package app.util;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PreferencesFactory implements Factory<PreferencesHolder> {

    public final Provider<SharedPreferences> preferencesProvider;

    public PreferencesFactory( Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Has no caching, so each call asks the provider again and returns a new holder.
     */
    @Override public PreferencesHolder get(){
        SharedPreferences preferences = preferencesProvider.get();
        return new PreferencesHolder(preferences );
    }
}
