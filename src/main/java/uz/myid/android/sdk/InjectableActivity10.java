/*
 * Base activity that wires Hilt injection for NotificationSettingsActivity. One
 * HiltActivityComponentManager is built lazily per instance under double-checked locking and
 * supplies the generated component. Injection runs once, from a context-available listener
 * registered in the constructor, so it happens before onCreate. In onCreate a retained component
 * is fetched only when the application is a GeneratedComponentSource, given view-model creation
 * extras if it asks for them, and cleared in onDestroy.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.settings.notification.NotificationSettingsActivity;

public abstract class InjectableActivity10 extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unlocked null check in getComponentManager see a fully built manager
     * created by another thread.
     */
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock;
    public ComponentBuilder stateHolder;
    public boolean injected;

    public InjectableActivity10(Function1 contentLayoutFactory) {
        super(contentLayoutFactory);
        this.componentLock = new Object();
        this.injected = false;
        // Registered here, before any lifecycle callback, so the listener is in place when the
        // context first becomes available.
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {
                injectComponent();
            }
        });
    }

    private void initStateHolder() {
        // When the application is not a GeneratedComponentSource, stateHolder stays null and
        // onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentSource) {
            stateHolder = getComponentManager().getRetainedComponent();
            if (stateHolder.requiresExtras()) {
                stateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Called at most once per instance, inside the lock in getComponentManager; subclasses may
     * override it.
     */
    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void injectComponent() {
        if (!injected) {
            // The flag is set before injecting, so a repeat of the callback does nothing; the
            // component must implement NotificationSettingsInjector and the unwrapped activity
            // must be a NotificationSettingsActivity, or a cast throws ClassCastException.
            injected = true;
            ((NotificationSettingsInjector) generatedComponent()).injectNotificationSettingsActivity((NotificationSettingsActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can come from the Hilt factory for this
        // activity.
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStateHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initStateHolder found no GeneratedComponentSource application.
        if (stateHolder != null) {
            stateHolder.clear();
        }
    }
}
