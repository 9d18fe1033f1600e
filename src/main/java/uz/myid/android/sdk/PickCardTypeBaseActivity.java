package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity;

public abstract class PickCardTypeBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {

    public ComponentBuilder savedStateHandleHolder;
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentManagerLock;

    public boolean injected = false;

    private void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public PickCardTypeBaseActivity(Function1 function) {
        super(function);
        componentManagerLock = new Object();
        addInjectionListener();
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder holder = getComponentManager().getRetainedComponent();
            savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            PickCardTypeActivityInjector injector = (PickCardTypeActivityInjector) generatedComponent();
            injector.injectPickCardTypeActivity(
                (PickCardTypeActivity) ActivityUnwrapper.unwrap(this)
            );
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this,
                super.getDefaultViewModelProviderFactory());
    }


}
