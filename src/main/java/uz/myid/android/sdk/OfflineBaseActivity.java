package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.offline.OfflineMainActivity;

public abstract class OfflineBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public ComponentBuilder viewModelLifecycle;
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public OfflineBaseActivity(Function1 argsBinder) {
        super(argsBinder);
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                OfflineBaseActivity.this.inject();
            }
        });
    }

    private void setupSavedStateHelper() {
        if (!(getApplication() instanceof GeneratedComponentOwner)) {
            return;
        }
        this.viewModelLifecycle = getComponentManager().getRetainedComponent();
        if (!this.viewModelLifecycle.isAvailable()) {
            return;
        }
        this.viewModelLifecycle.initialize(getDefaultViewModelCreationExtras());
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((OfflineComponent) generatedComponent()).injectActivity((OfflineMainActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSavedStateHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.viewModelLifecycle != null) {
            this.viewModelLifecycle.release();
        }
    }
}
