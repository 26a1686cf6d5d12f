package injection;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The application's component: the modules it is built from, and the type under which
 * SharedPreferencesApplication keeps it.
 */
@Singleton
@Component(modules = {AppModule.class, ContextModule.class, SharedPreferencesModule.class})
public interface ApplicationComponent {
    void initialize();
}
