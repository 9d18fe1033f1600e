/*
 * One lazily built ActivityComponentManager is shared by injection, generatedComponent and the
 * saved-state holder setup. The context callback is registered in the constructor and injects only
 * while the injected flag is still false. onCreate fetches the holder from the manager, and
 * onDestroy clears it if it was set.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.offline.OfflineMainActivity;
import uz.click.evo.ui.offline.OfflineMainActivity_GeneratedInjector;

public abstract class OfflineBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    /**
     * Null until onCreate. It stays null when the application does not implement
     * GeneratedComponentManagerHolder.
     */
    public SavedStateHandleHolder viewModelLifecycle;
    /**
     * Volatile so the double-checked locking in componentManager hands other threads a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stops repeated context callbacks from injecting the activity twice.
     */
    public boolean injected = false;

    public OfflineBaseActivity(Function1 argsBinder) {
        super(argsBinder);
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                OfflineBaseActivity.this.inject();
            }
        });
    }

    private void setupSavedStateHelper() {
        // Nothing is set up unless the application is a component holder. A holder reporting
        // itself invalid receives the default view-model creation extras.
        if (!(getApplication() instanceof GeneratedComponentManagerHolder)) {
            return;
        }
        this.viewModelLifecycle = componentManager().getSavedStateHandleHolder();
        if (!this.viewModelLifecycle.isInvalid()) {
            return;
        }
        this.viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
    }

    public final ActivityComponentManager componentManager() {
        // Checked outside and inside the lock, so only the first caller builds the manager and
        // later calls skip locking.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory, reached only through componentManager, which calls it once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing.
            this.injected = true;
            ((OfflineMainActivity_GeneratedInjector) generatedComponent()).injectOfflineMainActivity(UnsafeCasts.<OfflineMainActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models come from the Hilt activity factory for this
        // activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSavedStateHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needed because onCreate leaves the holder null when the application is not a component
        // holder.
        if (this.viewModelLifecycle != null) {
            this.viewModelLifecycle.clear();
        }
    }
}
