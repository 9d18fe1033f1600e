package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.datepicker.DatePickerActivity;

public abstract class InjectableDatePickerActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public ComponentBuilder componentManager;
    public volatile HiltActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registering here runs injection as soon as a context exists, ahead of subclass onCreate
     * code.
     */
    public InjectableDatePickerActivity(Function1 function1) {
        super(function1);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableDatePickerActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // A builder is fetched only when the application exposes a generated component, and extras
        // are set only on an invalid builder.
        if ((getApplication() instanceof GeneratedComponentManager) && (componentManager = getComponentManager().getComponentBuilder()).isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile cache ensures that one manager is created across
        // threads.
        if (componentManagerCache == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void inject() {
        // The flag stops a second call from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((DatePickerListener) generatedComponent()).onDatePickerSelected((DatePickerActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
        // The builder is set only in injectIfNeeded and can therefore be null here.
        ComponentBuilder componentBuilder = this.componentManager;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
