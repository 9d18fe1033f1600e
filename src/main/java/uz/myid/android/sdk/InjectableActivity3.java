/*
 * Adds dependency injection and saved-state view model setup to an activity base. A
 * context-available listener registered in the constructor calls injectOnce, which takes the
 * generated component from the lazily built component manager and injects members. onCreate
 * fetches the saved-state handle holder when the application is itself a component manager, and
 * onDestroy clears that holder.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.fines.addedit.AddFinesActivity;
import uz.click.evo.ui.fines.addedit.AddFinesActivity_GeneratedInjector;

/**
 * Injects AddFinesActivity members once, the first time a context becomes available (the Hilt base
 * of AddFinesActivity, on the application's activity component).
 */
abstract public class InjectableActivity3<VB extends ViewBinding>
extends BaseActivity2<VB>
implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before injecting, so any later context-available callback skips injection.
     */
    public boolean injected = false;

    public InjectableActivity3(
            Function1 render
    ) {
        super(
                render
        );
        // Registered at construction so the listener is in place before the activity's context
        // becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(
                    Context context
            ) {
                injectOnce();
            }
        });
    }

    public SavedStateHandleHolder viewModelComponent;

    private void initComponentState() {
        // When the application does not implement GeneratedComponentManager, viewModelComponent
        // stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponent = getComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default view model creation extras.
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(
                savedInstanceState
        );
        initComponentState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if(componentManager == null) {
            // The second null check inside the lock keeps two threads from each creating a
            // manager.
            synchronized (componentLock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnce() {
        if(!injected) {
            // The casts assume this instance is an AddFinesActivity and the component implements
            // its generated injector.
            injected = true;
            ((AddFinesActivity_GeneratedInjector)generatedComponent()).injectAddFinesActivity(
                    UnsafeCasts.<AddFinesActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent's factory with Hilt's activity factory so Hilt-injected view models can
        // be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
