/*
 * Base activity that wires Hilt injection into a FastPaymentActivity. The constructor registers a
 * listener that injects once a context is available, so fields are filled before onCreate runs.
 * The component manager is built lazily behind double-checked locking and backs
 * generatedComponent. onCreate fetches a SavedStateHandleHolder and onDestroy clears it, tying it
 * to the activity's lifetime, while the default view model factory is wrapped by Hilt's activity
 * factory.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.qrcode.FastPaymentActivity;
import uz.click.evo.ui.qrcode.FastPaymentActivity_GeneratedInjector;

public abstract class InjectableActivity9<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {

    /**
     * volatile so a thread skipping the lock in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Lock used only for creating componentManager.
     */
    public final Object componentManagerLock = new Object();

    public SavedStateHandleHolder viewModelHelper;
    /**
     * Makes inject run the injector at most once.
     */
    public boolean injected = false;

    public InjectableActivity9(Function1 contentLayoutFactory) {
        super(contentLayoutFactory);
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only a Hilt component application has its holder fetched; an invalid holder then
        // receives the default view model creation extras.
        if ((getApplication() instanceof GeneratedComponentManager) && (viewModelHelper = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            viewModelHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock so two threads cannot each build a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        // Override point that subclasses can use to supply a different manager.
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Set before injecting so a second call does nothing.
            injected = true;
            ((FastPaymentActivity_GeneratedInjector) generatedComponent()).injectFastPaymentActivity(UnsafeCasts.<FastPaymentActivity>unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModelHelper stays null when the application was not a component holder, hence the
        // check.
        SavedStateHandleHolder helper = viewModelHelper;
        if (helper != null) {
            helper.clear();
        }
    }
}
