/*
 * Injection base for an activity with a view binding. The constructor registers a
 * context-available listener that calls inject. inject runs once and hands the activity, cast to
 * YandexAuthActivity, to the generated component's injector. The component manager is created
 * lazily under double-checked locking and shared by generatedComponent and by onCreate. onCreate
 * fetches the SavedStateHandleHolder, and onDestroy clears it again. The default ViewModel factory
 * is wrapped by Hilt's activity factory rather than replaced.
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

import uz.click.evo.ui.yandex.auth.YandexAuthActivity;
import uz.click.evo.ui.yandex.auth.YandexAuthActivity_GeneratedInjector;

/**
 * Hilt base of YandexAuthActivity (the form Hilt generates): injects it once a Context is
 * available and hands out its view binding as viewBinding.
 */
public abstract class BaseInjectedActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder lifecycleDelegate;
    /**
     * Guards inject so the injector runs at most once per instance.
     */
    public boolean injected = false;

    public BaseInjectedActivity(Function1 bindingFactory) {
        super(bindingFactory);
        // Registered in the constructor so injection runs as soon as the activity's Context
        // becomes available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseInjectedActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // The holder is fetched only when the application holds a generated component; otherwise
        // lifecycleDelegate stays null and onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder retainedComponent = componentManager().getSavedStateHandleHolder();
            lifecycleDelegate = retainedComponent;
            // A holder that reports itself invalid is given the activity's default ViewModel
            // creation extras.
            if (retainedComponent.isInvalid()) {
                lifecycleDelegate.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // createComponentManager is overridable and, behind the lock and second null
                    // check, runs at most once per instance.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing.
            injected = true;
            ((YandexAuthActivity_GeneratedInjector) generatedComponent()).injectYandexAuthActivity(UnsafeCasts.<YandexAuthActivity>unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // Cleared only if onCreate stored a holder.
        SavedStateHandleHolder componentBuilder = lifecycleDelegate;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }

    public VB getViewBinding() {
        return getBinding();
    }
}
