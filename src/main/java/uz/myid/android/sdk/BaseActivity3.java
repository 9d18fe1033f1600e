package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.verification.NumberVerificationActivity;

public abstract class BaseActivity3<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public ComponentBuilder componentManager;
    public volatile HiltActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void setupInjection() {
        // Injection runs from this listener as soon as a context is available, not from onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseActivity3.this.injectActivity();
            }
        });
    }

    public BaseActivity3(Function1 function1) {
        super(function1);
        setupInjection();
    }

    public void injectActivity() {
        // The flag makes injection run at most once, even if the callback fires again.
        if (!this.injected) {
            this.injected = true;
            ((NumberVerificationActivityInjector) generatedComponent()).injectNumberVerificationActivity((NumberVerificationActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    private void initViewModelComponent() {
        // Skipped when the application doesn't provide generated components. componentManager then
        // stays null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder retainedComponent = getComponentManager().getRetainedComponent();
            this.componentManager = retainedComponent;
            // Extras are supplied only when the retained component asks for them.
            if (retainedComponent.needsExtras()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    // Lazily created with double-checked locking
    public final HiltActivityComponentManager getComponentManager() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    // The field is volatile, so the second check sees an instance published by
                    // another thread.
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onDestroy() {
        // Clears the retained component only if initViewModelComponent set one.
        super.onDestroy();
        ComponentBuilder componentBuilder = this.componentManager;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
