package uz.click.evo.ui.pinchanger;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;
import uz.myid.android.sdk.BaseActivity2;


/**
 * The Hilt base of PinChangerActivity (in the form of the other generated activity bases): it injects
 * the activity on the context-available callback through the application's activity component.
 */
public abstract class Hilt_PinChangerActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder viewModelLifecycle;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PinChangerActivity(Function1<LayoutInflater, VB> argsBinder) {
        super(argsBinder);
        // Registered in the constructor so the listener is in place before the first
        // context-available callback fires.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PinChangerActivity.this.inject();
            }
        });
    }

    private void setupSavedStateHelper() {
        // Without an application-level component there is nothing to retain. viewModelLifecycle
        // then stays null, and onDestroy checks for that.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        this.viewModelLifecycle = getComponentManager().getSavedStateHandleHolder();
        if (!this.viewModelLifecycle.isInvalid()) {
            return;
        }
        this.viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field publishes the manager built inside the lock,
        // so only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        if (!this.injected) {
            this.injected = true;
            ((PinChangerActivity_GeneratedInjector) generatedComponent()).injectPinChangerActivity(UnsafeCasts.<PinChangerActivity>unsafeCast(this));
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
        setupSavedStateHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when setupSavedStateHelper returned early, so release must stay guarded.
        if (this.viewModelLifecycle != null) {
            this.viewModelLifecycle.clear();
        }
    }
}
