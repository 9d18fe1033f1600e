/*
 * Activity base that injects itself as soon as a context becomes available and manages a
 * saved-state helper across the lifecycle. The constructor registers a listener whose inject()
 * call runs at most once and takes the injector from a lazily built component manager. That
 * manager is created once and shared by every later caller. onCreate sets up the saved-state
 * helper from the same manager after the superclass runs, and onDestroy releases the helper if one
 * was set.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity;

/**
 * Base activity that injects its dependencies once a context is available.
 */
public abstract class InjectableActivity18 extends BaseActivity2 implements GeneratedComponentManager<Object> {

    /**
     * This field is volatile so that a thread seeing a non-null manager also sees it fully
     * constructed; it is only read and assigned in getComponentManager.
     */
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject() so that repeated context-available callbacks do not inject twice.
     */
    public boolean injected = false;
    public ComponentBuilder savedStateHelper;

    public InjectableActivity18(Function1 consumer) {
        super(consumer);
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Skipped when the application is not a GeneratedComponentManager. savedStateHelper then stays
     * null, which onDestroy checks for.
     */
    private void initSavedStateHelper() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHelper = getComponentManager().getSavedStateHelper();
            if (savedStateHelper.shouldInitialize()) {
                savedStateHelper.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Lazily creates the component manager using double-checked locking.
     */
    public final HiltActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager used by this activity.
     */
    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    /**
     * Requires the unwrapped activity to be a LoyaltyCardInfoActivity and the component to
     * implement LoyaltyCardInfoActivityInjector, or a ClassCastException follows after injected is
     * already true.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((LoyaltyCardInfoActivityInjector) generatedComponent()).injectLoyaltyCardInfoActivity(((LoyaltyCardInfoActivity) ActivityUnwrapper.unwrap(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with the activity view-model factory from
        // ViewModelFactories.
        return ViewModelFactories.getActivityViewModelFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHelper != null) {
            savedStateHelper.release();
        }
    }
}
