package injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application context and the app's preference store, "com.ixrelix.store".
 */
@Module
public class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    public SharedPreferences provideSharedPreferences() {
        return context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE);
    }
}
