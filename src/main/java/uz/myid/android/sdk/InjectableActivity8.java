/*
 * Injects dependencies into a screen through a lazily built HiltActivityComponentManager. The
 * constructor registers a context-available listener, and that listener runs injection once.
 * onCreate fetches a view-model component builder and onDestroy clears it. The default ViewModel
 * factory is routed through ViewModelFactories, with the superclass factory as its fallback.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.airticket.tickets.AirTicketsFormActivity;

public abstract class InjectableActivity8 extends LocationAwareFragment implements ComponentHolder {
    /**
     * volatile is needed so the double-checked locking in getComponentManager publishes a fully
     * built manager to other threads.
     */
    public volatile HiltActivityComponentManager componentManager;
    public ComponentBuilder viewModelComponent;
    public final Object componentLock = new Object();
    /**
     * Guards injectOnce so that repeated context callbacks inject only on the first call.
     */
    public boolean injected = false;

    public InjectableActivity8(Function1 locationCallback) {
        super(locationCallback);
        // The listener is registered in the constructor so it exists before any context becomes
        // available.
        addInjectionListener();
    }

    public final void addInjectionListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity8.this.injectOnce();
            }
        });
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking: the unsynchronized check skips the lock once the manager exists,
        // and the second check inside the lock stops two threads from each creating one.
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a reentrant call during injection does not
            // inject a second time. The cast requires the unwrapped activity to be an
            // AirTicketsFormActivity.
            injected = true;
            ((AirTicketsFormActivityInjector) (generatedComponent())).injectAirTicketsFormActivity((AirTicketsFormActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelComponent != null)
            viewModelComponent.clear();
    }

    public final void initViewModelComponent() {
        // When the application is not a ComponentHolder, viewModelComponent stays null, which is
        // why onDestroy checks for null before clearing.
        if (getApplication() instanceof ComponentHolder) {
            viewModelComponent = getComponentManager().getComponentBuilder();
            // Creation extras are supplied only when the builder reports itself invalid, so a
            // builder that is still valid keeps its existing extras.
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as a fallback for the wrapped factory.
        return ViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
