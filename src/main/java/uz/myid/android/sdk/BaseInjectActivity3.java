/*
 * Wires Hilt injection into a view-binding activity base. The constructor registers a
 * context-available listener that calls inject. inject sets a flag and then hands this activity to
 * the generated component's injector, so injection runs at most once. The component manager is
 * created lazily under a lock and backs generatedComponent. In onCreate, when the application is
 * itself a component holder, the activity keeps the manager's SavedStateHandleHolder and gives it
 * the default view-model creation extras if it reports invalid; onDestroy clears that holder.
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

import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity;
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity_GeneratedInjector;

/**
 * Hilt base of BigcashbackIndoorActivity (the form Hilt generates): injects it once a Context is
 * available.
 */
public abstract class BaseInjectActivity3<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first read in componentManager sees a fully published manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Null until onCreate takes the holder, and it stays null when the application is not a
     * component holder, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder lifecycleDelegate;
    public boolean injected = false;

    public BaseInjectActivity3(Function1 bindingFactory) {
        super(bindingFactory);
        // Registered from the constructor so the listener is already in place when the context
        // becomes available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseInjectActivity3.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder retainedComponent = componentManager().getSavedStateHandleHolder();
            lifecycleDelegate = retainedComponent;
            if (retainedComponent.isInvalid()) {
                lifecycleDelegate.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
                if (componentManager == null) {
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
        // The flag is set before the injector call, so a repeated context callback does nothing.
        if (!injected) {
            injected = true;
            ((BigcashbackIndoorActivity_GeneratedInjector) generatedComponent()).injectBigcashbackIndoorActivity(UnsafeCasts.<BigcashbackIndoorActivity>unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory takes the superclass factory as its fallback.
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
        SavedStateHandleHolder componentBuilder = lifecycleDelegate;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
