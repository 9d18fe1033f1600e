package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.yandex.auth.YandexAuthActivity;

public abstract class BaseInjectedActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {

    public ComponentBuilder componentManager;
    public volatile HiltActivityComponentManager componentHolder;

    public final Object lock = new Object();

    public boolean injected = false;

    public BaseInjectedActivity(Function1 bindingFactory) {
        super(bindingFactory);
        setupContextListener();
    }

    /**
     * Registered from the constructor so injection runs as soon as a Context is available.
     */
    private void setupContextListener() {
        addOnContextAvailableListener(new ContextAvailableCallback() {
            @Override
            public void onContextAvailable(Context context) {
                BaseInjectedActivity.this.inject();
            }
        });
    }

    /**
     * Only when the application is a ComponentOwner. A retained component reporting isInvalid is
     * given the default ViewModel creation extras.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof ComponentOwner) {
            componentManager = getComponentManager().getRetainedComponent();
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking. The volatile field stops other threads from seeing a half-built
     * manager, and the lock ensures only one is created.
     */
    final public HiltActivityComponentManager getComponentManager() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = createComponentManager();
                }
            }
        }

        return componentHolder;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    /**
     * The injected flag makes repeat calls no-ops. This path requires the instance to be a
     * YandexAuthActivity, otherwise the cast fails.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            YandexAuthActivityInjector hiltComponent = (YandexAuthActivityInjector) generatedComponent();
            hiltComponent.injectYandexAuthActivity((YandexAuthActivity) CastUtils.cast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application was not a ComponentOwner, so there is nothing to clear.
        ComponentBuilder manager = componentManager;
        if (manager != null) {
            manager.clear();
        }
    }
}
