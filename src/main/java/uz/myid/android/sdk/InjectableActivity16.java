/*
 * Base activity for Hilt-style injection. The constructor registers a listener that calls inject
 * once a context is available, and inject passes this activity, unwrapped to
 * WalletTariffInfoActivity, to the generated component's onWalletTariffInfo. That component comes
 * from a lazily created manager. In onCreate a ComponentBuilder is taken from the manager, and
 * onDestroy clears it.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity;

public abstract class InjectableActivity16 extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public ComponentBuilder lifecycleHook;
    public volatile HiltActivityComponentManager componentManager;
    /**
     * Monitor guarding the one-time creation of the component manager in getComponentManager.
     */
    public final Object lock = new Object();
    /**
     * Keeps inject to a single run per activity instance.
     */
    public boolean injected = false;

    public InjectableActivity16(Function1 function1) {
        super(function1);
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity16.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // The builder is taken only when the application is a GeneratedComponentManager; otherwise
        // lifecycleHook stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder componentBuilder = getComponentManager().getComponentBuilder();
            this.lifecycleHook = componentBuilder;
            if (componentBuilder.needsExtras()) {
                this.lifecycleHook.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes a finished manager visible to the
        // unlocked read, and the second check inside the lock stops two threads from each creating
        // one.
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
        if (this.injected) {
            return;
        }
        // The flag is set before the injection call, so a second call, even one made during
        // injection, returns at once.
        this.injected = true;
        ((WalletTariffListener) generatedComponent()).onWalletTariffInfo((WalletTariffInfoActivity) ActivityUnwrapper.unwrap(this));
    }

    @Override
    public androidx.lifecycle.t.c getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.lifecycleHook;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
