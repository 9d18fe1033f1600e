package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;


import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.premium.turnoff.PremiumTurnOffActivity;
import uz.click.evo.ui.premium.turnoff.PremiumTurnOffActivity_GeneratedInjector;

/**
 * Hilt base of PremiumTurnOffActivity (the form Hilt generates): injects it once a Context is
 * available.
 */
public abstract class InjectingPremiumTurnOffActivityBase extends BaseActivity2<ActivityPremiumTurnOffBinding> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder lifecycleDelegate;
    public boolean injected = false;

    public InjectingPremiumTurnOffActivityBase(Function1 bindingFactory) {
        super(bindingFactory);
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectingPremiumTurnOffActivityBase.this.inject();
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
        if (!injected) {
            injected = true;
            ((PremiumTurnOffActivity_GeneratedInjector) generatedComponent()).injectPremiumTurnOffActivity(UnsafeCasts.<PremiumTurnOffActivity>unsafeCast(this));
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
        SavedStateHandleHolder componentBuilder = lifecycleDelegate;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
