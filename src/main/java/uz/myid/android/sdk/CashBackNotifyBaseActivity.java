/*
 * Hilt-style base activity that injects its CashBackNotifyActivity subclass and manages its
 * saved-state holder. The constructor registers a context-available listener that calls inject;
 * onCreate then calls injectIfNeeded to attach the SavedStateHandleHolder, and onDestroy clears
 * it. Every component lookup goes through getComponentManager, which creates one
 * ActivityComponentManager per activity on first use. The default view-model factory is Hilt's
 * activity factory wrapped around the superclass factory.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.promo.cashbacknotify.CashBackNotifyActivity;

public abstract class CashBackNotifyBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {

    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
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

    public CashBackNotifyBaseActivity(Function1 function) {
        super(function);
        componentManagerLock = new Object();
        addInjectionListener();
    }

    private void injectIfNeeded() {
        // Only an Application implementing GeneratedComponentManager gets the holder set up;
        // otherwise savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // An invalid holder is given this activity's default view-model creation extras.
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
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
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
        // The flag makes repeated listener calls inject only once.
        if (!injected) {
            injected = true;
            // The generated component must implement CashBackNotifyActivityInjector and this
            // instance must really be a CashBackNotifyActivity, or a cast throws
            // ClassCastException.
            CashBackNotifyActivityInjector injector = (CashBackNotifyActivityInjector) generatedComponent();
            injector.injectCashBackNotifyActivity(
                UnsafeCasts.<CashBackNotifyActivity>unsafeCast(this)
            );
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }


}
