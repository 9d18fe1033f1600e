/*
 * Base activity that builds its dependency component lazily and injects itself once, when the
 * activity first gets a context. The constructor registers a context listener, and that listener
 * calls injectActivity. injectActivity asks the lazily created ActivityComponentManager for the
 * generated component and passes this activity to the component's injector method. onCreate then
 * gets the saved-state holder from the manager and gives it default creation extras when it
 * reports invalid, and onDestroy clears that holder.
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

import uz.click.evo.ui.yandex.navigator.YandexSubscriptionNavigatorActivity;
import uz.click.evo.ui.yandex.navigator.YandexSubscriptionNavigatorActivity_GeneratedInjector;

public abstract class InjectableActivity7<VM, VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder lifecycleHelper;
    /**
     * Stops a second injection if the context listener fires again.
     */
    public boolean injected = false;

    public InjectableActivity7(Function1 focusChangeHandler) {
        super(focusChangeHandler);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity7.this.injectActivity();
            }
        });
    }

    private void initViewModels() {
        // The holder is set up only when the application holds a generated component. Otherwise
        // lifecycleHelper stays null, and onDestroy handles that case.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder c = componentManager().getSavedStateHandleHolder();
            this.lifecycleHelper = c;
            if (c.isInvalid()) {
                this.lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking so the manager is created only once
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; componentManager calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting. The cast assumes the concrete activity is
            // YandexSubscriptionNavigatorActivity and that the component implements its generated
            // injector interface; with any other subclass the cast fails.
            this.injected = true;
            ((YandexSubscriptionNavigatorActivity_GeneratedInjector) generatedComponent()).injectYandexSubscriptionNavigatorActivity(UnsafeCasts.<YandexSubscriptionNavigatorActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for the activity factory built by
        // DefaultViewModelFactories.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentBuilder = this.lifecycleHelper;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
