package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity;

/**
 * Injects the indoor payment activity once its context becomes available.
 */
public abstract class HiltBaseActivity extends LocationAwareFragment implements GeneratedComponentManager {
    public ComponentBuilder lifecycleComponent;
    public volatile HiltActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBaseActivity(Function1 function1) {
        super(function1);
        // Registered in the constructor so injection runs as soon as a context exists, before this
        // class's onCreate code.
        registerInjectionListener();
    }

    private void injectIfNeeded() {
        // Only runs when the application provides generated components.
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder componentBuilder = getComponentManager().getRetainedComponent();
            this.lifecycleComponent = componentBuilder;
            // Extras are set only when the component asks, taken from the default view-model
            // creation extras.
            if (componentBuilder.needsExtras()) {
                this.lifecycleComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity.this.inject();
            }
        });
    }

    /**
     * The flag makes repeat calls no-ops; this must be an IndoorPaymentActivity, or the cast
     * throws.
     */
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((IndoorPaymentInjector) generatedComponent()).injectIndoorPayment((IndoorPaymentActivity) ActivityUnwrapper.unwrap(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.lifecycleComponent;
        // Null when injectIfNeeded never assigned it.
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }
}
