package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity;

public abstract class IdentificationStatusActivityBase extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ComponentBuilder stateHolder;

    public IdentificationStatusActivityBase(Function1 function) {
        super(function);
        // Injection runs from the context-available callback, so the component is ready before
        // subclass code uses it.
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
        if (getApplication() instanceof GeneratedComponentManager) {
            this.stateHolder = this.getComponentManager().getRetainedComponent();
            // The holder is initialised only when it reports ready, and only when the application
            // provides generated components.
            if (this.stateHolder.isReady()) {
                this.stateHolder.init(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public final HiltActivityComponentManager getComponentManager() {
        // The volatile field with double-checked locking makes sure only one component manager is
        // ever created.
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
            // The flag is set before injecting, so repeated callbacks inject only once.
            injected = true;
            ((IdentificationStatusCallback) generatedComponent()).onStatusChanged((IdentificationStatusActivity) UnsafeCasts.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initStateHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder holder = this.stateHolder;
        // The holder is null when the application is not a GeneratedComponentManager.
        if (holder != null) {
            holder.release();
        }
    }
}
