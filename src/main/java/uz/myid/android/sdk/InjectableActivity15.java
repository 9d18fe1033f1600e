/*
 * Base activity that injects its own dependencies through one lazily created
 * ActivityComponentManager. A context-available listener registered in the constructor calls
 * inject, which runs once and casts the generated component to WalletDatePickerInjector and this
 * activity to WalletDatePickerActivity, so the instance must be of that type. onCreate fetches the
 * SavedStateHandleHolder when the application is a GeneratedComponentManagerHolder, and onDestroy
 * clears it.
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

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity;

public abstract class InjectableActivity15<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder lifecycleHelper;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully published manager
     * created on another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so the injector runs at most once per instance, however often inject is
     * called.
     */
    public boolean injected = false;

    public InjectableActivity15(Function1 bindingFactory) {
        super(bindingFactory);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity15.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder retainedComponent = componentManager().getSavedStateHandleHolder();
            this.lifecycleHelper = retainedComponent;
            // Only an invalid holder is given the activity's default view-model creation extras; a
            // valid holder is left as it is.
            if (retainedComponent.isInvalid()) {
                this.lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the first read avoids the lock once the manager exists, and the
     * second read under componentLock stops two threads from each creating one.
     */
    public final ActivityComponentManager componentManager() {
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

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a second call returns early even if the first call
        // is still running or threw.
        this.injected = true;
        ((WalletDatePickerInjector) generatedComponent()).injectWalletDatePickerActivity(UnsafeCasts.<WalletDatePickerActivity>unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // lifecycleHelper stays null when the application is not a
        // GeneratedComponentManagerHolder, which is why it is checked before clear.
        SavedStateHandleHolder componentManagerHolder = this.lifecycleHelper;
        if (componentManagerHolder != null) {
            componentManagerHolder.clear();
        }
    }
}
