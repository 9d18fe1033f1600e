package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.personalize.wallet.WalletDatePickerActivity;

/**
 * Base for WalletDatePickerActivity. It injects once, when a context first becomes available, and
 * keeps a retained component holder that is cleared in onDestroy.
 */
public abstract class InjectableActivity15 extends ComponentActivityBase implements GeneratedComponentOwner {
    public ComponentManagerHolder lifecycleHelper;
    public volatile GeneratedComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity15(Function1 function1) {
        super(function1);
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity15.this.inject();
            }
        });
    }

    /**
     * Runs only when the application owns a generated component. The holder is kept so onDestroy
     * can clear it, and it receives the default creation extras when it asks for them.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentOwner) {
            ComponentManagerHolder retainedComponent = getComponentManager().getRetainedComponent();
            this.lifecycleHelper = retainedComponent;
            if (retainedComponent.needsExtras()) {
                this.lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final GeneratedComponentManager getComponentManager() {
        // Double-checked locking. The volatile field ensures the unlocked read sees a fully built
        // manager, and the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager createComponentManager() {
        return new GeneratedComponentManager(this);
    }

    public void inject() {
        // Guards against injecting twice if the listener fires again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WalletDatePickerInjector) generatedComponent()).injectWalletDatePickerActivity((WalletDatePickerActivity) Preconditions2.unwrap(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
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
        // The holder stays null when the application is not a GeneratedComponentOwner.
        ComponentManagerHolder componentManagerHolder = this.lifecycleHelper;
        if (componentManagerHolder != null) {
            componentManagerHolder.clear();
        }
    }
}
