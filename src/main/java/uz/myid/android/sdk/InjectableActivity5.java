/*
 * Base activity that adds Hilt member injection and view-model state support to BaseActivity2. The
 * constructor registers a context-available listener that injects once through the generated
 * component into the activity as a RegionPickerActivity; onCreate then takes a
 * SavedStateHandleHolder from the component manager and onDestroy clears it. Both go through one
 * ActivityComponentManager, created lazily under componentLock.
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

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.regionpicker.RegionPickerActivity;

public abstract class InjectableActivity5<VB extends ViewBinding, VM> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public boolean injected;
    /**
     * Volatile so a thread that passes the unlocked null check in getComponentManager sees the
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public SavedStateHandleHolder viewModelComponent;

    public InjectableActivity5(Function1 stateProvider) {
        super(stateProvider);
        this.componentLock = new Object();
        this.injected = false;
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectViewModel() {
        // Only when the application is itself a generated component manager; otherwise the holder
        // stays null and onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.viewModelComponent = getComponentManager().getSavedStateHandleHolder();
            // An invalid holder receives the activity's default creation extras; a valid one is
            // left unchanged.
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectActivity() {
        // The flag makes later context callbacks return at once, so injection runs at most once
        // per instance.
        if (!injected) {
            injected = true;
            // The generated component must implement RegionPickerActivityInjector or this cast
            // throws; the activity cast below is unchecked.
            RegionPickerActivityInjector component = (RegionPickerActivityInjector) generatedComponent();
            RegionPickerActivity activity = UnsafeCasts.<RegionPickerActivity>unsafeCast(this);
            component.injectRegionPickerActivity(activity);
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
        injectViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder component = viewModelComponent;
        if (component != null) {
            component.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: once the manager exists, callers skip the lock entirely.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory; through getComponentManager it is called at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
