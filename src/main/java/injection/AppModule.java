package injection;

import android.app.Application;

import dagger.Module;

/**
 * Hands the application object to the component.
 */
@Module
public class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
