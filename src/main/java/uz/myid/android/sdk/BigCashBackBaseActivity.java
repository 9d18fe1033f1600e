package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity;

/**
 * Injects the BigCashBackActivity once a context exists, and keeps a retained component for the
 * activity's lifetime.
 */
public abstract class BigCashBackBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public ComponentBuilder lifecycleHook;
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BigCashBackBaseActivity(Function1 function1) {
        super(function1);
        // Registered in the constructor so it is in place before the context becomes available
        // during creation.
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
        // Runs only if the application implements GeneratedComponentManager; otherwise
        // lifecycleHook stays null. An invalid retained component receives the default creation
        // extras.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.lifecycleHook = getComponentManager().getRetainedComponent()).isInvalid()) {
            this.lifecycleHook.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock after the first call, and the
        // inner check stops two threads from building two managers.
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

    public void injectActivity() {
        // If the callback fires again, the activity is still bound only once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BigCashBackActivityBinder) generatedComponent()).bindActivity((BigCashBackActivity) ActivityUnwrapper.unwrap(this));
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory rather than replacing it.
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectDependencies();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.lifecycleHook;
        // Null when injectDependencies skipped the assignment.
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
