package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.indoor.IndoorActivity;

public abstract class InjectableActivity14<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public ComponentBuilder lifecycleDelegate;
    public boolean injected = false;

    public InjectableActivity14(Function1 function1) {
        super(function1);
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity14.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder retainedComponent = getComponentManager().getRetainedComponent();
            lifecycleDelegate = retainedComponent;
            if (retainedComponent.isReady()) {
                lifecycleDelegate.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((IndoorCallback) generatedComponent()).showIndoor((IndoorActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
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
        ComponentBuilder componentBuilder = lifecycleDelegate;
        if (componentBuilder != null) {
            componentBuilder.release();
        }
    }
}
