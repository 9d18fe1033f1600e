/*
 * Base activity that wires dependency injection through Hilt's generated component. A component
 * manager is created lazily and shared by generatedComponent and the saved-state setup; injection
 * runs once, from a listener registered in the constructor that fires when a context becomes
 * available. onCreate sets up the saved-state holder and onDestroy clears it.
 */
package uz.myid.android.sdk;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity;

public abstract class IdentificationStatusActivityBase<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    /**
     * Being volatile, together with componentLock, makes the lazy creation in getComponentManager
     * a double-checked lock, so concurrent callers all get the same manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectIfNeeded so repeated context-available events inject only once.
     */
    public boolean injected = false;
    public SavedStateHandleHolder stateHolder;

    public IdentificationStatusActivityBase(Function1 function) {
        super(function);
        // Registered in the constructor so the listener is already in place when the activity's
        // context becomes available during creation.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                IdentificationStatusActivityBase.this.injectIfNeeded();
            }
        });
    }

    private void initStateHolder() {
        // The holder is only set up when the application exposes a generated component; otherwise
        // stateHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.stateHolder = this.getComponentManager().getSavedStateHandleHolder();
            if (this.stateHolder.isInvalid()) {
                this.stateHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the component call, so a re-entrant call cannot inject a
            // second time.
            injected = true;
            ((IdentificationStatusCallback) generatedComponent()).onStatusChanged((IdentificationStatusActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initStateHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.stateHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
