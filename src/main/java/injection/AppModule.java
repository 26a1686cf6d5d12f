package injection;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import viewmodel.PlanViewModel;

/**
 * Hands the application object to the component and makes the screens' PlanViewModel.
 */
@Module
public class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public PlanViewModel providePlanViewModel() {
        return new PlanViewModel();
    }
}
