/*
 * Abstract Hilt-style activity base that injects an ActivateWalletActivity once its context
 * becomes available and manages a retained view-model component across the activity's lifecycle. A
 * lazily built HiltActivityComponentManager supplies the generated component for both injection
 * and the retained holder. onCreate fetches and attaches the retained component, and onDestroy
 * releases it.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity;

public abstract class InjectableActivity17 extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public ComponentBuilder viewModelComponentHolder;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectIfNeeded so the component injects at most once per instance.
     */
    public boolean injected = false;

    public InjectableActivity17(Function1 function1) {
        super(function1);
        // Registered in the constructor so injection runs as soon as the activity's context is
        // available.
        addInjectionListener();
    }

    private void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity17.this.injectIfNeeded();
            }
        });
    }

    private void initComponent() {
        // Only an application that exposes generated components provides a retained component;
        // otherwise the holder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder retainedComponent = getComponentManager().getRetainedComponent();
            this.viewModelComponentHolder = retainedComponent;
            // Creation extras are attached only while the component is retained.
            if (retainedComponent.isRetained()) {
                this.viewModelComponentHolder.attach(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Re-checked under the lock so two threads racing past the first check build only
                // one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.t.c getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models come from the Hilt activity factory.
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting so a re-entrant call skips it. The unwrapped
            // activity is cast to ActivateWalletActivity, so any other concrete subclass fails
            // with ClassCastException.
            this.injected = true;
            ((ActivityComponent) generatedComponent()).inject((ActivateWalletActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.viewModelComponentHolder;
        // Null when onCreate never ran or the application supplied no retained component.
        if (componentBuilder != null) {
            componentBuilder.destroy();
        }
    }
}
