/*
 * Base that wires Hilt injection into a screen. The constructor registers a context-available
 * listener whose inject call runs at most once and injects through
 * IndoorPaymentActivity_GeneratedInjector. The component manager is created lazily under
 * double-checked locking. onCreate fetches a SavedStateHandleHolder when the application holds a
 * generated component, and onDestroy clears that holder.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity;
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity_GeneratedInjector;

public abstract class HiltBaseActivity<VB extends ViewBinding> extends LocationAwareFragment<VB> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder lifecycleComponent;
    /**
     * Volatile so that a thread skipping the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards inject against repeated calls.
     */
    public boolean injected = false;

    public HiltBaseActivity(Function1 bindingInflater) {
        super(bindingInflater);
        // Registered in the constructor, so the listener is in place before any context becomes
        // available.
        registerInjectionListener();
    }

    private void injectIfNeeded() {
        // Only applications holding a generated component get a holder; otherwise
        // lifecycleComponent stays null and onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder componentBuilder = componentManager().getSavedStateHandleHolder();
            this.lifecycleComponent = componentBuilder;
            // Extras are set only when the holder reports itself invalid.
            if (componentBuilder.isInvalid()) {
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

    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before the injector call, so a call that re-enters inject returns at the guard.
        this.injected = true;
        ((IndoorPaymentActivity_GeneratedInjector) generatedComponent()).injectIndoorPaymentActivity(UnsafeCasts.<IndoorPaymentActivity>unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Local copy, so the null check and the clear see the same holder.
        SavedStateHandleHolder componentBuilder = this.lifecycleComponent;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        // Unlocked fast path; the second check under the lock stops two threads from both creating
        // a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory used only by componentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
