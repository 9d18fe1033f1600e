package uz.click.evo.ui;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @HiltAndroidApp application: holds the application component and fills the
 * application's @Inject fields in onCreate. Activities reach the component through
 * {@link #componentManager()} (HiltActivityComponentManager asks the Application for it).
 */
public abstract class Hilt_EvoApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerEvoApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_EvoApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // Injected once; a second onCreate (never expected) must not replace the fields.
        if (!injected) {
            injected = true;
            ((EvoApplication_GeneratedInjector) generatedComponent()).injectEvoApplication(UnsafeCasts.<EvoApplication>unsafeCast(this));
        }
    }
}
