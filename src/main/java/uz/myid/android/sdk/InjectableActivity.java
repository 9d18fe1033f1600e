/*
 * Wires Hilt injection into an activity base class. The constructor registers a context-available
 * listener that runs inject once. inject lazily builds a single ActivityComponentManager and uses
 * its generated component to inject this activity as a MonitoringActivity. onCreate then keeps the
 * component's SavedStateHandleHolder, and onDestroy clears it. The default ViewModel factory is
 * wrapped by Hilt's activity factory.
 */
package uz.myid.android.sdk;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.settings.monitoring.MonitoringActivity;

public abstract class InjectableActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    /**
     * Set in onCreate from the component. It stays null when the application is not a
     * GeneratedComponentManager, and onDestroy then skips clearing it.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile so that the double-checked locking in getComponent publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager component = null;
    public final Object componentLock = new Object();
    /**
     * Set before injection starts, so repeated context-available callbacks inject at most once.
     */
    public boolean injected = false;

    public InjectableActivity(Function1 bindingFactory) {
        super(bindingFactory);
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Without a Hilt application there is no component to take the holder from, so
        // componentManager is left unset.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder retainedComponent = getComponent().getSavedStateHandleHolder();
        this.componentManager = retainedComponent;
        // Default creation extras are handed to the holder only when it reports itself invalid.
        if (retainedComponent.isInvalid()) {
            this.componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked lazy creation. After the first call the unlocked read skips the lock, and the
     * second check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager getComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    /**
     * Subclasses must be MonitoringActivity instances, because this activity is cast to that type
     * before injectMonitoringActivity runs on the generated component.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MonitoringActivityComponent) generatedComponent()).injectMonitoringActivity((MonitoringActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    /**
     * super.onDestroy runs first; clear() is skipped when onCreate never stored a holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentBuilder = this.componentManager;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
