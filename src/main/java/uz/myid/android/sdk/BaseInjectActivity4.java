/*
 * Hilt base activity that injects itself once, as soon as its context becomes available. Injection
 * goes through a lazily built, lock-guarded HiltActivityComponentManager whose component is cast
 * to CashWithdrawalInjector to inject a CashWithdrawalActivity. onCreate initializes the retained
 * saved-state holder after super.onCreate, and onDestroy releases it after super.onDestroy.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.mycards.visa.cash.CashWithdrawalActivity;

public abstract class BaseInjectActivity4 extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ComponentManagerHolder savedStateHandleHolder;

    public BaseInjectActivity4(Function1 function) {
        super(function);
        // Registered in the constructor so injection runs as soon as a context exists, before the
        // subclass touches injected fields.
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseInjectActivity4.this.inject();
            }
        });
    }

    private void initSavedStateHandles() {
        if (getApplication() instanceof ComponentOwner) {
            // This runs only when the application is a ComponentOwner. Otherwise the holder stays
            // null and onDestroy skips the release. The holder gets the view-model creation extras
            // only while needsInit reports true.
            savedStateHandleHolder = getComponentManager().getRetainedComponent();
            if (savedStateHandleHolder.needsInit()) {
                savedStateHandleHolder.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void inject() {
        // The flag makes repeated context callbacks inject only once. The cast fails if the
        // unwrapped activity is not a CashWithdrawalActivity.
        if (!injected) {
            injected = true;
            ((CashWithdrawalInjector) generatedComponent()).inject((CashWithdrawalActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
    }
}
