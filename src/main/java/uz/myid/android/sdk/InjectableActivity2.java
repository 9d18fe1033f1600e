/*
 * Base activity that adds Hilt field injection to a view-binding activity. A context-available
 * listener registered in the constructor injects the instance once. Injection goes through a
 * component manager that is created lazily under double-checked locking. In onCreate the activity
 * fetches the SavedStateHandleHolder from that manager when the application is a component-manager
 * holder, and onDestroy clears it. Injection casts the instance to PremiumActivity.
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

import uz.click.evo.ui.premium.PremiumActivity;
import uz.click.evo.ui.premium.PremiumActivity_GeneratedInjector;

public abstract class InjectableActivity2<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    /**
     * Stays null when the application is not a component-manager holder.
     */
    public SavedStateHandleHolder componentDelegate;
    /**
     * Declared volatile so the unsynchronized first null check in componentManager sees a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Lock used only for the second, synchronized check that creates the manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity2(Function1 init) {
        super(init);
        // Registered in the constructor so injection runs as soon as the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity2.this.injectOnce();
            }
        });
    }

    private void setupDelegate() {
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder retainedComponent = componentManager().getSavedStateHandleHolder();
            this.componentDelegate = retainedComponent;
            // An invalid holder receives the default view-model creation extras.
            if (retainedComponent.isInvalid()) {
                this.componentDelegate.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated context callback does nothing.
            this.injected = true;
            ((PremiumActivity_GeneratedInjector) generatedComponent()).injectPremiumActivity(UnsafeCasts.<PremiumActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The second null check inside the lock stops two threads from each creating a
                    // manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity view-model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only after super.onCreate has run.
        setupDelegate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when the application is not a component-manager holder, and clear is
        // then skipped.
        SavedStateHandleHolder componentBuilder = this.componentDelegate;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
