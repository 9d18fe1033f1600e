/*
 * Hilt lifecycle wiring for a base activity whose subclass must be IdentificationBlockedActivity,
 * because binding casts this to it. A context-available listener binds the activity once through
 * IdentificationBlockedActivityBinder, obtained from the lazily built ActivityComponentManager.
 * onCreate puts default view-model creation extras on an invalid SavedStateHandleHolder, and
 * onDestroy clears that holder.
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

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.identification.payment.IdentificationBlockedActivity;

public abstract class IdentificationBlockedBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    /**
     * Null unless onCreate ran with an application implementing GeneratedComponentManager;
     * onDestroy checks for null before clearing.
     */
    public SavedStateHandleHolder lifecycleHook;
    public boolean injected = false;
    /**
     * volatile lets getComponentManager read it without the lock once it exists.
     */
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();

    public IdentificationBlockedBaseActivity(Function1 bindingFactory) {
        super(bindingFactory);
        // Registered in the constructor, so the listener is in place before any context becomes
        // available.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                IdentificationBlockedBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectDependencies() {
        // Short-circuit: getComponentManager is reached only if the application passes the
        // instanceof test.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.lifecycleHook = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.lifecycleHook.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public void injectActivity() {
        if (this.injected) {
            return;
        }
        // The flag is set before binding, so a call made during binding returns at once.
        this.injected = true;
        ((IdentificationBlockedActivityBinder) generatedComponent()).bindActivity((IdentificationBlockedActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under componentLock so that concurrent first calls create only one
                // manager.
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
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
