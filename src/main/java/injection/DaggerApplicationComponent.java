package injection;

import app.util.PreferencesFactory;
import app.util.PreferencesHolder;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import viewmodel.PlanViewModel;

/**
 * The component as Dagger generates it, written by hand because the build runs no annotation
 * processor.
 */
@DaggerGenerated
public final class DaggerApplicationComponent implements ApplicationComponent {
    public final AppModule appModule;
    public final ContextModule contextModule;
    public PreferencesFactory preferencesFactory;
    public Provider<PlanViewModel> planViewModelProvider;

    public DaggerApplicationComponent(AppModule appModule, ContextModule contextModule,
            SharedPreferencesModule sharedPreferencesModule) {
        this.appModule = appModule;
        this.contextModule = contextModule;
        initialize();
    }

    @Override
    public void initialize() {
        this.preferencesFactory = new PreferencesFactory(contextModule::provideSharedPreferences);
        this.planViewModelProvider = appModule::providePlanViewModel;
    }

    public PreferencesHolder getPreferencesHolder() {
        return preferencesFactory.get();
    }
}
