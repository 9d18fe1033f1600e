/*
 * Hilt base for a view-binding activity that builds its component manager lazily, injects itself
 * once as a PaymentHistoryActivity, and manages the saved-state holder over the activity's life.
 * The constructor registers a context-available listener that calls inject. onCreate fetches the
 * SavedStateHandleHolder when the application is a Hilt GeneratedComponentManager, and onDestroy
 * clears it. getComponentManager is the one route to the component, for both injection and
 * generatedComponent.
 */
package uz.myid.android.sdk;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.pay.history.PaymentHistoryActivity;

public abstract class ComponentActivityBase<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder activityHelper;
    /**
     * Volatile, so other threads that read it outside the lock in getComponentManager see a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    /**
     * Set before injection runs, so a repeated context-available callback does not inject the
     * fields a second time.
     */
    public boolean injected = false;

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                ComponentActivityBase.this.inject();
            }
        });
    }

    /**
     * Does nothing unless the application is a GeneratedComponentManager, in which case
     * activityHelper stays null and onDestroy skips it. An invalid holder receives the default
     * ViewModel creation extras.
     */
    private void setupComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder helper = getComponentManager().getSavedStateHandleHolder();
            this.activityHelper = helper;
            if (helper.isInvalid()) {
                this.activityHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two racing threads from each creating a
            // manager.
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

    public void inject() {
        if (this.injected) {
            return;
        }
        // The explicit cast throws ClassCastException if the running activity is not a
        // PaymentHistoryActivity.
        this.injected = true;
        ((PaymentHistoryActivityInjector) generatedComponent()).injectPaymentHistoryActivity((PaymentHistoryActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentBuilder = this.activityHelper;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }

    public ComponentActivityBase(Function1<LayoutInflater, VB> listener) {
        super(listener);
        registerContextListener();
    }
}
