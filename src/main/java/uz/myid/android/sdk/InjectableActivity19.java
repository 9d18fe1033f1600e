/*
 * Base activity that sets up Hilt injection for AddCardActivity. The constructor registers a
 * listener that calls inject, and inject runs only once. Injection goes through an
 * ActivityComponentManager that is created lazily under a lock. onCreate fetches the
 * SavedStateHandleHolder and supplies creation extras when it is invalid, and onDestroy clears
 * that holder.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity;
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity_GeneratedInjector;

public abstract class InjectableActivity19<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    /**
     * Stays null when the application is not a GeneratedComponentManager.
     */
    public SavedStateHandleHolder lifecycleHelper;
    /**
     * volatile lets the double-checked lock in getComponentManager publish a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so repeated context callbacks inject only once.
     */
    public boolean injected = false;

    public InjectableActivity19(Function1 bindingFactory) {
        super(bindingFactory);
        // Registering in the constructor makes injection run as soon as the activity reports that
        // its context is available.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity19.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only an application that hosts generated components provides the holder. Otherwise
        // onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder retainedComponent = getComponentManager().getSavedStateHandleHolder();
            this.lifecycleHelper = retainedComponent;
            // An invalid holder gets the default view-model creation extras.
            if (retainedComponent.isInvalid()) {
                this.lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The second null check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager. It is called at most once per
     * activity through getComponentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The component must implement AddCardActivity_GeneratedInjector, or the cast throws
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((AddCardActivity_GeneratedInjector) generatedComponent()).injectAddCardActivity(UnsafeCasts.<AddCardActivity>unsafeCast(this));
        }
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
        SavedStateHandleHolder componentBuilder = this.lifecycleHelper;
        // The holder is null if injectIfNeeded skipped, so the clear is guarded.
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
