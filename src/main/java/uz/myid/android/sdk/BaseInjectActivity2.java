/*
 * Runs dependency injection for an activity and manages a component kept for its view models. The
 * constructor registers a listener so that members are injected once, as soon as the activity has
 * a context. onCreate then obtains the retained component and creates it if needed, and onDestroy
 * releases it. The component manager is built lazily under a lock and shared by generatedComponent
 * and inject.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.reports.details.ReportDetailsActivity;

public abstract class BaseInjectActivity2 extends BaseActivity2 implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built manager
     * once another thread has published it.
     */
    public volatile HiltActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public ComponentBuilder viewModelComponent;

    public boolean injected = false;

    public BaseInjectActivity2(Function1 onCreatedMainViewModel) {
        super(onCreatedMainViewModel);
        setupInjection();
    }

    private void setupInjection() {
        // Injection waits until the activity has a context and is not done in the constructor
        // itself.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void inject() {
        // When the application is not a GeneratedComponentManager, viewModelComponent stays null
        // and onDestroy skips the release.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponent = getComponentManager().getRetainedComponent();
            if (viewModelComponent.shouldCreate()) {
                viewModelComponent.create(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking: the second null test stops two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    // Injects the activity's members only once.
    public void injectActivity() {
        if (!injected) {
            // The flag is set before injecting, so a repeated context callback does not inject a
            // second time.
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((ReportDetailsActivity) Casts.uncheckedCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreate never reached inject, or if inject skipped the component.
        if (viewModelComponent != null) {
            viewModelComponent.release();
        }
    }
}
