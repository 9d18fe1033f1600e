package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.identification.payment.IdentificationBlockedActivity;

public abstract class IdentificationBlockedBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public ComponentBuilder lifecycleHook;
    public boolean injected = false;
    public volatile HiltActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();

    public IdentificationBlockedBaseActivity(Function1 function1) {
        super(function1);
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                IdentificationBlockedBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectDependencies() {
        if ((getApplication() instanceof GeneratedComponentManager) && (this.lifecycleHook = getComponentManager().getRetainedComponent()).isInvalid()) {
            this.lifecycleHook.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public void injectActivity() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((IdentificationBlockedActivityBinder) generatedComponent()).bindActivity((IdentificationBlockedActivity) ActivityUnwrapper.unwrap(this));
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectDependencies();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.lifecycleHook;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
