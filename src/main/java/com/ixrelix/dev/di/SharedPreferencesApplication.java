package com.ixrelix.dev.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

import injection.AppModule;
import injection.ApplicationComponent;
import injection.ContextModule;
import injection.DaggerApplicationComponent;
import injection.SharedPreferencesModule;

public class SharedPreferencesApplication extends Application {
    public ApplicationComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // The modules are built before the component because the component takes them as
        // constructor arguments.
        AppModule appModule = Preconditions.checkNotNull(new AppModule(this));
        // This module is checked for null but not kept; only appModule and contextModule are
        // handed on.
        Preconditions.checkNotNull(new SharedPreferencesModule(this));
        ContextModule contextModule = Preconditions.checkNotNull(new ContextModule(getApplicationContext()));
        Preconditions.checkBuilderRequirement(appModule, AppModule.class);
        Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);

        // Built once per process in onCreate, so every screen reads this same appComponent field.
        appComponent = new DaggerApplicationComponent(appModule, contextModule, null);

        // Every callback is empty, so registering this listener has no effect on activity state.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {}

            @Override
            public void onActivityPaused(@NonNull Activity activity) {}

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {}
        });
    }
}
