/*
 * Base activity that wires Hilt injection. A listener added in the constructor calls inject once a
 * context is available; inject then builds the component manager if needed and injects the
 * Visa3DSConfirmActivity this activity unwraps to. onCreate sets up the saved-state holder when
 * the application is a GeneratedComponentManager, and onDestroy clears it. The default ViewModel
 * factory is wrapped by ViewModelFactories around the superclass factory.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSConfirmActivity;

public abstract class InjectingActivity2 extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public final Object componentLock;
    /**
     * volatile so the unlocked first null check in getComponentManager sees a fully built manager
     * published by another thread.
     */
    public volatile HiltActivityComponentManager componentManager;
    /**
     * Guards inject so that repeated context-available callbacks inject only once per instance.
     */
    public boolean injected;
    public ComponentBuilder savedStateHolder;

    public InjectingActivity2(Function1 function) {
        super(function);
        this.componentLock = new Object();
        registerContextListener();
    }

    private final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectingActivity2.this.inject();
            }
        });
    }

    private final void initSavedState() {
        // The assignment inside the condition runs only when the application is a
        // GeneratedComponentManager, because && short-circuits. Extras are set only when the
        // holder it fetched reports itself invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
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

    public final HiltActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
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
        if (this.injected) {
            return;
        }
        // Set before injecting, so a reentrant call returns early. The cast throws
        // ClassCastException if the unwrapped activity is not a Visa3DSConfirmActivity.
        this.injected = true;
        ((Visa3DSConfirmActivityInjector) generatedComponent()).inject((Visa3DSConfirmActivity) ActivityUnwrapper.unwrap(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.savedStateHolder;
        // Null when initSavedState never assigned it, for example when the application is not a
        // GeneratedComponentManager.
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
