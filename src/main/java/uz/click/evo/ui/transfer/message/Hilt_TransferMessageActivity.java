package uz.click.evo.ui.transfer.message;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import uz.myid.android.sdk.BaseActivity2;

/**
 * Hilt base for TransferMessageActivity, in the form of the other screens' bases (TransferHistoryActivityBase):
 * it injects the activity once a context is available and owns
 * the lazily built component manager.
 */
public abstract class Hilt_TransferMessageActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;
    public SavedStateHandleHolder viewModelInjector;

    public Hilt_TransferMessageActivity(Function1 bindingFactory) {
        super(bindingFactory);
        this.lock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs as soon as the context is attached,
        // before subclass code uses injected fields.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TransferMessageActivity.this.inject();
            }
        });
    }

    /**
     * Applies only when the application exposes a generated component. Otherwise viewModelInjector
     * stays null and onDestroy has nothing to clear.
     */
    private void injectViewModelIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentBuilder = getComponentManager().getSavedStateHandleHolder();
            this.viewModelInjector = componentBuilder;
            // Extras are set only on an invalid builder, so a builder that is already valid keeps
            // the extras it had.
            if (componentBuilder.isInvalid()) {
                this.viewModelInjector.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Lazily creates the component manager with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag turns repeated calls into no-ops, so the injector runs at most once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((TransferMessageActivity_GeneratedInjector) generatedComponent()).injectTransferMessageActivity(UnsafeCasts.<TransferMessageActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectViewModelIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a GeneratedComponentManager, so the clear is
        // skipped.
        SavedStateHandleHolder componentBuilder = this.viewModelInjector;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
