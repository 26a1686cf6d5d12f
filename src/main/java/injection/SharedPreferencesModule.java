package injection;

import android.app.Application;

import dagger.Module;

/**
 * Built by SharedPreferencesApplication and not handed on: the preferences come from ContextModule.
 */
@Module
public class SharedPreferencesModule {
    public final Application application;

    public SharedPreferencesModule(Application application) {
        this.application = application;
    }
}
