package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.yandex.navigator.YandexSubscriptionNavigatorActivity;

public abstract class InjectableActivity7<VM, VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    /**
     * The field must be volatile so that the double-checked locking below publishes a fully built
     * manager.
     */
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public ComponentBuilder lifecycleHelper;
    public boolean injected = false;

    public InjectableActivity7(Function1 focusChangeHandler) {
        super(focusChangeHandler);
        // The listener is registered in the constructor so that it is in place before onCreate
        // makes the context available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextReadyListener() {
            @Override
            public void onContextReady(Context context) {
                InjectableActivity7.this.injectActivity();
            }
        });
    }

    /**
     * Runs only when the application is a ComponentHolder. Otherwise lifecycleHelper stays null.
     * Extras are passed only when the component asks for them.
     */
    private void initViewModels() {
        if (getApplication() instanceof ComponentHolder) {
            ComponentBuilder c = getComponentManager().getRetainedComponent();
            this.lifecycleHelper = c;
            if (c.needsExtras()) {
                this.lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    public final HiltActivityComponentManager getComponentManager() {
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
     * Can be overridden. It is called at most once per instance, under componentLock.
     */
    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    /**
     * Injection runs at most once per instance. The flag is set before the call, so a failed
     * injection is not retried.
     */
    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((YandexSubscriptionNavigatorListener) generatedComponent()).onNavigatorActivity((YandexSubscriptionNavigatorActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The framework's default factory is handed on to the wrapper.
        return ViewModelFactories.getActivityViewModelFactory(this, defaultFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. By then the context-available listener has already injected
        // the activity.
        initViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stays null when initViewModels skipped setup, hence the check.
        ComponentBuilder componentBuilder = this.lifecycleHelper;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
