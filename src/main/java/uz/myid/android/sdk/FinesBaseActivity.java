package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.fines.FinesActivity;

/**
 * Injection base for FinesActivity. Injection happens on the context-available callback, and the
 * retained component is set up in onCreate.
 */
public abstract class FinesBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public ComponentBuilder viewModelLifecycle;
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public FinesBaseActivity(Function1 argsBinder) {
        super(argsBinder);
        // Registered in the constructor so the listener is in place before the first
        // context-available callback fires.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                FinesBaseActivity.this.inject();
            }
        });
    }

    private void setupSavedStateHelper() {
        // Without an application-level component there is nothing to retain. viewModelLifecycle
        // then stays null, and onDestroy checks for that.
        if (!(getApplication() instanceof GeneratedComponentOwner)) {
            return;
        }
        this.viewModelLifecycle = getComponentManager().getRetainedComponent();
        if (!this.viewModelLifecycle.isAvailable()) {
            return;
        }
        this.viewModelLifecycle.initialize(getDefaultViewModelCreationExtras());
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field publishes the manager built inside the lock,
        // so only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        if (!this.injected) {
            // The flag is set before injecting, so a repeat callback does nothing. The unwrapped
            // activity must be a FinesActivity, or the cast throws.
            this.injected = true;
            ((FinesComponent) generatedComponent()).injectActivity((FinesActivity) ActivityUnwrapper.unwrap(this));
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSavedStateHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when setupSavedStateHelper returned early, so release must stay guarded.
        if (this.viewModelLifecycle != null) {
            this.viewModelLifecycle.release();
        }
    }
}
