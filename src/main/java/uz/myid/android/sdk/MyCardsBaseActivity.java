/*
 * Hilt-style base for MyCardsLoyaltyActivity. A HiltActivityComponentManager is created lazily,
 * and the unwrapped activity is injected once when its context becomes available. A
 * ComponentBuilder obtained in onCreate is kept until onDestroy clears it. Injection comes from
 * the listener registered in the constructor, which ComponentActivity fires inside onCreate, so it
 * runs before the builder is fetched.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyActivity;

public abstract class MyCardsBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public ComponentBuilder componentLifecycle;
    /**
     * Volatile for the double-checked locking in getComponentManager.
     */
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public MyCardsBaseActivity(Function1 function1) {
        super(function1);
        this.componentLock = new Object();
        this.injected = false;
        setupInjection();
    }

    private void inject() {
        // If the application is not a GeneratedComponentManager, componentLifecycle stays null and
        // onDestroy skips clear.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        ComponentBuilder builder = getComponentManager().getComponentBuilder();
        this.componentLifecycle = builder;
        // Only a builder that reports needsExtras receives the default view-model creation extras.
        if (builder.needsExtras()) {
            this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MyCardsBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.componentLifecycle;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Takes the unlocked fast path once the manager is set; the second null check under the
        // lock keeps concurrent callers from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        // Set before injecting so that repeated context callbacks do not inject again.
        if (!this.injected) {
            this.injected = true;
            ((MyCardsInjector) generatedComponent()).inject((MyCardsLoyaltyActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to ViewModelFactories.getActivityViewModelFactory and
        // returns the factory it builds for this activity's view models.
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
