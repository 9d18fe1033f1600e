/*
 * Base activity that hooks Hilt injection into the lifecycle; injection casts this to
 * BigCashBackActivity. A context-available listener, registered in the constructor, injects once
 * through the lazily created ActivityComponentManager. onCreate primes that manager's
 * SavedStateHandleHolder with the default view-model creation extras, and onDestroy clears the
 * holder.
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

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity;
import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity_GeneratedInjector;

public abstract class BigCashBackBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    /**
     * Set only in onCreate and only when the application is a GeneratedComponentManagerHolder; it
     * stays null otherwise, so onDestroy skips clearing.
     */
    public SavedStateHandleHolder lifecycleHook;
    /**
     * volatile so the unlocked first null check in componentManager sees a fully published
     * instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectActivity against running more than once for this instance.
     */
    public boolean injected = false;

    public BigCashBackBaseActivity(Function1 bindingFactory) {
        super(bindingFactory);
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BigCashBackBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectDependencies() {
        // The assignment inside the condition runs only after the instanceof test passes; extras
        // are set only when the holder reports itself invalid.
        if ((getApplication() instanceof GeneratedComponentManagerHolder) && (this.lifecycleHook = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.lifecycleHook.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second check inside componentLock stops two threads from
        // both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a call made during injection returns early.
        this.injected = true;
        ((BigCashBackActivity_GeneratedInjector) generatedComponent()).injectBigCashBackActivity(UnsafeCasts.<BigCashBackActivity>unsafeCast(this));
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets DefaultViewModelFactories wrap the superclass factory rather than returning it
        // directly.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentBuilder = this.lifecycleHook;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
