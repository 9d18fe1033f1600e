package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.transfer.history.TransferHistoryActivity;

/**
 * Base for TransferHistoryActivity. It injects the activity once a context is available and owns
 * the lazily built component manager.
 */
public abstract class TransferHistoryActivityBase extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public volatile HiltActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;
    public ComponentBuilder viewModelInjector;

    public TransferHistoryActivityBase(Function1 function1) {
        super(function1);
        this.lock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs as soon as the context is attached,
        // before subclass code uses injected fields.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TransferHistoryActivityBase.this.inject();
            }
        });
    }

    /**
     * Applies only when the application exposes a generated component. Otherwise viewModelInjector
     * stays null and onDestroy has nothing to clear.
     */
    private void injectViewModelIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder componentBuilder = getComponentManager().getComponentBuilder();
            this.viewModelInjector = componentBuilder;
            // Extras are set only on an invalid builder, so a builder that is already valid keeps
            // the extras it had.
            if (componentBuilder.isInvalid()) {
                this.viewModelInjector.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Lazily creates the component manager with double-checked locking
    public final HiltActivityComponentManager getComponentManager() {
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

    public void inject() {
        // The flag turns repeated calls into no-ops, so the injector runs at most once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((TransferHistoryActivityInjector) generatedComponent()).injectTransferHistoryActivity((TransferHistoryActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectViewModelIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a GeneratedComponentManager, so the clear is
        // skipped.
        ComponentBuilder componentBuilder = this.viewModelInjector;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
